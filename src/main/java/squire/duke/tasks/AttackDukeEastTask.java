/*
 * Runs one step of an east-side attack. run() finds the nearest matching NPC, the nearest matching
 * tile object and the local player, and acts only when the player stands inside that object's
 * world area and east of it. In that position it marks the plugin ready. It then attacks the NPC,
 * keeps an attack already under way, or walks to the object's south-east corner, depending on tick
 * gaps read from the shared event tracker. Names, actions and small constants come from two static
 * tables that the static initializer fills before any instance exists.
 */
package squire.duke.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.duke.SquireDukeSucellus;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Actor;
import net.runelite.api.NPC;
import net.runelite.api.Player;
import net.runelite.api.TileObject;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.client.Static;

@TaskDesc(
        name = "Attack Duke East",
        priority = 300,
        blocking = true
)
public class AttackDukeEastTask extends Task
{
    /**
     * Plugin injected through the constructor; run() sets its ready flag once the player is in
     * position.
     */
    final SquireDukeSucellus duke;
    /**
     * Text table indexed through numbers and filled by initStrings, so every read in run() depends
     * on the static initializer having finished.
     */
    private static String[] strings;
    /**
     * Small integer table used as indexes, sizes, booleans and tick limits; numbers[1] is the
     * length of a one-space string, so 1, and is read as true.
     */
    private static int[] numbers;
    /**
     * Event tracker taken from the plugin; run() reads the last graphics and animation ticks from
     * it.
     */
    final EventTracker state;

    // Builds the number table first, since the string table is indexed by it.
    static {
        initNumbers();
        initStrings();
    }

    private static boolean isNotNull(final Object object) {
        return object != null;
    }

    // Decodes Base64, then XORs each character with the repeating key.
    private static String xorDecode(String encoded, final String key) {
        encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        final StringBuilder builder = new StringBuilder();
        final char[] keyChars = key.toCharArray();
        // The key cursor and the output cursor both start at numbers[0], and the modulo wraps the
        // key. With a three-character key, the fourth input character reuses key character zero.
        int keyIndex = AttackDukeEastTask.numbers[0];
        final char[] chars = encoded.toCharArray();
        final int length = chars.length;
        int index = AttackDukeEastTask.numbers[0];
        while (isLess(index, length)) {
            final char character = chars[index];
            builder.append((char)(character ^ keyChars[keyIndex % keyChars.length]));
            ++keyIndex;
            ++index;
            if ("   ".length() == " ".length()) {
                return null;
            }
        }
        return String.valueOf(builder);
    }

    private static boolean notEqual(final int left, final int right) {
        return left != right;
    }

    private static void initStrings() {
        // The table is sized by numbers[6], and its slots are written out of index order, once
        // each; the catch blocks in the two cipher decoders make a failed slot hold null.
        strings = new String[AttackDukeEastTask.numbers[6]];
        AttackDukeEastTask.strings[AttackDukeEastTask.numbers[0]] = decryptWithDigestKey("", "");
        AttackDukeEastTask.strings[AttackDukeEastTask.numbers[1]] = decryptWithDigestKey("", "");
        AttackDukeEastTask.strings[AttackDukeEastTask.numbers[2]] = xorDecode("", "");
        AttackDukeEastTask.strings[AttackDukeEastTask.numbers[4]] = xorDecode("", "");
        AttackDukeEastTask.strings[AttackDukeEastTask.numbers[5]] = decryptDes("", "");
        AttackDukeEastTask.strings[AttackDukeEastTask.numbers[3]] = xorDecode("", "");
    }

