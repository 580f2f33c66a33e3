/*
 * Computes world points and rectangular areas at fixed offsets from a tile object's location,
 * tests whether the local player stands east or west of an object, and publishes shared ids and
 * name lists as static fields. Every offset, size, index and id is read from intTable, and every
 * name comes from stringTable, whose entries are produced by three string decoders. The static
 * initializer fills intTable first, then stringTable, then copies values into the public fields
 * and lists, so both tables are ready before any caller can reach a public member.
 */
package squire.duke.tasks;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Player;
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldArea;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.Players;

/*******************************************************************************
 * Provides helper functions for points and areas around tile objects, plus shared constants.
 ******************************************************************************/

public class GameObjectAreas
{
    /**
     * Uses getWestPoint's result as the area's corner, with width intTable[3] and height
     * intTable[9], so the area moves with the object.
     */
    public static WorldArea getWestArea(TileObject object) { return new WorldArea(GameObjectAreas.getWestPoint(object), intTable[3], intTable[9]); }

    /**
     * Sized by intTable[53]; a slot holds null when its cipher decoder failed, and any slot never
     * assigned also stays null.
     */
    private static String[] stringTable;

    /**
     * Set once from intTable[17] at class load; it is public and not final, so any caller can
     * overwrite it for every user of the class.
     */
    public static int dangerTileGraphicId;

    public static int safeTileGraphicId;

    /**
     * Read by nearly every member, including the decoders, so it must be filled before anything
     * else in the class runs.
     */
    private static int[] intTable;

    /**
     * initIntTable must run before initStringTable, because the string slots are indexed through
     * intTable and decodeXor and decryptDes read it as well. The static fields declared further
     * down have no initializers; giving one an initializer would run after this block in textual
     * order and overwrite the value set here.
     */
    static
    {
        initIntTable();
        initStringTable();
        workmanId = intTable[12];
        swapProjectileId = intTable[13];
        gazeAnimationId = intTable[14];
        fourthSlot = intTable[15];
        fifthSlot = intTable[16];
        dangerTileGraphicId = intTable[17];
        safeTileGraphicId = intTable[18];
        seventhSlot = intTable[19];
        ninthSlot = intTable[20];
        sixthSlot = intTable[21];
        // Sized by intTable[22]; each slot copies the stringTable entry at the same index, and a
        // slot left unassigned stays null.
        String[] entries = new String[intTable[22]];
        entries[intTable[10]] = stringTable[intTable[10]];
        entries[intTable[4]] = stringTable[intTable[4]];
        entries[intTable[11]] = stringTable[intTable[11]];
        entries[intTable[6]] = stringTable[intTable[6]];
        entries[intTable[7]] = stringTable[intTable[7]];
        entries[intTable[0]] = stringTable[intTable[0]];
        entries[intTable[23]] = stringTable[intTable[23]];
        entries[intTable[24]] = stringTable[intTable[24]];
        entries[intTable[9]] = stringTable[intTable[9]];
        entries[intTable[25]] = stringTable[intTable[25]];
        entries[intTable[26]] = stringTable[intTable[26]];
        entries[intTable[3]] = stringTable[intTable[3]];
        entries[intTable[27]] = stringTable[intTable[27]];
        entries[intTable[28]] = stringTable[intTable[28]];
        entries[intTable[29]] = stringTable[intTable[29]];
        entries[intTable[30]] = stringTable[intTable[30]];
        entries[intTable[31]] = stringTable[intTable[31]];
        entries[intTable[32]] = stringTable[intTable[32]];
        entries[intTable[1]] = stringTable[intTable[1]];
        entries[intTable[33]] = stringTable[intTable[33]];
        entries[intTable[34]] = stringTable[intTable[34]];
        entries[intTable[35]] = stringTable[intTable[35]];
        entries[intTable[36]] = stringTable[intTable[36]];
        entries[intTable[37]] = stringTable[intTable[37]];
        entries[intTable[38]] = stringTable[intTable[38]];
        entries[intTable[39]] = stringTable[intTable[39]];
        entries[intTable[40]] = stringTable[intTable[40]];
        entries[intTable[41]] = stringTable[intTable[41]];
        entries[intTable[42]] = stringTable[intTable[42]];
        entries[intTable[43]] = stringTable[intTable[43]];
        entries[intTable[44]] = stringTable[intTable[44]];
        entries[intTable[45]] = stringTable[intTable[45]];
        // Arrays.asList wraps the array without copying, so the list has a fixed size: set writes
        // through to the array, while add or remove throw UnsupportedOperationException.
        lootNames = Arrays.asList(entries);
        // Both this list and ingredientNames are fixed-size as well, and may hold null for any
        // name whose decoder failed.
        ironmanLootNames = Arrays.asList(stringTable[intTable[22]], stringTable[intTable[46]]);
        ingredientNames = Arrays.asList(stringTable[intTable[47]], stringTable[intTable[48]], stringTable[intTable[49]],
                              stringTable[intTable[50]], stringTable[intTable[51]], stringTable[intTable[52]]);
    }

