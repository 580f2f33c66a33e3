package squire.duke.tasks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import gg.normetro.api.BankLocation;
import gg.normetro.api.SetupSelection;
import gg.normetro.duke.SquireDukeSucellus;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.List;
import net.runelite.api.Item;
import net.runelite.client.plugins.squire.bankloadouts.BankLoadout;
import net.runelite.client.plugins.squire.equipment.EquipmentSetup;
import net.unethicalite.api.items.Inventory;
import org.junit.jupiter.api.Test;

class BankingTest
{
	private static final BankLocation BANK = BankLocation.CASTLE_WARS;

	@Test
	void whileBankingTheBotWalksToTheConfiguredBankUntilItIsInItsRegion() throws Exception
	{
		DukeHarness away = new DukeHarness(false);
		away.set("bank", BANK);
		away.start().setBanking(true);
		assertEquals(List.of("walk to " + BANK.getLocation()), away.tick());

		DukeHarness there = new DukeHarness(BANK.getLocation().dx(3), false);
		there.set("bank", BANK);
		there.start().setBanking(true);
		assertFalse(there.tick().stream().anyMatch(action -> action.startsWith("walk to")));
	}

	@Test
	void atTheBankTheLoadoutIsWithdrawnAndBankingEndsOnceItIsHeld() throws Exception
	{
		SetupSelection.save("duke loadout", new BankLoadout(new EquipmentSetup()).add(385, "Shark", 4).add(2434, "Prayer potion", 2));
		DukeHarness world = new DukeHarness(BANK.getLocation(), false);
		world.set("bank", BANK);
		world.set("bankLoadout", new SetupSelection("duke loadout"));
		world.client.setBankOpen(true);
		world.client.getInventory()[0] = new Item(385, "Shark", 1);
		SquireDukeSucellus plugin = world.start();
		plugin.setBanking(true);

		world.tick();
		assertEquals(4, Inventory.getCount(true, item -> item.getId() == 385));
		assertNotNull(Inventory.getFirst(2434));
		assertTrue(plugin.isBanking());

		world.tick();
		assertFalse(plugin.isBanking());
	}

	@Test
	void withNoLoadoutSelectedAnErrorIsLoggedAndBankingGoesOn() throws Exception
	{
		DukeHarness world = new DukeHarness(BANK.getLocation(), false);
		world.set("bank", BANK);
		world.client.setBankOpen(true);
		SquireDukeSucellus plugin = world.start();
		plugin.setBanking(true);

		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed, true));
		try
		{
			world.tick();
		}
		finally
		{
			System.setOut(out);
		}
		assertTrue(printed.toString().contains("[ERROR]"));
		assertTrue(plugin.isBanking());
		assertEquals(28, Inventory.getFreeSlots());
	}
}
