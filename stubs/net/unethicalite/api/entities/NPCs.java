// Stand-in for the client's NPC queries: the nearest matching NPC of the world, null when none matches.
package net.unethicalite.api.entities;

import java.util.function.Predicate;
import net.runelite.api.Actor;
import net.runelite.api.NPC;
import net.unethicalite.client.Static;

public class NPCs
{
	public static NPC getNearest(Predicate<NPC> filter)
	{
		return Nearest.find(Static.getClient().getNpcs(), Actor::getWorldLocation, filter);
	}

	public static NPC getNearest(String name)
	{
		return getNearest(npc -> npc.getName().equals(name));
	}
}