    /**
     * Shares its width, intTable[3], with getWestArea but takes its height from intTable[4], and
     * its corner from getCornerPoint.
     */
    public static WorldArea getWorldArea(TileObject object) { return new WorldArea(GameObjectAreas.getCornerPoint(object), intTable[3], intTable[4]); }

    /**
     * Shifts only x, by intTable[8]; WorldPoint.dx returns a new point, so the object's own
     * location is left unchanged.
     */
    public static WorldPoint getWestPoint(TileObject object) { return object.getWorldLocation().dx(intTable[8]); }

    /**
     * The y shift intTable[1] is shared with the above, north-east, north-west and south-east
     * helpers, which differ from each other only in their x offset.
     */
    public static WorldPoint getCornerPoint(TileObject object) { return object.getWorldLocation().dx(intTable[2]).dy(intTable[1]); }

    public static List<String> lootNames;

    public static int seventhSlot;

    public static int sixthSlot;

    /**
     * Like the two graphic ids, these ids and slot values are copied from intTable[12] through
     * intTable[21] once at class load.
     */
    public static int workmanId;

    public static int swapProjectileId;

    public static int gazeAnimationId;

    // Fills the string table; each entry is decoded with one of the three decoders below.
    private static void initStringTable()
    {
        // Each line below decodes one entry into the slot named by an intTable index. A cipher
        // failure leaves null in that slot, but a decodeXor failure throws and would stop the
        // class from loading.
        stringTable = new String[intTable[53]];
        stringTable[intTable[10]] = decodeXor("", "");
        stringTable[intTable[4]] = decodeXor("", "");
        stringTable[intTable[11]] = GameObjectAreas.decryptDes("", "");
        stringTable[intTable[6]] = decryptAes("", "");
        stringTable[intTable[7]] = GameObjectAreas.decryptDes("", "");
        stringTable[intTable[0]] = GameObjectAreas.decryptDes("",
                                                              "");
        stringTable[intTable[23]] = GameObjectAreas.decryptDes("", "");
        stringTable[intTable[24]] = decodeXor("", "");
        stringTable[intTable[9]] = decodeXor("", "");
        stringTable[intTable[25]] = GameObjectAreas.decryptDes("", "");
        stringTable[intTable[26]] = decryptAes("", "");
        stringTable[intTable[3]] = decodeXor("", "");
        stringTable[intTable[27]] = GameObjectAreas.decryptDes("", "");
        stringTable[intTable[28]] = GameObjectAreas.decryptDes("", "");
        stringTable[intTable[29]] = GameObjectAreas.decryptDes("", "");
        stringTable[intTable[30]] = decodeXor("", "");
        stringTable[intTable[31]] = decryptAes("", "");
        stringTable[intTable[32]] = GameObjectAreas.decryptDes("", "");
        stringTable[intTable[1]] = decodeXor("", "");
        stringTable[intTable[33]] = decryptAes("", "");
        stringTable[intTable[34]] = decodeXor("", "");
        stringTable[intTable[35]] = GameObjectAreas.decryptDes("", "");
        stringTable[intTable[36]] = decryptAes("", "");
        stringTable[intTable[37]] = decryptAes("", "");
        stringTable[intTable[38]] = decodeXor("", "");
        stringTable[intTable[39]] = decryptAes("", "");
        stringTable[intTable[40]] = GameObjectAreas.decryptDes("", "");
        stringTable[intTable[41]] = GameObjectAreas.decryptDes("", "");
        stringTable[intTable[42]] = GameObjectAreas.decryptDes("", "");
        stringTable[intTable[43]] = decryptAes("", "");
        stringTable[intTable[44]] = decryptAes("", "");
        stringTable[intTable[45]] = decodeXor("", "");
        stringTable[intTable[22]] = decryptAes("", "");
        stringTable[intTable[46]] = decryptAes("", "");
        stringTable[intTable[47]] = decodeXor("", "");
        stringTable[intTable[48]] = decodeXor("", "");
        stringTable[intTable[49]] = GameObjectAreas.decryptDes("", "");
        stringTable[intTable[50]] = decryptAes("", "");
        stringTable[intTable[51]] = decryptAes("", "");
        stringTable[intTable[52]] = GameObjectAreas.decryptDes("", "");
    }

    private static boolean isNull(Object value) { return value == null; }

    /**
     * Differs from the other corner helpers only in taking its x offset from intTable[0].
     */
    public static WorldPoint getAbovePoint(TileObject object) { return object.getWorldLocation().dx(intTable[0]).dy(intTable[1]); }

