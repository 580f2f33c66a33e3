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
import net.runelite.api.Player;
import net.runelite.api.TileObject;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Movement;

@TaskDesc(name = "Exit Arder Area", priority = 87, blocking = true)
public class ExitArderAreaTask extends Task
{
	final EventTracker state;
	final SquireDukeSucellus plugin;
	private static String[] strings;
	private static int[] ints;

    // The constant tables must be filled before the strings are decoded.
    static {
        initIntConstants();
        initStrings();
    }
    
    public boolean run()
    {
        if (isNonZero(this.state.getChatBindCount())) {
            return ((0x49 ^ 0x4C) & ~(0xE2 ^ 0xAD) & 1) != 0;
        }
        final TileObject nearest = TileObjects.getNearest(gameObject -> {
            if (gameObject.getName().equals(ExitArderAreaTask.strings[ExitArderAreaTask.ints[1]])) {
                final String[] array = new String[ExitArderAreaTask.ints[1]];
                array[ExitArderAreaTask.ints[0]] = ExitArderAreaTask.strings[ExitArderAreaTask.ints[3]];
                if (gameObject.hasAction(array)) {
                    return "   ".length() != "   ".length() || ("   ".length() & ("   ".length() ^ -(0x0 ^ 0x48))) != 0x0;
                }
            }
            return ExitArderAreaTask.ints[0] != 0;
        });
        if (isNull(nearest)) {
            return ((0x7 ^ 0x6C ^ (0xCE ^ 0x8D)) & (0x6E ^ 0x41 ^ (0xF7 ^ 0xA7) ^ -" ".length())) != 0x0;
        }
        final Player local = Players.getLocal();
        if (isNull(local)) {
            return ExitArderAreaTask.ints[0] != 0;
        }
        if (TileAreas.getShiftedArea(nearest).contains(local)) {
            return ExitArderAreaTask.ints[0] != 0;
        }
        final String[] array = new String[ExitArderAreaTask.ints[1]];
        array[ExitArderAreaTask.ints[0]] = ExitArderAreaTask.strings[ExitArderAreaTask.ints[0]];
        final Item first = Inventory.getFirst(array);
        if (isNull(first) || isLessThan(first.getQuantity(), ExitArderAreaTask.ints[2])) {
            return ((0x87 ^ 0xB4) & ~(0x64 ^ 0x7B) & 1) != 0;
        }
        if (TileAreas.getAnchorArea(nearest).contains(local)) {
            if (!TileAreas.getAnchorTileNorth(nearest).equals(local.getWorldLocation())) {
                Movement.setDestination(TileAreas.getAnchorTileNorth(nearest));
                return ExitArderAreaTask.ints[1] != 0;
            }
        }
        Movement.setDestination(TileAreas.getNorthTile(nearest));
        return ExitArderAreaTask.ints[1] != 0;
    }
    
    @Inject
    public ExitArderAreaTask(final SquireDukeSucellus plugin) {
        this.plugin = plugin;
        this.state = this.plugin.getListener();
    }
    
    private static boolean isNull(final Object o) {
        return o == null;
    }
    
    private static boolean isNonZero(final int n) {
        return n != 0;
    }
    
    private static boolean isLessThan(final int n, final int n2) {
        return n < n2;
    }
    
    private static void initIntConstants() {
        ExitArderAreaTask.ints = new int[6];
        ExitArderAreaTask.ints[0] = 0;
        ExitArderAreaTask.ints[1] = " ".length();
        ExitArderAreaTask.ints[2] = 12;
        ExitArderAreaTask.ints[3] = "  ".length();
        ExitArderAreaTask.ints[4] = "   ".length();
        ExitArderAreaTask.ints[5] = 8;
    }
    
    private static void initStrings() {
        ExitArderAreaTask.strings = new String[ExitArderAreaTask.ints[4]];
        ExitArderAreaTask.strings[ExitArderAreaTask.ints[0]] = decrypt("", "");
        ExitArderAreaTask.strings[ExitArderAreaTask.ints[1]] = decrypt("", "");
        ExitArderAreaTask.strings[ExitArderAreaTask.ints[3]] = decryptDesKeyed("", "");
    }
    
    private static String decryptDesKeyed(final String s, final String s2) {
        try {
            final SecretKeySpec key = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(s2.getBytes(StandardCharsets.UTF_8)), ExitArderAreaTask.ints[5]), "DES");
            final Cipher instance = Cipher.getInstance("DES");
            instance.init(ExitArderAreaTask.ints[3], key);
            return new String(instance.doFinal(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }
    
    private static String decrypt(final String s, final String s2) {
        try {
            final SecretKeySpec key = new SecretKeySpec(MessageDigest.getInstance("").digest(s2.getBytes(StandardCharsets.UTF_8)), "");
            final Cipher instance = Cipher.getInstance("");
            instance.init(ExitArderAreaTask.ints[3], key);
            return new String(instance.doFinal(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }
}
