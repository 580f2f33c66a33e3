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

@TaskDesc(name = "Collect Arder Mushroom", priority = 88, blocking = true)
public class CollectArderMushroomTask extends Task {

    private final SquireDukeSucellus plugin;
    private final EventTracker state;
    @Inject
    public CollectArderMushroomTask(SquireDukeSucellus plugin) {
        this.plugin = plugin;
        this.state = plugin.getListener();
    }

    @Override
    public boolean run() {
        if (state.getChatBindCount() != 0) {
            return false;
        }
        TileObject arderMushroom = TileObjects.getNearest(
                obj -> obj.getName().equals(strings[3])
                        && obj.hasAction(strings[4])
        );
        if (arderMushroom == null) {
            return false;
        }
        Player me = Players.getLocal();
        if (me == null) {
            return false;
        }
        if (!TileAreas.getAnchorArea(arderMushroom).contains(me)) {
            return false;
        }
        Item mush = Inventory.getFirst(strings[0]);
        if (mush != null && mush.getQuantity() >= 12) {
            return false;
        }
        TileObject sucellusBog = TileObjects.getNearest(strings[1]);
        if (sucellusBog == null) {
            return false;
        }
        sucellusBog.interact(strings[2]);
        return true;
    }

    private static boolean isAtLeast(int n, int n2) {
        return n >= n2;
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
            if (("   ".length() - " ".length()) < (46 + 81 - 46 + 73)) continue;
            return null;
        }
        return String.valueOf(stringBuilder);
    }

    private static void initStrings() {
        strings = new String[5];
        CollectArderMushroomTask.strings[0] = CollectArderMushroomTask.decryptWithDefaults("", "");
        CollectArderMushroomTask.strings[1] = CollectArderMushroomTask.decryptDes("", "");
        CollectArderMushroomTask.strings[2] = CollectArderMushroomTask.decryptDes("", "");
        CollectArderMushroomTask.strings[3] = CollectArderMushroomTask.decryptWithDefaults("", "");
        CollectArderMushroomTask.strings[4] = CollectArderMushroomTask.decodeXor("", "");
    }

    private static boolean isNotNull(Object object) {
        return object != null;
    }

    private static void initIntConstants() {
        intConstants = new int[8];
        CollectArderMushroomTask.intConstants[0] = (0x0 ^ 0x19) & ~(0x0 ^ 0x19) & ~(0 & (0x0 ^ 0x5));
        CollectArderMushroomTask.intConstants[1] = 0 | 0x1;
        CollectArderMushroomTask.intConstants[2] = 0 | 0xC;
        CollectArderMushroomTask.intConstants[3] = 0 | 0x2;
        CollectArderMushroomTask.intConstants[4] = 0 | 0x3;
        CollectArderMushroomTask.intConstants[5] = 4;
        CollectArderMushroomTask.intConstants[6] = 5;
        CollectArderMushroomTask.intConstants[7] = 0 | 0x8;
    }

    private static boolean isNonZero(int n) {
        return n != 0;
    }

    private static int[] intConstants;
    private static String[] strings;

    private static boolean isNull(Object object) {
        return object == null;
    }

    private static boolean isZero(int n) {
        return n == 0;
    }

    // Decrypts Base64 DES ciphertext with a key taken from the digest of the given key string
    private static String decryptDes(String string, String string2) {
        try {
            SecretKeySpec secretKeySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(string2.getBytes(StandardCharsets.UTF_8)), 0 | 0x8), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(0 ^ 0x2, secretKeySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(string.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception exception) {
            exception.printStackTrace();
            return null;
        }
    }

    static {
        CollectArderMushroomTask.initIntConstants();
        CollectArderMushroomTask.initStrings();
    }

    private static boolean isLessThan(int n, int n2) {
        return n < n2;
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
}
