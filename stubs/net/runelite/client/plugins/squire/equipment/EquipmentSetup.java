// Stand-in for the framework's saved equipment setup: the item id to wear in each slot.
package net.runelite.client.plugins.squire.equipment;

import java.util.EnumMap;
import java.util.Map;
import net.runelite.api.EquipmentInventorySlot;
import net.unethicalite.client.Static;

public class EquipmentSetup
{
	private final Map<EquipmentInventorySlot, Integer> items = new EnumMap<>(EquipmentInventorySlot.class);

	public EquipmentSetup set(EquipmentInventorySlot slot, int itemId)
	{
		items.put(slot, itemId);
		return this;
	}

	/** The item id for the slot; -1 when the setup leaves it out. */
	public int get(EquipmentInventorySlot slot)
	{
		return items.getOrDefault(slot, -1);
	}

	public boolean isEquipped()
	{
		return Static.getClient().getEquipment().entrySet().containsAll(items.entrySet());
	}

	/** Equips every item of the setup. */
	public void swap()
	{
		Static.getClient().getEquipment().putAll(items);
		Static.getClient().log("equip " + items);
	}
}
