// Stand-in for the client's bank widget.
package net.unethicalite.api.items;

import net.unethicalite.client.Static;

public class Bank
{
	public static boolean isOpen()
	{
		return Static.getClient().isBankOpen();
	}
}
