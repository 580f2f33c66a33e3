// Stand-in for the client's scenery queries: the nearest matching object of the world, null when none matches.
package net.unethicalite.api.entities;

import java.util.Arrays;
import java.util.function.Predicate;
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.client.Static;

public class TileObjects
{
	public static TileObject getNearest(Predicate<TileObject> filter)
	{
		return Nearest.find(Static.getClient().getTileObjects(), TileObject::getWorldLocation, filter);
	}

	public static TileObject getNearest(String... names)
	{
		return getNearest(object -> Arrays.asList(names).contains(object.getName()));
	}

	/** The matching object nearest the given tile. */
	public static TileObject getNearest(WorldPoint to, Predicate<TileObject> filter)
	{
		return Nearest.find(Static.getClient().getTileObjects(), TileObject::getWorldLocation, to, filter);
	}

	public static TileObject getFirstAt(WorldPoint tile, int id)
	{
		return Static.getClient().getTileObjects().stream()
			.filter(object -> object.getId() == id && object.getWorldLocation().equals(tile))
			.findFirst()
			.orElse(null);
	}
}
