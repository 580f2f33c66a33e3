package squire.duke.tasks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import gg.normetro.duke.SquireDukeSucellus;
import java.util.Arrays;
import java.util.List;
import net.runelite.api.Item;
import net.runelite.api.Prayer;
import org.junit.jupiter.api.Test;

class SuppliesTest
{
	@Test
	void runIsTurnedOnFromTenEnergy() throws Exception
	{
		DukeHarness world = new DukeHarness(true);
		world.client.setRunEnabled(false);
		world.client.setRunEnergy(9);
		world.start();
		world.tick();
		assertFalse(world.client.isRunEnabled());

		world.client.setRunEnergy(10);
		assertEquals(List.of("toggle run on"), world.tick());
		assertTrue(world.client.isRunEnabled());
	}

	@Test
	void belowTheEatThresholdWithNoFoodBankingStarts() throws Exception
	{
		DukeHarness world = new DukeHarness(true);
		world.set("eatAt", 40);
		world.client.setHitpoints(41);
		SquireDukeSucellus plugin = world.start();
		world.tick();
		assertFalse(plugin.isBanking());

		world.client.setHitpoints(40);
		world.tick();
		assertTrue(plugin.isBanking());
	}

	@Test
	void withAFullInventoryAndNothingToDropBankingStarts() throws Exception
	{
		DukeHarness world = new DukeHarness(true);
		world.client.setPrayerPoints(99);
		Item[] inventory = world.client.getInventory();
		Arrays.fill(inventory, 2, 28, new Item(1965, "Cabbage", 1));
		SquireDukeSucellus plugin = world.start();
		world.tick();
		assertFalse(plugin.isBanking());

		inventory[0] = new Item(1965, "Cabbage", 1);
		world.tick();
		assertTrue(plugin.isBanking());
	}

	@Test
	void withNoBossInSightPrayersGoOffTheLightbearerIsUsedAndLootingEnds() throws Exception
	{
		DukeHarness world = new DukeHarness(true);
		world.set("lightbearer", true);
		world.client.setPrayerPoints(50);
		world.client.getActivePrayers().add(Prayer.PIETY);
		world.client.getInventory()[3] = new Item(25975, "Lightbearer", 1, "Wear");
		SquireDukeSucellus plugin = world.start();
		plugin.setLooting(true);

		List<String> actions = world.tick();
		assertTrue(world.client.getActivePrayers().isEmpty());
		assertTrue(actions.stream().anyMatch(action -> action.startsWith("interact item Lightbearer #25975")), actions.toString());
		assertFalse(plugin.isLooting());
	}
}
