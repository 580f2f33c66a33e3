// Part of the stand-in for the client's entity queries: picks the match nearest a tile, by tile distance.
package net.unethicalite.api.entities;

import java.util.Collection;
import java.util.Comparator;
import java.util.function.Function;
import java.util.function.Predicate;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.client.Static;

class Nearest
{
	static <T> T find(Collection<T> candidates, Function<T, WorldPoint> location, WorldPoint from, Predicate<? super T> filter)
	{
		return candidates.stream()
			.filter(filter)
			.min(Comparator.comparingInt(t -> distance(location.apply(t), from)))
			.orElse(null);
	}

	/** Nearest to the local player's tile. */
	static <T> T find(Collection<T> candidates, Function<T, WorldPoint> location, Predicate<? super T> filter)
	{
		return find(candidates, location, Static.getClient().getLocalPlayer().getWorldLocation(), filter);
	}

	private static int distance(WorldPoint a, WorldPoint b)
	{
		return Math.max(Math.abs(a.getX() - b.getX()), Math.abs(a.getY() - b.getY()));
	}
}
