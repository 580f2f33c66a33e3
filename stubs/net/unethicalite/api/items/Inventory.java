// Stand-in for the client's inventory queries over the stand-in Client's 28 slots.
package net.unethicalite.api.items;

import java.util.Arrays;
import java.util.Objects;
import java.util.function.Predicate;
import java.util.stream.Stream;
import net.runelite.api.Item;
import net.unethicalite.client.Static;

public class Inventory
{
	private static Stream<Item> items()
	{
		return Arrays.stream(Static.getClient().getInventory()).filter(Objects::nonNull);
	}

	public static Item getFirst(Predicate<Item> filter)
	{
		return items().filter(filter).findFirst().orElse(null);
	}

	public static Item getFirst(String... names)
	{
		return getFirst(item -> Arrays.asList(names).contains(item.getName()));
	}

	public static Item getFirst(int... ids)
	{
		return getFirst(item -> Arrays.stream(ids).anyMatch(id -> id == item.getId()));
	}

	public static int getCount(String... names)
	{
		return getCount(false, item -> Arrays.asList(names).contains(item.getName()));
	}

	/** With stacks, the quantities of the matching items; else how many there are. */
	public static int getCount(boolean stacks, Predicate<Item> filter)
	{
		return items().filter(filter).mapToInt(item -> stacks ? item.getQuantity() : 1).sum();
	}

	public static int getFreeSlots()
	{
		return (int) Arrays.stream(Static.getClient().getInventory()).filter(Objects::isNull).count();
	}

	public static boolean isFull()
	{
		return getFreeSlots() == 0;
	}

	public static boolean contains(String name)
	{
		return getFirst(name) != null;
	}
}
