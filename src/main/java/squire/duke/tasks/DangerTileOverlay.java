package squire.duke.tasks;

import com.google.inject.Inject;

import gg.normetro.duke.SquireDukeSucellus;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Polygon;
import java.util.List;

import net.runelite.api.Perspective;
import net.runelite.api.coords.LocalPoint;
import net.runelite.api.coords.WorldPoint;
import net.runelite.client.ui.overlay.Overlay;
import net.runelite.client.ui.overlay.OverlayLayer;
import net.runelite.client.ui.overlay.OverlayPosition;
import net.runelite.client.ui.overlay.OverlayUtil;
import net.unethicalite.client.Static;

public class DangerTileOverlay extends Overlay {

    private final SquireDukeSucellus plugin;


    @Inject
    public DangerTileOverlay(SquireDukeSucellus plugin) {
        this.plugin = plugin;
        this.setLayer(OverlayLayer.ABOVE_SCENE);
        this.setPosition(OverlayPosition.DYNAMIC);
    }

    @Override
    public Dimension render(Graphics2D graphics) {
        drawTiles(plugin.getTiles(), graphics, Color.RED);
        return null;
    }

    public void drawTiles(List<WorldPoint> worldPoints, Graphics2D graphics, Color color){
        for (WorldPoint worldPoint : worldPoints) {

            LocalPoint point = LocalPoint.fromWorld(Static.getClient(), worldPoint);

            if(point == null){
                continue;
            }

            Polygon poly = Perspective.getCanvasTilePoly(Static.getClient(), point);
            OverlayUtil.renderPolygon(graphics, poly, color);
        }
    }
}
