/*
 * Walks toward the configured bank location during banking. It returns false while looting or once
 * the player is inside the bank's region.
 */
package squire.duke.tasks;

import gg.normetro.client.plugins.fw.TaskDesc;

import net.unethicalite.api.movement.Movement;

@TaskDesc(
	name = "Walking to the bank",
	priority = Integer.MAX_VALUE,
	blocking = true
)
public class WalkToBankTask extends BankTask
{
	@Override
	protected boolean execute()
	{
		if (squireDuke.isLooting())
		{
			return false;
		}

		if (isInBank())
		{
			return false;
		}

		Movement.walkTo(config.bank().getLocation());
		return true;
	}
}
