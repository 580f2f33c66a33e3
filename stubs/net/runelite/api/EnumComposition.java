// Stand-in for the game client's EnumComposition: a table of int keys to int values from the game's cache.
package net.runelite.api;

import java.util.Map;

public class EnumComposition
{
	private final Map<Integer, Integer> values;

	public EnumComposition(Map<Integer, Integer> values)
	{
		this.values = values;
	}

	/** The value for the key; -1 when the table holds no such key. */
	public int getIntValue(int key)
	{
		return values.getOrDefault(key, -1);
	}

	public int[] getKeys()
	{
		return values.keySet().stream().mapToInt(Integer::intValue).toArray();
	}
}
