// Stand-in for net.minecraftforge.eventbus.api.Event (Forge 47), which no registry here serves.
package net.minecraftforge.eventbus.api;

import java.lang.annotation.Annotation;

public class Event {
	public enum Result {
		DENY, DEFAULT
	}

	private static final ClassValue<Boolean> CANCELABLE = annotated(Cancelable.class);

	private boolean isCanceled = false;

	public Event() {
	}

	public boolean isCancelable() {
		return CANCELABLE.get(getClass());
	}

	public boolean isCanceled() {
		return isCanceled;
	}

	public void setCanceled(boolean cancel) {
		if (!isCancelable())
			throw new UnsupportedOperationException("Attempted to call Event#setCanceled() on a non-cancelable event of type: " + getClass().getCanonicalName());
		isCanceled = cancel;
	}

	// The annotation counts when the event class or any of its superclasses carries it, as in Forge.
	private static ClassValue<Boolean> annotated(Class<? extends Annotation> annotation) {
		return new ClassValue<>() {
			@Override
			protected Boolean computeValue(Class<?> type) {
				for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass())
					if (c.isAnnotationPresent(annotation))
						return true;
				return false;
			}
		};
	}
}
