// Stand-in for the game client's WorldArea: a rectangle of tiles on one plane.
package net.runelite.api.coords;

import java.util.ArrayList;
import java.util.List;
import net.runelite.api.Player;

public class WorldArea
{
	private final int x;
	private final int y;
	private final int width;
	private final int height;
	private final int plane;

	public WorldArea(WorldPoint southWest, int width, int height)
	{
		this.x = southWest.getX();
		this.y = southWest.getY();
		this.width = width;
		this.height = height;
		this.plane = southWest.getPlane();
	}

	/** The area between two corner tiles, both inside it. */
	public WorldArea(WorldPoint corner, WorldPoint other)
	{
		this(new WorldPoint(Math.min(corner.getX(), other.getX()), Math.min(corner.getY(), other.getY()), corner.getPlane()),
			Math.abs(corner.getX() - other.getX()) + 1, Math.abs(corner.getY() - other.getY()) + 1);
	}

	public List<WorldPoint> toWorldPointList()
	{
		List<WorldPoint> list = new ArrayList<>(width * height);
		for (int dx = 0; dx < width; dx++)
		{
			for (int dy = 0; dy < height; dy++)
			{
				list.add(new WorldPoint(x + dx, y + dy, plane));
			}
		}
		return list;
	}

	public boolean contains(Player player)
	{
		WorldPoint p = player.getWorldLocation();
		return p.getPlane() == plane && p.getX() >= x && p.getX() < x + width && p.getY() >= y && p.getY() < y + height;
	}
}
