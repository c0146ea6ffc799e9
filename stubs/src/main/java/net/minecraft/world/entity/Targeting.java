// Stand-in for net.minecraft.world.entity.Targeting (Minecraft 1.20.1), which no registry here serves.
package net.minecraft.world.entity;

public interface Targeting {
	LivingEntity m_5448_();
}
