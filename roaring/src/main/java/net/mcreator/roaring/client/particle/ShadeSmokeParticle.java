/*
 * Defines a particle that shrinks from 0.25 to 0 along a smoothstep curve over f_107225_ ticks. It
 * keeps the speed given to its provider unchanged and returns a constant light value. Each tick
 * sets the size before calling the superclass, so the size follows the counter as it stood before
 * that tick's update.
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
public class ShadeSmokeParticle extends TextureSheetParticle {

	private final SpriteSet spriteSet;

	// tamanho inicial e final do quad
	private static final float START_SIZE = 0.25f;
	private static final float END_SIZE = 0.00f;

	public static ShadeSmokeParticleProvider provider(SpriteSet spriteSet) {
		return new ShadeSmokeParticleProvider(spriteSet);
	}

	public static class ShadeSmokeParticleProvider implements ParticleProvider<SimpleParticleType> {
		private final SpriteSet spriteSet;

		public ShadeSmokeParticleProvider(SpriteSet spriteSet) {
			this.spriteSet = spriteSet;
		}

		@Override
		public Particle m_6966_(SimpleParticleType typeIn, ClientLevel worldIn, double x, double y, double z,
				double xSpeed, double ySpeed, double zSpeed) {
			return new ShadeSmokeParticle(worldIn, x, y, z, xSpeed, ySpeed, zSpeed, this.spriteSet);
		}
	}

	protected ShadeSmokeParticle(ClientLevel world, double x, double y, double z, double vx, double vy, double vz, SpriteSet spriteSet) {
		super(world, x, y, z);
		this.spriteSet = spriteSet;

		// tamanho base
		this.m_107250_(0.2f, 0.2f);

		// Set directly after m_107250_, replacing any size chosen by the superclass or by that
		// call.
		this.f_107663_ = START_SIZE;
		
		this.f_107225_ = 15; // rápido
		this.f_107226_ = 0.0f;
		this.f_107219_ = false;

		// velocidade recebida
		this.f_107215_ = vx * 1.0;
		this.f_107216_ = vy * 1.0;
		this.f_107217_ = vz * 1.0;

		this.m_108335_(this.spriteSet);
	}

	// força brilho máximo
	@Override
	public int m_6355_(float partialTick) {
		// Returns the same constant whatever partialTick or position.
		return 0xF000F0;
	}

	@Override
	public ParticleRenderType m_7556_() {
		return ParticleRenderType.f_107432_;
	}

	@Override
	public void m_5989_() {
	    // Example: with f_107225_ at 15, a counter of 5 gives t of 0.333, eased to about 0.259, so
	    // the size is about 0.185. A counter of 15 gives t of 1 and a size of 0.
	    float t = (float) this.f_107224_ / (float) this.f_107225_;

	    // suaviza o tamanho (easing)
	    t = t * t * (3.0f - 2.0f * t);

	    this.f_107663_ = START_SIZE + (END_SIZE - START_SIZE) * t;

	    super.m_5989_();
	}
}
