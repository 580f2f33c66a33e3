// Stand-in for the game client's EventBus: hands each posted event to the @Subscribe methods of its class,
// higher priority first; an exception from one subscriber is printed and the others still get the event.
package net.runelite.client.eventbus;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class EventBus
{
	private static class Subscriber
	{
		final Object target;
		final Method method;
		final float priority;

		Subscriber(Object target, Method method, float priority)
		{
			this.target = target;
			this.method = method;
			this.priority = priority;
		}
	}

	private final List<Subscriber> subscribers = new ArrayList<>();

	public void register(Object target)
	{
		for (Class<?> type = target.getClass(); type != null; type = type.getSuperclass())
		{
			for (Method method : type.getDeclaredMethods())
			{
				Subscribe subscribe = method.getAnnotation(Subscribe.class);
				if (subscribe != null && method.getParameterCount() == 1)
				{
					method.setAccessible(true);
					subscribers.add(new Subscriber(target, method, subscribe.priority()));
				}
			}
		}
		subscribers.sort(Comparator.comparingDouble((Subscriber s) -> s.priority).reversed());
	}

	public void unregister(Object target)
	{
		subscribers.removeIf(s -> s.target == target);
	}

	public void post(Object event)
	{
		for (Subscriber s : new ArrayList<>(subscribers))
		{
			if (!s.method.getParameterTypes()[0].isInstance(event))
			{
				continue;
			}
			try
			{
				s.method.invoke(s.target, event);
			}
			catch (InvocationTargetException e)
			{
				e.getCause().printStackTrace();
			}
			catch (IllegalAccessException e)
			{
				e.printStackTrace();
			}
		}
	}
}
