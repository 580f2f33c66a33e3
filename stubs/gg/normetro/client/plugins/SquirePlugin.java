// Stand-in for the task framework's plug-in base: on start it creates each listed task class once through the
// plug-in's injector and orders them by priority, highest first (list order among equals); on each GameTick it
// runs them in that order, and a blocking task that acts ends that tick's run.
package gg.normetro.client.plugins;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import net.runelite.api.events.GameTick;
import net.runelite.client.eventbus.Subscribe;
import net.runelite.client.plugins.Plugin;

public abstract class SquirePlugin extends Plugin
{
	private final List<Task> taskList = new ArrayList<>();
	private boolean running;
	private int sleepTicks;

	protected abstract Class<?>[] tasks();

	protected void onStart()
	{
	}

	protected void onStop()
	{
	}

	@Override
	protected void startUp()
	{
		taskList.clear();
		for (Class<?> type : new LinkedHashSet<>(Arrays.asList(tasks())))
		{
			taskList.add((Task) getInjector().getInstance(type));
		}
		taskList.sort(Comparator.comparingInt((Task task) -> task.getClass().getAnnotation(TaskDesc.class).priority()).reversed());
		running = true;
		sleepTicks = 0;
		onStart();
	}

	@Override
	protected void shutDown()
	{
		if (running)
		{
			forceStop();
		}
	}

	/** Ends the task loop and stops the plug-in's own parts. */
	public void forceStop()
	{
		running = false;
		onStop();
	}

	public boolean isRunning()
	{
		return running;
	}

	@Subscribe
	public void onGameTick(GameTick event)
	{
		if (!running)
		{
			return;
		}
		if (sleepTicks > 0)
		{
			sleepTicks--;
			return;
		}
		for (Task task : taskList)
		{
			boolean acted = task.run();
			sleepTicks = Math.max(sleepTicks, task.takeSleepTicks());
			if (!running || acted && task.getClass().getAnnotation(TaskDesc.class).blocking())
			{
				return;
			}
		}
	}
}
