// Stand-in for net.minecraft.core.particles.ParticleOptions (Minecraft 1.20.1), which no registry here serves.
package net.minecraft.core.particles;

public interface ParticleOptions {
	ParticleType<?> m_6012_();
}
