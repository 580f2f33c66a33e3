// The start: does the host's part and no more. It loads the plug-in as the client does, builds a small world
// inside an instance, posts a few game ticks with events, prints what the plug-in did and the danger tiles it
// tracked, paints the overlays into target/duke-overlays.png, and stops the plug-in.
package example;

import gg.normetro.duke.SquireDukeSucellus;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import javax.imageio.ImageIO;
import net.runelite.api.Client;
import net.runelite.api.GraphicsObject;
import net.runelite.api.NPC;
import net.runelite.api.Perspective;
import net.runelite.api.Player;
import net.runelite.api.Projectile;
import net.runelite.api.coords.LocalPoint;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.GameTick;
import net.runelite.api.events.GraphicsObjectCreated;
import net.runelite.api.events.NpcDespawned;
import net.runelite.api.events.NpcSpawned;
import net.runelite.api.events.ProjectileSpawned;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.game.ItemManager;
import net.runelite.client.plugins.PluginManager;
import net.runelite.client.ui.overlay.OverlayManager;

public class DukeExample
{
	private static final Client client = new Client();
	private static final EventBus eventBus = new EventBus();

	public static void main(String[] args) throws Exception
	{
		WorldPoint here = new WorldPoint(3040, 6440, 0);
		client.setSceneBase(here.getX() - 52, here.getY() - 52);
		client.setInInstancedRegion(true);
		client.setLocalPlayer(new Player("Squire", here));
		client.setHitpoints(99);
		client.setPrayerPoints(70);
		client.setRunEnergy(100);

		OverlayManager overlayManager = new OverlayManager();
		PluginManager pluginManager = new PluginManager(client, eventBus, new ConfigManager(), overlayManager, new ItemManager());
		SquireDukeSucellus plugin = pluginManager.startPlugin(SquireDukeSucellus.class);
		System.out.println("Started the plug-in; its tasks printed their decoding exceptions above.");

		NPC wholeArea = new NPC(12198, "Danger", here.dx(2).dy(2), 2);
		NPC surrounding = new NPC(12199, "Danger", here.dx(-6).dy(-6), 5);
		WorldPoint delayed = here.dx(-2).dy(1);

		tick(plugin, new NpcSpawned(wholeArea), new NpcSpawned(surrounding));
		tick(plugin, new GraphicsObjectCreated(new GraphicsObject(1447, LocalPoint.fromWorld(client, delayed))));
		tick(plugin);
		tick(plugin);
		tick(plugin, new NpcDespawned(wholeArea), new ProjectileSpawned(new Projectile(2443)));

		BufferedImage image = new BufferedImage(Perspective.CANVAS_SIZE, Perspective.CANVAS_SIZE, BufferedImage.TYPE_INT_RGB);
		Graphics2D graphics = image.createGraphics();
		graphics.setColor(Color.DARK_GRAY);
		graphics.fillRect(0, 0, image.getWidth(), image.getHeight());
		overlayManager.paint(graphics);
		graphics.dispose();
		File png = new File("target/duke-overlays.png");
		png.getParentFile().mkdirs();
		ImageIO.write(image, "png", png);
		System.out.println("Painted " + overlayManager.getOverlays().size() + " overlays into " + png);

		pluginManager.stopPlugin(plugin);
		System.out.println("Stopped the plug-in; overlays left: " + overlayManager.getOverlays().size());
	}

	private static void tick(SquireDukeSucellus plugin, Object... events)
	{
		int logged = client.getActionLog().size();
		client.setTickCount(client.getTickCount() + 1);
		for (Object event : events)
		{
			eventBus.post(event);
		}
		boolean active = plugin.isActive();
		eventBus.post(new GameTick());
		System.out.println("Tick " + client.getTickCount() + ": actions " + client.getActionLog().subList(logged, client.getActionLog().size()));
		System.out.println("  active after the events: " + active + "; " + plugin.getTiles().size() + " danger tiles " + plugin.getTiles());
	}
}
