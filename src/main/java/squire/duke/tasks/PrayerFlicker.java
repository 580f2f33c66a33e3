package squire.duke.tasks;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.duke.SquireDukeSucellus;
import gg.normetro.duke.SquireDukeSucellusConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.runelite.api.Prayer;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.widgets.Prayers;
import net.unethicalite.client.Static;

@TaskDesc(name = "Prayer Flicking", priority = Integer.MAX_VALUE - 1)
public class PrayerFlicker extends Task {

    private static int[] constants;
    private static String[] strings;

    // Decrypts a Base64 DES ciphertext with a key taken from the digest of the key
    private static String decryptDes(String encoded, String key) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(
                    Arrays.copyOf(
                            MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), 8
                    ), "DES"
            );

            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, keySpec);

            return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    // Decodes Base64 text and XORs it with the repeating key
    private static String decryptXor(String encoded, String key) {
        encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder result = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyLength = keyChars.length;
        int keyIndex = constants[0];
        for (char c : encoded.toCharArray()) {
            result.append((char) (c ^ keyChars[keyIndex++ % keyLength]));
        }

        return String.valueOf(result);
    }

    private static void initStrings() {
        strings = new String[constants[6]];
        strings[constants[0]] = decryptDes("", "");
        strings[constants[4]] = decryptDes("", "");
        strings[constants[5]] = decryptXor("", "");
        strings[constants[3]] = decryptXor("", "");
    }

    private static void initConstants() {
        constants = new int[7];
        constants[0] = (26 & (51 + 54)) & ~(0 ^ 9);
        constants[1] = ~0x402a & 0x4f6f;
        constants[2] = 64 >>> (3 ^ 0);
        constants[3] = 1 ^ 1 ^ 3;
        constants[4] = constants[0] ^ 1;
        constants[5] = 1 << 1;
        constants[6] = 192 ^ 196;
    }

    static {
        initConstants();
        initStrings();
    }

    private final SquireDukeSucellus plugin;

    private final SquireDukeSucellusConfig config;

    @Inject
    public PrayerFlicker(SquireDukeSucellus plugin, SquireDukeSucellusConfig config) {
        this.plugin = plugin;
        this.config = config;
    }

    private static boolean isNotPositive(int value) {
        return value <= 0;
    }

    private static boolean notEquals(int int1, int int2) {
        return int1 != int2;
    }

    // The varbit value selects between the three separate boosts and Piety
    private List<Prayer> getPrayersToFlick() {
        List<Prayer> prayers = new ArrayList<>();
        if (notEquals(Static.getClient().getVarbitValue(constants[1]), constants[2])) {
            prayers.addAll(Arrays.asList(Prayer.INCREDIBLE_REFLEXES, Prayer.ULTIMATE_STRENGTH, Prayer.STEEL_SKIN));
        } else {
            prayers.add(Prayer.PIETY);
        }

        prayers.add(Prayer.PROTECT_FROM_MELEE);
        return prayers;
    }

    @Override
    public boolean run() {
        if (isNotPositive(Prayers.getPoints())) {
            return constants[0] != 0;
        }

        if (isNull(NPCs.getNearest(npc -> npc.getName().equals(strings[constants[5]])
                && npc.hasAction(new String[]{strings[constants[3]]})))) {
            Prayers.disableAll();
            return constants[0] != 0;
        }

        if (isNull(TileObjects.getNearest(object -> object.getName().equals(strings[constants[0]])
                && object.hasAction(new String[]{strings[constants[4]]})))) {
            return constants[0] != 0;
        }

        Prayers.flick(getPrayersToFlick());
        return constants[0] != 0;

    }

    private static boolean isNull(Object o) {
        return o == null;
    }

}
