// Stand-in for net.minecraft.core.particles.ParticleTypes (Minecraft 1.20.1), which no registry here serves.
package net.minecraft.core.particles;

public class ParticleTypes {
	public static final SimpleParticleType f_123812_ = new SimpleParticleType(true);
	public static final SimpleParticleType f_123813_ = new SimpleParticleType(true);
}
