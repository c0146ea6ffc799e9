/*
 * A client-only droplet particle and its provider, which passes its single sprite set to each
 * particle it builds. Unlike the animated particles, it picks one sprite once with m_108335_ in
 * the constructor and copies the spawn velocity into f_107215_, f_107216_ and f_107217_. After
 * that, each tick changes only its size, driven by the ratio of f_107224_ to f_107225_.
 */
package net.mcreator.roaring.client.particle;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.client.particle.TextureSheetParticle;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class BloodParticle extends TextureSheetParticle {
	private final SpriteSet spriteSet;

	public static BloodParticleProvider provider(SpriteSet spriteSet) {
		return new BloodParticleProvider(spriteSet);
	}

	public static class BloodParticleProvider implements ParticleProvider<SimpleParticleType> {
		private final SpriteSet spriteSet;

		public BloodParticleProvider(SpriteSet spriteSet) {
			this.spriteSet = spriteSet;
		}

		@Override
		public Particle m_6966_(SimpleParticleType typeIn, ClientLevel worldIn, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
			return new BloodParticle(worldIn, x, y, z, xSpeed, ySpeed, zSpeed, this.spriteSet);
		}
	}

	/**
	 * Shared by the constructor and m_5989_, so the starting size and the shrink formula begin
	 * from the same value.
	 */
	private static final float START_SIZE = 0.1f;

	// Droplets fly off with the spawn velocity, fall and stop on the ground.
	protected BloodParticle(ClientLevel world, double x, double y, double z, double vx, double vy, double vz, SpriteSet spriteSet) {
		super(world, x, y, z);
		this.spriteSet = spriteSet;

		this.m_107250_(0.05f, 0.05f);
		this.f_107663_ = START_SIZE;
		this.f_107225_ = 24;
		this.f_107226_ = 1.0f;
		this.f_107219_ = true;

		this.f_107215_ = vx;
		this.f_107216_ = vy;
		this.f_107217_ = vz;

		this.m_108335_(spriteSet);
	}

	@Override
	public ParticleRenderType m_7556_() {
		return ParticleRenderType.f_107430_;
	}

	@Override
	public void m_5989_() {
		super.m_5989_();
		// Full size for the first half, then shrinks to nothing.
		float t = (float) this.f_107224_ / (float) this.f_107225_;
		// With f_107225_ = 24, t = 6/24 = 0.25 keeps 0.1, while t = 18/24 = 0.75 gives 0.1 × 0.25
		// × 2 = 0.05. At t = 0.5 both branches give 0.1, so the size does not jump when the branch
		// switches.
		this.f_107663_ = t < 0.5f ? START_SIZE : START_SIZE * (1.0f - t) * 2.0f;
	}
}
