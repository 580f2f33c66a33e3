package squire.duke.tasks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import gg.normetro.api.BankLocation;
import gg.normetro.duke.SquireDukeSucellus;
import gg.normetro.duke.overlay.SquireDukeSucellusInfoBox;
import java.util.List;
import net.runelite.api.GraphicsObject;
import net.runelite.api.NPC;
import net.runelite.api.coords.LocalPoint;
import net.runelite.api.events.GraphicsObjectCreated;
import net.runelite.api.events.NpcSpawned;
import org.junit.jupiter.api.Test;

class PluginTest
{
	@Test
	void startRegistersTheTrackerAndOverlaysAndStopRemovesThem() throws Exception
	{
		DukeHarness world = new DukeHarness(true);
		SquireDukeSucellus plugin = world.start();

		world.eventBus.post(new NpcSpawned(new NPC(12198, "Danger", world.here.dx(3), 2)));
		assertEquals(4, plugin.getTiles().size());
		assertEquals(2, world.overlayManager.getOverlays().size());
		assertTrue(world.overlayManager.getOverlays().stream().anyMatch(o -> o instanceof DangerTileOverlay));
		assertTrue(world.overlayManager.getOverlays().stream().anyMatch(o -> o instanceof SquireDukeSucellusInfoBox));

		world.pluginManager.stopPlugin(plugin);
		world.eventBus.post(new NpcSpawned(new NPC(12198, "Danger", world.here.dx(-6), 2)));
		assertEquals(4, plugin.getTiles().size());
		assertTrue(world.overlayManager.getOverlays().isEmpty());
		assertTrue(world.tick().isEmpty());
	}

	@Test
	void aBlockingTaskThatActsKeepsLowerTasksFromRunningThatTick() throws Exception
	{
		DukeHarness world = new DukeHarness(false);
		world.client.setRunEnabled(false);
		world.client.setPrayerPoints(50);
		SquireDukeSucellus plugin = world.start();
		plugin.setBanking(true);
		world.eventBus.post(new GraphicsObjectCreated(new GraphicsObject(1447, LocalPoint.fromWorld(world.client, world.here.dx(1)))));
		world.client.setTickCount(1);

		// DangerTileTask (highest, not blocking) runs first; WalkToBankTask (blocking) acts and ends the tick,
		// so neither PrayerFlicker nor RunToggleTask runs
		List<String> actions = world.tick();
		assertTrue(plugin.getTiles().contains(world.here.dx(1)));
		assertEquals(List.of("walk to " + BankLocation.GRAND_EXCHANGE.getLocation()), actions);
		assertFalse(world.client.isRunEnabled());
	}
}
