/*
 * Base for tasks that act only during the banking phase. run() checks the plugin's banking flag
 * and passes control to the subclass's execute(). Helpers read the configured loadout and bank,
 * and compare the player's current region with the bank's region.
 */
package squire.duke.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.duke.SquireDukeSucellus;
import gg.normetro.duke.SquireDukeSucellusConfig;

import net.runelite.api.Client;
import net.runelite.api.coords.WorldPoint;
import net.runelite.client.plugins.squire.bankloadouts.BankLoadout;

public abstract class BankTask extends Task
{
	@Inject
	protected SquireDukeSucellus squireDuke;

	@Inject
	protected Client client;

	@Inject
	protected SquireDukeSucellusConfig config;

	/**
	 * Bank tasks only run while the plugin is banking.
	 */
	@Override
	public boolean run()
	{
		if (!squireDuke.isBanking())
		{
			return false;
		}

		return execute();
	}

	protected abstract boolean execute();

	protected BankLoadout getBankLoadout()
	{
		return config.bankLoadout().selected(BankLoadout.class);
	}

	protected boolean isInBank()
	{
		return isInRegion(config.bank().getRegionId());
	}

	public int getCurrentRegionId()
	{
		var wp = client.getLocalPlayer().getWorldLocation();
		var tile = client.getLocalPlayer().getLocalLocation();

		// In an instance the raw world location holds instance coordinates, so the local tile is
		// converted back to its real world point; otherwise the region ID could never match a
		// configured bank region.
		if (client.isInInstancedRegion())
		{
			wp = WorldPoint.fromLocalInstance(client, tile);
		}

		return wp.getRegionID();
	}

	public boolean isInRegion(int regionId)
	{
		return getCurrentRegionId() == regionId;
	}
}
