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

@TaskDesc(name = "Deposit Musca Mushroom", priority = 101, blocking = true)
public class DepositMuscaMushroomTask extends Task {
    final SquireDukeSucellus context;
    private static int[] intConstants;
    private static String[] strings;
    final EventTracker state;

    static {
        initInts();
        initStrings();
    }

    private static String xorDecode(String encoded, String key) {
      encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
      StringBuilder builder = new StringBuilder();
      char[] keyChars = key.toCharArray();
      int keyIndex = intConstants[0];
      char[] chars = encoded.toCharArray();
      int length = chars.length;
      int index = intConstants[0];

      while (isLessThan(index, length)) {
         char current = chars[index];
         builder.append((char)(current ^ keyChars[keyIndex % keyChars.length]));
         ++keyIndex;
         ++index;
      }

      return String.valueOf(builder);
   }

    private static String decryptDes(String encoded, String key) {
      try {
         MessageDigest digest = MessageDigest.getInstance("");
         byte[] hash = digest.digest(key.getBytes(StandardCharsets.UTF_8));
         byte[] keyBytes = Arrays.copyOf(hash, intConstants[7]);
         SecretKeySpec keySpec = new SecretKeySpec(keyBytes, "DES");
         Cipher cipher = Cipher.getInstance("DES");
         cipher.init(intConstants[1], keySpec);
         byte[] decoded = Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8));
         byte[] decrypted = cipher.doFinal(decoded);
         return new String(decrypted, StandardCharsets.UTF_8);
      } catch (Exception e) {
         e.printStackTrace();
         return null;
      }
   }

    @Inject
    public DepositMuscaMushroomTask(SquireDukeSucellus plugin) {
        this.context = plugin;
        this.state = plugin.getListener();
    }

    private static void initStrings() {
      strings = new String[intConstants[3]];
      strings[intConstants[0]] = xorDecode("", "");
      strings[intConstants[2]] = xorDecode("", "");
      strings[intConstants[1]] = decryptDes("", "");
      strings[intConstants[4]] = xorDecode("", "");
      strings[intConstants[5]] = decryptKeyed("", "");
      strings[intConstants[6]] = xorDecode("", "");
   }

    private static boolean isZero(int value) {
        return value == 0;
    }

    private static boolean isLessThan(int left, int right) {
        return left < right;
    }

    private static boolean isGreaterThan(int left, int right) {
        return left > right;
    }

    private static boolean isAtLeast(int left, int right) {
        return left >= right;
    }

    @Override
    public boolean run() {
        TileObject anchor = TileObjects.getNearest(object -> {
            return object.getName().equals(strings[intConstants[5]]) && object.hasAction(new String[]{strings[intConstants[6]]});
        });
        if (isNull(anchor)) {
            return intConstants[0] != 0;
        }
        else {
            Player local = Players.getLocal();
            if (isNull(local)) {
                return intConstants[0] != 0;
            }
            else {
                int chatFreezeCount = this.state.getChatFreezeCount();
                if (isAtLeast(chatFreezeCount, intConstants[1])) {
                    return intConstants[0] != 0;
                }
                else if (!TileAreas.getNorthArea(anchor).contains(local)) {
                    return intConstants[0] != 0;
                }
                else {
                    Item stack = Inventory.getFirst(new String[]{strings[intConstants[0]]});
                    if (isNotNull(stack) && !isLessThan(stack.getQuantity(), intConstants[3])) {
                        // Pick the target east of the anchor while the count is zero, otherwise the one west of it
                        TileObject target = TileObjects.getNearest(candidate -> {
                            return candidate.hasAction(new String[]{strings[intConstants[1]]}) && candidate.getName().equals(strings[intConstants[4]]) ?
                                    isZero(chatFreezeCount) ?
                                            isGreaterThan(candidate.getWorldX(), anchor.getWorldX()) :
                                            isLessThan(candidate.getWorldX(), anchor.getWorldX()) :
                                    intConstants[0] != 0;
                        });
                        if (isNull(target)) {
                            return intConstants[0] != 0;
                        }
                        else {
                            target.interact(strings[intConstants[2]]);
                            return intConstants[2] != 0;
                        }
                    }
                    else {
                        return intConstants[0] != 0;
                    }
                }
            }
        }
    }

    private static boolean isNotNull(Object value) {
        return value != null;
    }

    private static boolean isNull(Object value) {
        return value == null;
    }

    private static String decryptKeyed(String encoded, String key) {
      try {
         MessageDigest digest = MessageDigest.getInstance("");
         byte[] hash = digest.digest(key.getBytes(StandardCharsets.UTF_8));
         SecretKeySpec keySpec = new SecretKeySpec(hash, "");
         Cipher cipher = Cipher.getInstance("");
         cipher.init(intConstants[1], keySpec);
         byte[] decoded = Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8));
         byte[] decrypted = cipher.doFinal(decoded);
         return new String(decrypted, StandardCharsets.UTF_8);
      } catch (Exception e) {
         e.printStackTrace();
         return null;
      }
   }

    private static void initInts() {
      intConstants = new int[8];
      intConstants[0] = 3 & ~3;
      intConstants[1] = 2;
      intConstants[2] = 1;
      intConstants[3] = 121 ^ 127;
      intConstants[4] = 3;
      intConstants[5] = 20 ^ 116 ^ (83 ^ 55);
      intConstants[6] = 139 ^ 151 ^ 131 ^ 154;
      intConstants[7] = 85 + 128 - 111 + 46 ^ 24 + 113 - 101 + 120;
   }
}
