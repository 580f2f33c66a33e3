package squire.duke.tasks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import net.runelite.api.Client;
import net.runelite.api.Player;
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldArea;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.client.Static;
import org.junit.jupiter.api.Test;

class TileGeometryTest
{
	private static final WorldPoint AT = new WorldPoint(3000, 6400, 0);
	private static final TileObject OBJECT = new TileObject(1, "Object", AT);

	private static void assertArea(WorldPoint southWest, int width, int height, WorldArea area)
	{
		List<WorldPoint> tiles = area.toWorldPointList();
		assertEquals(width * height, tiles.size());
		assertTrue(tiles.contains(southWest));
		assertTrue(tiles.contains(southWest.dx(width - 1).dy(height - 1)));
		assertFalse(tiles.contains(southWest.dx(-1)) || tiles.contains(southWest.dy(-1)));
	}

	@Test
	void arderTileAreasLieWestOfTheObject()
	{
		assertEquals(AT.dx(-9).dy(18), TileAreas.getAnchorTile(OBJECT));
		assertEquals(AT.dx(-9).dy(19), TileAreas.getAnchorTileNorth(OBJECT));
		assertEquals(AT.dx(-9).dy(18), TileAreas.getDefaultAnchorTile(OBJECT));
		assertEquals(AT.dy(4), TileAreas.getNorthTile(OBJECT));
		assertEquals(AT.dx(-6), TileAreas.getShiftedTile(OBJECT));
		assertEquals(AT.dx(-9).dy(9), TileAreas.getCenterTile(OBJECT));
		assertEquals(AT.dx(-9).dy(8), TileAreas.getCenterTileSouth(OBJECT));
		assertArea(AT.dx(-9).dy(18), 3, 2, TileAreas.getAnchorArea(OBJECT));
		assertArea(AT.dx(-6), 13, 8, TileAreas.getShiftedArea(OBJECT));
		assertArea(AT.dx(-9).dy(9), 3, 9, TileAreas.getCenterArea(OBJECT));
	}

	@Test
	void muscaTileAreasLieEastOfTheObject()
	{
		assertEquals(AT.dx(7).dy(18), TileAreas.getSouthPoint(OBJECT));
		assertEquals(AT.dx(9).dy(19), TileAreas.getSouthEastPoint(OBJECT));
		assertEquals(AT.dx(9).dy(18), TileAreas.getEastPoint(OBJECT));
		assertEquals(AT.dy(4), TileAreas.getTopPoint(OBJECT));
		assertEquals(AT.dx(-6), TileAreas.getShiftedLocation(OBJECT));
		assertEquals(AT.dx(7).dy(9), TileAreas.getNorthWestPoint(OBJECT));
		assertEquals(AT.dx(9).dy(8), TileAreas.getOffsetPoint(OBJECT));
		assertArea(AT.dx(7).dy(18), 3, 2, TileAreas.getSouthArea(OBJECT));
		assertArea(AT.dx(-6), 13, 8, TileAreas.getNorthArea(OBJECT));
		assertArea(AT.dx(7).dy(9), 3, 9, TileAreas.getArea(OBJECT));
	}

	@Test
	void gameObjectAreasPointsAndSides()
	{
		assertEquals(AT.dx(-5).dy(18), GameObjectAreas.getCornerPoint(OBJECT));
		assertEquals(AT.dx(-6), GameObjectAreas.getWestPoint(OBJECT));
		assertEquals(AT.dx(5).dy(18), GameObjectAreas.getAbovePoint(OBJECT));
		assertEquals(AT.dx(3).dy(18), GameObjectAreas.getNorthEastPoint(OBJECT));
		assertEquals(AT.dx(3).dy(18), GameObjectAreas.getNorthEastEdge(OBJECT));
		assertEquals(AT.dx(4).dy(18), GameObjectAreas.getSouthEastCorner(OBJECT));
		assertEquals(AT.dx(-4).dy(18), GameObjectAreas.getNorthWestPoint(OBJECT));
		assertArea(AT.dx(-5).dy(18), 11, 1, GameObjectAreas.getWorldArea(OBJECT));
		assertArea(AT.dx(-6), 11, 8, GameObjectAreas.getWestArea(OBJECT));

		Client client = new Client();
		Static.setClient(client);
		assertFalse(GameObjectAreas.isPlayerEastOf(OBJECT) || GameObjectAreas.isPlayerWestOf(OBJECT));
		client.setLocalPlayer(new Player("Squire", AT.dx(3)));
		assertTrue(GameObjectAreas.isPlayerEastOf(OBJECT));
		client.setLocalPlayer(new Player("Squire", AT.dx(2)));
		assertFalse(GameObjectAreas.isPlayerEastOf(OBJECT) || GameObjectAreas.isPlayerWestOf(OBJECT));
		client.setLocalPlayer(new Player("Squire", AT.dx(-3)));
		assertTrue(GameObjectAreas.isPlayerWestOf(OBJECT));
		client.setLocalPlayer(new Player("Squire", AT.dx(-2)));
		assertFalse(GameObjectAreas.isPlayerWestOf(OBJECT));
	}
}
