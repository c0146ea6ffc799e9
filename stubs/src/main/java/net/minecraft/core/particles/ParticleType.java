// Stand-in for net.minecraft.core.particles.ParticleType (Minecraft 1.20.1), which no registry here serves.
package net.minecraft.core.particles;

public abstract class ParticleType<T extends ParticleOptions> {
	private final boolean overrideLimiter;

	protected ParticleType(boolean overrideLimiter) {
		this.overrideLimiter = overrideLimiter;
	}
}
