/*
 * Holds the shared state of a RuneLite plugin for the Duke Sucellus fight and gives the base
 * SquirePlugin a fixed, ordered list of task classes to run. The tiles, path tiles, timed graphics
 * entries, anchor and boss points, counter and flags live here behind getters and setters, so any
 * code holding this plugin sees one set of values. onStart registers the injected EventTracker on
 * the event bus, resets it, adds the info box and danger tile overlays, and resets most flags.
 * onStop unregisters the tracker and removes both overlays.
 */
package gg.normetro.duke;

import com.google.inject.Inject;
import com.google.inject.Provides;

import squire.duke.tasks.PrayerFlicker;
import squire.duke.tasks.SwapSides;
import squire.duke.tasks.ThrallTask;
import squire.duke.tasks.PoisonTask;
import squire.duke.tasks.CollectMuscaMushrooms;
import squire.duke.tasks.DestroySpareIngredients;
import squire.duke.tasks.UseItemOnNpcTask;
import squire.duke.tasks.ApproachNpcTask;
import squire.duke.tasks.CollectArderMushroomTask;
import squire.duke.tasks.DepositArderMushroomTask;
import squire.duke.tasks.ExitArderAreaTask;
import squire.duke.tasks.WalkToArderMushroomTask;
import squire.duke.tasks.CollectMuscaMushroomTask;
import squire.duke.tasks.DepositMuscaMushroomTask;
import squire.duke.tasks.WalkToMuscaMushroom;
import squire.duke.tasks.CollectSalaxSalt;
import squire.duke.tasks.EventTracker;
import squire.duke.tasks.TimedGraphics;
import squire.duke.tasks.DangerTileOverlay;
import squire.duke.tasks.DangerTileTask;
import squire.duke.tasks.RunToggleTask;
import squire.duke.tasks.StaminaTask;
import squire.duke.tasks.TestTask;
import squire.duke.tasks.WalkToBankTask;
import squire.duke.tasks.PathToBossTask;
import squire.duke.tasks.WithdrawItemsTask;
import squire.duke.tasks.AttackDukeEastTask;
import squire.duke.tasks.DodgeGazeTask;
import squire.duke.tasks.DrinkBoostTask;
import squire.duke.tasks.DrinkPrayerTask;
import squire.duke.tasks.EatFoodTask;
import squire.duke.tasks.SpecGearTask;
import squire.duke.tasks.LootingTask;

import gg.normetro.api.InventorySetup;
import gg.normetro.client.plugins.SquirePlugin;
import gg.normetro.duke.overlay.SquireDukeSucellusInfoBox;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import net.runelite.api.Prayer;
import net.runelite.api.coords.WorldArea;
import net.runelite.api.coords.WorldPoint;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.eventbus.Subscribe;
import net.runelite.client.events.ConfigChanged;
import net.runelite.client.plugins.PluginDescriptor;
import net.runelite.client.ui.overlay.OverlayManager;

