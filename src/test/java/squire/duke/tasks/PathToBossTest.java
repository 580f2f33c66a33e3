package squire.duke.tasks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import gg.normetro.duke.SquireDukeSucellus;
import java.util.List;
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import org.junit.jupiter.api.Test;

class PathToBossTest
{
	@Test
	void outsideAnInstanceTheBotWalksTheRouteAndUsesItsObject() throws Exception
	{
		DukeHarness world = new DukeHarness(false);
		world.start();
		assertEquals(List.of("walk to " + new WorldPoint(3039, 6417, 0)), world.tick());

		world.client.getTileObjects().add(new TileObject(46658, "Route", new WorldPoint(2927, 10341, 0), "Use"));
		List<String> actions = world.tick();
		assertEquals(1, actions.size());
		assertTrue(actions.get(0).startsWith("interact object Route #46658"));
	}

	@Test
	void inAnInstanceOrWhileBankingItDoesNothing() throws Exception
	{
		DukeHarness instance = new DukeHarness(true);
		instance.start();
		assertTrue(instance.tick().isEmpty());

		DukeHarness banking = new DukeHarness(new WorldPoint(3164, 3487, 0), false);
		banking.start().setBanking(true);
		assertTrue(banking.tick().isEmpty());
	}

	@Test
	void whenThePluginIsFinishedThePluginStops() throws Exception
	{
		DukeHarness world = new DukeHarness(false);
		SquireDukeSucellus plugin = world.start();
		plugin.setFinished(true);

		assertTrue(world.tick().isEmpty());
		assertFalse(plugin.isRunning());
		assertTrue(world.overlayManager.getOverlays().isEmpty());
		assertTrue(world.tick().isEmpty());
	}
}
