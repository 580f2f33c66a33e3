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
import net.runelite.api.Player;
import net.runelite.api.TileObject;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.items.Inventory;

@TaskDesc(name = "Collect Musca Mushroom", priority = 98, blocking = true)
public class CollectMuscaMushroomTask extends Task {
    private static String[] strings;
    private final SquireDukeSucellus context;
    private static int[] intConstants;
    private final EventTracker state;

    static {
        initInts();
        initStrings();
    }

    private static String decryptDes(String encoded, String key) {
      try {
         MessageDigest digest = MessageDigest.getInstance("");
         byte[] hash = digest.digest(key.getBytes(StandardCharsets.UTF_8));
         byte[] keyBytes = Arrays.copyOf(hash, intConstants[7]);
         SecretKeySpec keySpec = new SecretKeySpec(keyBytes, "DES");
         Cipher cipher = Cipher.getInstance("DES");
         cipher.init(intConstants[3], keySpec);
         byte[] decoded = Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8));
         byte[] decrypted = cipher.doFinal(decoded);
         return new String(decrypted, StandardCharsets.UTF_8);
      } catch (Exception e) {
         e.printStackTrace();
         return null;
      }
   }

    private static boolean isAtLeast(int left, int right) {
        return left >= right;
    }

    private static boolean isNonZero(int value) {
        return value != 0;
    }

    private static boolean isNull(Object value) {
        return value == null;
    }

    @Inject
    public CollectMuscaMushroomTask(SquireDukeSucellus plugin) {
        this.context = plugin;
        this.state = plugin.getListener();
    }

    private static boolean isLessThan(int left, int right) {
        return left < right;
    }

    @Override
    public boolean run() {
        if (isNonZero(this.state.getChatFreezeCount())) {
            return intConstants[0] != 0;
        }

        TileObject anchor = TileObjects.getNearest(object -> {
            return object.getName().equals(strings[intConstants[4]]) && object.hasAction(new String[]{strings[intConstants[5]]});
        });
        if (isNull(anchor)) {
            return intConstants[0] != 0;
        }

        Player local = Players.getLocal();
        if (isNull(local)) {
            return intConstants[0] != 0;
        }

        if (!TileAreas.getSouthArea(anchor).contains(local)) {
            return intConstants[0] != 0;
        }

        Item stack = Inventory.getFirst(new String[]{strings[intConstants[0]]});
        if (isNotNull(stack) && isAtLeast(stack.getQuantity(), intConstants[2])) {
            return intConstants[0] != 0;
        }

        TileObject source = TileObjects.getNearest(new String[]{strings[intConstants[1]]});
        if (isNull(source)) {
            return intConstants[0] != 0;
        } else {
            source.interact(strings[intConstants[3]]);
            return intConstants[1] != 0;
        }
    }

    private static void initInts() {
        intConstants = new int[8];
        intConstants[0] = (146 + 219 - 237 + 124 ^ 168 + 180 - 313 + 162)
                & (0xa0 ^ 0xa7 ^ (0x2a ^ 0x14) ^ -" ".length());
        intConstants[1] = " ".length();
        intConstants[2] = 120 + 59 - 112 + 133 ^ 148 + 58 - 192 + 182;
        intConstants[3] = "  ".length();
        intConstants[4] = "   ".length();
        intConstants[5] = 0x24 ^ 0x20;
        intConstants[6] = 0xf6 ^ 0xa0 ^ (0x22 ^ 0x71);
        intConstants[7] = 89 + 124 - 161 + 90 ^ 88 + 125 - 152 + 73;
    }

    private static boolean isNotNull(Object value) {
        return value != null;
    }

    private static String decryptKeyed(String encoded, String key) {
        try {
            MessageDigest digest = MessageDigest.getInstance("");
            byte[] hash = digest.digest(key.getBytes(StandardCharsets.UTF_8));
            SecretKeySpec keySpec = new SecretKeySpec(hash, "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(intConstants[3], keySpec);
            byte[] decoded = Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8));
            byte[] decrypted = cipher.doFinal(decoded);
            return new String(decrypted, StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static String xorDecode(String encoded, String key) {
        encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder builder = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = intConstants[0];
        char[] chars = encoded.toCharArray();
        int length = chars.length;
        int index = intConstants[0];

        while (isLessThan(index, length)) {
            char current = chars[index];
            builder.append((char) (current ^ keyChars[keyIndex % keyChars.length]));
            ++keyIndex;
            ++index;
        }

        return String.valueOf(builder);
    }

    private static void initStrings() {
        strings = new String[intConstants[6]];
        strings[intConstants[0]] = xorDecode("", "");
        strings[intConstants[1]] = decryptDes("", "");
        strings[intConstants[3]] = decryptDes("", "");
        strings[intConstants[4]] = decryptDes("", "");
        strings[intConstants[5]] = decryptKeyed("", "");
    }
}