    @Override
    public boolean run() {
        // Keeps an NPC only when its name equals strings[numbers[5]] and it offers action
        // strings[numbers[3]]. A match sets result to 1, so the low-bit test gives true, and every
        // other NPC falls through to numbers[0] and gives false.
        final NPC target = NPCs.getNearest(npc -> {
            int result;
            if (npc.getName().equals(AttackDukeEastTask.strings[AttackDukeEastTask.numbers[5]])) {
                final String[] actions = new String[AttackDukeEastTask.numbers[1]];
                actions[AttackDukeEastTask.numbers[0]] = AttackDukeEastTask.strings[AttackDukeEastTask.numbers[3]];
                if (npc.hasAction(actions)) {
                    result = AttackDukeEastTask.numbers[1];
                    if (((0x3e ^ 0x6c) & ~(0xc7 ^ 0x95)) != ((0x8f ^ 0xc1) & ~(0x36 ^ 0x78))) {
                        return ((0xea ^ 0xbc) & ~(0x2a ^ 0x7c) & 1) != 0;
                    }
                    return (result & 1) != 0;
                }
            }
            result = AttackDukeEastTask.numbers[0];
            return (result & 1) != 0;
        });
        // With no matching NPC, object or local player, run() returns false without changing
        // plugin state.
        if (isNull(target)) {
            return AttackDukeEastTask.numbers[0] != 0;
        }
        // Uses the same name-and-action filter as the NPC lookup, with strings[numbers[2]] as the
        // name and strings[numbers[4]] as the action.
        final TileObject gameObject = TileObjects.getNearest(object -> {
            int result;
            if (object.getName().equals(AttackDukeEastTask.strings[AttackDukeEastTask.numbers[2]])) {
                final String[] actions = new String[AttackDukeEastTask.numbers[1]];
                actions[AttackDukeEastTask.numbers[0]] = AttackDukeEastTask.strings[AttackDukeEastTask.numbers[4]];
                if (object.hasAction(actions)) {
                    result = AttackDukeEastTask.numbers[1];
                    if ("  ".length() <= " ".length()) {
                        return ((0x68 ^ 0x3c) & ~(0xc8 ^ 0x9c) & 1) != 0;
                    }
                    return (result & 1) != 0;
                }
            }
            result = AttackDukeEastTask.numbers[0];
            return (result & 1) != 0;
        });
        if (isNull(gameObject)) {
            return AttackDukeEastTask.numbers[0] != 0;
        }
        final Player local = Players.getLocal();
        if (isNull(local)) {
            return AttackDukeEastTask.numbers[0] != 0;
        }
        // Both checks must hold; being inside the area but not east of it skips the attack path
        // and returns false.
        if (GameObjectAreas.getWorldArea(gameObject).contains(local) && GameObjectAreas.isPlayerEastOf(gameObject)) {
            final int tickCount = Static.getClient().getTickCount();
            this.duke.setReady(AttackDukeEastTask.numbers[1] != 0);
            // Attacks only when more than 2 ticks have passed since the last graphic and the gap
            // since the last animation is not exactly numbers[3]. A graphic at tick 100 with the
            // current tick 103 gives 3 > 2, while tick 102 gives 2 and sends the player to the
            // corner instead.
            if (isGreater(tickCount - this.state.getLastGraphicsTick(), AttackDukeEastTask.numbers[2])
                    && notEqual(tickCount - this.state.getLastAnimationTick(), AttackDukeEastTask.numbers[3])) {
                // alreadyAttacking becomes 1 only when the player's interaction target offers
                // action strings[numbers[0]]; having no target counts as 0.
                final Actor interacting = Players.getLocal().getInteracting();
                int alreadyAttacking;
                if (isNotNull(interacting)) {
                    final String action = AttackDukeEastTask.strings[AttackDukeEastTask.numbers[0]];
                    if (interacting.hasAction(candidate -> action.equals(candidate))) {
                        alreadyAttacking = AttackDukeEastTask.numbers[1];
                    }
                    else {
                        alreadyAttacking = AttackDukeEastTask.numbers[0];
                    }
                }
                else {
                    alreadyAttacking = AttackDukeEastTask.numbers[0];
                }
                // An ongoing interaction returns true without clicking again, so the attack is not
                // re-sent on every tick.
                if (isNonZero(alreadyAttacking)) {
                    return AttackDukeEastTask.numbers[1] != 0;
                }
                // Clicks the NPC with strings[numbers[1]]; attacking, continuing and moving all
                // report true.
                target.interact(AttackDukeEastTask.strings[AttackDukeEastTask.numbers[1]]);
                return AttackDukeEastTask.numbers[1] != 0;
            }
            Movement.setDestination(GameObjectAreas.getSouthEastCorner(gameObject));
            return AttackDukeEastTask.numbers[1] != 0;
        }
        return AttackDukeEastTask.numbers[0] != 0;
    }

    @Inject
    public AttackDukeEastTask(final SquireDukeSucellus duke) {
        super();
        this.duke = duke;
        this.state = duke.getListener();
    }

    // Decrypts a Base64 string with a key taken from a digest of the key text.
    private static String decryptWithDigestKey(final String encoded, final String keyText) {
        try {
            // The key is the full digest of keyText, and the init mode numbers[2] is 2, the value
            // of Cipher.DECRYPT_MODE.
            final SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(keyText.getBytes(StandardCharsets.UTF_8)), "");
            final Cipher cipher = Cipher.getInstance("");
            cipher.init(AttackDukeEastTask.numbers[2], keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception exception) {
            exception.printStackTrace();
            return null;
        }
    }

    private static void initNumbers() {
        numbers = new int[8];
        // Works out to 0, because 128 XOR 170 is 42 and 42 masked with its own complement is 0; it
        // serves as index zero and as false.
        AttackDukeEastTask.numbers[0] = (64 + 56 - 86 + 94 ^ 118 + 139 - 237 + 150) & (0x7e ^ 0x33 ^ (0xdd ^ 0xba) ^ -" ".length());
        AttackDukeEastTask.numbers[1] = " ".length();
        AttackDukeEastTask.numbers[2] = "  ".length();
        AttackDukeEastTask.numbers[3] = 0x84 ^ 0xb7 ^ (0x18 ^ 0x2e);
        AttackDukeEastTask.numbers[4] = "   ".length();
        AttackDukeEastTask.numbers[5] = 0x7f ^ 0x7b;
        AttackDukeEastTask.numbers[6] = 0xc ^ 0xa;
        AttackDukeEastTask.numbers[7] = 0x10 ^ 0x18;
    }

    private static boolean isLess(final int left, final int right) {
        return left < right;
    }

    // Decrypts a Base64 string with DES, keyed by the first bytes of a digest of the key text.
    private static String decryptDes(final String encoded, final String keyText) {
        try {
            // DES needs an 8-byte key, so the digest is cut to numbers[7] bytes, where 0x10 ^ 0x18
            // = 8.
            final SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(keyText.getBytes(StandardCharsets.UTF_8)), AttackDukeEastTask.numbers[7]), "DES");
            final Cipher cipher = Cipher.getInstance("DES");
            cipher.init(AttackDukeEastTask.numbers[2], keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception exception) {
            exception.printStackTrace();
            return null;
        }
    }

    private static boolean isNonZero(final int value) {
        return value != 0;
    }

    private static boolean isGreater(final int left, final int right) {
        return left > right;
    }

    private static boolean isNull(final Object object) {
        return object == null;
    }
}
