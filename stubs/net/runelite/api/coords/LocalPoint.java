// Stand-in for the game client's LocalPoint: a location in the loaded scene, 128 units a tile.
package net.runelite.api.coords;

import net.runelite.api.Client;

public class LocalPoint
{
	private static final int SCENE_SIZE = 104;

	private final int x;
	private final int y;

	public LocalPoint(int x, int y)
	{
		this.x = x;
		this.y = y;
	}

	public int getX()
	{
		return x;
	}

	public int getY()
	{
		return y;
	}

	/** The centre of the tile in scene units; null when the tile lies outside the loaded scene. */
	public static LocalPoint fromWorld(Client client, WorldPoint world)
	{
		int sceneX = world.getX() - client.getSceneBaseX();
		int sceneY = world.getY() - client.getSceneBaseY();
		if (sceneX < 0 || sceneY < 0 || sceneX >= SCENE_SIZE || sceneY >= SCENE_SIZE)
		{
			return null;
		}
		return new LocalPoint(sceneX * 128 + 64, sceneY * 128 + 64);
	}
}
