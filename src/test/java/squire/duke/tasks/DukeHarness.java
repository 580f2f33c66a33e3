package squire.duke.tasks;

import gg.normetro.duke.SquireDukeSucellus;
import java.util.ArrayList;
import java.util.List;
import net.runelite.api.Client;
import net.runelite.api.Player;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.GameTick;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.game.ItemManager;
import net.runelite.client.plugins.PluginManager;
import net.runelite.client.ui.overlay.OverlayManager;

// The host's part for the tests: a small world around the local player, the plug-in loaded as the client does.
class DukeHarness
{
	final Client client = new Client();
	final EventBus eventBus = new EventBus();
	final ConfigManager configManager = new ConfigManager();
	final OverlayManager overlayManager = new OverlayManager();
	final PluginManager pluginManager = new PluginManager(client, eventBus, configManager, overlayManager, new ItemManager());
	final WorldPoint here;
	SquireDukeSucellus plugin;

	DukeHarness(WorldPoint here, boolean instanced)
	{
		this.here = here;
		client.setSceneBase(here.getX() - 52, here.getY() - 52);
		client.setLocalPlayer(new Player("Squire", here));
		client.setInInstancedRegion(instanced);
		client.setHitpoints(99);
		client.setRunEnergy(100);
		client.setRunEnabled(true);
	}

	DukeHarness(boolean instanced)
	{
		this(new WorldPoint(3040, 6440, 0), instanced);
	}

	SquireDukeSucellus start() throws ReflectiveOperationException
	{
		plugin = pluginManager.startPlugin(SquireDukeSucellus.class);
		return plugin;
	}

	void set(String key, Object value)
	{
		configManager.setConfiguration("squireduke", key, value);
	}

	/** Posts the events, then one game tick; answers the actions the plug-in took. */
	List<String> tick(Object... events)
	{
		int logged = client.getActionLog().size();
		client.setTickCount(client.getTickCount() + 1);
		for (Object event : events)
		{
			eventBus.post(event);
		}
		eventBus.post(new GameTick());
		return new ArrayList<>(client.getActionLog().subList(logged, client.getActionLog().size()));
	}
}
