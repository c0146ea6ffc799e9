// Stand-in for net.minecraft.network.syncher.SynchedEntityData (Minecraft 1.20.1), which no registry here serves.
package net.minecraft.network.syncher;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;

import net.minecraft.world.entity.Entity;

public class SynchedEntityData {
	private static final Map<Class<? extends Entity>, Integer> ENTITY_ID_POOL = new HashMap<>();
	private final Entity entity;
	private final Map<Integer, Object> values = new TreeMap<>();
	private final Map<Integer, EntityDataAccessor<?>> accessors = new HashMap<>();

	public SynchedEntityData(Entity entity) {
		this.entity = entity;
	}

	/**
	 * No upper bound is checked here; the game's defineId throws once an id passes 254.
	 */
	public static synchronized <T> EntityDataAccessor<T> m_135353_(Class<? extends Entity> clazz, EntityDataSerializer<T> serializer) {
		int id;
		if (ENTITY_ID_POOL.containsKey(clazz)) {
			id = ENTITY_ID_POOL.get(clazz) + 1;
		} else {
			int i = 0;
			Class<?> c = clazz;
			while (c != Entity.class) {
				c = c.getSuperclass();
				if (ENTITY_ID_POOL.containsKey(c)) {
					i = ENTITY_ID_POOL.get(c) + 1;
					break;
				}
			}
			id = i;
		}
		ENTITY_ID_POOL.put(clazz, id);
		return new EntityDataAccessor<>(id, serializer);
	}

	public <T> void m_135372_(EntityDataAccessor<T> key, T value) {
		if (values.containsKey(key.m_135015_()))
			throw new IllegalArgumentException("Duplicate id value for " + key.m_135015_() + "!");
		values.put(key.m_135015_(), value);
		accessors.put(key.m_135015_(), key);
	}

	@SuppressWarnings("unchecked")
	public <T> T m_135370_(EntityDataAccessor<T> key) {
		if (!values.containsKey(key.m_135015_()))
			throw new IllegalArgumentException("Unknown data id " + key.m_135015_() + " for " + entity.getClass().getSimpleName());
		return (T) values.get(key.m_135015_());
	}

	/**
	 * This only stores the value and notifies the entity; the game's set also marks the item dirty
	 * so it is sent to clients.
	 */
	public <T> void m_135381_(EntityDataAccessor<T> key, T value) {
		if (!Objects.equals(value, m_135370_(key))) {
			values.put(key.m_135015_(), value);
			entity.m_7350_(key);
		}
	}

	/** The client copy takes the server's values, as the game's data packets would. */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public void copyFrom(SynchedEntityData server) {
		server.values.forEach((id, v) -> {
			EntityDataAccessor key = accessors.get(id);
			if (key != null)
				m_135381_(key, v);
		});
	}
}
