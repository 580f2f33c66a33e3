/*
 * Handles the withdraw stage of banking. execute() requires the player to be in the bank area and
 * a bank loadout to exist, and it clears the plugin's banking flag once nothing more is needed.
 * Otherwise it opens the nearest bank object near the configured bank location, and on a later
 * call, with the bank open, withdraws the loadout with retries. It returns false when it has
 * nothing to do or cannot go on, and true after walking, clicking or withdrawing. Log text and
 * actions come from the static strings table, which is filled at class load from the numbers
 * table.
 */
package squire.duke.tasks;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.client.util.Log;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.TileObject;
import net.runelite.client.plugins.squire.BankLoadouts;
import net.runelite.client.plugins.squire.bankloadouts.BankLoadout;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.items.Bank;
import net.unethicalite.api.movement.Movement;

@TaskDesc(
        name = "Withdrawing items",
        priority = 2147482647,
        blocking = true
)
public class WithdrawItemsTask extends BankTask
{
    /**
     * Integer table used as indexes, sizes, booleans and the retry argument; numbers[1] is 1 and
     * numbers[2] is 2, both taken from string lengths.
     */
    private static int[] numbers;
    private static String[] strings;

    // Builds the number table first, since the string table is indexed by it.
    static {
        initNumbers();
        initStrings();
    }

    private static boolean isLess(final int left, final int right) {
        return left < right;
    }

    // Decrypts a Base64 string with a key taken from a digest of the key text.
    private static String decryptWithDigestKey(final String encoded, final String keyText) {
        try {
            final SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(keyText.getBytes(StandardCharsets.UTF_8)), "");
            final Cipher cipher = Cipher.getInstance("");
            cipher.init(WithdrawItemsTask.numbers[2], keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception exception) {
            exception.printStackTrace();
            return null;
        }
    }

    private static void initNumbers() {
        numbers = new int[10];
        WithdrawItemsTask.numbers[0] = (50 + 13 - -55 + 27 ^ 133 + 78 - 87 + 43)
                & (78 + 17 - 0 + 35 ^ 57 + 72 - 51 + 102 ^ -" ".length());
        WithdrawItemsTask.numbers[1] = " ".length();
        WithdrawItemsTask.numbers[2] = "  ".length();
        WithdrawItemsTask.numbers[3] = "   ".length();
        WithdrawItemsTask.numbers[4] = 0x47 ^ 0x4d;
        WithdrawItemsTask.numbers[5] = 17 + 175 - 114 + 100 ^ 36 + 39 - -2 + 105;
        WithdrawItemsTask.numbers[6] = 0x8f ^ 0x9c ^ (0x5f ^ 0x49);
        WithdrawItemsTask.numbers[7] = 0xb8 ^ 0xad ^ (0x5d ^ 0x4e);
        WithdrawItemsTask.numbers[8] = 0x47 ^ 0x7d ^ (0x65 ^ 0x58);
        WithdrawItemsTask.numbers[9] = 0x2b ^ 0x23;
    }

    private static boolean isNull(final Object object) {
        return object == null;
    }

    private static void initStrings() {
        // The table is sized by numbers[8], and each slot is written once, out of index order; a
        // cipher decoder that fails stores null.
        strings = new String[WithdrawItemsTask.numbers[8]];
        WithdrawItemsTask.strings[WithdrawItemsTask.numbers[0]] = decryptWithDigestKey("", "");
        WithdrawItemsTask.strings[WithdrawItemsTask.numbers[1]] = xorDecode("", "");
        WithdrawItemsTask.strings[WithdrawItemsTask.numbers[2]] = xorDecode("", "");
        WithdrawItemsTask.strings[WithdrawItemsTask.numbers[3]] = decryptDes("", "");
        WithdrawItemsTask.strings[WithdrawItemsTask.numbers[5]] = decryptDes("", "");
        WithdrawItemsTask.strings[WithdrawItemsTask.numbers[6]] = xorDecode("", "");
        WithdrawItemsTask.strings[WithdrawItemsTask.numbers[7]] = decryptWithDigestKey("", "");
    }

    // Decodes Base64, then XORs each character with the repeating key.
    private static String xorDecode(String encoded, final String key) {
        encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        final StringBuilder builder = new StringBuilder();
        final char[] keyChars = key.toCharArray();
        // Both cursors start at numbers[0], and the key index wraps by modulo, so a short key
        // repeats across longer input.
        int keyIndex = WithdrawItemsTask.numbers[0];
        final char[] chars = encoded.toCharArray();
        final int length = chars.length;
        int index = WithdrawItemsTask.numbers[0];
        while (isLess(index, length)) {
            final char character = chars[index];
            builder.append((char)(character ^ keyChars[keyIndex % keyChars.length]));
            ++keyIndex;
            ++index;
            if ("  ".length() == 0) {
                return null;
            }
        }
        return String.valueOf(builder);
    }

