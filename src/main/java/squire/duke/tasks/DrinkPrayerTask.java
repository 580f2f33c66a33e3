package squire.duke.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.duke.SquireDukeSucellus;
import gg.normetro.duke.SquireDukeSucellusConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Item;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.widgets.Prayers;

@TaskDesc(name = "Drinking prayer", priority = 10000)
public class DrinkPrayerTask extends Task {
    private final SquireDukeSucellus squire;
    private final EventTracker state;
    private final SquireDukeSucellusConfig config;

    @Inject
    public DrinkPrayerTask(SquireDukeSucellus squire, SquireDukeSucellusConfig config) {
        this.squire = squire;
        this.config = config;
        this.state = squire.getListener();
    }

    @Override
    public boolean run() {
        if (isGreaterThan(Prayers.getPoints(), config.drinkPrayerAt())) {
            return false;
        }

        // Matches items whose name contains either of the two keywords
        Item potion = Inventory.getFirst(item -> item.getName().toLowerCase().contains(stringConstants[1]) || item.getName().toLowerCase().contains(stringConstants[2]));
        if (isNull(potion)) {
            return false;
        }
        potion.interact(stringConstants[0]);
        return true;
    }

    private static int[] intConstants;
    private static String[] stringConstants;
    static {
        initInts();
        initStrings();
    }
    private static void initStrings() {
        stringConstants = new String[intConstants[3]];
        stringConstants[intConstants[0]] = decryptDes("", "");
        stringConstants[intConstants[1]] = decodeXor("", "");
        stringConstants[intConstants[2]] = decodeXor("", "");
    }
    private static boolean isNull(Object o) {
        return o == null;
    }
    private static boolean isGreaterThan(int a, int b) {
        return a > b;
    }
    private static void initInts() {
        intConstants = new int[5];
        intConstants[0] = 0;
        intConstants[1] = 1;
        intConstants[2] = 2;
        intConstants[3] = 3;
        intConstants[4] = 8;
    }
    private static String decryptDes(String encrypted, String key) {
        try {
            SecretKeySpec secretKey = new SecretKeySpec(
                Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), intConstants[4]), "DES");

            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, secretKey);

            return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    // Base64-decodes the input, then XORs it with the repeating key
    private static String decodeXor(String encoded, String key) {
        encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder decoded = new StringBuilder();
        char[] keyArray = key.toCharArray();
        int keyIndex = intConstants[0];

        for (char c : encoded.toCharArray()) {
            decoded.append((char) (c ^ keyArray[keyIndex % keyArray.length]));
            keyIndex++;
        }

        return String.valueOf(decoded);
    }

}
