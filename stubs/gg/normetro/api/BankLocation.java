// Stand-in for the framework's config value naming a bank by the tile to stand on.
package gg.normetro.api;

import net.runelite.api.coords.WorldPoint;

public enum BankLocation
{
	GRAND_EXCHANGE(new WorldPoint(3164, 3487, 0)),
	CASTLE_WARS(new WorldPoint(2443, 3083, 0));

	private final WorldPoint location;

	BankLocation(WorldPoint location)
	{
		this.location = location;
	}

	public WorldPoint getLocation()
	{
		return location;
	}

	public int getRegionId()
	{
		return location.getRegionID();
	}
}
