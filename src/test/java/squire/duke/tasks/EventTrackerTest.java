package squire.duke.tasks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import gg.normetro.duke.SquireDukeSucellus;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import net.runelite.api.ChatMessageType;
import net.runelite.api.GraphicsObject;
import net.runelite.api.NPC;
import net.runelite.api.Projectile;
import net.runelite.api.coords.LocalPoint;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.ChatMessage;
import net.runelite.api.events.GraphicsObjectCreated;
import net.runelite.api.events.NpcDespawned;
import net.runelite.api.events.NpcSpawned;
import net.runelite.api.events.ProjectileSpawned;
import org.junit.jupiter.api.Test;

class EventTrackerTest
{
	@Test
	void theWholeAreaNpcAddsItsAreaOnSpawnAndRemovesItOnDespawn() throws Exception
	{
		DukeHarness world = new DukeHarness(true);
		SquireDukeSucellus plugin = world.start();
		NPC npc = new NPC(12198, "Danger", world.here.dx(2), 3);

		world.eventBus.post(new NpcSpawned(npc));
		assertEquals(new HashSet<>(npc.getWorldArea().toWorldPointList()), new HashSet<>(plugin.getTiles()));
		assertEquals(9, plugin.getTiles().size());

		world.eventBus.post(new NpcDespawned(npc));
		assertTrue(plugin.getTiles().isEmpty());

		world.eventBus.post(new NpcSpawned(new NPC(12202, "Other", world.here.dx(2), 3)));
		assertTrue(plugin.getTiles().isEmpty());
	}

	@Test
	void eachSurroundingNpcAddsItsAreaLessTheEightLeftOutTiles() throws Exception
	{
		DukeHarness world = new DukeHarness(true);
		SquireDukeSucellus plugin = world.start();
		for (int id : new int[]{12199, 12200, 12201})
		{
			WorldPoint sw = world.here.dx(-10);
			NPC npc = new NPC(id, "Danger", sw, 5);
			world.eventBus.post(new NpcSpawned(npc));

			Set<WorldPoint> expected = new HashSet<>(npc.getWorldArea().toWorldPointList());
			expected.removeAll(List.of(sw.dx(1), sw.dx(2), sw.dx(3), sw.dx(2).dy(1),
				sw.dx(1).dy(4), sw.dx(2).dy(4), sw.dx(3).dy(4), sw.dx(2).dy(3)));
			assertEquals(17, plugin.getTiles().size(), "npc " + id);
			assertEquals(expected, new HashSet<>(plugin.getTiles()), "npc " + id);

			world.eventBus.post(new NpcDespawned(npc));
			assertTrue(plugin.getTiles().isEmpty(), "npc " + id);
		}
	}

	@Test
	void theDelayedDangerGraphicBecomesATileAfterTheGraceTicksAndTheClearingGraphicRemovesIt() throws Exception
	{
		DukeHarness world = new DukeHarness(true);
		SquireDukeSucellus plugin = world.start();
		WorldPoint tile = world.here.dx(-2).dy(1);
		LocalPoint local = LocalPoint.fromWorld(world.client, tile);

		world.tick(new GraphicsObjectCreated(new GraphicsObject(1447, local)));
		assertTrue(plugin.getTiles().isEmpty());
		world.tick();
		assertTrue(plugin.getTiles().isEmpty());
		world.tick();
		assertEquals(List.of(tile), plugin.getTiles());
		assertTrue(plugin.getEntries().isEmpty());

		world.eventBus.post(new GraphicsObjectCreated(new GraphicsObject(538, local)));
		assertTrue(plugin.getTiles().isEmpty());
	}

	@Test
	void theAttackTimerGraphicAndTheProjectileSetTheTrackersState() throws Exception
	{
		DukeHarness world = new DukeHarness(true);
		SquireDukeSucellus plugin = world.start();
		EventTracker tracker = plugin.getListener();
		world.client.setTickCount(7);
		GraphicsObject timer = new GraphicsObject(2436, LocalPoint.fromWorld(world.client, world.here));

		world.eventBus.post(new GraphicsObjectCreated(timer));
		assertEquals(7, tracker.getLastGraphicsTick());
		assertSame(timer, tracker.getGraphicsObject());
		assertTrue(plugin.getTiles().isEmpty());

		plugin.setReady(false);
		world.eventBus.post(new ProjectileSpawned(new Projectile(2443)));
		assertTrue(plugin.isActive());
		assertFalse(tracker.isProjectileActive());

		plugin.setReady(true);
		world.eventBus.post(new ProjectileSpawned(new Projectile(2443)));
		assertTrue(tracker.isProjectileActive());
	}

	@Test
	void resetClearsTheTilesAndTheTrackersState() throws Exception
	{
		DukeHarness world = new DukeHarness(true);
		SquireDukeSucellus plugin = world.start();
		EventTracker tracker = plugin.getListener();
		world.client.setTickCount(5);
		world.eventBus.post(new GraphicsObjectCreated(new GraphicsObject(2436, LocalPoint.fromWorld(world.client, world.here))));
		world.eventBus.post(new NpcSpawned(new NPC(12198, "Danger", world.here.dx(2), 2)));
		plugin.setReady(false);
		world.eventBus.post(new ProjectileSpawned(new Projectile(2443)));
		// the hidden keywords don't decode here: any game message counts as a bind (see the README)
		world.eventBus.post(new ChatMessage(ChatMessageType.GAMEMESSAGE, "message"));
		assertEquals(1, tracker.getChatBindCount());

		tracker.reset();
		assertTrue(plugin.getTiles().isEmpty());
		assertEquals(0, tracker.getLastGraphicsTick());
		assertEquals(0, tracker.getChatBindCount() + tracker.getChatFreezeCount() + tracker.getChatStunCount() + tracker.getChatWebCount());
		assertTrue(tracker.isProjectileActive());
		assertFalse(plugin.isActive());
	}
}
