/*
 * Moves the player toward the boss whenever the plugin is not banking. Each execute() call checks
 * where the player stands, takes one step (an object interaction, a dialog choice, an item use or
 * a walk), then returns. The branches are tested in a fixed order, and the first match wins.
 * Object names, actions and dialog text come from a static string table that is filled once when
 * the class loads.
 */
package squire.duke.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.duke.SquireDukeSucellus;
import gg.normetro.duke.SquireDukeSucellusConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Player;
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldArea;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.game.House;
import net.unethicalite.api.game.Vars;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.api.widgets.Dialog;
import net.unethicalite.client.Static;

@TaskDesc(
	name = "Pathing to Boss",
	priority = 0x7fffff9b,
	blocking = true
)
public class PathToBossTask extends BankTask
{
	private static final int SEARCH_ID = ~0x4448 & 0x7f6e;
	private final EventTracker eventTracker;
	private final SquireDukeSucellus squireDuke;
	private final SquireDukeSucellusConfig dukeConfig;
	private WorldArea unusedArea = new WorldArea(new WorldPoint(2837, 3927, "".length()), new WorldPoint(2851, 3944, "".length()));
	private WorldArea interactArea = new WorldArea(new WorldPoint(2852, 3931, "".length()), new WorldPoint(2866, 3941, "".length()));
	private WorldArea entranceArea = new WorldArea(new WorldPoint(2866, 3930, "".length()), new WorldPoint(2879, 3943, "".length()));
	private WorldArea waitArea = new WorldArea(new WorldPoint(2825, 10324, "".length()), new WorldPoint(2867, 10358, "".length()));
	private WorldArea lootArea = new WorldArea(new WorldPoint(2896, 10330, "".length()), new WorldPoint(2936, 10357, "".length()));
	private WorldArea dialogArea = new WorldArea(new WorldPoint(3024, 6414, "".length()), new WorldPoint(3054, 6433, "".length()));

	private WorldPoint startPoint = new WorldPoint(2927, 10353, "".length());
	private WorldPoint objectPoint = new WorldPoint(2927, 10341, "".length());
	private WorldPoint walkTarget = new WorldPoint(3039, 6417, "".length());

	@Inject
	public PathToBossTask(SquireDukeSucellus squireDuke, SquireDukeSucellusConfig dukeConfig)
	{
		this.squireDuke = squireDuke;
		this.eventTracker = squireDuke.getListener();
		this.dukeConfig = dukeConfig;
	}

	/**
	 * Mirrors BankTask.run the other way round: while banking it reports false ("".length() != 0),
	 * so this task runs only outside the banking phase.
	 */
	@Override
	public boolean run()
	{
		if (squireDuke.isBanking())
		{
			return "".length() != 0;
		}

		return execute();
	}

	@Override
	public boolean execute()
	{
		// Inside any instance except a player-owned house, the task does nothing and returns
		// false.
		if (Static.getClient().isInInstancedRegion() && !House.isInside())
		{
			return "".length() != 0;
		}

		// Once the plugin reports that the run is finished, it is stopped here and the task still
		// reports true.
		if (squireDuke.isFinished())
		{
			squireDuke.forceStop();
			return " ".length() != 0;
		}

		// Reset on every pass that gets past the checks above, before the player's position is
		// examined.
		eventTracker.reset();

		Player localPlayer = Players.getLocal();

		if (isNull(localPlayer))
		{
			return "".length() != 0;
		}

		// The order of the area checks matters. The entrance area starts at x 2866, where the
		// interact area ends, so a player at (2866, 3935) lies in both and takes this branch.
		if (entranceArea.contains(localPlayer))
		{
			// Index expressions count spaces: "" is 0 and " " is 1, so entries 0 and 1 are passed
			// as object name and action.
			interactWithObject(strings["".length()], strings[" ".length()], 33234, localPlayer);
			return " ".length() != 0;
		}

		if (interactArea.contains(localPlayer))
		{
			interactWithObject(strings["  ".length()], strings["   ".length()], 46815, localPlayer);
			return " ".length() != 0;
		}

		// This has no area check. If object 46658 stands at objectPoint, interacting with it
		// (action entry 4) wins over everything below.
		TileObject tileObject = TileObjects.getFirstAt(objectPoint, 46658);

		if (isNotNull(tileObject))
		{
			tileObject.interact(strings["    ".length()]);
			return " ".length() != 0;
		}

		if (dialogArea.contains(localPlayer))
		{
			// If the dialog speaker's name contains entry 5, the option whose text is entry 6 is
			// picked. Otherwise the object with id 49138 is used.
			if (Dialog.getName().contains(strings["     ".length()]))
			{
				Dialog.chooseOption(strings["      ".length()]);
				return " ".length() != 0;
			}

			interactWithObject(strings["       ".length()], strings["        ".length()], 49138, localPlayer);
			return " ".length() != 0;
		}

		if (!lootArea.contains(localPlayer) && !dialogArea.contains(localPlayer))
		{
			// Outside the loot area, the item step runs only when the inventory holds entry 9 and
			// varbit 15142 equals 1. Any open option dialog first gets option 2, then item entry
			// 10 is used with action 11.
			if (Inventory.contains(strings["         ".length()]) && Vars.getBit(15142) == " ".length())
			{
				if (Dialog.isOpen() && Dialog.isViewingOptions())
				{
					Dialog.chooseOption("  ".length());
				}

				Inventory.getFirst(strings["          ".length()]).interact(strings["           ".length()]);
				return " ".length() != 0;
			}
		}

		// This is the fallback. walkTarget (3039, 6417) lies inside dialogArea (x 3024–3054, y
		// 6414–6433), so the next pass takes the dialog branch.
		Movement.walkTo(walkTarget);
		return " ".length() != 0;
	}

