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

import net.runelite.api.Item;
import net.unethicalite.api.items.Inventory;

@TaskDesc(name = "Destroying Spare Ingredients", priority = 250)
public class DestroySpareIngredients extends Task {
    private static String[] strings;
    private static int[] numbers;

    static {
        initNumbers();
        initStrings();
    }

    final SquireDukeSucellus duke;
    final EventTracker state;

    @Inject
    public DestroySpareIngredients(final SquireDukeSucellus duke) {
        this.duke = duke;
        state = duke.getListener();
    }

    @Override
    public boolean run() {
        if (state.getChatFreezeCount() >= DestroySpareIngredients.numbers[0]) {
            final Item ice = Inventory.getFirst(DestroySpareIngredients.strings[DestroySpareIngredients.numbers[2]]);
            if (isNotNull(ice)) {
                ice.interact(DestroySpareIngredients.strings[DestroySpareIngredients.numbers[1]]);
                return DestroySpareIngredients.numbers[1] != 0;
            }
        }
        if (state.getChatBindCount() >= DestroySpareIngredients.numbers[0]) {
            final Item fire = Inventory.getFirst(DestroySpareIngredients.strings[DestroySpareIngredients.numbers[0]]);
            if (isNotNull(fire)) {
                fire.interact(DestroySpareIngredients.strings[DestroySpareIngredients.numbers[3]]);
                return DestroySpareIngredients.numbers[1] != 0;
            }
        }
        if (state.getChatStunCount() >= DestroySpareIngredients.numbers[0]) {
            final Item earth = Inventory.getFirst(DestroySpareIngredients.strings[DestroySpareIngredients.numbers[4]]);
            if (isNotNull(earth)) {
                earth.interact(DestroySpareIngredients.strings[DestroySpareIngredients.numbers[5]]);
                return DestroySpareIngredients.numbers[1] != 0;
            }
        }
        if (Inventory.getCount(DestroySpareIngredients.numbers[2] != 0, item -> GameObjectAreas.ingredientNames.contains(item.getName())) + Inventory.getFreeSlots() < DestroySpareIngredients.numbers[0]) {
            final Item trash = Inventory.getFirst(item -> item.hasAction(DestroySpareIngredients.strings[DestroySpareIngredients.numbers[7]]));
            if (isNotNull(trash)) {
                trash.interact(DestroySpareIngredients.strings[DestroySpareIngredients.numbers[6]]);
                return DestroySpareIngredients.numbers[1] != 0;
            }
            this.duke.setLooting(DestroySpareIngredients.numbers[2] != 0);
            this.duke.setBanking(DestroySpareIngredients.numbers[1] != 0);
            return DestroySpareIngredients.numbers[2] != 0;
        }
        else {
            return DestroySpareIngredients.numbers[2] != 0;
        }
    }

    private static void initNumbers() {
        (numbers = new int[9])[0] = 2;
        DestroySpareIngredients.numbers[1] = 1;
        DestroySpareIngredients.numbers[2] = 0;
        DestroySpareIngredients.numbers[3] = 3;
        DestroySpareIngredients.numbers[4] = 4;
        DestroySpareIngredients.numbers[5] = 5;
        DestroySpareIngredients.numbers[6] = 6;
        DestroySpareIngredients.numbers[7] = 7;
        DestroySpareIngredients.numbers[8] = 8;
    }

    private static void initStrings() {
        (strings = new String[DestroySpareIngredients.numbers[8]])[DestroySpareIngredients.numbers[2]] = xorDecode("", "");
        DestroySpareIngredients.strings[DestroySpareIngredients.numbers[1]] = xorDecode("", "");
        DestroySpareIngredients.strings[DestroySpareIngredients.numbers[0]] = decryptDes("", "");
        DestroySpareIngredients.strings[DestroySpareIngredients.numbers[3]] = xorDecode("", "");
        DestroySpareIngredients.strings[DestroySpareIngredients.numbers[4]] = xorDecode("", "");
        DestroySpareIngredients.strings[DestroySpareIngredients.numbers[5]] = decryptDes("", "");
        DestroySpareIngredients.strings[DestroySpareIngredients.numbers[6]] = decryptDes("", "");
        DestroySpareIngredients.strings[DestroySpareIngredients.numbers[7]] = decryptHashedKey("", "");
    }

    // Base64-decodes the text, then XORs each char with the key chars in turn.
    private static String xorDecode(String string, String key) {
        string = new String(Base64.getDecoder().decode(string.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        final StringBuilder builder = new StringBuilder();
        final char[] keyChars = key.toCharArray();
        int keyIndex = DestroySpareIngredients.numbers[2];
        final char[] charArray;
        final int length = (charArray = string.toCharArray()).length;
        int i = DestroySpareIngredients.numbers[2];
        while (i < length) {
            final char ch = charArray[i];
            builder.append((char)(ch ^ keyChars[keyIndex % keyChars.length]));
            ++keyIndex;
            ++i;
            if (((0x1F ^ 0x3D ^ (0x94 ^ 0xBE)) & (0x5A ^ 0x5E ^ (0x88 ^ 0xC2) ^ -" ".length())) != 0x0) {
                return null;
            }
        }
        return String.valueOf(builder);
    }

    // Decrypts with a DES key cut from the digest of the key string; mode 2 is Cipher.DECRYPT_MODE.
    private static String decryptDes(final String s, final String s2) {
        try {
            final SecretKeySpec key = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(s2.getBytes(StandardCharsets.UTF_8)), DestroySpareIngredients.numbers[8]), "DES");
            final Cipher instance = Cipher.getInstance("DES");
            instance.init(DestroySpareIngredients.numbers[0], key);
            return new String(instance.doFinal(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    // Decrypts with a key made from the whole digest of the key string.
    private static String decryptHashedKey(final String s, final String s2) {
        try {
            final SecretKeySpec key = new SecretKeySpec(MessageDigest.getInstance("").digest(s2.getBytes(StandardCharsets.UTF_8)), "");
            final Cipher instance = Cipher.getInstance("");
            instance.init(DestroySpareIngredients.numbers[0], key);
            return new String(instance.doFinal(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    private static boolean isNotNull(final Object o) {
        return o != null;
    }
}
