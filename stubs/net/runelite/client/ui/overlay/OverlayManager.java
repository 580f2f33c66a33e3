// Stand-in for the game client's OverlayManager: holds the added overlays and paints each onto the canvas.
package net.runelite.client.ui.overlay;

import java.awt.Graphics2D;
import java.util.ArrayList;
import java.util.List;

public class OverlayManager
{
	private final List<Overlay> overlays = new ArrayList<>();

	public boolean add(Overlay overlay)
	{
		return overlays.add(overlay);
	}

	public boolean remove(Overlay overlay)
	{
		return overlays.remove(overlay);
	}

	public List<Overlay> getOverlays()
	{
		return overlays;
	}

	/** Paints every added overlay, in the order they were added. */
	public void paint(Graphics2D graphics)
	{
		for (Overlay overlay : overlays)
		{
			overlay.render((Graphics2D) graphics.create());
		}
	}
}