	/**
	 * Finds the nearest object whose id, name and action all match. Nothing happens if none is
	 * found or while the player is moving, so no new click is sent mid-walk.
	 */
	private void interactWithObject(String objectName, String action, int id, Player player)
	{
		TileObject tileObject = TileObjects.getNearest(tileObject1 -> tileObject1.getId() == id && tileObject1.getName().equals(objectName) && tileObject1.hasAction(action));

		if (isNull(tileObject))
		{
			return;
		}

		if (player.isMoving())
		{
			return;
		}

		tileObject.interact(action);
	}

	/**
	 * Fills all 12 table slots, each through one of three decoders. A slot stays null if its
	 * decoder fails.
	 */
	private static void initStrings()
	{
		strings = new String[12];
		strings["".length()] = decryptBlank("", "");
		strings[" ".length()] = decodeXor("", "");
		strings["  ".length()] = decryptDes("", "");
		strings["   ".length()] = decryptDes("", "");
		strings["    ".length()] = decryptBlank("", "");
		strings["     ".length()] = decryptBlank("", "");
		strings["      ".length()] = decryptBlank("", "");
		strings["       ".length()] = decryptDes("", "");
		strings["        ".length()] = decodeXor("", "");
		strings["         ".length()] = decryptBlank("", "");
		strings["          ".length()] = decryptBlank("", "");
		strings["           ".length()] = decodeXor("", "");
	}

	static
	{
		initStrings();
	}

	/**
	 * Base64-decodes the first argument into UTF-8 text, then XORs each character with the key
	 * character at the same index modulo the key length. For example, with a 3-character key,
	 * position 5 uses key[2].
	 */
	private static String decodeXor(String string, final String s)
	{
		string = new String(Base64.getDecoder().decode(string.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
		final StringBuilder sb = new StringBuilder();
		final char[] charArray = s.toCharArray();
		int length = "".length();
		final char[] charArray2 = string.toCharArray();
		while (length < charArray2.length)
		{
			final char c = charArray2[length];
			sb.append((char) (c ^ charArray[length % charArray.length]));
			++length;
			if (" ".length() == "  ".length())
			{
				return null;
			}
		}
		return String.valueOf(sb);
	}

	private static String decryptDes(final String s, final String s2)
	{
		try
		{
			// The key is the digest of s2 cut to its first 8 bytes (0x68 ^ 0x60), which is the DES
			// key length.
			final SecretKeySpec secretKeySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(s2.getBytes(StandardCharsets.UTF_8)), 0x68 ^ 0x60), "DES");
			final Cipher instance = Cipher.getInstance("DES");
			instance.init(Cipher.DECRYPT_MODE, secretKeySpec);
			return new String(instance.doFinal(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		}
		catch (Exception ex)
		{
			// Any failure is printed and turned into null, so the caller's table entry becomes
			// null rather than throwing during class load.
			ex.printStackTrace();
			return null;
		}
	}

	private static String decryptBlank(final String s, final String s2)
	{
		try
		{
			// Works like decryptDes, except that the whole digest becomes the key and the
			// algorithm comes from the constant names. Errors also yield null.
			final SecretKeySpec secretKeySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(s2.getBytes(StandardCharsets.UTF_8)), "");
			final Cipher instance = Cipher.getInstance("");
			instance.init(Cipher.DECRYPT_MODE, secretKeySpec);
			return new String(instance.doFinal(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
			return null;
		}
	}

	private static boolean isNull(final Object o)
	{
		return o == null;
	}

	private static boolean isNotNull(final Object o)
	{
		return o != null;
	}

	/**
	 * The static block above already assigned this field. Adding an initializer here would run
	 * after it, in textual order, and overwrite the filled table.
	 */
	private static String[] strings;
}
