/*
 * Pairs a graphics object with the client tick it was recorded on, so holders can tell how long
 * ago it appeared.
 */
package squire.duke.tasks;

import net.runelite.api.GraphicsObject;

public class TimedGraphics {

	private int tickCount;

	public GraphicsObject getGraphicsObject() {
		return graphicsObject;
	}

	private GraphicsObject graphicsObject;

	public int getTickCount() {
		return tickCount;
	}

	public TimedGraphics(int tickCount, GraphicsObject graphicsObject) {
		this.tickCount = tickCount;
		this.graphicsObject = graphicsObject;
	}
}
