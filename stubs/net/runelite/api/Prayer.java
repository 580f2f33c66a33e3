// Stand-in for the game client's Prayer: the prayers the plug-in turns on.
package net.runelite.api;

public enum Prayer
{
	INCREDIBLE_REFLEXES,
	ULTIMATE_STRENGTH,
	STEEL_SKIN,
	PIETY,
	PROTECT_FROM_MELEE
}
