// Stand-in for the game client's NPC: an id, a name, its south-west tile and its size in tiles.
package net.runelite.api;

import net.runelite.api.coords.WorldArea;
import net.runelite.api.coords.WorldPoint;

public class NPC extends Actor
{
	private final int id;
	private final int size;

	public NPC(int id, String name, WorldPoint southWest, int size, String... actions)
	{
		super(name, southWest, actions);
		this.id = id;
		this.size = size;
	}

	public int getId()
	{
		return id;
	}

	/** The size x size tiles the NPC stands on, from its south-west tile. */
	public WorldArea getWorldArea()
	{
		return new WorldArea(getWorldLocation(), size, size);
	}

	@Override
	public String toString()
	{
		return "npc " + getName() + " #" + id;
	}
}
