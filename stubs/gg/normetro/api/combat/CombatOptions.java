// Stand-in for the framework's combat options widget: the special attack bar, in percent.
package gg.normetro.api.combat;

import net.unethicalite.client.Static;

public class CombatOptions
{
	public static int getSpecialAttackEnergy()
	{
		return Static.getClient().getSpecialAttackEnergy();
	}

	public static boolean isSpecialAttackActivated()
	{
		return Static.getClient().isSpecialAttackEnabled();
	}
}
