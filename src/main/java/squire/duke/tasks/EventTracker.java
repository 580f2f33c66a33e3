/*
 * Listens to client events at the highest subscriber priority and turns them into tile sets, tick
 * stamps and message counters shared with the injected SquireDukeSucellus. NPC spawns and despawns
 * add and remove tiles, and graphics objects either queue timed entries or drop tiles. Game
 * messages that match decrypted keywords raise counters or set status flags and clear state
 * through reset. A projectile toggles the active flag. The static block fills the constants table
 * before the keyword table, because the keyword slots and many fields are indexed through it.
 */
package squire.duke.tasks;

import com.google.inject.Inject;
import com.google.inject.Singleton;

import gg.normetro.duke.SquireDukeSucellus;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Actor;
import net.runelite.api.ChatMessageType;
import net.runelite.api.Client;
import net.runelite.api.GraphicsObject;
import net.runelite.api.NPC;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.AnimationChanged;
import net.runelite.api.events.ChatMessage;
import net.runelite.api.events.GraphicsObjectCreated;
import net.runelite.api.events.NpcDespawned;
import net.runelite.api.events.NpcSpawned;
import net.runelite.api.events.ProjectileSpawned;
import net.runelite.client.eventbus.Subscribe;
import net.runelite.client.game.ItemManager;
import net.unethicalite.api.game.Vars;
import net.unethicalite.client.Static;

@Singleton
public class EventTracker {

    final Client client;
    @Inject
    private ItemManager itemManager;

    /**
     * Filled once at class load by initStrings. Slot constants[0] is matched against actor names,
     * and the other slots are matched against chat text or printed.
     */
    private static String[] chatKeywords;

    /**
     * Table of small integers used as indexes, offsets, increments and ids throughout the class.
     * The static block fills it before any instance or method reads it.
     */
    private static int[] constants;

    final SquireDukeSucellus squireDuke;

    /**
     * Copied from squireDuke.isReady() when the swap projectile spawns, and set to true by reset.
     */
    private boolean projectileActive;

    /**
     * Tick of the latest matching gaze animation. It starts at constants[0], which is already
     * filled because the static block runs before any instance is created.
     */
    private int lastAnimationTick = constants[0];

    /**
     * Client tick at which the reset keyword was last seen; reset() does not touch it.
     */
    int lastResetTick;

    public int getChatStunCount() {
        return chatStunCount;
    }

    /**
     * Tick of the latest graphics object with the fifthSlot id; reset() restores it to
     * constants[0].
     */
    private int lastGraphicsTick;

    int pendingCount;

    public GraphicsObject getGraphicsObject() {
        return graphicsObject;
    }

    /**
     * Latest graphics object with the fifthSlot id; reset() keeps it.
     */
    GraphicsObject graphicsObject;

    public boolean isProjectileActive() {
        return projectileActive;
    }

    public int getLastAnimationTick() {
        return lastAnimationTick;
    }

    public int getLastGraphicsTick() {
        return lastGraphicsTick;
    }

    public int getChatStunCountPending() {
        return pendingCount;
    }

    public int getLastResetTick() {
        return lastResetTick;
    }

    public int getChatBindCount() {
        return chatBindCount;
    }

    public int getChatFreezeCount() {
        return chatFreezeCount;
    }

    public int getChatWebCount() {
        return chatWebCount;
    }

    /**
     * Per-keyword message counts, raised by onChatMessage and restored to constants[0] by reset.
     */
    int chatBindCount;

    int chatFreezeCount;

    int chatStunCount;

    int chatWebCount;

    private static boolean isNull(Object n) {
        return n == null;
    }

    private static boolean isNotSame(Object n1, Object n2) {
        return n1 != n2;
    }

    private static boolean isLessThan(int i1, int i2) {
        return i1 < i2;
    }

    private static boolean isEqual(int i1, int i2) {
        return i1 == i2;
    }

    private static void initConstants() {
        constants = new int[10];
        constants[0] = (0xeb ^ 0xba) & ~(0x70 ^ 0x21);
        // Slots 1 to 3 are the lengths of one-, two- and three-space strings, so 1, 2 and 3. Slot
        // 2 also serves as the Cipher.init mode, where 2 is DECRYPT_MODE.
        constants[1] = " ".length();
        constants[2] = "  ".length();
        constants[3] = "   ".length();
        constants[4] = 0xae ^ 0xaa;
        constants[5] = 156 + 146 - 198 + 75 ^ 133 + 124 - 156 + 81;
        constants[6] = 0xac ^ 0xaa;
        constants[7] = 0xb2 ^ 0xb5;
        constants[8] = ~0x82c & 0x1fff;
        constants[9] = 0xac ^ 0xa4;
    }

    @Inject
    public EventTracker(SquireDukeSucellus squireDuke, Client client) {
        this.squireDuke = squireDuke;
        this.client = client;
    }

