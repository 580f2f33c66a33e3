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
import net.unethicalite.api.items.Inventory;

@TaskDesc(name = "Collect Musca Mushrooms", priority = 100, blocking = true)
public class CollectMuscaMushrooms extends Task {
    private static String[] strings;
    private static int[] numbers;

    static {
        initNumbers();
        initStrings();
    }

    final SquireDukeSucellus duke;
    final EventTracker state;

    @Inject
    public CollectMuscaMushrooms(final SquireDukeSucellus duke) {
        this.duke = duke;
        state = duke.getListener();
    }

    @Override
    public boolean run() {
        Item toadstool = Inventory.getFirst(strings[numbers[1]], strings[numbers[2]]);
        if (isNull(toadstool)) {
            return numbers[1] != 0;
        }
        Item paddlefish = Inventory.getFirst(numbers[3]);
        if (isNull(paddlefish)) {
            return numbers[1] != 0;
        }
        paddlefish.useOn(toadstool);
        return numbers[2] != 0;
    }

    private static void initNumbers() {
        (numbers = new int[5])[0] = 2;
        CollectMuscaMushrooms.numbers[1] = 0;
        CollectMuscaMushrooms.numbers[2] = 1;
        CollectMuscaMushrooms.numbers[3] = 233;
        CollectMuscaMushrooms.numbers[4] = 8;
    }

    private static void initStrings() {
        (strings = new String[CollectMuscaMushrooms.numbers[0]])[0] = decryptDes("", "");
        CollectMuscaMushrooms.strings[1] = decryptBlowfish("", "");
    }

    // Decrypts with a DES key cut from the digest of the key string; mode 2 is Cipher.DECRYPT_MODE.
    private static String decryptDes(String encoded, String key) {
        try {
            final SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), CollectMuscaMushrooms.numbers[4]), "DES");
            final Cipher cipher = Cipher.getInstance("DES");
            cipher.init(CollectMuscaMushrooms.numbers[0], keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    // Decrypts with a Blowfish key made from the whole digest of the key string.
    private static String decryptBlowfish(String encoded, String key) {
        try {
            final SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "Blowfish");
            final Cipher cipher = Cipher.getInstance("Blowfish");
            cipher.init(CollectMuscaMushrooms.numbers[0], keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static boolean isNull(final Object object) {
        return object == null;
    }
}
