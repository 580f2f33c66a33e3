// Stand-in for the client's local account helpers.
package net.unethicalite.api.account;

import net.unethicalite.client.Static;

public class LocalPlayer
{
	public static AccountType getAccountType()
	{
		return Static.getClient().getAccountType();
	}
}
