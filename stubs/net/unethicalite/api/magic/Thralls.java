// Stand-in for the client's thrall spells.
package net.unethicalite.api.magic;

import net.unethicalite.client.Static;

public class Thralls
{
	public static boolean canUse()
	{
		return Static.getClient().isThrallReady();
	}

	/** Casts the best thrall the player can; whether it cast one. */
	public static boolean useBestThrall()
	{
		if (!canUse())
		{
			return false;
		}
		Static.getClient().log("cast thrall");
		return true;
	}
}
