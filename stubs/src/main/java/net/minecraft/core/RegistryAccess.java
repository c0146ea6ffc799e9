// Stand-in for net.minecraft.core.RegistryAccess (Minecraft 1.20.1), which no registry here serves.
package net.minecraft.core;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.ResourceKey;

public interface RegistryAccess {
	<E> Registry<E> m_175515_(ResourceKey<? extends Registry<? extends E>> key);

	default <E> Registry<E> registryOrThrow(ResourceKey<? extends Registry<? extends E>> key) {
		return m_175515_(key);
	}

	/** The server's registries, filled from data at start. */
	class Frozen implements RegistryAccess {
		private final Map<ResourceKey<?>, Registry<?>> registries = new HashMap<>();

		/**
		 * Registries can be added or replaced here at any time, where Minecraft's frozen registry
		 * access is fixed once built.
		 */
		public <E> Registry.Simple<E> add(Registry.Simple<E> registry) {
			registries.put(registry.key(), registry);
			return registry;
		}

		@Override
		@SuppressWarnings("unchecked")
		public <E> Registry<E> m_175515_(ResourceKey<? extends Registry<? extends E>> key) {
			Registry<E> r = (Registry<E>) registries.get(key);
			if (r == null)
				throw new IllegalStateException("Missing registry: " + key);
			return r;
		}
	}
}
