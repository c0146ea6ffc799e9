/*
 * Client-only animated flash. The nested provider builds one ExplosionParticle for each spawn
 * request and hands over the sprite set it was created with. The particle keeps that set so that
 * each tick can pick the frame for its age. The same age fraction sets the size on each tick.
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
public class ExplosionParticle extends TextureSheetParticle {
	/**
	 * Kept so the tick can reselect the frame from it while the particle lives.
	 */
	private final SpriteSet spriteSet;

	public static ExplosionParticleProvider provider(SpriteSet spriteSet) {
		return new ExplosionParticleProvider(spriteSet);
	}

	public static class ExplosionParticleProvider implements ParticleProvider<SimpleParticleType> {
		private final SpriteSet spriteSet;

		public ExplosionParticleProvider(SpriteSet spriteSet) {
			this.spriteSet = spriteSet;
		}

		@Override
		public Particle m_6966_(SimpleParticleType typeIn, ClientLevel worldIn, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
			return new ExplosionParticle(worldIn, x, y, z, xSpeed, ySpeed, zSpeed, this.spriteSet);
		}
	}

	/**
	 * Size at age 0. The tick multiplies it by 1 plus the age fraction, so with these numbers the
	 * size tops out at 1.2.
	 */
	private static final float START_SIZE = 0.6f;

	// A short flash that runs its frames and swells to twice its size.
	protected ExplosionParticle(ClientLevel world, double x, double y, double z, double vx, double vy, double vz, SpriteSet spriteSet) {
		super(world, x, y, z);
		this.spriteSet = spriteSet;

		this.m_107250_(0.3f, 0.3f);
		this.f_107663_ = START_SIZE;
		// This count is the divisor of the age fraction in the tick, and the frames are spread
		// over it.
		this.f_107225_ = 8;
		this.f_107226_ = 0.0f;
		this.f_107219_ = false;
		this.f_172258_ = 0.8f;

		this.f_107215_ = vx;
		this.f_107216_ = vy;
		this.f_107217_ = vz;

		// The frame for age 0 is chosen here so the particle has a sprite before its first tick.
		this.m_108339_(spriteSet);
	}

	@Override
	public int m_6355_(float partialTick) {
		return 0xF000F0;
	}

	@Override
	public ParticleRenderType m_7556_() {
		return ParticleRenderType.f_107432_;
	}

	@Override
	public void m_5989_() {
		super.m_5989_();
		// The update runs only while f_107220_ is false, so a particle that is already flagged
		// keeps its last frame and size.
		if (!this.f_107220_) {
			this.m_108339_(this.spriteSet);
			// With f_107225_ = 8, age 4 gives 0.6 × (1 + 4/8) = 0.9 and age 8 gives 1.2.
			this.f_107663_ = START_SIZE * (1.0f + (float) this.f_107224_ / (float) this.f_107225_);
		}
	}
}
