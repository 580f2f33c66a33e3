package squire.duke.tasks;

import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldArea;
import net.runelite.api.coords.WorldPoint;

public class TileAreas {

	private static int[] constants;

	/**
	 * The object's location shifted 9 tiles west and 18 tiles north.
	 */
	public static WorldPoint getAnchorTile(TileObject object) {
		return object.getWorldLocation()
				.dx(constants[0])
				.dy(constants[1]);
	}

	static {
		initConstants();
	}

	/**
	 * One tile north of the anchor tile.
	 */
	public static WorldPoint getAnchorTileNorth(TileObject object) {
		return getAnchorTile(object).dy(constants[5]);
	}

	/**
	 * Same tile as the anchor tile.
	 */
	public static WorldPoint getDefaultAnchorTile(TileObject object) {
		return getAnchorTile(object);
	}

	/**
	 * The object's location shifted 4 tiles north.
	 */
	public static WorldPoint getNorthTile(TileObject object) {
		return object.getWorldLocation()
				.dy(constants[10]);
	}

	/**
	 * A 3x2 tile area starting at the anchor tile.
	 */
	public static WorldArea getAnchorArea(TileObject object) {
		return new WorldArea(getAnchorTile(object), constants[2], constants[3]);
	}

	/**
	 * A 13x8 tile area starting at the shifted tile.
	 */
	public static WorldArea getShiftedArea(TileObject object) {
		return new WorldArea(getShiftedTile(object), constants[8], constants[9]);
	}

	/**
	 * The object's location shifted 6 tiles west.
	 */
	public static WorldPoint getShiftedTile(TileObject object) {
		return object.getWorldLocation()
				.dx(constants[7]);
	}

	private static void initConstants() {
		constants = new int[11];
		constants[0] = -(0x99 ^ 0x90);
		constants[1] = 0xa5 ^ 0xb7;
		constants[2] = "   ".length();
		constants[3] = "  ".length();
		constants[4] = 0x67 ^ 0x6e;
		constants[5] = " ".length();
		constants[6] = -" ".length();
		constants[7] = -(13 + 10 - 12 + 130 ^ 25 + 20 - -75 + 19);
		constants[8] = 0xc8 ^ 0x89 ^ (0xf2 ^ 0xbe);
		constants[9] = 0x32 ^ 0x3a;
		constants[10] = 0x95 ^ 0x91;
	}

	/**
	 * A 3x9 tile area starting at the center tile.
	 */
	public static WorldArea getCenterArea(TileObject object) {
		return new WorldArea(getCenterTile(object), constants[2], constants[4]);
	}

	/**
	 * The object's location shifted 9 tiles west and 9 tiles north.
	 */
	public static WorldPoint getCenterTile(TileObject object) {
		return object.getWorldLocation()
				.dx(constants[0])
				.dy(constants[4]);
	}

	/**
	 * One tile south of the center tile.
	 */
	public static WorldPoint getCenterTileSouth(TileObject object) {
		return getCenterTile(object).dy(constants[6]);
	}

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
