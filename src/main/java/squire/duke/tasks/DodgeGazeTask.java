package squire.duke.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.duke.SquireDukeSucellus;
import gg.normetro.duke.SquireDukeSucellusConfig;

import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.TileObject;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.client.Static;

@TaskDesc(name = "Dodge Gaze", priority = 500, blocking = true)
public class DodgeGazeTask extends Task {

    final SquireDukeSucellus sucellus;
    final SquireDukeSucellusConfig config;
    final EventTracker state;

    @Inject
    public DodgeGazeTask(SquireDukeSucellus sucellus, SquireDukeSucellusConfig config) {
        this.sucellus = sucellus;
        this.state = sucellus.getListener();
        this.config = config;
    }

    @Override
    public boolean run() {
        if (isNull(NPCs.getNearest(npc -> npc.getName().equals(stringTable[intTable[1]])))) {
            return intTable[0] != 0;
        }
        TileObject gaze = TileObjects.getNearest(object ->
                object.getName().equals(stringTable[intTable[0]]) && object.hasAction(stringTable[intTable[2]])
        );
        if (isNull(gaze)) {
            return intTable[0] != 0;
        }

        if (isNull(Players.getLocal())) {
            return intTable[0] != 0;
        }

        int currTick = Static.getClient().getTickCount();
        int tickSinceAnimation = currTick - state.getLastAnimationTick();

        // safe dodge: skip once more than 2 ticks have passed
        if ( (config.safeDodge() && !lessOrEqual(tickSinceAnimation, intTable[1]) )
            // otherwise: only move exactly 2 ticks after
                || (!config.safeDodge() && notEqual(tickSinceAnimation, intTable[1]))) {
            return intTable[0] != 0;
        }

        if (GameObjectAreas.isPlayerEastOf(gaze)) {
            Movement.setDestination(GameObjectAreas.getSouthEastCorner(gaze));
            return intTable[2] != 0;
        }

        Movement.setDestination(GameObjectAreas.getNorthWestPoint(gaze));
        return intTable[2] != 0;
    }

    private static String[] stringTable;
    private static int[] intTable;
    private static String decodeXor(String str, String key) {
        str = new String(java.util.Base64.getDecoder().decode(str.getBytes(java.nio.charset.StandardCharsets.UTF_8)), java.nio.charset.StandardCharsets.UTF_8);
        StringBuilder res = new StringBuilder();

        char[] keyArr = key.toCharArray();
        for (int i = intTable[0], j = intTable[0]; lessThan(i, str.toCharArray().length); i++, j++) {
            char ch = str.toCharArray()[i];
            res.append((char) (ch ^ keyArr[j % keyArr.length]));
        }
        return String.valueOf(res);
    }

    private static String decryptBlowfish(String data, String keySource) {
        try {
            MessageDigest digest = MessageDigest.getInstance("");
            byte[] digestKeyBytes = digest.digest(keySource.getBytes(java.nio.charset.StandardCharsets.UTF_8));
            SecretKeySpec keySpec = new SecretKeySpec(digestKeyBytes, "Blowfish");

            Cipher cipher = Cipher.getInstance("Blowfish");
            cipher.init(intTable[1], keySpec);

            byte[] decoded = Base64.getDecoder().decode(data.getBytes(java.nio.charset.StandardCharsets.UTF_8));
            return new String(cipher.doFinal(decoded), java.nio.charset.StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static void initIntTable() {
        intTable = new int[4];
        intTable[0] = (0x97 ^ 0x8f) & ~(0xdf ^ 0xc7);
        intTable[1] = "  ".length();
        intTable[2] = " ".length();
        intTable[3] = "   ".length();
    }

    static {
        initIntTable();
        initStringTable();
    }

    private static boolean lessThan(int i1, int i2) {
        return i1 < i2;
    }

    private static boolean isNull(Object o) {
        return o == null;
    }

    private static boolean notEqual(int i1, int i2) {
        return i1 != i2;
    }

    private static boolean lessOrEqual(int i1, int i2) {
        return i1 <= i2;
    }

    private static void initStringTable() {
        stringTable = new String[intTable[3]];
        stringTable[intTable[0]] = decodeXor("", "");
        stringTable[intTable[2]] = decodeXor("", "");
        stringTable[intTable[1]] = decryptBlowfish("", "");

    }
}
