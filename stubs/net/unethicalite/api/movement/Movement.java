// Stand-in for the client's movement: walking is logged (the stand-in world moves nobody); run toggles.
package net.unethicalite.api.movement;

import net.runelite.api.Client;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.client.Static;

/**
 * Reads and flips run state on the Client held by Static; the two destination methods only write a
 * log line.
 */
public class Movement
{
	public static void walkTo(WorldPoint destination)
	{
		Static.getClient().log("walk to " + destination);
	}

	public static void setDestination(WorldPoint destination)
	{
		Static.getClient().log("set destination " + destination);
	}

	public static boolean isRunEnabled()
	{
		return Static.getClient().isRunEnabled();
	}

	public static int getRunEnergy()
	{
		return Static.getClient().getRunEnergy();
	}

	public static void toggleRun()
	{
		Client client = Static.getClient();
		client.setRunEnabled(!client.isRunEnabled());
		client.log("toggle run " + (client.isRunEnabled() ? "on" : "off"));
	}

	public static boolean isStaminaBoosted()
	{
		return Static.getClient().isStaminaBoosted();
	}
}
