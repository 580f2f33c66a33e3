// Stand-in for the client's combat helpers.
package net.unethicalite.api.game;

import net.runelite.api.Client;
import net.runelite.api.Item;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.client.Static;

public class Combat
{
	public static int getCurrentHealth()
	{
		return Static.getClient().getHitpoints();
	}

	public static void toggleSpec()
	{
		Client client = Static.getClient();
		client.setSpecialAttackEnabled(!client.isSpecialAttackEnabled());
		client.log("toggle special attack " + (client.isSpecialAttackEnabled() ? "on" : "off"));
	}

	/** Drinks the first potion that can be drunk (the stand-in keeps no boosted levels); whether it drank. */
	public static boolean drinkBoostingPotion(int boostAmount)
	{
		Item potion = Inventory.getFirst(item -> item.hasAction("Drink"));
		if (potion == null)
		{
			return false;
		}
		Static.getClient().log("drink " + potion + " to boost by " + boostAmount);
		return true;
	}
}
