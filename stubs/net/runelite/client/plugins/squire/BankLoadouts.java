// Stand-in for the framework's bank loadout withdrawing: with the bank open, puts the items the inventory
// falls short of into free slots.
package net.runelite.client.plugins.squire;

import net.runelite.api.Client;
import net.runelite.api.Item;
import net.runelite.client.plugins.squire.bankloadouts.BankLoadout;
import net.unethicalite.client.Static;

public class BankLoadouts
{
	/** TRUE when the bank is open and the short items were withdrawn; FALSE while it is closed. */
	public static Boolean withdrawWithRetries(BankLoadout loadout, int retries)
	{
		Client client = Static.getClient();
		if (!client.isBankOpen())
		{
			return Boolean.FALSE;
		}
		Item[] inventory = client.getInventory();
		for (Item wanted : loadout.getItems())
		{
			int shortfall = loadout.shortfall(wanted);
			for (int slot = 0; slot < inventory.length && shortfall > 0; slot++)
			{
				if (inventory[slot] == null)
				{
					inventory[slot] = new Item(wanted.getId(), wanted.getName(), shortfall);
					client.log("withdraw " + shortfall + " x " + inventory[slot]);
					shortfall = 0;
				}
			}
		}
		return Boolean.TRUE;
	}
}
