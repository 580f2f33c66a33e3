// Stand-in for the game client's WorldPoint: a tile of the game world.
package net.runelite.api.coords;

import java.util.Objects;
import net.runelite.api.Client;

public class WorldPoint
{
	private final int x;
	private final int y;
	private final int plane;

	public WorldPoint(int x, int y, int plane)
	{
		this.x = x;
		this.y = y;
		this.plane = plane;
	}

	public int getX()
	{
		return x;
	}

	public int getY()
	{
		return y;
	}

	public int getPlane()
	{
		return plane;
	}

	public WorldPoint dx(int dx)
	{
		return new WorldPoint(x + dx, y, plane);
	}

	public WorldPoint dy(int dy)
	{
		return new WorldPoint(x, y + dy, plane);
	}

	/** The 64 x 64 tile region the point lies in. */
	public int getRegionID()
	{
		return ((x >> 6) << 8) | (y >> 6);
	}

	/** The tile of a scene location, on the plane of the client's local player (0 without one). */
	public static WorldPoint fromLocal(Client client, LocalPoint local)
	{
		int plane = client.getLocalPlayer() == null ? 0 : client.getLocalPlayer().getWorldLocation().getPlane();
		return new WorldPoint(client.getSceneBaseX() + local.getX() / 128, client.getSceneBaseY() + local.getY() / 128, plane);
	}

	/** In an instance, the real game maps the point to the template it copies; the stand-in's instances are not copies. */
	public static WorldPoint fromLocalInstance(Client client, LocalPoint local)
	{
		return fromLocal(client, local);
	}

	@Override
	public boolean equals(Object o)
	{
		if (!(o instanceof WorldPoint))
		{
			return false;
		}
		WorldPoint other = (WorldPoint) o;
		return x == other.x && y == other.y && plane == other.plane;
	}

	@Override
	public int hashCode()
	{
		return Objects.hash(x, y, plane);
	}

	@Override
	public String toString()
	{
		return "(" + x + ", " + y + ", " + plane + ")";
	}
}
