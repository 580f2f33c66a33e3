// Stand-in for the game client's Item: an inventory item with its actions.
package net.runelite.api;

import java.util.Arrays;
import java.util.List;
import net.unethicalite.client.Static;

public class Item
{
	private final int id;
	private final String name;
	private final int quantity;
	private final List<String> actions;

	public Item(int id, String name, int quantity, String... actions)
	{
		this.id = id;
		this.name = name;
		this.quantity = quantity;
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

	public int getQuantity()
	{
		return quantity;
	}

	public boolean hasAction(String... actions)
	{
		return Arrays.stream(actions).anyMatch(this.actions::contains);
	}

	public void interact(String action)
	{
		// Only logs the action here, where the real client sends it to the game as a menu action.
		Static.getClient().log("interact " + this + ": " + action);
	}

	public void useOn(Item target)
	{
		Static.getClient().log("use " + this + " on " + target);
	}

	public void useOn(NPC target)
	{
		Static.getClient().log("use " + this + " on " + target);
	}

	@Override
	public String toString()
	{
		return "item " + name + " #" + id;
	}
}
