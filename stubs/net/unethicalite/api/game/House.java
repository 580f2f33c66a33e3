// Stand-in for the client's player-owned house helpers.
package net.unethicalite.api.game;

import net.unethicalite.client.Static;

public class House
{
	public static boolean isInside()
	{
		return Static.getClient().isInsideHouse();
	}
}