    /**
     * Stamps lastAnimationTick when an actor named chatKeywords[constants[0]] plays the gaze
     * animation. A null actor returns early, and other actors or animations are ignored.
     */
    @Subscribe(priority = Integer.MAX_VALUE)
    public void onAnimationChanged(AnimationChanged event) {
        {
            Actor actor = event.getActor();
            if (isNull(actor)) {
                return;
            }
            if (actor.getName().equals(chatKeywords[constants[0]]) && isEqual(actor.getAnimation(), GameObjectAreas.gazeAnimationId)) {

                lastAnimationTick = Static.getClient()
                        .getTickCount();

            }
        }
    }

    private static void initStrings() {
        // Sized by constants[9] and indexed through the same table, so this must run after
        // initConstants.
        chatKeywords = new String[constants[9]];
        chatKeywords[constants[0]] = decryptAes("", "");
        chatKeywords[constants[1]] = decryptXor("", "");
        chatKeywords[constants[2]] = decryptAes("", "");
        chatKeywords[constants[3]] = decryptDes("", "");
        chatKeywords[constants[4]] = decryptDes("", "");
        chatKeywords[constants[5]] = decryptXor("", "");
        chatKeywords[constants[6]] = decryptDes("", "");
        chatKeywords[constants[7]] = decryptXor("", "");
    }

    @Subscribe(priority = Integer.MAX_VALUE)
    public void onNpcSpawned(NpcSpawned event) {
        // Workman NPCs contribute their whole world area. The three slot ids contribute their area
        // minus fixed offsets through getSurroundingTiles.
        NPC npc = event.getNpc();
        int id = npc.getId();
        if (isEqual(id, GameObjectAreas.workmanId)) {
            squireDuke.addAreaTiles(npc.getWorldArea());
        }
        if (isEqual(id, GameObjectAreas.seventhSlot) || isEqual(id,
                GameObjectAreas.ninthSlot) || isEqual(id, GameObjectAreas.sixthSlot)) {
            squireDuke.addTiles(getSurroundingTiles(npc));
        }
    }

    private List<WorldPoint> getSurroundingTiles(final NPC npc) {
        {
            if (isNull(npc)) {
                return Collections.emptyList();
            }
        }
        {
            // The NPC's area minus a fixed set of tiles relative to its location
            final WorldPoint worldLocation = npc.getWorldLocation();
            final List<WorldPoint> list = npc.getWorldArea()
                    .toWorldPointList();
            list.remove(worldLocation.dx(constants[1]));
            list.remove(worldLocation.dx(constants[2]));
            list.remove(worldLocation.dx(constants[3]));
            list.remove(worldLocation.dx(constants[2])
                    .dy(constants[1]));
            list.remove(worldLocation.dx(constants[1])
                    .dy(constants[4]));
            list.remove(worldLocation.dx(constants[2])
                    .dy(constants[4]));
            list.remove(worldLocation.dx(constants[3])
                    .dy(constants[4]));
            list.remove(worldLocation.dx(constants[2])
                    .dy(constants[3]));
            return list;
        }
    }

    @Subscribe(priority = Integer.MAX_VALUE)
    public void onNpcDespawned(NpcDespawned event) {
        // Mirrors onNpcSpawned, with the removed tiles computed from the NPC's area and location
        // at despawn time.
        NPC npc = event.getNpc();
        int id = npc.getId();
        if (isEqual(id, GameObjectAreas.workmanId)) {
            squireDuke.removeAreaTiles(npc.getWorldArea());
        }
        if (isEqual(id, GameObjectAreas.seventhSlot) || isEqual(id,
                GameObjectAreas.ninthSlot) || isEqual(id, GameObjectAreas.sixthSlot)) {
            squireDuke.removeTiles(getSurroundingTiles(npc));
        }
    }

    @Subscribe(priority = Integer.MAX_VALUE)
    public void onGraphicsObjectCreated(GraphicsObjectCreated event) {
        // The tick is read once for the TimedGraphics entries, and the three id checks are
        // independent of each other.
        GraphicsObject graphicsObject = event.getGraphicsObject();
        int currentTick = Static.getClient()
                .getTickCount();
        if (isEqual(graphicsObject.getId(), GameObjectAreas.fifthSlot)) {

            lastGraphicsTick = Static.getClient()
                    .getTickCount();
            this.graphicsObject = graphicsObject;
        }
        if (isEqual(graphicsObject.getId(), GameObjectAreas.dangerTileGraphicId)) {
            // Danger tiles are queued in squireDuke's shared entries together with the tick they
            // appeared on.
            TimedGraphics tg = new TimedGraphics(currentTick, graphicsObject);
            squireDuke.getEntries()
                    .add(tg);
        }
        if (isEqual(graphicsObject.getId(), GameObjectAreas.safeTileGraphicId)) {
            // Safe tiles arrive in local coordinates, so they are converted with the injected
            // client before being removed from squireDuke's shared tile set.
            WorldPoint worldPoint = WorldPoint.fromLocal(client, graphicsObject.getLocation());

            squireDuke.getTiles()
                    .remove(worldPoint);
        }
    }

