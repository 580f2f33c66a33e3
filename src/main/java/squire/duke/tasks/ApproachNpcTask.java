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

import net.runelite.api.NPC;
import net.runelite.api.Player;
import net.runelite.api.TileObject;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Movement;

@TaskDesc(name = "Start Fight", blocking = true, priority = 201)
public class ApproachNpcTask extends Task {
    final SquireDukeSucellus plugin;
    final EventTracker state;

    @Inject
    public ApproachNpcTask(SquireDukeSucellus plugin) {
        this.plugin = plugin;
        this.state = plugin.getListener();
    }


    @Override
    public boolean run() {
        if (isLessThan(state.getChatWebCount(), ints[0])) {
            return ints[1] != 0;
        }
        Player player = Players.getLocal();
        if (isNull(player)) {
            return ints[1] != 0;
        }
        if (isNotEqual(Inventory.getCount(strings[0]), ints[0])) {
            return ints[1] != 0;
        }

        TileObject duke = TileObjects.getNearest(object -> object.getName().equals(strings[1])
                && object.hasAction(new String[]{(strings[2])}));
        if (isNull(duke)) {
            return ints[1] != 0;
        }
        if (GameObjectAreas.getWorldArea(duke).contains(player)) {
            return ints[1] != 0;
        }
        NPC npc = NPCs.getNearest(
                n -> isEqual(n.getId(), GameObjectAreas.workmanId) &&
                        isNotEqual(n.getGraphic(), ints[3]));
        if (isNotNull(npc)) {
            return ints[2] != 0;
        }

        Movement.setDestination(GameObjectAreas.getAbovePoint(duke));
        return ints[2] != 0;
    }

    private static String[] strings;
    private static int[] ints;

    private static String decryptDes(String inStr, String keyText) {
        try {
            final SecretKeySpec key = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(keyText.getBytes(StandardCharsets.UTF_8)),ints[5]), "DES");
                final Cipher cipher = Cipher.getInstance("DES");
                cipher.init(ints[0], key);
                return new String(cipher.doFinal(Base64.getDecoder().decode(inStr.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
            } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static void initInts() {
        ints = new int[6];
        ints[0] = 2;
        ints[1] = 0;
        ints[2] = 1;
        ints[3] = -1;
        ints[4] = 3;
        ints[5] = 8;
    }

    private static void initStrings() {
        strings = new String[ints[4]];
        ApproachNpcTask.strings[ints[1]] = decodeXor("", "");
        ApproachNpcTask.strings[ints[2]] = decodeXor("", "");
        ApproachNpcTask.strings[ints[0]] = decryptDes("", "");
    }

    // Base64 decode, then XOR with the repeating key
    private static String decodeXor(String inStr, String keyText) {
        inStr = new String(Base64.getDecoder().decode(inStr.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        final StringBuilder output = new StringBuilder();
        int i = ints[1];
        for (char c : inStr.toCharArray()) {
            output.append((char)(c ^ keyText.toCharArray()[i % keyText.toCharArray().length]));
            ++i;
            if (" ".length() <= 0) {
                return null; }
        }
    return String.valueOf(output);
    }

    static {
        ApproachNpcTask.initInts();
        ApproachNpcTask.initStrings();
    }

    private static boolean isLessThan(int n, int n2) {
        return n < n2;
    }

    private static boolean isNull(Object o) {
        return o == null;
    }

    private static boolean isNotEqual(int n, int n2) {
        return n != n2;
    }

    private static boolean isNotNull(Object o) {
        return o != null;
    }

    private static boolean isEqual(int n, int n2) {
        return n == n2;
    }
}
