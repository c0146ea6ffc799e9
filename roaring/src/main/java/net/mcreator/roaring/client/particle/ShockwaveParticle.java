/*
 * Client-only expanding ring. The provider builds one particle for each spawn request from its
 * sprite set, and the constructor picks a single sprite that the tick never changes. Each tick
 * sets the size from an ease-out curve of the age fraction and lowers f_107230_ in a straight
 * line, both across the 15 ticks of f_107225_.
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
public class ShockwaveParticle extends TextureSheetParticle {
	private final SpriteSet spriteSet;

	public static ShockwaveParticleProvider provider(SpriteSet spriteSet) {
		return new ShockwaveParticleProvider(spriteSet);
	}

	public static class ShockwaveParticleProvider implements ParticleProvider<SimpleParticleType> {
		private final SpriteSet spriteSet;

		public ShockwaveParticleProvider(SpriteSet spriteSet) {
			this.spriteSet = spriteSet;
		}

		@Override
		public Particle m_6966_(SimpleParticleType typeIn, ClientLevel worldIn, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
			return new ShockwaveParticle(worldIn, x, y, z, xSpeed, ySpeed, zSpeed, this.spriteSet);
		}
	}

	/**
	 * Ring size at t = 0.
	 */
	private static final float START_SIZE = 0.5f;
	/**
	 * Ring size when t reaches 1; the tick interpolates between the two bounds.
	 */
	private static final float END_SIZE = 6.0f;

	// A still ring that grows fast, then slower (ease-out), while it fades.
	protected ShockwaveParticle(ClientLevel world, double x, double y, double z, double vx, double vy, double vz, SpriteSet spriteSet) {
		super(world, x, y, z);
		this.spriteSet = spriteSet;

		this.m_107250_(0.2f, 0.2f);
		this.f_107663_ = START_SIZE;
		this.f_107225_ = 15;
		this.f_107226_ = 0.0f;
		this.f_107219_ = false;

		// The only place a sprite is chosen.
		this.m_108335_(spriteSet);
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
		// Age over the 15 set above, so t runs from 0 toward 1.
		float t = (float) this.f_107224_ / (float) this.f_107225_;
		// eased = 1 − (1 − t)². t = 0.2 gives 0.36 and t = 0.5 gives 0.75, so most of the growth
		// comes early.
		float eased = 1.0f - (1.0f - t) * (1.0f - t);
		// At t = 0.5 the size is 0.5 + 5.5 × 0.75 = 4.625. At t = 1 it reaches END_SIZE, 6.0.
		this.f_107663_ = START_SIZE + (END_SIZE - START_SIZE) * eased;
		this.f_107230_ = 1.0f - t;
	}
}
