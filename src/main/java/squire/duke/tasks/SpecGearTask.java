package squire.duke.tasks;

import com.google.inject.Inject;

import gg.normetro.api.combat.CombatOptions;
import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.client.util.Log;
import gg.normetro.duke.SquireDukeSucellus;
import gg.normetro.duke.SquireDukeSucellusConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.EquipmentInventorySlot;
import net.runelite.api.Item;
import net.runelite.api.NPC;
import net.runelite.api.TileObject;
import net.runelite.client.plugins.squire.bankloadouts.BankLoadout;
import net.runelite.client.plugins.squire.equipment.EquipmentSetup;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.game.Combat;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.client.Static;

@TaskDesc(name = "Handling Spec and Gear", priority = 305)
public class SpecGearTask extends Task
{
    final SquireDukeSucellusConfig config;
    private static String[] strings;
    final EventTracker state;
    private static int[] constants;
    final SquireDukeSucellus plugin;

    static {
        // the numeric table must exist before the strings are decoded
        initConstants();
        initStrings();
    }

    private EquipmentSetup getSpecGearSetup()
    {
        return config.specGear().selected(EquipmentSetup.class);
    }

    private void swapBankLoadout()
    {
        BankLoadout loadout = config.bankLoadout().selected(BankLoadout.class);

        EquipmentSetup setup = loadout.getEquipmentSetup();

        if (!setup.isEquipped())
        {
            setup.swap();
        }
    }

    private static String decryptDes(final String s, final String s2) {
        try {
            final SecretKeySpec key = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(s2.getBytes(StandardCharsets.UTF_8)), SpecGearTask.constants[12]), "DES");
            final Cipher instance = Cipher.getInstance("DES");
            instance.init(SpecGearTask.constants[5], key);
            return new String(instance.doFinal(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static void initStrings() {
        strings = new String[SpecGearTask.constants[11]];
        strings[SpecGearTask.constants[0]] = decryptXor("", "");
        strings[SpecGearTask.constants[1]] = decryptDes("", "");
        strings[SpecGearTask.constants[5]] = decryptHashedKey("", "");
        strings[SpecGearTask.constants[7]] = decryptXor("", "");
        strings[SpecGearTask.constants[8]] = decryptDes("", "");
        strings[SpecGearTask.constants[9]] = decryptXor("", "");
        strings[SpecGearTask.constants[10]] = decryptHashedKey("", "");
    }

    private static String decryptXor(final String s, final String s2) {
        final String s3 = new String(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        final StringBuilder sb = new StringBuilder();
        final char[] charArray = s2.toCharArray();
        int n = SpecGearTask.constants[0];
        for (final char c : s3.toCharArray()) {
            sb.append((char)(c ^ charArray[n % charArray.length]));
            ++n;
        }
        return String.valueOf(sb);
    }

    private static String decryptHashedKey(final String s, final String s2) {
        try {
            final SecretKeySpec key = new SecretKeySpec(MessageDigest.getInstance("").digest(s2.getBytes(StandardCharsets.UTF_8)), "");
            final Cipher instance = Cipher.getInstance("");
            instance.init(SpecGearTask.constants[5], key);
            return new String(instance.doFinal(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private int getSpecCost()
    {
        int weaponId = getSpecGearSetup().get(EquipmentInventorySlot.WEAPON);

        return Static.getClient().getEnum(SpecGearTask.constants[4]).getIntValue(weaponId) / SpecGearTask.constants[6];
    }

    @Override
    public boolean run()
    {
        NPC boss = NPCs.getNearest(npc -> npc.getName().equals(SpecGearTask.strings[SpecGearTask.constants[9]]) && npc.hasAction(new String[] { SpecGearTask.strings[SpecGearTask.constants[10]] }));

        if (isNull(boss))
        {
            if (!config.lightbearer())
            {
                return SpecGearTask.constants[0] != 0;
            }

            Item lightbearer = Inventory.getFirst(new int[]{SpecGearTask.constants[2]});

            if (isNull(lightbearer))
            {
                return SpecGearTask.constants[0] != 0;
            }

            lightbearer.interact(SpecGearTask.strings[SpecGearTask.constants[0]]);
            return SpecGearTask.constants[0] != 0;
        }

        TileObject gauntlet = TileObjects.getNearest(object -> object.getName().equals(SpecGearTask.strings[SpecGearTask.constants[7]]) && object.hasAction(new String[] { SpecGearTask.strings[SpecGearTask.constants[8]] }));

        if (isNull(gauntlet))
        {
            return SpecGearTask.constants[0] != 0;
        }

        if (isNull(Players.getLocal()))
        {
            return SpecGearTask.constants[0] != 0;
        }

        String selected = config.specGear().getSelected();

        if (isNotNull(selected) && !selected.equals(SpecGearTask.strings[SpecGearTask.constants[1]]))
        {
            if (isAtLeast(CombatOptions.getSpecialAttackEnergy(), getSpecCost()) && (!config.lowHpSpec() || !isGreater(state.getVarbitValue(), SpecGearTask.constants[3])))
            {
                final int weaponId = getSpecGearSetup().get(EquipmentInventorySlot.WEAPON);

                if (!Arrays.stream(Static.getClient().getEnum(SpecGearTask.constants[4]).getKeys()).anyMatch(id -> isEqual(id, weaponId)))
                {
                    Log.warn(SpecGearTask.strings[SpecGearTask.constants[5]]);
                    return SpecGearTask.constants[0] != 0;
                }

                if (!getSpecGearSetup().isEquipped())
                {
                    getSpecGearSetup().swap();
                }

                if (CombatOptions.isSpecialAttackActivated())
                {
                    return SpecGearTask.constants[0] != 0;
                }

                Combat.toggleSpec();

                return SpecGearTask.constants[1] != 0;
            }

            swapBankLoadout();
            return SpecGearTask.constants[0] != 0;
        }
        
        return SpecGearTask.constants[0] != 0;
    }

    @Inject
    public SpecGearTask(final SquireDukeSucellus plugin, final SquireDukeSucellusConfig config) {
        this.plugin = plugin;
        this.state = plugin.getListener();
        this.config = config;
    }

    private static boolean isAtLeast(final int n, final int n2) {
        return n >= n2;
    }

    private static void initConstants() {
        constants = new int[13];
        constants[0] = 0;
        constants[1] = 1;
        constants[2] = 25975;
        constants[3] = 110;
        constants[4] = 906;
        constants[5] = 2;
        constants[6] = 10;
        constants[7] = 3;
        constants[8] = 4;
        constants[9] = 5;
        constants[10] = 6;
        constants[11] = 7;
        constants[12] = 8;
    }

    private static boolean isNull(final Object o) {
        return o == null;
    }

    private static boolean isNotNull(final Object o) {
        return o != null;
    }

    private static boolean isGreater(final int n, final int n2) {
        return n > n2;
    }

    private static boolean isEqual(final int n, final int n2) {
        return n == n2;
    }
}