    public static WorldPoint getNorthEastPoint(TileObject object) { return object.getWorldLocation().dx(intTable[6]).dy(intTable[1]); }

    // Fills the table of integer constants used throughout this class.
    private static void initIntTable()
    {
        // Holds 54 slots, while intTable[53] separately sizes stringTable. Each slot is computed
        // from an expression, and many slots serve several roles at once, so changing one moves
        // every offset, size, index or id read from it.
        intTable = new int[54];
        intTable[0] = "  ".length() ^ (0xBB ^ 0xBC);
        intTable[1] = 12 + 58 - -21 + 46 ^ 63 + 107 - 45 + 30;
        intTable[2] = -(145 + 117 - 130 + 54 ^ 106 + 152 - 245 + 178);
        intTable[3] = 149 + 142 - 242 + 118 ^ 87 + 120 - 171 + 136;
        intTable[4] = " ".length();
        intTable[5] = -(0x5F ^ 0x5B);
        intTable[6] = "...".length();
        intTable[7] = 0xBA ^ 0xBE;
        intTable[8] = -(0xF ^ 0x9);
        intTable[9] = 0x45 ^ 0x4D;
        intTable[10] = (0xDD ^ 0xB2) & (0xF5 ^ 0x8A) & (" ".length()) ^ " ".length();
        intTable[11] = "  ".length();
        intTable[12] = -(~0xAC2 & 0x1ADB) & (~0x40 & 0x3FFE);
        intTable[13] = -(~0x6808 & 0x7A09) & (~0x2444 & 0x3FCF);
        intTable[14] = ~0x482B & 0x6FEF;
        intTable[15] = -(~0x100 & 0x1936) & (~0x4002 & 0x7FFF);
        intTable[16] = -(~0x304 & 0x775) & (~0x1003 & 0x1DF7);
        intTable[17] = -(~0x3080 & 0x32D1) & (~0x4808 & 0x4FFF);
        intTable[18] = -(~0x201E & 0x755F) & (~0x2805 & 0x7F5F);
        intTable[19] = -(~0x1C10 & 0x5C59) & (~0 & 0x6FEF);
        intTable[20] = -(~0x6A4 & 0x56E6) & (~0 & 0x7FE9);
        intTable[21] = -(~0x3190 & 0x7197) & (~0x1050 & 0x7FFF);
        intTable[22] = 0xFD ^ 0x8C ^ (0xA ^ 0x5B);
        intTable[23] = 4 ^ 2;
        intTable[24] = 188 + 162 - 223 + 71 ^ 74 + 123 - 11 + 7;
        intTable[25] = 0xB9 ^ 0xB0;
        intTable[26] = 7 ^ 0x72 ^ 99 + 18 - 50 + 60;
        intTable[27] = 111 + 50 - 11 + 15 ^ 168 + 130 - 258 + 129;
        intTable[28] = 0xC8 ^ 0xC5;
        intTable[29] = 0x9D ^ 0x8F ^ (0x88 ^ 0x94);
        intTable[30] = 0x52 ^ 0x5D;
        intTable[31] = 0xB9 ^ 0xA9;
        intTable[32] = 142 + 67 - 128 + 73 ^ 4 + 124 - 96 + 107;
        intTable[33] = 0x21 ^ 3 ^ (0x5C ^ 0x6D);
        intTable[34] = 0x37 ^ 0x5E ^ (0x6F ^ 0x12);
        intTable[35] = 0xDB ^ 0x9C ^ (0x67 ^ 0x35);
        intTable[36] = 0x24 ^ 0x55 ^ (0x17 ^ 0x70);
        intTable[37] = 0x25 ^ 0x32;
        intTable[38] = 44 + 147 - 98 + 89 ^ 29 + 40 - 38 + 143;
        intTable[39] = 0x2A ^ 0x33;
        intTable[40] = 0x57 ^ 0x6D ^ (0x7A ^ 0x5A);
        intTable[41] = 0x44 ^ 0x5F;
        intTable[42] = 0xAC ^ 0xAA ^ (0x22 ^ 0x38);
        intTable[43] = 0xDE ^ 0x9A ^ (0xDE ^ 0x87);
        intTable[44] = 0x4F ^ 0x51;
        intTable[45] = 0x73 ^ 0x2C ^ (0xE6 ^ 0xA6);
        intTable[46] = 0x1C ^ 0x3D;
        intTable[47] = 92 + 16 - 82 + 118 ^ 125 + 88 - 100 + 65;
        intTable[48] = 0xF ^ 0x55 ^ (0x4C ^ 0x35);
        intTable[49] = 0x61 ^ 0x45;
        intTable[50] = 0x42 ^ 0x1B ^ (0x46 ^ 0x3A);
        intTable[51] = 0x6B ^ 0x4D;
        intTable[52] = 0x84 ^ 0xA3;
        intTable[53] = 0x70 ^ 0x58;
    }

