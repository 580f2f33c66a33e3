// Stand-in for the game client's TileObject: a scenery object on one tile, with its actions.
package net.runelite.api;

import java.util.Arrays;
import java.util.List;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.client.Static;

public class TileObject
{
	private final int id;
	private final String name;
	private final WorldPoint worldLocation;
	private final List<String> actions;

	public TileObject(int id, String name, WorldPoint worldLocation, String... actions)
	{
		this.id = id;
		this.name = name;
		this.worldLocation = worldLocation;
		this.actions = Arrays.asList(actions);
	}

	public int getId()
	{
		return id;
	}

	public String getName()
	{
		return name;
	}

	public WorldPoint getWorldLocation()
	{
		return worldLocation;
	}

	public int getWorldX()
	{
		return worldLocation.getX();
	}

	public boolean hasAction(String... actions)
	{
		return Arrays.stream(actions).anyMatch(this.actions::contains);
	}

	/** Uses the first of the given actions the object has; the first given one when it has none of them. */
	public void interact(String... actions)
	{
		String action = Arrays.stream(actions).filter(this.actions::contains).findFirst()
			.orElse(actions.length > 0 ? actions[0] : null);
		Static.getClient().log("interact object " + name + " #" + id + " at " + worldLocation + ": " + action);
	}
}
