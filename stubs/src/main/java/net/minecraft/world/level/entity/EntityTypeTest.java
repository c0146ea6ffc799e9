// Stand-in for net.minecraft.world.level.entity.EntityTypeTest (Minecraft 1.20.1), which no registry here serves.
package net.minecraft.world.level.entity;

public interface EntityTypeTest<B, T extends B> {
	T m_141992_(B entity);

	Class<? extends B> m_142225_();

	static <B, T extends B> EntityTypeTest<B, T> m_156916_(Class<T> clazz) {
		return new EntityTypeTest<>() {
			public T m_141992_(B entity) {
				return clazz.isInstance(entity) ? clazz.cast(entity) : null;
			}

			public Class<? extends B> m_142225_() {
				return clazz;
			}
		};
	}
}