    // Decrypts a Base64 string with DES, keyed by the first bytes of a digest of the key text.
    private static String decryptDes(final String encoded, final String keyText) {
        try {
            // The DES key is the first numbers[9] bytes of the digest, where 0x2b ^ 0x23 = 8, the
            // key length DES expects; init mode numbers[2] is 2, which is Cipher.DECRYPT_MODE.
            final SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(keyText.getBytes(StandardCharsets.UTF_8)), WithdrawItemsTask.numbers[9]), "DES");
            final Cipher cipher = Cipher.getInstance("DES");
            cipher.init(WithdrawItemsTask.numbers[2], keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception exception) {
            exception.printStackTrace();
            return null;
        }
    }

    public WithdrawItemsTask() {
        super();
    }

    @Override
    public boolean execute() {
        // Outside the bank area the task returns false at once and does nothing else.
        if (!this.isInBank()) {
            return WithdrawItemsTask.numbers[0] != 0;
        }
        final BankLoadout loadout = this.getBankLoadout();
        // A missing loadout is logged as an error and reported as false, and the banking flag is
        // left unchanged.
        if (isNull(loadout)) {
            Log.error(WithdrawItemsTask.strings[WithdrawItemsTask.numbers[0]]);
            return WithdrawItemsTask.numbers[0] != 0;
        }
        // When the loadout needs no banking, the plugin's banking flag is switched off so this
        // stage ends, and false is returned.
        if (!loadout.needsToBank()) {
            Log.info(WithdrawItemsTask.strings[WithdrawItemsTask.numbers[1]]);
            this.squireDuke.setBanking(WithdrawItemsTask.numbers[0] != 0);
            return WithdrawItemsTask.numbers[0] != 0;
        }
        if (!Bank.isOpen()) {
            // The search is centred on the configured bank location. An object qualifies if it
            // offers action strings[numbers[6]] or its name contains strings[numbers[7]], so
            // either test alone is enough.
            final TileObject bank = TileObjects.getNearest(config.bank().getLocation(), object -> {
                final String[] objectActions = new String[WithdrawItemsTask.numbers[1]];
                objectActions[WithdrawItemsTask.numbers[0]] = WithdrawItemsTask.strings[WithdrawItemsTask.numbers[6]];
                int result;
                if (!object.hasAction(objectActions)
                        && !object.getName().contains(WithdrawItemsTask.strings[WithdrawItemsTask.numbers[7]])) {
                    result = WithdrawItemsTask.numbers[0];
                }
                else {
                    result = WithdrawItemsTask.numbers[1];
                    if ("  ".length() <= -" ".length()) {
                        return ((0x97 ^ 0xb0 ^ (0x7e ^ 0x5c)) & (0x1d ^ 0x33 ^ (0x24 ^ 0xf) ^ -" ".length()) & 1) != 0;
                    }
                }
                return (result & 1) != 0;
            });
            // If no qualifying object is near yet, the task walks to the configured location and
            // returns true.
            if (isNull(bank)) {
                Movement.walkTo(config.bank().getLocation());
                return WithdrawItemsTask.numbers[1] != 0;
            }
            // Two candidate actions, strings[2] then strings[3], go into one interact call. The
            // withdraw branch is reached only on a later call, once Bank.isOpen() is true.
            final String[] actions = new String[WithdrawItemsTask.numbers[2]];
            actions[WithdrawItemsTask.numbers[0]] = WithdrawItemsTask.strings[WithdrawItemsTask.numbers[2]];
            actions[WithdrawItemsTask.numbers[1]] = WithdrawItemsTask.strings[WithdrawItemsTask.numbers[3]];
            bank.interact(actions);
            return WithdrawItemsTask.numbers[1] != 0;
        }
        // Withdraws only with the bank open, passing numbers[4] as the retry argument. A false
        // result is only logged, and the task returns true either way.
        if (!BankLoadouts.withdrawWithRetries(loadout, WithdrawItemsTask.numbers[4]).booleanValue()) {
            Log.info(WithdrawItemsTask.strings[WithdrawItemsTask.numbers[5]]);
        }
        return WithdrawItemsTask.numbers[1] != 0;
    }
}
