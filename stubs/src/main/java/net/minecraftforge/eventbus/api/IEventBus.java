// Stand-in for net.minecraftforge.eventbus.api.IEventBus (Forge 47), which no registry here serves.
package net.minecraftforge.eventbus.api;

public interface IEventBus {
	void register(Object target);

	void unregister(Object object);

	boolean post(Event event);
}
