package squire.duke.tasks;

import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldArea;
import net.runelite.api.coords.WorldPoint;

public class TileAreas2 {
    public static WorldPoint getOffsetPoint(final TileObject object) {
        return getNorthWestPoint(object).dx(2).dy(-1);
    }

    public static WorldArea getNorthArea(final TileObject object) {
        return new WorldArea(getShiftedLocation(object), 13, 8);
    }

    public static WorldPoint getSouthEastPoint(final TileObject object) {
        return getSouthPoint(object).dx(2).dy(1);
    }

    public static WorldArea getSouthArea(final TileObject object) {
        return new WorldArea(getSouthPoint(object), 3, 2);
    }


    public static WorldPoint getSouthPoint(final TileObject object) {
        return object.getWorldLocation().dx(7).dy(18);
    }

    public static WorldPoint getEastPoint(final TileObject object) {
        return getSouthPoint(object).dx(2);
    }

    public static WorldPoint getTopPoint(final TileObject object) {
        return object.getWorldLocation().dy(4);
    }

    public static WorldPoint getShiftedLocation(final TileObject object) {
        return object.getWorldLocation().dx(-6);
    }

    public static WorldPoint getNorthWestPoint(final TileObject object) {
        return object.getWorldLocation().dx(7).dy(9);
    }

    public static WorldArea getArea(TileObject tile){
        return new WorldArea(getNorthWestPoint(tile), 3, 9);
    }
}
