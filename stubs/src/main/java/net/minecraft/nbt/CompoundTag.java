// Stand-in for net.minecraft.nbt.CompoundTag (Minecraft 1.20.1), which no registry here serves.
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

/** Named values of the types the game stores, with the game's defaults for missing or mistyped keys. */
public class CompoundTag {
	private final Map<String, Object> tags = new LinkedHashMap<>();

	private <T> T get(String key, Class<T> type) {
		Object v = tags.get(key);
		return type.isInstance(v) ? type.cast(v) : null;
	}

	private double number(String key) {
		return tags.get(key) instanceof Number n ? n.doubleValue() : 0.0;
	}

	public boolean m_128441_(String key) {
		return tags.containsKey(key);
	}

	public boolean contains(String key) {
		return m_128441_(key);
	}

	public boolean m_128456_() {
		return tags.isEmpty();
	}

	public void m_128473_(String key) {
		tags.remove(key);
	}

	public void remove(String key) {
		m_128473_(key);
	}

	public void m_128405_(String key, int v) {
		tags.put(key, v);
	}

	public void putInt(String key, int v) {
		m_128405_(key, v);
	}

	public int m_128451_(String key) {
		// A stored -1.5 reads -1 here, truncated toward zero; the game floors float and double
		// tags, giving -2.
		return (int) (tags.get(key) instanceof Number n ? n.longValue() : 0);
	}

	public int getInt(String key) {
		return m_128451_(key);
	}

	public void m_128356_(String key, long v) {
		tags.put(key, v);
	}

	public long m_128454_(String key) {
		return tags.get(key) instanceof Number n ? n.longValue() : 0L;
	}

	public void m_128350_(String key, float v) {
		tags.put(key, v);
	}

	public float m_128457_(String key) {
		return (float) number(key);
	}

	public void m_128347_(String key, double v) {
		tags.put(key, v);
	}

	public void putDouble(String key, double v) {
		m_128347_(key, v);
	}

	public double m_128459_(String key) {
		return number(key);
	}

	public double getDouble(String key) {
		return m_128459_(key);
	}

	public void m_128379_(String key, boolean v) {
		tags.put(key, (byte) (v ? 1 : 0));
	}

	public void putBoolean(String key, boolean v) {
		m_128379_(key, v);
	}

	public boolean m_128471_(String key) {
		// Any nonzero number reads true here, so 256 or 0.5 give true; the game tests the low byte
		// after flooring, so both give false.
		return number(key) != 0;
	}

	public boolean getBoolean(String key) {
		return m_128471_(key);
	}

	public void m_128359_(String key, String v) {
		tags.put(key, v);
	}

	public String m_128461_(String key) {
		String s = get(key, String.class);
		return s == null ? "" : s;
	}

	public void m_128362_(String key, UUID v) {
		// Keeps the UUID object; the game stores it as an int array of four.
		tags.put(key, v);
	}

	public void putUUID(String key, UUID v) {
		m_128362_(key, v);
	}

	public boolean m_128403_(String key) {
		return get(key, UUID.class) != null;
	}

	public boolean hasUUID(String key) {
		return m_128403_(key);
	}

	public UUID m_128342_(String key) {
		UUID u = get(key, UUID.class);
		if (u == null)
			throw new IllegalArgumentException("Expected UUID-Tag to be of type INT_ARRAY, but found " + tags.get(key) + ".");
		return u;
	}

	public UUID getUUID(String key) {
		return m_128342_(key);
	}

	public void m_128365_(String key, CompoundTag v) {
		tags.put(key, v);
	}

	public CompoundTag m_128469_(String key) {
		CompoundTag t = get(key, CompoundTag.class);
		return t == null ? new CompoundTag() : t;
	}

	public CompoundTag m_6426_() {
		CompoundTag copy = new CompoundTag();
		tags.forEach((k, v) -> copy.tags.put(k, v instanceof CompoundTag t ? t.m_6426_() : v));
		return copy;
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof CompoundTag t && t.tags.equals(tags);
	}

	@Override
	public int hashCode() {
		return tags.hashCode();
	}

	@Override
	public String toString() {
		return tags.toString();
	}
}
