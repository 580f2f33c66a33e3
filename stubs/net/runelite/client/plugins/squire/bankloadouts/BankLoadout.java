// Stand-in for the framework's saved bank loadout: items to hold, by id and name with a quantity, and the
// equipment to wear.
package net.runelite.client.plugins.squire.bankloadouts;

import java.util.ArrayList;
import java.util.List;
import net.runelite.api.Item;
import net.runelite.client.plugins.squire.equipment.EquipmentSetup;
import net.unethicalite.api.items.Inventory;

public class BankLoadout
{
	private final List<Item> items = new ArrayList<>();
	private final EquipmentSetup equipmentSetup;

	public BankLoadout(EquipmentSetup equipmentSetup)
	{
		this.equipmentSetup = equipmentSetup;
	}

	public BankLoadout add(int id, String name, int quantity)
	{
		items.add(new Item(id, name, quantity));
		return this;
	}

	public List<Item> getItems()
	{
		return items;
	}

	/** How many of the item the inventory falls short of the loadout's quantity. */
	public int shortfall(Item wanted)
	{
		return Math.max(0, wanted.getQuantity() - Inventory.getCount(true, item -> item.getId() == wanted.getId()));
	}

	public boolean needsToBank()
	{
		return items.stream().anyMatch(item -> shortfall(item) > 0);
	}

	public EquipmentSetup getEquipmentSetup()
	{
		return equipmentSetup;
	}
}