@PluginDescriptor(name = "Squire Duke Sucellus", description = "Squire Duke Sucellus", enabledByDefault = false , tags = {"duke","sucellus", "dt2"})
public class SquireDukeSucellus extends SquirePlugin {
    @Inject
    private SquireDukeSucellusConfig config;
    // Guice calls this to supply the config, which ConfigManager builds as a proxy over the stored
    // settings for the interface.
    @Provides
    SquireDukeSucellusConfig provideConfig(ConfigManager configManager) {
        return configManager.getConfig(SquireDukeSucellusConfig.class);
    }
    @Subscribe
    public void onConfigChanged(ConfigChanged event) {

    }
    @Inject
    private OverlayManager overlayManager;
    @Inject
    private EventBus eventBus;
    WorldPoint bossTile;
    boolean inCombat;
    boolean ready;
    private InventorySetup inventorySetup;
    @Inject
    private SquireDukeSucellusInfoBox infoBox;
    @Inject
    private DangerTileOverlay overlay;
    @Inject
    private EventTracker listener;
    // Set to 0 by onStart and raised by one on each incrementCounter call, or set directly through
    // setCounter.
    int counter;
    WorldPoint anchorPoint;
    // Returns the live list, not a copy, so a caller that changes it changes the tiles this plugin
    // holds.
    public List<WorldPoint> getTiles() {
        return tiles;
    }
    // Also returns the live set; the field is final, so the reference stays the same for the
    // plugin's whole life.
    public HashSet<Prayer> getActivePrayers() {
        return activePrayers;
    }
    public boolean isInCombat() {
        return inCombat;
    }
    // Stores the given list itself, and that is the list onStart later clears.
    public void setEntries(List<TimedGraphics> entries) {
        this.entries=entries;
    }
    // Appends every point of the area. ArrayList allows repeats, so adding two overlapping areas
    // stores their shared points twice.
    public void addAreaTiles(WorldArea area) {
        tiles.addAll(area.toWorldPointList());
    }
    public void setInventorySetup(InventorySetup inventorySetup) {
        this.inventorySetup=inventorySetup;
    }
    public List<TimedGraphics> getEntries() {
        return entries;
    }
    public void setAnchorPoint(WorldPoint anchorPoint) {
        this.anchorPoint=anchorPoint;
    }
    public boolean isLooting() {
        return looting;
    }
    public WorldPoint getBossTile() {
        return bossTile;
    }
    int stage;
    public int getStage() {
        return stage;
    }
    public void setInCombat(boolean b) {
        inCombat=b;
    }
    private final HashSet<Prayer> activePrayers = new HashSet<>();
    public List<WorldPoint> getPathTiles() {
        return pathTiles;
    }
    public void setLooting(boolean looting) {
        this.looting=looting;
    }
    public boolean isCompleted() {
        return completed;
    }
    public void setCompleted(boolean completed) {
        this.completed=completed;
    }
    public InventorySetup getInventorySetup() {
        return inventorySetup;
    }
    boolean completed;
    boolean active;
    public void addTiles(List<WorldPoint> tiles) {
        this.tiles.addAll(tiles);
    }
    public void setBanking(boolean banking) {
        this.banking=banking;
    }
    private List<TimedGraphics> entries;
    public void setFinished(boolean finished) {
        this.finished=finished;
    }
    public boolean isFinished() {
        return finished;
    }
    List<WorldPoint> tiles;
    boolean looting;
    List<WorldPoint> pathTiles;
    public WorldPoint getAnchorPoint() {
        return anchorPoint;
    }
    // Clears first, then appends each area's points, so the list ends up holding only those areas.
    // An empty list of areas leaves it empty.
    public void resetAreaTiles(List<WorldArea> areas) {
        tiles.clear();
        areas.forEach(area -> tiles.addAll(area.toWorldPointList()));
    }
    public void setActive(boolean active) {
        this.active=active;
    }
    // The parameter shadows the field, so this.tiles is the list that gets edited. remove drops
    // only the first match, so a point added twice (e.g. addTiles called twice with the same
    // point) is still present once after one removal.
    public void removeTiles(List<WorldPoint> tiles) {
        tiles.forEach(tile -> {
            if (this.tiles.contains(tile)) {
                this.tiles.remove(tile);
            }
        });
    }
    public EventTracker getListener() {
        return listener;
    }
    boolean banking;
    public int getCounter() {
        return counter;
    }
    // Adds one on each call. Nothing here caps it, and onStart puts it back to 0.
    public void incrementCounter() {
        this.counter+=1;
    }
    public boolean isReady() {
        return ready;
    }
    public boolean isActive() {
        return active;
    }
    boolean finished;
    // Same rule as removeTiles: one call removes one copy of each point in the area.
    public void removeAreaTiles(WorldArea area) {
        area.toWorldPointList().forEach(tile -> {
            if (this.tiles.contains(tile)) {
                this.tiles.remove(tile);
            }
        });
    }
    public void setBossTile(WorldPoint bossTile) {
        this.bossTile=bossTile;
    }
    public void setCounter(int counter) {
        this.counter=counter;
    }
    public void clearTiles() {
        tiles.clear();
    }
    // Unlike resetAreaTiles, this keeps what is already in the list and appends to it.
    public void addAllAreaTiles(List<WorldArea> areas) {
        areas.forEach(area -> tiles.addAll(area.toWorldPointList()));
    }

