// Stand-in for net.minecraft.core.Registry (Minecraft 1.20.1), which no registry here serves.
package net.minecraft.core;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

/** A registry filled from data or code: key to value. */
public interface Registry<T> {
	ResourceKey<? extends Registry<T>> key();

	Holder.Reference<T> m_246971_(ResourceKey<T> key);

	default Holder.Reference<T> getHolderOrThrow(ResourceKey<T> key) {
		return m_246971_(key);
	}

	/** The plain map-backed registry of the stand-in. */
	class Simple<T> implements Registry<T> {
		private final ResourceKey<? extends Registry<T>> key;
		private final Map<ResourceLocation, Holder.Reference<T>> byId = new LinkedHashMap<>();

		public Simple(ResourceKey<? extends Registry<T>> key) {
			this.key = key;
		}

		public Holder.Reference<T> register(ResourceLocation id, T value) {
			Holder.Reference<T> ref = new Holder.Reference<>(ResourceKey.m_135785_(key, id), value);
			byId.put(id, ref);
			return ref;
		}

		@Override
		public ResourceKey<? extends Registry<T>> key() {
			return key;
		}

		@Override
		public Holder.Reference<T> m_246971_(ResourceKey<T> k) {
			Holder.Reference<T> ref = byId.get(k.m_135782_());
			if (ref == null)
				throw new IllegalStateException("Missing key in " + key + ": " + k);
			return ref;
		}
	}
}
