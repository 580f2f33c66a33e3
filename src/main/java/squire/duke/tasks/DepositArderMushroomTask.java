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

@TaskDesc(name = "Deposit Arder Mushroom", priority = 91, blocking = true)
public class DepositArderMushroomTask extends Task {

    final SquireDukeSucellus plugin;
    final EventTracker state;
    @Inject
    public DepositArderMushroomTask(SquireDukeSucellus plugin) {
        this.plugin = plugin;
        this.state = plugin.getListener();
    }

    @Override
    public boolean run() {
        TileObject anchor = TileObjects.getNearest(
                obj -> obj.getName().equals(strings[4])
                        && obj.hasAction(strings[5])
        );
        if (anchor == null) {
            return false;
        }
        Player me = Players.getLocal();
        if (me == null) {
            return false;
        }
        int chatBindCount = state.getChatBindCount();
        if ( isAtLeast ( chatBindCount, 2 ) ) {
            return false;
        }
        if (!TileAreas.getShiftedArea(anchor).contains(me)) {
            return false;
        }
        Item mush = Inventory.getFirst(strings[0]);
        if (mush == null || mush.getQuantity() < 6) {
            return false;
        }

        TileObject instructions = TileObjects.getNearest(
                obj -> {
                    final int objectX = obj.getWorldX();
                    boolean hasAction = obj.hasAction(strings[2]);
                    boolean matches = hasAction
                            && obj.getName().equals(strings[3]);

                    if ( matches ) {
                        // A count of 1 selects objects east of the anchor, otherwise west of it
                        return chatBindCount == 1 ? objectX > anchor.getWorldX() : objectX < anchor.getWorldX();
                    } else {
                        return false;
                    }
                }
        );
        if (instructions == null) {
            return false;
        }
        instructions.interact(strings[1]);
        return true;
    }

    // Base64-decodes the input and XORs it with the key characters
    private static String decodeXor(String string, String string2) {
        string = new String(Base64.getDecoder().decode(string.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder stringBuilder = new StringBuilder();
        char[] cArray = string2.toCharArray();
        int n = 0;
        for (char c : string.toCharArray()) {
            stringBuilder.append((char) (c ^ cArray[n % cArray.length]));
            ++n;
            if (-" ".length() < (0x6C ^ 0x68)) continue;
            return null;
        }
        return String.valueOf(stringBuilder);
    }

    private static boolean isAtLeast(int n, int n2) {
        return n >= n2;
    }

    static {
        DepositArderMushroomTask.initIntConstants();
        DepositArderMushroomTask.initStrings();
    }

    private static boolean isNonZero(int n) {
        return n != 0;
    }

    private static void initStrings() {
        strings = new String[6];
        DepositArderMushroomTask.strings[0] = DepositArderMushroomTask.decodeXor("", "");
        DepositArderMushroomTask.strings[1] = DepositArderMushroomTask.decryptDes("", "");
        DepositArderMushroomTask.strings[2] = DepositArderMushroomTask.decodeXor("", "");
        DepositArderMushroomTask.strings[3] = DepositArderMushroomTask.decryptWithDefaults("", "");
        DepositArderMushroomTask.strings[4] = DepositArderMushroomTask.decodeXor("", "");
        DepositArderMushroomTask.strings[5] = DepositArderMushroomTask.decodeXor("", "");
    }

    private static boolean isLessThan(int n, int n2) {
        return n < n2;
    }

    // Decrypts Base64 DES ciphertext with a key taken from the digest of the given key string
    private static String decryptDes(String string, String string2) {
        try {
            SecretKeySpec secretKeySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(string2.getBytes(StandardCharsets.UTF_8)), 0 | 0x8), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(0x2 | 0x0, secretKeySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(string.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception exception) {
            exception.printStackTrace();
            return null;
        }
    }

    private static String[] strings;

    private static int[] intConstants;

    private static void initIntConstants() {
        intConstants = new int[8];
        DepositArderMushroomTask.intConstants[0] = (0x8 ^ 0xB) & ~(0x97 ^ 0x94) & ~(0 & (0 ^ 1));
        DepositArderMushroomTask.intConstants[1] = 0 | 0x2;
        DepositArderMushroomTask.intConstants[2] = 0 | 0x1;
        DepositArderMushroomTask.intConstants[3] = 0 | 0x6;
        DepositArderMushroomTask.intConstants[4] = 0 | 0x3;
        DepositArderMushroomTask.intConstants[5] = 0 | 0x4;
        DepositArderMushroomTask.intConstants[6] = 0 | 0x5;
        DepositArderMushroomTask.intConstants[7] = 0 | 0x8;
    }

    private static boolean isNull(Object object) {
        return object == null;
    }

    private static boolean isGreaterThan(int n, int n2) {
        return n > n2;
    }

    private static String decryptWithDefaults(String string, String string2) {
        try {
            SecretKeySpec secretKeySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(string2.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(0 | 0x2, secretKeySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(string.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception exception) {
            exception.printStackTrace();
            return null;
        }
    }

    private static boolean isZero(int n) {
        return n == 0;
    }

    private static boolean isNotNull(Object object) {
        return object != null;
    }

    private static boolean isEqual(int n, int n2) {
        return n == n2;
    }
}