    public void setPathTiles(List<WorldPoint> pathTiles) {
        this.pathTiles=pathTiles;
    }
    public boolean isBanking() {
        return banking;
    }
    // Task classes run by the plugin, in this order.
    protected Class<?>[] tasks() {
        // There are 35 fixed slots, and some classes fill more than one: PathToBossTask at 2 and
        // 4, LootingTask at 5 and 9, PrayerFlicker at 6 and 7, SpecGearTask at 8 and 34, and
        // WalkToArderMushroomTask at 28 and 30.
        Class<?>[] tasks = new Class<?>[35];
        tasks[0] = DangerTileTask.class;
        tasks[1] = WalkToBankTask.class;
        tasks[2] = PathToBossTask.class;
        tasks[3] = WithdrawItemsTask.class;
        tasks[4] = PathToBossTask.class;
        tasks[5] = LootingTask.class;
        tasks[6] = PrayerFlicker.class;
        tasks[7] = PrayerFlicker.class;
        tasks[8] = SpecGearTask.class;
        tasks[9] = LootingTask.class;
        tasks[10] = StaminaTask.class;
        tasks[11] = DrinkPrayerTask.class;
        tasks[12] = EatFoodTask.class;
        tasks[13] = RunToggleTask.class;
        tasks[14] = ThrallTask.class;
        tasks[15] = DrinkBoostTask.class;
        tasks[16] = SwapSides.class;
        tasks[17] = AttackDukeEastTask.class;
        tasks[18] = DodgeGazeTask.class;
        tasks[19] = UseItemOnNpcTask.class;
        tasks[20] = PoisonTask.class;
        tasks[21] = ApproachNpcTask.class;
        tasks[22] = DestroySpareIngredients.class;
        tasks[23] = TestTask.class;
        tasks[24] = DepositMuscaMushroomTask.class;
        tasks[25] = CollectMuscaMushrooms.class;
        tasks[26] = WalkToMuscaMushroom.class;
        tasks[27] = CollectMuscaMushroomTask.class;
        tasks[28] = WalkToArderMushroomTask.class;
        tasks[29] = DepositArderMushroomTask.class;
        tasks[30] = WalkToArderMushroomTask.class;
        tasks[31] = CollectArderMushroomTask.class;
        tasks[32] = ExitArderAreaTask.class;
        tasks[33] = CollectSalaxSalt.class;
        tasks[34] = SpecGearTask.class;
        return tasks;
    }
    // Sets ready and clears counter, banking, finished, looting, completed and the entries list,
    // so each start begins from these values. Stage, inCombat, active, both tile lists and the two
    // points keep whatever they held before.
    protected void onStart() {
        eventBus.register(listener);
        listener.reset();
        overlayManager.add(infoBox);
        overlayManager.add(overlay);
        ready=true;
        counter=0;
        banking=false;
        setFinished(false);
        // Clears whichever list setEntries last stored, since setEntries keeps the reference it is
        // given.
        entries.clear();
        looting=false;
        completed=false;
    }
    // Undoes the tracker registration and overlay additions made in onStart; every flag and list
    // is left as it is.
    protected void onStop() {
        eventBus.unregister(listener);
        overlayManager.remove(infoBox);
        overlayManager.remove(overlay);
    }
    // Gives each list a fresh empty ArrayList and both points the value (0, 0, 0), so the getters
    // return non-null values before any setter runs. inCombat starts true and ready starts false
    // until onStart.
    public SquireDukeSucellus() {
        stage=0;
        inCombat=true;
        pathTiles=new ArrayList<>();
        anchorPoint=new WorldPoint(0, 0, 0);
        bossTile=new WorldPoint(0, 0, 0);
        tiles=new ArrayList<>();
        ready=false;
        active=false;
        banking=false;
        entries=new ArrayList<>();
    }

    // onStart also sets ready to true, so a value set here before start is overwritten.
    public void setReady(boolean b) {
        ready=b;
    }
}
