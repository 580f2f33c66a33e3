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
import net.runelite.api.NPC;
import net.runelite.api.Player;
import net.runelite.api.TileObject;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.items.Inventory;

@TaskDesc(name = "Collect Salax Salt", priority = 80, blocking = true)
public class CollectSalaxSalt extends Task {
    private final SquireDukeSucellus plugin;

    private final EventTracker state;

    // Encoded names, decoded once when the class loads
    private static String[] strings = new String[5];

    static {
        strings[0] = xorDecode("", "");
        strings[1] = desDecode("", "");
        strings[2] = xorDecode("", "");
        strings[3] = desDecode("", "");
        strings[4] = desDecode("", "");
    }

    public boolean run() {
        if (state.getChatStunCount() != 0) return false;

        TileObject goldCrate = TileObjects.getNearest(e ->
                e.getName().equals(strings[3]) && e.hasAction(strings[4]));
        if (goldCrate == null) return false;

        Player player = Players.getLocal();
        if (player == null) return false;

        Item crate = Inventory.getFirst(strings[0]);
        if (crate != null && crate.getQuantity() >= 12)
            return false;

        TileObject salt = TileObjects.getNearest(strings[1]);
        if (salt == null) return false;

        if (GameObjectAreas.getWestArea(goldCrate).contains(player)) {
            NPC workman = NPCs.getNearest(npc -> npc.getId() == GameObjectAreas.workmanId && npc.getGraphic() != -1);
            if (workman != null)
                return true;
        }

        salt.interact(strings[2]);
        return true;
    }

    @Inject
    public CollectSalaxSalt(SquireDukeSucellus plugin) {
        this.plugin = plugin;
        this.state = plugin.getListener();
    }

    // Base64-decodes the text, then XORs it with the repeating key
    private static String xorDecode(String encoded, String key) {
        encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder decoded = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = 0;
        char[] chars = encoded.toCharArray();
        int length = chars.length;
        int index = 0;
        while (index < length) {
            char c = chars[index];
            decoded.append((char) (c ^ keyChars[keyIndex % keyChars.length]));
            keyIndex += 1;
            index += 1;
        }
        return String.valueOf(decoded);
    }

    // Base64-decodes the text and decrypts it with a DES key derived from the hashed key text
    private static String desDecode(String encoded, String key) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), 8), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception exception) {
            exception.printStackTrace();
            return null;
        }
    }
}
