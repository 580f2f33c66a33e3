package squire.duke.tasks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;

import gg.normetro.duke.SquireDukeSucellus;
import gg.normetro.duke.overlay.SquireDukeSucellusInfoBox;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.util.Arrays;
import java.util.List;
import net.runelite.api.Perspective;
import net.runelite.api.coords.WorldPoint;
import net.runelite.client.ui.overlay.Overlay;
import org.junit.jupiter.api.Test;

class OverlayTest
{
	private static BufferedImage paint(Overlay overlay)
	{
		BufferedImage image = new BufferedImage(Perspective.CANVAS_SIZE, Perspective.CANVAS_SIZE, BufferedImage.TYPE_INT_RGB);
		Graphics2D graphics = image.createGraphics();
		overlay.render(graphics);
		graphics.dispose();
		return image;
	}

	@Test
	void theDangerTileOverlayMarksEachDangerTileAndNothingElse() throws Exception
	{
		DukeHarness world = new DukeHarness(true);
		SquireDukeSucellus plugin = world.start();
		List<WorldPoint> danger = List.of(world.here.dx(1), world.here.dx(-3).dy(2));
		plugin.addTiles(danger);
		Overlay overlay = world.overlayManager.getOverlays().stream().filter(o -> o instanceof DangerTileOverlay).findFirst().get();

		BufferedImage image = paint(overlay);
		int half = Perspective.CANVAS_SIZE / Perspective.TILE_SIZE / 2;
		for (int dx = -half; dx < half; dx++)
		{
			for (int dy = 1 - half; dy <= half; dy++)
			{
				int x = Perspective.CANVAS_SIZE / 2 + dx * Perspective.TILE_SIZE;
				int y = Perspective.CANVAS_SIZE / 2 - dy * Perspective.TILE_SIZE;
				boolean marked = (image.getRGB(x, y) & 0xffffff) != 0;
				assertEquals(danger.contains(world.here.dx(dx).dy(dy)), marked, "tile " + dx + ", " + dy);
			}
		}
	}

	@Test
	void theInfoBoxPaintsTheKillCount() throws Exception
	{
		DukeHarness world = new DukeHarness(true);
		SquireDukeSucellus plugin = world.start();
		Overlay infoBox = world.overlayManager.getOverlays().stream().filter(o -> o instanceof SquireDukeSucellusInfoBox).findFirst().get();

		int[] none = paint(infoBox).getRGB(0, 0, 200, 40, null, 0, 200);
		plugin.setCounter(7);
		int[] seven = paint(infoBox).getRGB(0, 0, 200, 40, null, 0, 200);
		assertFalse(Arrays.stream(none).allMatch(rgb -> (rgb & 0xffffff) == 0));
		assertNotEquals(Arrays.toString(none), Arrays.toString(seven));
	}
}
