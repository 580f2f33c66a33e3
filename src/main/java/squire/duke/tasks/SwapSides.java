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
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.movement.Movement;

@TaskDesc(name = "Swapping Sides", priority = 300 + 1, blocking = true)
public class SwapSides extends Task {

    private static String[] strings;
    private static int[] constants;

    private static void initStrings() {
        strings = new String[constants[4]];
        strings[constants[0]] = decryptDes("", "");
        strings[constants[1]] = decryptDes("", "");
        strings[constants[2]] = decryptDes("", "");
        strings[constants[3]] = decryptWithDigestKey("", "");
    }

    // Decrypts a Base64 DES ciphertext with a key taken from the digest of the key text
    private static String decryptDes(String encodedMessage, String encodedKey) {
        try {
            byte[] key = MessageDigest.getInstance("").digest(encodedKey.getBytes(StandardCharsets.UTF_8));
            SecretKeySpec secret = new SecretKeySpec(Arrays.copyOf(key, constants[5]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, secret);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encodedMessage.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return null;
    }

    // Same as decryptDes, but uses the full digest as the key
    private static String decryptWithDigestKey(String encodedMessage, String encodedKey) {
        try {
            byte[] key = MessageDigest.getInstance("").digest(encodedKey.getBytes(StandardCharsets.UTF_8));
            SecretKeySpec secret = new SecretKeySpec(key, "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(constants[2], secret);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encodedMessage.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return null;
    }

    private static void initConstants() {
        constants = new int[6];
        constants[0] = 0;
        constants[1] = 1;
        constants[2] = 2 ^ 0;
        constants[3] = (((102 | 28) & ~20) | 7) & 3;
        constants[4] = 4;
        constants[5] = 8;
    }

    static {
        initConstants();
        initStrings();
    }

    final EventTracker state;

    final SquireDukeSucellus plugin;

    private static boolean isNull(Object o) {
        return o == null;
    }

    @Inject
    public SwapSides(SquireDukeSucellus plugin) {
        this.plugin = plugin;
        this.state = plugin.getListener();
    }

    @Override
    public boolean run() {
        if (!plugin.isActive()) return constants[0] != 0;

        if (isNull(NPCs.getNearest(npc -> npc.getName().equals(strings[constants[2]])
                && npc.hasAction(new String[]{strings[constants[3]]})))) {
            plugin.setActive(constants[0] != 0);
            return constants[0] != 0;
        }

        TileObject nearestObject = TileObjects.getNearest(object -> object.getName().equals(strings[constants[0]])
                && object.hasAction(new String[]{strings[constants[1]]}));

        if (isNull(nearestObject)) return constants[0] != 0;

        if (state.isProjectileActive()) {
            if (GameObjectAreas.isPlayerWestOf(nearestObject)) {
                plugin.setActive(constants[0] != 0);
                return constants[0] != 0;
            }

            Movement.setDestination(GameObjectAreas.getNorthWestPoint(nearestObject));
            return constants[1] != 0;
        }

        if (GameObjectAreas.isPlayerEastOf(nearestObject)) {
            plugin.setActive(constants[0] != 0);
            return constants[0] != 0;
        }

        Movement.setDestination(GameObjectAreas.getSouthEastCorner(nearestObject));
        return constants[1] != 0;
    }

}
