package squire.duke.tasks;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.duke.SquireDukeSucellus;
import gg.normetro.duke.SquireDukeSucellusConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.runelite.api.Item;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Movement;

@TaskDesc(name = "Stamina handler", priority = Integer.MAX_VALUE - 10000000)
public class StaminaTask extends Task {

    private static final String[] STRINGS = new String[3];

    // the string literals are stored encoded
    static {
        STRINGS[0] = xorDecode("", "");
        STRINGS[1] = aesDecode("", "");
        STRINGS[2] = xorDecode("", "");
    }

    private final SquireDukeSucellus plugin;
    private final SquireDukeSucellusConfig config;

    @Inject
    StaminaTask(SquireDukeSucellus plugin, SquireDukeSucellusConfig config) {
        this.plugin = plugin;
        this.config = config;
    }

    @Override
    public boolean run() {

        if (Movement.getRunEnergy() >= 30) {
            return false;
        }

        Item item = Inventory.getFirst(s -> s.getName().contains(STRINGS[2]));
        if (item == null) {
            return false;
        }

        if (!Movement.isStaminaBoosted()) {
            item.interact(STRINGS[1]);
            return true;
        }

        if (Movement.getRunEnergy() < 10) {
            item.interact(STRINGS[0]);
            return true;
        }

        return false;
    }

    private static String xorDecode(String encoded, String key) {
        encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)),
                StandardCharsets.UTF_8);
        StringBuilder result = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = 0;
        for (char c : encoded.toCharArray()) {
            result.append((char) (c ^ keyChars[keyIndex % keyChars.length]));
            keyIndex++;
        }
        return String.valueOf(result);
    }

    private static String aesDecode(String encoded, String key) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("")
                    .digest(key.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            return new String(cipher.doFinal(Base64.getDecoder()
                    .decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
