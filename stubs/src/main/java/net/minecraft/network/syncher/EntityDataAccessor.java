// Stand-in for net.minecraft.network.syncher.EntityDataAccessor (Minecraft 1.20.1), which no registry here serves.
package net.minecraft.network.syncher;

public class EntityDataAccessor<T> {
	private final int id;

	public EntityDataAccessor(int id, EntityDataSerializer<T> serializer) {
		this.id = id;
	}

	public int m_135015_() {
		return id;
	}
}
