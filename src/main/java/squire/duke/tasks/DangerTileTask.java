package squire.duke.tasks;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.duke.SquireDukeSucellus;
import gg.normetro.duke.SquireDukeSucellusConfig;

import java.util.List;

import javax.inject.Inject;

import net.runelite.api.coords.WorldPoint;
import net.unethicalite.client.Static;

@TaskDesc(name = "Danger Tile Handler", priority = Integer.MAX_VALUE)
public class DangerTileTask extends Task {



    private final int graceTicks = 2;
    private final SquireDukeSucellus plugin;
    private final SquireDukeSucellusConfig config;

    @Inject
    DangerTileTask(SquireDukeSucellus plugin, SquireDukeSucellusConfig config) {
        this.plugin = plugin;
        this.config = config;
    }

    @Override
    public boolean run() {
        int currentTick = Static.getClient().getTickCount();
        List<TimedGraphics> entries = plugin.getEntries();

        // removed entries shift the next one into index i
        for (int i = 0; i < entries.size();) {

            TimedGraphics graphics = entries.get(i);

            int tick = graphics.getTickCount();

            if (currentTick < tick + graceTicks) {
                break;
            }

            entries.remove(i);

            WorldPoint worldPoint = WorldPoint.fromLocal(Static.getClient(), graphics.getGraphicsObject().getLocation());

            plugin.getTiles().add(worldPoint);
        }

        return false;
    }
}
