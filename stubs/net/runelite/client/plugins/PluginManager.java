// Stand-in for the game client's part that loads a plug-in: it creates the plug-in, makes its injector from
// the host's services, the plug-in instance and the plug-in as a module (which injects it), registers it on
// the event bus and starts it; and stops it likewise.
package net.runelite.client.plugins;

import com.google.inject.Guice;
import com.google.inject.Injector;
import net.runelite.api.Client;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.game.ItemManager;
import net.runelite.client.ui.overlay.OverlayManager;
import net.unethicalite.client.Static;

public class PluginManager
{
	private final Client client;
	private final EventBus eventBus;
	private final ConfigManager configManager;
	private final OverlayManager overlayManager;
	private final ItemManager itemManager;

	public PluginManager(Client client, EventBus eventBus, ConfigManager configManager, OverlayManager overlayManager, ItemManager itemManager)
	{
		this.client = client;
		this.eventBus = eventBus;
		this.configManager = configManager;
		this.overlayManager = overlayManager;
		this.itemManager = itemManager;
		Static.setClient(client);
	}

	public <T extends Plugin> T startPlugin(Class<T> type) throws ReflectiveOperationException
	{
		T plugin = type.getDeclaredConstructor().newInstance();
		Injector injector = Guice.createInjector(binder ->
		{
			binder.bind(Client.class).toInstance(client);
			binder.bind(EventBus.class).toInstance(eventBus);
			binder.bind(ConfigManager.class).toInstance(configManager);
			binder.bind(OverlayManager.class).toInstance(overlayManager);
			binder.bind(ItemManager.class).toInstance(itemManager);
			binder.bind(type).toInstance(plugin);
		}, plugin);
		plugin.setInjector(injector);
		eventBus.register(plugin);
		plugin.startUp();
		return plugin;
	}

	public void stopPlugin(Plugin plugin)
	{
		eventBus.unregister(plugin);
		plugin.shutDown();
	}
}
