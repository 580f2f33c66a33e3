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

import net.runelite.api.Player;
import net.runelite.api.TileObject;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.magic.Thralls;

@TaskDesc(name = "Using thrall", priority = 4999)
public class ThrallTask extends Task
{
    private final EventTracker state;
    private final SquireDukeSucellus duke;

    private static String decryptDes(String data, String key) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), constants[5]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(constants[2], keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Inject
    public ThrallTask(SquireDukeSucellus duke, EventTracker state)
    {
        this.duke = duke;
        this.state = state;
    }

    private static String decryptCipher(String data, String key) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(constants[2], keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    // Base64-decodes the data, then XORs each char with the repeating key
    private static String decodeBase64(String data, String key) {
        data = new String(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder builder = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = constants[0];
        char[] chars = data.toCharArray();
        int length = chars.length;
        int i = constants[0];

        while(i < length) {
            char c = chars[i];
            builder.append((char)(c ^ keyChars[keyIndex % keyChars.length]));
            ++keyIndex;
            ++i;
        }

        return String.valueOf(builder);
    }

    @Override
    public boolean run() {
        if (!Thralls.canUse())
            return false;

        if (isNull(NPCs.getNearest(npc -> npc.getName().equals(strings[2]) && npc.hasAction(new String[]{strings[3]}))))
            return false;

        TileObject nearestEastOrWestAltar = TileObjects.getNearest(tile -> tile.getName().equals(strings[0]) && tile.hasAction(new String[]{strings[1]}));
        if (isNull(nearestEastOrWestAltar))
            return false;

        Player local = Players.getLocal();
        if (isNull(local))
            return false;

        var blockArea = GameObjectAreas.getWorldArea(nearestEastOrWestAltar);
        if (!blockArea.contains(local)
                && !GameObjectAreas.isPlayerWestOf(nearestEastOrWestAltar)
                && !GameObjectAreas.isPlayerEastOf(nearestEastOrWestAltar)
        ) {
            return false;
        }

        return Thralls.useBestThrall();
    }

    static
    {
        initializeConstants();
        initializeStrings();
    }

    private static String[] strings;

    private static int[] constants;

    private static boolean isNull(Object obj) {
        return obj == null;
    }

    private static void initializeStrings() {
        strings = new String[constants[4]];
        strings[constants[0]] = decryptDes("", "");
        strings[constants[1]] = decryptCipher("", "");
        strings[constants[2]] = decodeBase64("", "");
        strings[constants[3]] = decryptCipher("", "");
    }

    private static void initializeConstants() {
        constants = new int[6];
        constants[0] = (2 ^ 71) & ~(26 ^ 95);
        constants[1] = " ".length();
        constants[2] = "  ".length();
        constants[3] = "   ".length();
        constants[4] = 183 ^ 213 ^ (68 ^ 34);
        constants[5] = 111 ^ 112 ^ (110 ^ 121);
    }

}
