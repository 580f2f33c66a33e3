// Stand-in for the task framework's Task: one step the plug-in's loop runs each game tick; run() answers
// whether it acted.
package gg.normetro.client.plugins.fw;

public abstract class Task
{
	private int sleepTicks;

	public abstract boolean run();

	/** The plug-in's loop skips its next ticks game ticks. */
	protected void sleep(int ticks)
	{
		sleepTicks = ticks;
	}

	/** The ticks the last run asked to sleep, cleared as they are taken. */
	public int takeSleepTicks()
	{
		int ticks = sleepTicks;
		sleepTicks = 0;
		return ticks;
	}
}
