// Stand-in for net.minecraftforge.eventbus.EventBus (Forge 47), which no registry here serves.
package net.minecraftforge.eventbus;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class EventBus implements IEventBus {
	private record Listener(Object target, Method method, Class<?> eventType, EventPriority priority, boolean receiveCanceled, int depth, long order) {
	}

	// Within one priority, listeners of a superclass event come before those of a subclass event, then registration order.
	private static final Comparator<Listener> ORDER = Comparator.comparingInt((Listener l) -> l.priority().ordinal())
			.thenComparingInt(Listener::depth).thenComparingLong(Listener::order);

	private final Map<Object, List<Listener>> listeners = new IdentityHashMap<>();
	private final Map<Class<?>, List<Listener>> cache = new HashMap<>();
	private long counter;

	public EventBus() {
	}

	// A Class registers its static @SubscribeEvent methods, an object its instance ones; a second registration is ignored.
	@Override
	public synchronized void register(Object target) {
		if (listeners.containsKey(target))
			return;
		boolean isClass = target instanceof Class<?>;
		Class<?> type = isClass ? (Class<?>) target : target.getClass();
		List<Listener> found = new ArrayList<>();
		for (Method method : type.getMethods()) {
			if (Modifier.isStatic(method.getModifiers()) != isClass)
				continue;
			SubscribeEvent sub = isClass ? method.getAnnotation(SubscribeEvent.class) : findSubscription(type, method);
			if (sub == null)
				continue;
			Class<?>[] params = method.getParameterTypes();
			if (params.length != 1)
				throw new IllegalArgumentException("Method " + method + " has @SubscribeEvent annotation. It has " + params.length
						+ " arguments, but event handler methods require a single argument only.");
			// Any Event subtype passes here, even on a mod's own bus; Forge gives each mod bus
			// IModBusEvent as its marker type and refuses listeners for other events there, a
			// check this bus does not make.
			if (!Event.class.isAssignableFrom(params[0]))
				throw new IllegalArgumentException("Method " + method + " has @SubscribeEvent annotation, but takes an argument that is not an Event subtype : " + params[0]);
			method.setAccessible(true);
			found.add(new Listener(isClass ? null : target, method, params[0], sub.priority(), sub.receiveCanceled(), depth(params[0]), counter++));
		}
		listeners.put(target, found);
		cache.clear();
	}

	@Override
	public synchronized void unregister(Object object) {
		if (listeners.remove(object) != null)
			cache.clear();
	}

	@Override
	public boolean post(Event event) {
		for (Listener l : listenersFor(event.getClass())) {
			if (event.isCancelable() && event.isCanceled() && !l.receiveCanceled())
				continue;
			try {
				l.method().invoke(l.target(), event);
			} catch (InvocationTargetException e) {
				// A listener's exception leaves post as is; Forge's bus first hands it to its
				// exception handler, which by default logs it, and then rethrows it.
				throw EventBus.<RuntimeException>sneaky(e.getCause());
			} catch (IllegalAccessException e) {
				throw new IllegalStateException(e);
			}
		}
		return event.isCancelable() && event.isCanceled();
	}

	private synchronized List<Listener> listenersFor(Class<?> eventClass) {
		return cache.computeIfAbsent(eventClass, c -> {
			List<Listener> out = new ArrayList<>();
			for (List<Listener> ls : listeners.values())
				for (Listener l : ls)
					if (l.eventType().isAssignableFrom(c))
						out.add(l);
			out.sort(ORDER);
			return List.copyOf(out);
		});
	}

	// An instance method counts when it or the method it overrides in a supertype carries @SubscribeEvent.
	private static SubscribeEvent findSubscription(Class<?> type, Method method) {
		for (Class<?> c = type; c != null; c = c.getSuperclass()) {
			SubscribeEvent sub = declared(c, method);
			if (sub != null)
				return sub;
			for (Class<?> i : c.getInterfaces()) {
				sub = declared(i, method);
				if (sub != null)
					return sub;
			}
		}
		return null;
	}

	private static SubscribeEvent declared(Class<?> c, Method method) {
		try {
			return c.getDeclaredMethod(method.getName(), method.getParameterTypes()).getAnnotation(SubscribeEvent.class);
		} catch (NoSuchMethodException e) {
			return null;
		}
	}

	private static int depth(Class<?> c) {
		int d = 0;
		for (Class<?> k = c; k != null; k = k.getSuperclass())
			d++;
		return d;
	}

	@SuppressWarnings("unchecked")
	private static <T extends Throwable> T sneaky(Throwable t) throws T {
		throw (T) t;
	}
}
