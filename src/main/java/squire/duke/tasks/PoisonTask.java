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

import net.runelite.api.TileObject;
import net.unethicalite.api.entities.TileObjects;

@TaskDesc(name = "Collect Poison", priority = 200, blocking = true)
public class PoisonTask extends Task
{
    final SquireDukeSucellus duke;
    final EventTracker state;

    private static String decryptDes(String data, String key) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), constants[6]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(constants[0], keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public boolean run()
    {
        if (state.getChatWebCount() >= constants[0]
                || state.getChatStunCount() < constants[0]
                || state.getChatFreezeCount() < constants[0]
                || state.getChatBindCount() < constants[0]) {
            return false;
        }

        TileObject blockade = TileObjects.getNearest(tile -> tile.getName().equals(strings[3]) && tile.hasAction(new String[]{strings[4]}));
        if (isNull(blockade))
            return false;

        int webCount = state.getChatWebCount();
        // Pick a matching object on the side of the blockade given by the web count
        TileObject exitTile = TileObjects.getNearest(tile -> tile.hasAction(new String[]{strings[1]}) && tile.getName().equals(strings[2]) && (webCount == 0 ? tile.getWorldX() > blockade.getWorldX() : tile.getWorldX() < blockade.getWorldX()));
        if (isNull(exitTile))
            return false;

        exitTile.interact(strings[0]);
        return true;
    }

    @Inject
    public PoisonTask(SquireDukeSucellus duke)
    {
        this.duke = duke;
        this.state = duke.getListener();
    }

    static
    {
        initializeConstants();
        initializeStrings();
    }

    private static String[] strings;

    private static boolean isNull(Object obj) {
        return obj == null;
    }

    private static int[] constants;

    private static String decryptCipher(String data, String key) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(constants[0], keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static void initializeStrings() {
        strings = new String[constants[5]];
        strings[constants[1]] = decryptCipher("", "");
        strings[constants[2]] = decryptCipher("", "");
        strings[constants[0]] = decodeBase64("", "");
        strings[constants[3]] = decodeBase64("", "");
        strings[constants[4]] = decryptDes("", "");
    }

    private static void initializeConstants() {
        constants = new int[7];
        constants[0] = 2;
        constants[1] = (159 ^ 179) & ~(150 ^ 186);
        constants[2] = " ".length();
        constants[3] = "   ".length();
        constants[4] = 107 ^ 93 ^ (103 ^ 85);
        constants[5] = 49 ^ 84 ^ (67 ^ 35);
        constants[6] = 7 ^ 98 ^ (93 ^ 48);
    }

    // Base64-decodes the data, then XORs each char with the repeating key
    private static String decodeBase64(String data, String key) {
        data = new String(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder builder = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = constants[1];
        char[] chars = data.toCharArray();
        int length = chars.length;
        int i = constants[1];

        while(i < length) {
            char c = chars[i];
            builder.append((char)(c ^ keyChars[keyIndex % keyChars.length]));
            ++keyIndex;
            ++i;
        }

        return String.valueOf(builder);
    }

}