    @Subscribe(priority = Integer.MAX_VALUE)
    public void onChatMessage(ChatMessage event) {
        {
            String message = event.getMessage();
            // Only GAMEMESSAGE and SPAM messages are examined; all others return before any
            // counter changes.
            if (isNotSame(event.getType(), ChatMessageType.GAMEMESSAGE) && isNotSame(event.getType(),
                    ChatMessageType.SPAM)) {
                return;
            }
            // The checks are not exclusive, so a message containing several keywords raises each
            // matching counter by constants[1], which is 1.
            if (message.contains(chatKeywords[constants[1]])) {
                chatBindCount += constants[1];
            }
            if (message.contains(chatKeywords[constants[2]])) {
                chatFreezeCount += constants[1];
            }
            if (message.contains(chatKeywords[constants[3]])) {
                chatStunCount += constants[1];
            }
            if (message.contains(chatKeywords[constants[4]])) {
                chatWebCount += constants[1];
            }
            if (message.contains(chatKeywords[constants[5]])) {

                // reset clears tiles and counters first. The counter increment, reset tick, and
                // the completed and looting flags (both true, since constants[1] is 1) are set
                // afterwards.
                reset();
                squireDuke.incrementCounter();
                System.out.println(chatKeywords[constants[6]]);
                lastResetTick = Static.getClient()
                        .getTickCount();

                setCompleted(constants[1] != 0x0);
                squireDuke.setLooting(constants[1] != 0x0);
            }
            if (message.contains(chatKeywords[constants[7]])) {
                // Sets finished to true, then clears state through reset.
                setFinished(constants[1] != 0x0);
                reset();
            }
        }
    }

    private void setCompleted(boolean status) {
        squireDuke.setCompleted(status);
    }

    private void setFinished(boolean status) {
        squireDuke.setFinished(status);
    }

    public int getVarbitValue() {
        // Reads the varbit whose id is constants[8] through the Vars helper.
        return Vars.getBit(constants[8]);
    }

    @Subscribe(priority = Integer.MAX_VALUE)
    public void onProjectileSpawned(ProjectileSpawned event) {
        if (isEqual(event.getProjectile()
                .getId(), GameObjectAreas.swapProjectileId)) {
            // Records whether squireDuke was ready when the swap projectile appeared, then marks
            // it active.
            projectileActive = squireDuke.isReady();

            squireDuke.setActive(constants[1] != 0x0);
        }
    }

    public void reset() {
        // Restores the counters and lastGraphicsTick to constants[0] and sets projectileActive to
        // true. lastAnimationTick, lastResetTick and graphicsObject are kept.
        squireDuke.clearTiles();
        chatBindCount = constants[0];
        chatFreezeCount = constants[0];
        chatStunCount = constants[0];
        chatWebCount = constants[0];
        lastGraphicsTick = constants[0];
        projectileActive = constants[1] != 0x0;
        squireDuke.setActive(constants[0] != 0x0);
    }

    private static String decryptAes(String encryptedText, String key) {
        // Hashes the key with a MessageDigest to form the secret key, Base64-decodes the input and
        // decrypts in mode constants[2], returning UTF-8 text. Any exception is printed, and null
        // is returned.
        try {
            MessageDigest md = MessageDigest.getInstance("");
            byte[] keyBytes = md.digest(key.getBytes(StandardCharsets.UTF_8));
            SecretKeySpec secretKeySpec = new SecretKeySpec(keyBytes, "");

            Cipher cipher = Cipher.getInstance("");
            cipher.init(constants[2], secretKeySpec);
            byte[] decryptedBytes = cipher.doFinal(Base64.getDecoder()
                    .decode(encryptedText.getBytes(StandardCharsets.UTF_8)));
            return new String(decryptedBytes, StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private static String decryptDes(String encryptedText, String key) {
        // Follows the same flow as decryptAes but uses DES. The digest is truncated or zero-padded
        // by Arrays.copyOf to constants[9] bytes before the key is built.
        try {
            MessageDigest sha = MessageDigest.getInstance("");
            byte[] keyBytes = sha.digest(key.getBytes(StandardCharsets.UTF_8));
            keyBytes = Arrays.copyOf(keyBytes, constants[9]);
            SecretKeySpec secretKeySpec = new SecretKeySpec(keyBytes, "DES");

            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(constants[2], secretKeySpec);
            byte[] decryptedBytes = cipher.doFinal(Base64.getDecoder()
                    .decode(encryptedText.getBytes(StandardCharsets.UTF_8)));
            return new String(decryptedBytes, StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private static String decryptXor(String encryptedText, String key) {
        // Base64-decodes the input to a UTF-8 string, then XORs each char with the key char at the
        // same position modulo the key length. Because j and index advance together, key "ab"
        // applies 'a', 'b', 'a' to chars 0, 1 and 2.
        encryptedText = new String(Base64.getDecoder()
                .decode(encryptedText.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder decryptedText = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int j = constants[0];
        char[] encryptedChars;
        int length = (encryptedChars = encryptedText.toCharArray()).length, index = constants[0];
        while (isLessThan(index, length)) {
            char c = encryptedChars[index];
            decryptedText.append((char) (c ^ keyChars[j % keyChars.length]));
            j++;
            index++;
        }
        return String.valueOf(decryptedText);
    }


    static {
        // initConstants must run first, since initStrings sizes and indexes its array from
        // constants.
        initConstants();
        initStrings();
    }

}
