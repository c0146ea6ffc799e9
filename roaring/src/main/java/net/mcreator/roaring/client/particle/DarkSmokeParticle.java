/*
 * A client-only smoke particle and its provider, which gives one sprite set to every particle. The
 * constructor copies the spawn velocity and sets a negative f_107226_ and an f_172258_ of 0.9.
 * Each tick then re-selects the sprite, grows f_107663_ linearly from START_SIZE to END_SIZE and
 * scales f_107230_ down from 0.85. Both use the same ratio t of f_107224_ to f_107225_.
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
public class DarkSmokeParticle extends TextureSheetParticle {
	private final SpriteSet spriteSet;

	public static DarkSmokeParticleProvider provider(SpriteSet spriteSet) {
		return new DarkSmokeParticleProvider(spriteSet);
	}

	public static class DarkSmokeParticleProvider implements ParticleProvider<SimpleParticleType> {
		private final SpriteSet spriteSet;

		public DarkSmokeParticleProvider(SpriteSet spriteSet) {
			this.spriteSet = spriteSet;
		}

		@Override
		public Particle m_6966_(SimpleParticleType typeIn, ClientLevel worldIn, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
			return new DarkSmokeParticle(worldIn, x, y, z, xSpeed, ySpeed, zSpeed, this.spriteSet);
		}
	}

	private static final float START_SIZE = 0.5f;
	private static final float END_SIZE = 1.0f;

	// A puff that drifts with its spawn velocity, rises slowly, swells and fades.
	protected DarkSmokeParticle(ClientLevel world, double x, double y, double z, double vx, double vy, double vz, SpriteSet spriteSet) {
		super(world, x, y, z);
		this.spriteSet = spriteSet;

		this.m_107250_(0.3f, 0.3f);
		this.f_107663_ = START_SIZE;
		this.f_107225_ = 30;
		this.f_107226_ = -0.05f;
		this.f_107219_ = false;
		this.f_172258_ = 0.9f;

		this.f_107215_ = vx;
		this.f_107216_ = vy;
		this.f_107217_ = vz;

		// Set before the first tick, so the puff starts at the same 0.85 that the tick formula
		// gives at t = 0.
		this.f_107230_ = 0.85f;
		this.m_108339_(spriteSet);
	}

	@Override
	public ParticleRenderType m_7556_() {
		return ParticleRenderType.f_107431_;
	}

	@Override
	public void m_5989_() {
		super.m_5989_();
		if (!this.f_107220_) {
			this.m_108339_(this.spriteSet);
			float t = (float) this.f_107224_ / (float) this.f_107225_;
			// With f_107225_ = 30, f_107224_ = 15 gives t = 0.5, size 0.75 and alpha 0.425. At t =
			// 1 the size would reach 1.0 and the alpha 0.
			this.f_107663_ = START_SIZE + (END_SIZE - START_SIZE) * t;
			this.f_107230_ = 0.85f * (1.0f - t);
		}
	}
}
