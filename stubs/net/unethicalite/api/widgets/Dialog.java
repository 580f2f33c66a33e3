// Stand-in for the client's dialog widget over the stand-in Client's dialog.
package net.unethicalite.api.widgets;

import net.unethicalite.client.Static;

public class Dialog
{
	public static String getName()
	{
		String name = Static.getClient().getDialogName();
		return name == null ? "" : name;
	}

	public static boolean isOpen()
	{
		return Static.getClient().getDialogName() != null;
	}

	public static boolean isViewingOptions()
	{
		return isOpen() && !Static.getClient().getDialogOptions().isEmpty();
	}

	public static void chooseOption(String option)
	{
		Static.getClient().log("choose dialog option " + option);
	}

	/** Chooses the option at the given place, counted from 1. */
	public static void chooseOption(int index)
	{
		Static.getClient().log("choose dialog option " + index);
	}
}
