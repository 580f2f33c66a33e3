// Stand-in for the client's prayer widget: sets the stand-in Client's active prayers.
package net.unethicalite.api.widgets;

import java.util.List;
import net.runelite.api.Client;
import net.runelite.api.Prayer;
import net.unethicalite.client.Static;

public class Prayers
{
	public static int getPoints()
	{
		return Static.getClient().getPrayerPoints();
	}

	public static void disableAll()
	{
		Client client = Static.getClient();
		client.getActivePrayers().clear();
		client.log("disable all prayers");
	}

	/** Turns on exactly the given prayers. */
	public static void flick(List<Prayer> prayers)
	{
		Client client = Static.getClient();
		client.getActivePrayers().clear();
		client.getActivePrayers().addAll(prayers);
		client.log("flick prayers " + prayers);
	}
}
