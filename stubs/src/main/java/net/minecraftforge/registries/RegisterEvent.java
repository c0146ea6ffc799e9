// Stand-in for net.minecraftforge.registries.RegisterEvent (Forge 47), which no registry here serves.
package net.minecraftforge.registries;

import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.fml.event.IModBusEvent;

public class RegisterEvent extends Event implements IModBusEvent {
	private final ForgeRegistry<?> forgeRegistry;

	// Stand-in constructor: the loader posts one per registry (the key alone cannot name Forge's keyless ones).
	public RegisterEvent(ForgeRegistry<?> forgeRegistry) {
		this.forgeRegistry = forgeRegistry;
	}

	@SuppressWarnings("unchecked")
	public <T> IForgeRegistry<T> getForgeRegistry() {
		return (IForgeRegistry<T>) forgeRegistry;
	}
}
