// Stand-in for the game client's Player.
package net.runelite.api;

import net.runelite.api.coords.WorldPoint;

public class Player extends Actor
{
	public Player(String name, WorldPoint location)
	{
		super(name, location);
	}

	@Override
	public String toString()
	{
		return "player " + getName();
	}
}
