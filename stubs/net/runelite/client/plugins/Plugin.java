// Stand-in for the game client's Plugin: a Guice module (its @Provides methods bind in its injector),
// started and stopped by the PluginManager.
package net.runelite.client.plugins;

import com.google.inject.Binder;
import com.google.inject.Injector;
import com.google.inject.Module;

public abstract class Plugin implements Module
{
	private Injector injector;

	@Override
	public void configure(Binder binder)
	{
	}

	public Injector getInjector()
	{
		return injector;
	}

	void setInjector(Injector injector)
	{
		this.injector = injector;
	}

	protected void startUp()
	{
	}

	protected void shutDown()
	{
	}
}
