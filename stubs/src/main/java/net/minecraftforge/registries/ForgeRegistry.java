// Stand-in for net.minecraftforge.registries.ForgeRegistry (Forge 47), which no registry here serves.
package net.minecraftforge.registries;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

// One registry per registry name, whether reached through ForgeRegistries or DeferredRegister.create.
public class ForgeRegistry<V> implements IForgeRegistry<V> {
	private static final Map<ResourceLocation, ForgeRegistry<?>> REGISTRIES = new LinkedHashMap<>();

	private final ResourceLocation name;
	private final ResourceLocation defaultKey;
	private final Map<ResourceLocation, V> entries = new LinkedHashMap<>();
	private final Map<V, ResourceLocation> keys = new IdentityHashMap<>();

	private ForgeRegistry(ResourceLocation name, ResourceLocation defaultKey) {
		this.name = name;
		this.defaultKey = defaultKey;
	}

	@SuppressWarnings("unchecked")
	static synchronized <V> ForgeRegistry<V> of(ResourceKey<? extends Registry<V>> key, ResourceLocation defaultKey) {
		return (ForgeRegistry<V>) REGISTRIES.computeIfAbsent(key.m_135782_(), n -> new ForgeRegistry<>(n, defaultKey));
	}

	// A registry known only by name (no vanilla key here), e.g. Forge's own attributes.
	@SuppressWarnings("unchecked")
	static synchronized <V> ForgeRegistry<V> of(ResourceLocation name) {
		return (ForgeRegistry<V>) REGISTRIES.computeIfAbsent(name, n -> new ForgeRegistry<>(n, null));
	}

	// Stand-in glue for the loader: every registry, in the order they were created.
	public static synchronized List<ForgeRegistry<?>> all() {
		return new ArrayList<>(REGISTRIES.values());
	}

	@Override
	public void register(ResourceLocation key, V value) {
		V old = entries.get(key);
		if (old == value)
			return;
		if (old != null)
			throw new IllegalArgumentException(String.format("The name %s has been registered twice, for %s and %s.", key, old, value));
		ResourceLocation oldName = keys.get(value);
		if (oldName != null)
			throw new IllegalArgumentException(String.format("The object %s has been registered twice, using the names %s and %s.", value, oldName, key));
		entries.put(key, value);
		keys.put(value, key);
	}

	@Override
	public boolean containsKey(ResourceLocation key) {
		return entries.containsKey(key);
	}

	// As in Forge, an unknown name gives the default entry (air, pig) when the registry has one.
	@Override
	public V getValue(ResourceLocation key) {
		V value = entries.get(key);
		return value != null || defaultKey == null ? value : entries.get(defaultKey);
	}

	@Override
	public ResourceLocation getKey(V value) {
		ResourceLocation k = keys.get(value);
		return k != null || defaultKey == null || !entries.containsKey(defaultKey) ? k : defaultKey;
	}

	@Override
	public Set<ResourceLocation> getKeys() {
		return Collections.unmodifiableSet(entries.keySet());
	}

	@Override
	public Collection<V> getValues() {
		return Collections.unmodifiableCollection(entries.values());
	}

	@Override
	public Iterator<V> iterator() {
		return getValues().iterator();
	}

	@Override
	public String toString() {
		return "Registry[" + name + "]";
	}
}
