// Stand-in for the game client: one plain object holding the game world's state, built by the host's part
// (the start example, the tests). Every action the plug-in takes is one readable line in its action log.
package net.runelite.api;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import net.unethicalite.api.account.AccountType;

public class Client
{
	private int tickCount;
	private boolean inInstancedRegion;
	private int sceneBaseX;
	private int sceneBaseY;
	private Player localPlayer;
	private final List<NPC> npcs = new ArrayList<>();
	private final List<TileObject> tileObjects = new ArrayList<>();
	private final List<TileItem> tileItems = new ArrayList<>();
	private final Item[] inventory = new Item[28];
	private final Map<EquipmentInventorySlot, Integer> equipment = new EnumMap<>(EquipmentInventorySlot.class);
	private final Map<Integer, Integer> varbits = new HashMap<>();
	private final Map<Integer, EnumComposition> enums = new HashMap<>();
	private int prayerPoints;
	private final Set<Prayer> activePrayers = new LinkedHashSet<>();
	private int hitpoints;
	private int runEnergy;
	private boolean runEnabled;
	private boolean staminaBoosted;
	private int specialAttackEnergy;
	private boolean specialAttackEnabled;
	private AccountType accountType = AccountType.NORMAL;
	private boolean insideHouse;
	private boolean bankOpen;
	private String dialogName;
	private List<String> dialogOptions = new ArrayList<>();
	private boolean thrallReady;
	private final List<String> actionLog = new ArrayList<>();

	/**
	 * Changes only through setTickCount, where the real client's count rises by one every game
	 * tick.
	 */
	public int getTickCount()
	{
		return tickCount;
	}

	public void setTickCount(int tickCount)
	{
		this.tickCount = tickCount;
	}

	public boolean isInInstancedRegion()
	{
		return inInstancedRegion;
	}

	public void setInInstancedRegion(boolean inInstancedRegion)
	{
		this.inInstancedRegion = inInstancedRegion;
	}

	public int getSceneBaseX()
	{
		return sceneBaseX;
	}

	public int getSceneBaseY()
	{
		return sceneBaseY;
	}

	/** The south-west world tile of the loaded scene (104 x 104 tiles) that local coordinates count from. */
	public void setSceneBase(int x, int y)
	{
		this.sceneBaseX = x;
		this.sceneBaseY = y;
	}

	public Player getLocalPlayer()
	{
		return localPlayer;
	}

	public void setLocalPlayer(Player localPlayer)
	{
		this.localPlayer = localPlayer;
	}

	public List<NPC> getNpcs()
	{
		return npcs;
	}

	public List<TileObject> getTileObjects()
	{
		return tileObjects;
	}

	public List<TileItem> getTileItems()
	{
		return tileItems;
	}

	/** The 28 inventory slots; an empty slot is null. */
	public Item[] getInventory()
	{
		return inventory;
	}

	public Map<EquipmentInventorySlot, Integer> getEquipment()
	{
		return equipment;
	}

	public int getVarbitValue(int varbit)
	{
		// Only varbits set through setVarbit hold a value and all others read 0, where the real
		// client reads the game's live variables.
		return varbits.getOrDefault(varbit, 0);
	}

	public void setVarbit(int varbit, int value)
	{
		varbits.put(varbit, value);
	}

	public EnumComposition getEnum(int id)
	{
		// An id never set through setEnum gives a fresh empty table, so every lookup on it gives
		// -1, where the real client loads the enum from the game cache.
		return enums.getOrDefault(id, new EnumComposition(Map.of()));
	}

	public void setEnum(int id, EnumComposition composition)
	{
		enums.put(id, composition);
	}

	public int getPrayerPoints()
	{
		return prayerPoints;
	}

	public void setPrayerPoints(int prayerPoints)
	{
		this.prayerPoints = prayerPoints;
	}

	public Set<Prayer> getActivePrayers()
	{
		return activePrayers;
	}

	public int getHitpoints()
	{
		return hitpoints;
	}

	public void setHitpoints(int hitpoints)
	{
		this.hitpoints = hitpoints;
	}

	public int getRunEnergy()
	{
		return runEnergy;
	}

	public void setRunEnergy(int runEnergy)
	{
		this.runEnergy = runEnergy;
	}

	public boolean isRunEnabled()
	{
		return runEnabled;
	}

	public void setRunEnabled(boolean runEnabled)
	{
		this.runEnabled = runEnabled;
	}

	public boolean isStaminaBoosted()
	{
		return staminaBoosted;
	}

	public void setStaminaBoosted(boolean staminaBoosted)
	{
		this.staminaBoosted = staminaBoosted;
	}

	public int getSpecialAttackEnergy()
	{
		return specialAttackEnergy;
	}

	public void setSpecialAttackEnergy(int specialAttackEnergy)
	{
		this.specialAttackEnergy = specialAttackEnergy;
	}

	public boolean isSpecialAttackEnabled()
	{
		return specialAttackEnabled;
	}

	public void setSpecialAttackEnabled(boolean specialAttackEnabled)
	{
		this.specialAttackEnabled = specialAttackEnabled;
	}

	public AccountType getAccountType()
	{
		return accountType;
	}

	public void setAccountType(AccountType accountType)
	{
		this.accountType = accountType;
	}

	public boolean isInsideHouse()
	{
		return insideHouse;
	}

	public void setInsideHouse(boolean insideHouse)
	{
		this.insideHouse = insideHouse;
	}

	public boolean isBankOpen()
	{
		return bankOpen;
	}

	public void setBankOpen(boolean bankOpen)
	{
		this.bankOpen = bankOpen;
	}

	/** The name shown on the open dialog; null while no dialog is open. */
	public String getDialogName()
	{
		return dialogName;
	}

	public List<String> getDialogOptions()
	{
		return dialogOptions;
	}

	public void setDialog(String name, List<String> options)
	{
		this.dialogName = name;
		this.dialogOptions = new ArrayList<>(options);
	}

	public boolean isThrallReady()
	{
		return thrallReady;
	}

	public void setThrallReady(boolean thrallReady)
	{
		this.thrallReady = thrallReady;
	}

	public List<String> getActionLog()
	{
		return actionLog;
	}

	/** Appends one action the plug-in took. */
	public void log(String action)
	{
		actionLog.add(action);
	}
}
