package squire.duke.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.duke.SquireDukeSucellus;
import gg.normetro.duke.SquireDukeSucellusConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Item;
import net.runelite.api.TileItem;
import net.unethicalite.api.account.LocalPlayer;
import net.unethicalite.api.entities.TileItems;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.client.Static;

@TaskDesc( name = "Looting", blocking = true, priority = 5000 )
public class LootingTask extends Task {
    private final SquireDukeSucellusConfig config;
    private final SquireDukeSucellus plugin;
    private EventTracker state;
    private static String[] strings;
    private static int[] constants;

    static {
        // the numeric table must exist before the strings are decoded
        initConstants();
        initStrings();
    }

    private static boolean isNull(final Object o) {
        return o == null;
    }

    private static void initConstants() {
        constants = new int[5];
        constants[0] = 0;
        constants[1] = 1;
        constants[2] = 2;
        constants[3] = 3;
        constants[4] = 8;
    }

    @Override
    public boolean run() {
        if ( !Static.getClient().isInInstancedRegion() ) return LootingTask.constants[0] != 0;

        // NORMAL ITEMS
        TileItem loot = TileItems.getNearest( i -> GameObjectAreas.lootNames.contains(i.getName()) );

        if ( isNull( loot ) ) {
            // IRONMAN ITEMS
            if ( !LocalPlayer.getAccountType().isIronman() && !LocalPlayer.getAccountType().isGroupIronman() ){
                plugin.setLooting( LootingTask.constants[0] != 0 );
                return LootingTask.constants[0] != 0;
            }
            loot = TileItems.getNearest( i -> GameObjectAreas.ironmanLootNames.contains( i.getName() ) );

            if ( isNull( loot ) ) {
                plugin.setLooting( LootingTask.constants[0] != 0 );
                return LootingTask.constants[0] != 0;
            }
        }

        if ( Inventory.isFull() ) {
            Item item = Inventory.getFirst( i -> i.hasAction(new String[] { LootingTask.strings[LootingTask.constants[2]] }) );

            if ( isNull( item ) ) {
                plugin.setLooting( LootingTask.constants[0] != 0 );
                plugin.setBanking( LootingTask.constants[1] != 0 );
                return LootingTask.constants[0] != 0;
            }

            item.interact(LootingTask.strings[LootingTask.constants[0]]);

            return LootingTask.constants[1] != 0;
        }

        loot.interact(LootingTask.strings[LootingTask.constants[1]]);

        return LootingTask.constants[1] != 0;
    }

    @Inject
    public LootingTask(final SquireDukeSucellus plugin, final SquireDukeSucellusConfig config) {
        this.config = config;
        this.plugin = plugin;
        this.state = plugin.getListener();
    }

    private static String decryptDes(final String s, final String s2) {
        try {
            final SecretKeySpec key = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(s2.getBytes(StandardCharsets.UTF_8)), LootingTask.constants[4]), "DES");
            final Cipher instance = Cipher.getInstance("DES");
            instance.init(LootingTask.constants[2], key);
            return new String(instance.doFinal(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static void initStrings() {
        strings = new String[LootingTask.constants[3]];
        strings[LootingTask.constants[0]] = decryptXor("", "");
        strings[LootingTask.constants[1]] = decryptDes("", "");
        strings[LootingTask.constants[2]] = decryptDes("", "");
    }

    private static String decryptXor(final String s, final String s2) {
        final String s3 = new String(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        final StringBuilder sb = new StringBuilder();
        final char[] charArray = s2.toCharArray();
        int n = LootingTask.constants[0];
        for (final char c : s3.toCharArray()) {
            sb.append((char)(c ^ charArray[n % charArray.length]));
            ++n;
        }
        return String.valueOf(sb);
    }
}
