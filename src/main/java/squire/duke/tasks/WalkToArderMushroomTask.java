package squire.duke.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.duke.SquireDukeSucellus;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Item;
import net.runelite.api.Player;
import net.runelite.api.TileObject;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Movement;

@TaskDesc(name = "Walk To Arder Mushroom", priority = 89, blocking = true)
public class WalkToArderMushroomTask extends Task
{
	final SquireDukeSucellus plugin;
	private static String[] strings;
	private static int[] ints;
	final EventTracker state;

    // The constant tables must be filled before the strings are decoded.
    static {
        initIntConstants();
        initStrings();
    }
    
    public boolean run()
    {
        if (isNonZero(this.state.getChatBindCount())) {
            return WalkToArderMushroomTask.ints[0] != 0;
        }
        final TileObject nearest = TileObjects.getNearest(gameObject -> {
            if (gameObject.getName().equals(WalkToArderMushroomTask.strings[WalkToArderMushroomTask.ints[1]])) {
                final String[] array = new String[WalkToArderMushroomTask.ints[1]];
                array[WalkToArderMushroomTask.ints[0]] = WalkToArderMushroomTask.strings[WalkToArderMushroomTask.ints[3]];
                if (gameObject.hasAction(array)) {
                    return WalkToArderMushroomTask.ints[1] != 0;
                }
            }
            return ((0x25 ^ 0x4) & ~(0x17 ^ 0x38) & 1) != 0;
        });
        if (isNull(nearest)) {
            return ((0x7A ^ 0x57) & ~(0x32 ^ 0x4D) & 1) != 0;
        }
        final Player local = Players.getLocal();
        if (isNull(local)) {
            return ((0x7C ^ 0x3C) & ~(0xD3 ^ 0xAB) & 1) != 0;
        }
        if (TileAreas.getAnchorArea(nearest).contains(local)) {
            return ((0x4 ^ 0x78 ^ (0xC2 ^ 0xBB)) & (0x2A ^ 0x33 ^ (0x92 ^ 0xBE) ^ -" ".length())) != 0x0;
        }
        final String[] array = new String[WalkToArderMushroomTask.ints[1]];
        array[WalkToArderMushroomTask.ints[0]] = WalkToArderMushroomTask.strings[WalkToArderMushroomTask.ints[0]];
        final Item first = Inventory.getFirst(array);
        if (isNotNull(first) && isAtLeast(first.getQuantity(), WalkToArderMushroomTask.ints[2])) {
            return ((0xD9 ^ 0x8D) & ~(0x84 ^ 0xB0) & 1) != 0;
        }
        if (!TileAreas.getCenterArea(nearest).contains(local) && !TileAreas.getCenterTileSouth(nearest).equals(local.getWorldLocation())) {
            Movement.setDestination(TileAreas.getCenterTileSouth(nearest));
            return ((0x34 ^ 0x31 ^ (0x97 ^ 0xBF)) & (0xE0 ^ 0x8E ^ (0x4A ^ 0xD) ^ -" ".length())) != 0x0;
        }
        Movement.setDestination(TileAreas.getAnchorTile(nearest));
        return WalkToArderMushroomTask.ints[1] != 0;
    }
    
    private static String xorDecode(String s, final String s2) {
        s = new String(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        final StringBuilder sb = new StringBuilder();
        final char[] charArray = s2.toCharArray();
        int n = WalkToArderMushroomTask.ints[0];
        final char[] charArray2 = s.toCharArray();
        for (int length = charArray2.length, i = WalkToArderMushroomTask.ints[0]; isLessThan(i, length); ++i, ++n) {
            final char c = charArray2[i];
            sb.append((char)(c ^ charArray[n % charArray.length]));
            if (" ".length() <= 0) {
                return null;
            }
        }
        return String.valueOf(sb);
    }
    
    private static void initIntConstants() {
        WalkToArderMushroomTask.ints = new int[5];
        WalkToArderMushroomTask.ints[0] = 0;
        WalkToArderMushroomTask.ints[1] = " ".length();
        WalkToArderMushroomTask.ints[2] = 12;
        WalkToArderMushroomTask.ints[3] = "  ".length();
        WalkToArderMushroomTask.ints[4] = "   ".length();
    }
    
    @Inject
    public WalkToArderMushroomTask(final SquireDukeSucellus plugin) {
        this.plugin = plugin;
        this.state = this.plugin.getListener();
    }
    
    private static boolean isNotNull(final Object o) {
        return o != null;
    }
    
    private static boolean isAtLeast(final int n, final int n2) {
        return n >= n2;
    }
    
    private static void initStrings() {
        WalkToArderMushroomTask.strings = new String[WalkToArderMushroomTask.ints[4]];
        WalkToArderMushroomTask.strings[WalkToArderMushroomTask.ints[0]] = xorDecode("", "");
        WalkToArderMushroomTask.strings[WalkToArderMushroomTask.ints[1]] = xorDecode("", "");
        WalkToArderMushroomTask.strings[WalkToArderMushroomTask.ints[3]] = decrypt("", "");
    }
    
    private static boolean isNull(final Object o) {
        return o == null;
    }
    
    private static boolean isLessThan(final int n, final int n2) {
        return n < n2;
    }
    
    private static boolean isNonZero(final int n) {
        return n != 0;
    }
    
    private static String decrypt(final String s, final String s2) {
        try {
            final SecretKeySpec key = new SecretKeySpec(MessageDigest.getInstance("").digest(s2.getBytes(StandardCharsets.UTF_8)), "");
            final Cipher instance = Cipher.getInstance("");
            instance.init(WalkToArderMushroomTask.ints[3], key);
            return new String(instance.doFinal(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }
}
