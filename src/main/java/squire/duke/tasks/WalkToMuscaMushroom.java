package squire.duke.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.duke.SquireDukeSucellus;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import net.runelite.api.Item;
import net.runelite.api.Player;
import net.runelite.api.TileObject;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Movement;

@TaskDesc(name = "Walk To Musca Mushroom", priority = 99, blocking = true)
public class WalkToMuscaMushroom extends Task {
    final SquireDukeSucellus plugin;

    final EventTracker state;

    // Encoded names, decoded once when the class loads
    private static String[] strings = new String[3];

    static {
        strings[0] = xorDecode("", "");
        strings[1] = xorDecode("", "");
        strings[2] = xorDecode("", "");
    }

    public boolean run() {
        if (state.getChatFreezeCount() != 0) return false;

        TileObject mushroom = TileObjects.getNearest(it ->
                it.getName().equals(strings[1]) && it.hasAction(strings[2]));
        if (mushroom == null) return false;

        Player player = Players.getLocal();
        if (player == null) return false;

        if (TileAreas.getSouthArea(mushroom).contains(player))
            return false;

        Item spores = Inventory.getFirst(strings[0]);
        if (spores != null && spores.getQuantity() >= 12)
            return false;

        if (TileAreas.getArea(mushroom).contains(player) || TileAreas.getOffsetPoint(mushroom).equals(player.getWorldLocation()))
            Movement.setDestination(TileAreas.getSouthEastPoint(mushroom));
        else
            Movement.setDestination(TileAreas.getOffsetPoint(mushroom));

        return true;
    }

    @Inject
    public WalkToMuscaMushroom(SquireDukeSucellus plugin) {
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
}
