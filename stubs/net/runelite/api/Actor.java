// Stand-in for the game client's Actor: the base of NPCs and players, a plain object of the stand-in world.
package net.runelite.api;

import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;
import net.runelite.api.coords.LocalPoint;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.client.Static;

public abstract class Actor
{
	private final String name;
	private final List<String> actions;
	private WorldPoint worldLocation;
	private int animation = -1;
	private int graphic = -1;
	private boolean moving;
	private Actor interacting;

	protected Actor(String name, WorldPoint worldLocation, String... actions)
	{
		this.name = name;
		this.worldLocation = worldLocation;
		this.actions = Arrays.asList(actions);
	}

	public String getName()
	{
		return name;
	}

	public int getAnimation()
	{
		return animation;
	}

	public void setAnimation(int animation)
	{
		this.animation = animation;
	}

	public int getGraphic()
	{
		return graphic;
	}

	public void setGraphic(int graphic)
	{
		this.graphic = graphic;
	}

	public WorldPoint getWorldLocation()
	{
		return worldLocation;
	}

	public void setWorldLocation(WorldPoint worldLocation)
	{
		this.worldLocation = worldLocation;
	}

	public LocalPoint getLocalLocation()
	{
		return LocalPoint.fromWorld(Static.getClient(), worldLocation);
	}

	public int getWorldX()
	{
		return worldLocation.getX();
	}

	public boolean isMoving()
	{
		return moving;
	}

	public void setMoving(boolean moving)
	{
		this.moving = moving;
	}

	public Actor getInteracting()
	{
		return interacting;
	}

	public void setInteracting(Actor interacting)
	{
		this.interacting = interacting;
	}

	public boolean hasAction(String... actions)
	{
		return Arrays.stream(actions).anyMatch(this.actions::contains);
	}

	public boolean hasAction(Predicate<String> filter)
	{
		return actions.stream().anyMatch(filter);
	}

	public void interact(String action)
	{
		// Only appends a line to the client's action log, where the real client sends the
		// interaction to the game as a menu action.
		Static.getClient().log("interact " + this + ": " + action);
	}
}