    private static boolean isLess(int left, int right) { return left < right; }

    /**
     * Computes exactly the same expression as getNorthEastPoint: x shifted by intTable[6], y by
     * intTable[1].
     */
    public static WorldPoint getNorthEastEdge(TileObject object) { return object.getWorldLocation().dx(intTable[6]).dy(intTable[1]); }

    private static boolean isGreater(int left, int right) { return left > right; }

    /**
     * When Players.getLocal gives no player, the result is intTable[10] != 0 and the object is
     * never read. Otherwise the player's X is first reduced by intTable[11], so the player must
     * lie more than that margin past the object's X to get the intTable[4] result.
     */
    public static boolean isPlayerEastOf(TileObject object)
    {
        Player player = Players.getLocal();
        if (isNull(player))
        {
            return intTable[10] != 0;
        }
        return isGreater(player.getWorldX() - intTable[11], object.getWorldX()) ? intTable[4] != 0 : intTable[10] != 0;
    }

    /**
     * Mirrors isPlayerEastOf: the player's X is increased by intTable[11] and compared with
     * isLess. Both checks compare only X, so Y and plane play no part.
     */
    public static boolean isPlayerWestOf(TileObject object)
    {
        Player player = Players.getLocal();
        if (isNull(player))
        {
            return intTable[10] != 0;
        }
        return isLess(player.getWorldX() + intTable[11], object.getWorldX()) ? intTable[4] != 0 : intTable[10] != 0;
    }

    public static List<String> ironmanLootNames;

    public static List<String> ingredientNames;

    public static int fifthSlot;

    public static WorldPoint getSouthEastCorner(TileObject object) { return object.getWorldLocation().dx(intTable[7]).dy(intTable[1]); }

    public static int fourthSlot;

    public static int ninthSlot;

    // Decrypts a Base64 string with a key taken from the digest of the secret.
    private static String decryptAes(String input, String secret)
    {
        // The whole digest becomes the key, so the cipher must accept a key of the digest's
        // length. Any failure, from an unknown algorithm to bad padding or invalid Base64, is
        // caught here: the stack trace is printed and null returned, so callers must accept null
        // entries.
        try
        {
            SecretKeySpec spec = new SecretKeySpec(MessageDigest.getInstance("").digest(secret.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            // Takes the cipher mode from intTable[11], the same slot the two player checks use as
            // their X margin, so changing that slot changes both.
            cipher.init(intTable[11], spec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(input.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception exception)
        {
            exception.printStackTrace();
            return null;
        }
    }

    public static WorldPoint getNorthWestPoint(TileObject object) { return object.getWorldLocation().dx(intTable[5]).dy(intTable[1]); }

    // Decrypts a Base64 string with DES, keyed by the first bytes of the secret's digest.
    private static String decryptDes(String input, String secret)
    {
        try
        {
            // Arrays.copyOf cuts the digest down to intTable[9] bytes, the same slot that gives
            // getWestArea its height; a shorter digest would be padded with zero bytes.
            SecretKeySpec spec = new SecretKeySpec(
                    Arrays.copyOf(MessageDigest.getInstance("").digest(secret.getBytes(StandardCharsets.UTF_8)), intTable[9]),
                    "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(intTable[11], spec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(input.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception exception)
        {
            exception.printStackTrace();
            return null;
        }
    }

    // Base64-decodes the input, then XORs it character by character with the repeating secret.
    private static String decodeXor(String input, String secret)
    {
        // Base64 decoding runs outside any try, so invalid input throws IllegalArgumentException
        // instead of returning null as the cipher decoders do. Inside the static initializer, that
        // exception would surface as ExceptionInInitializerError.
        input = new String(Base64.getDecoder().decode(input.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder decoded = new StringBuilder();
        char[] secretChars = secret.toCharArray();
        // index and i both start from intTable[10] and advance together. index %
        // secretChars.length wraps around the key, so a 3-character secret repeats every 3
        // characters; for example, index 4 picks key character 4 % 3 = 1. A secret with no
        // characters makes that modulo divide by zero as soon as any character is processed.
        int index = intTable[10];
        char[] inputChars = input.toCharArray();
        int length = inputChars.length;
        int i = intTable[10];
        while (isLess(i, length))
        {
            char character = inputChars[i];
            // The XOR acts on UTF-16 chars of the text already decoded as UTF-8, not on the raw
            // Base64 bytes.
            decoded.append((char) (character ^ secretChars[index % secretChars.length]));
            index++;
            i++;
        }
        return String.valueOf(decoded);
    }
}
