/*
 * Defines a particle that starts at a fixed size of 0.5 and shrinks to 0 along a cosine ease over
 * f_107225_ ticks. It moves at a tenth of the speed passed to its provider. The constructor
 * overrides any size set earlier with startSize, and each tick recomputes the size from the
 * counters.
 */
package net.mcreator.roaring.client.particle;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.client.particle.TextureSheetParticle;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.util.Mth;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class ShadePieceParticle extends TextureSheetParticle {
	private final SpriteSet spriteSet;

	public static ShadePieceParticleProvider provider(SpriteSet spriteSet) {
		return new ShadePieceParticleProvider(spriteSet);
	}

	public static class ShadePieceParticleProvider implements ParticleProvider<SimpleParticleType> {
		private final SpriteSet spriteSet;

		public ShadePieceParticleProvider(SpriteSet spriteSet) {
			this.spriteSet = spriteSet;
		}

		@Override
		public Particle m_6966_(SimpleParticleType typeIn, ClientLevel worldIn, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
			return new ShadePieceParticle(worldIn, x, y, z, xSpeed, ySpeed, zSpeed, this.spriteSet);
		}
	}

	// Tamanho do quad
	private final float startSize = 0.5f;
	private final float endSize = 0.0f; // Termina invisível

	protected ShadePieceParticle(ClientLevel world, double x, double y, double z, double vx, double vy, double vz, SpriteSet spriteSet) {
		super(world, x, y, z);
		this.spriteSet = spriteSet;

		this.m_107250_(0.2f, 0.2f);
		// Assigned after m_107250_, so this value replaces whatever size the superclass or that
		// call set.
		this.f_107663_ = startSize;

		this.f_107225_ = 20; // Desaparecem rápido (1s)
		this.f_107226_ = 0.0f; // Sem gravidade
		this.f_107219_ = false;

		// Example: a speed of (1, 0.5, 0) becomes (0.1, 0.05, 0).
		this.f_107215_ = vx * 0.1;
		this.f_107216_ = vy * 0.1;
		this.f_107217_ = vz * 0.1;

		this.m_108335_(spriteSet);
	}

	@Override
	public ParticleRenderType m_7556_() {
		// FORÇA RENDERIZAÇÃO BÁSICA (SEM BRILHO)
		return ParticleRenderType.f_107430_;
	}

	@Override
	public void m_5989_() {
		super.m_5989_();

		// Diminui tamanho ao longo da vida
		float progress = (float) this.f_107224_ / (float) this.f_107225_;

		// Curva cosseno suave (ease in-out) de startSize até endSize
		float smooth = 0.5f - 0.5f * Mth.m_14089_(progress * (float) Math.PI);
		this.f_107663_ = Mth.m_14179_(smooth, startSize, endSize);
	}
}
