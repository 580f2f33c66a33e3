package squire.duke.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.duke.SquireDukeSucellus;
import gg.normetro.duke.SquireDukeSucellusConfig;

import net.runelite.api.Client;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.game.Combat;

/**
 * Drinks a boosting potion while a matching NPC is nearby.
 */
@TaskDesc(name = "Drinking boost", priority = 9999)
public class DrinkBoostTask extends Task {

    private final Client client;
    private final SquireDukeSucellus sucellus;
    private final SquireDukeSucellusConfig config;

    @Inject
    public DrinkBoostTask(Client client, SquireDukeSucellus sucellus, SquireDukeSucellusConfig config) {

        this.client = client;
        this.sucellus = sucellus;
        this.config = config;
    }

    @Override
    public boolean run() {
        if (isNull(NPCs.getNearest(npc -> npc.getName().equals(stringTable[intTable[0]]) && npc.hasAction(stringTable[intTable[2]])))) {
            return intTable[0] != 0;
        }

        return Combat.drinkBoostingPotion(intTable[1]);
    }

    private static String[] stringTable;
    private static int[] intTable;
    private static String decodeXor(String str, String key) {
        str = new String(java.util.Base64.getDecoder().decode(str.getBytes(java.nio.charset.StandardCharsets.UTF_8)), java.nio.charset.StandardCharsets.UTF_8);
        StringBuilder res = new StringBuilder();

        char[] keyArr = key.toCharArray();
        for (int i = intTable[0], j = intTable[0]; lessThan(i, str.toCharArray().length); i++, j++) {
            char ch = str.toCharArray()[i];
            res.append((char) (ch ^ keyArr[j % keyArr.length]));
        }
        return String.valueOf(res);
    }

    private static boolean isNull(Object o) {
        return o == null;
    }

    private static boolean lessThan(int i1, int i2) {
        return i1 < i2;
    }

    private static boolean isNonZero(int i) {
        return i != 0;
    }

    private static void initIntTable() {
        intTable = new int[4];
        intTable[0] = (0xbf ^ 0x8f) & ~(0x4c ^ 0x7c);
        intTable[1] = 0x5b ^ 0x69;
        intTable[2] = " ".length();
        intTable[3] = "  ".length();
    }

    private static void initStringTable() {
        stringTable = new String[intTable[3]];
        stringTable[intTable[0]] = decodeXor("", "");
        stringTable[intTable[2]] = decodeXor("", "");

    }

    static {
        initIntTable();
        initStringTable();
    }
}
