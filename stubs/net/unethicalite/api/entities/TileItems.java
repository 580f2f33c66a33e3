// Stand-in for the client's ground item queries.
package net.unethicalite.api.entities;

import java.util.function.Predicate;
import net.runelite.api.TileItem;
import net.unethicalite.client.Static;

public class TileItems
{
	public static TileItem getNearest(Predicate<TileItem> filter)
	{
		return Nearest.find(Static.getClient().getTileItems(), TileItem::getWorldLocation, filter);
	}
}
