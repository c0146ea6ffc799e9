// Stand-in for net.minecraftforge.eventbus.api.Event (Forge 47), which no registry here serves.
package net.minecraftforge.eventbus.api;

public class Event {
	public enum Result {
		DENY, DEFAULT
	}

	private boolean isCanceled = false;

	public Event() {
	}

	// @Cancelable is @Inherited, so it counts when the event class or any of its superclasses carries it, as in Forge.
	public boolean isCancelable() {
		return getClass().isAnnotationPresent(Cancelable.class);
	}

	public boolean isCanceled() {
		return isCanceled;
	}

	public void setCanceled(boolean cancel) {
		if (!isCancelable())
			throw new UnsupportedOperationException("Attempted to call Event#setCanceled() on a non-cancelable event of type: " + getClass().getCanonicalName());
		isCanceled = cancel;
	}
}
