// Stand-in for the game client's renderer: a plain top-down projection, one TILE_SIZE square a tile,
// north up, with the local player's tile at the centre of a CANVAS_SIZE x CANVAS_SIZE canvas.
package net.runelite.api;

import java.awt.Polygon;
import net.runelite.api.coords.LocalPoint;

public class Perspective
{
	public static final int CANVAS_SIZE = 512;
	public static final int TILE_SIZE = 32;

	/** The tile's square on the canvas; null without a local player. */
	public static Polygon getCanvasTilePoly(Client client, LocalPoint point)
	{
		Player player = client.getLocalPlayer();
		if (player == null)
		{
			return null;
		}
		LocalPoint centre = player.getLocalLocation();
		int x = CANVAS_SIZE / 2 + (point.getX() - centre.getX()) * TILE_SIZE / 128 - TILE_SIZE / 2;
		int y = CANVAS_SIZE / 2 - (point.getY() - centre.getY()) * TILE_SIZE / 128 - TILE_SIZE / 2;
		return new Polygon(new int[]{x, x + TILE_SIZE, x + TILE_SIZE, x}, new int[]{y, y, y + TILE_SIZE, y + TILE_SIZE}, 4);
	}
}
