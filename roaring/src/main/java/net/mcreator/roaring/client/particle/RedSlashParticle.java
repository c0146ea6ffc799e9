/*
 * Client-only slash effect, drawn larger than the knife version and lasting eight ticks. The
 * provider creates one particle for each spawn request from its stored sprite set. Each tick then
 * sets the frame from the age and derives f_107230_ from the same age fraction, so the frames and
 * the fade end together.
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
public class RedSlashParticle extends TextureSheetParticle {
	/**
	 * Read again by every tick to choose the frame for the current age.
	 */
	private final SpriteSet spriteSet;

	public static RedSlashParticleProvider provider(SpriteSet spriteSet) {
		return new RedSlashParticleProvider(spriteSet);
	}

	public static class RedSlashParticleProvider implements ParticleProvider<SimpleParticleType> {
		private final SpriteSet spriteSet;

		public RedSlashParticleProvider(SpriteSet spriteSet) {
			this.spriteSet = spriteSet;
		}

		@Override
		public Particle m_6966_(SimpleParticleType typeIn, ClientLevel worldIn, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
			return new RedSlashParticle(worldIn, x, y, z, xSpeed, ySpeed, zSpeed, this.spriteSet);
		}
	}

	// Spawned still; the sprite frames run across the life while it fades out.
	protected RedSlashParticle(ClientLevel world, double x, double y, double z, double vx, double vy, double vz, SpriteSet spriteSet) {
		super(world, x, y, z);
		this.spriteSet = spriteSet;

		this.m_107250_(0.2f, 0.2f);
		this.f_107663_ = 1.3f;
		// This count is the shared divisor for the frame choice and the fade.
		this.f_107225_ = 8;
		this.f_107226_ = 0.0f;
		this.f_107219_ = false;

		// Picks the first frame now so the particle has a sprite before it first ticks.
		this.m_108339_(spriteSet);
	}

	@Override
	public int m_6355_(float partialTick) {
		return 0xF000F0;
	}

	@Override
	public ParticleRenderType m_7556_() {
		return ParticleRenderType.f_107431_;
	}

	@Override
	public void m_5989_() {
		super.m_5989_();
		// Runs only while f_107220_ is false; a flagged particle is left with its last frame and
		// value.
		if (!this.f_107220_) {
			this.m_108339_(this.spriteSet);
			// With f_107225_ = 8, age 2 gives 1 − 2/8 = 0.75, and age 8 gives 0.
			this.f_107230_ = 1.0f - (float) this.f_107224_ / (float) this.f_107225_;
		}
	}
}
