/*
 * Defines a particle type whose provider builds each instance at the requested position. Every
 * instance it creates shares one SpriteSet, and the given speed is scaled by 1.2. The constructor
 * sets the size, counters and speed once, and the per-tick method adds nothing beyond the
 * superclass.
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
public class EnergyParticle extends TextureSheetParticle {
	private final SpriteSet spriteSet;

	public static EnergyParticleProvider provider(SpriteSet spriteSet) {
		return new EnergyParticleProvider(spriteSet);
	}

	public static class EnergyParticleProvider implements ParticleProvider<SimpleParticleType> {
		private final SpriteSet spriteSet;

		public EnergyParticleProvider(SpriteSet spriteSet) {
			this.spriteSet = spriteSet;
		}

		@Override
		public Particle m_6966_(SimpleParticleType typeIn, ClientLevel worldIn, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
			return new EnergyParticle(worldIn, x, y, z, xSpeed, ySpeed, zSpeed, this.spriteSet);
		}
	}

	protected EnergyParticle(ClientLevel world, double x, double y, double z, double vx, double vy, double vz, SpriteSet spriteSet) {
		super(world, x, y, z);
		this.spriteSet = spriteSet;

		// tamanho
		this.m_107250_(0.4F, 0.5F);
		// Multiplies whatever value the superclass constructor and m_107250_ left, so the result
		// is double that base rather than a fixed size.
		this.f_107663_ *= 2.0F;

		// tempo de vida curto (~1s)
		this.f_107225_ = 20;

		// sem gravidade
		this.f_107226_ = 0.0F;
		this.f_107219_ = true;

		// velocidade inicial
		this.f_107215_ = vx * 1.2;
		// Example: a speed of (0.5, 0, -0.25) becomes (0.6, 0, -0.3).
		this.f_107216_ = vy * 1.2;
		this.f_107217_ = vz * 1.2;

		// aplica sprites
		this.m_108335_(spriteSet);
	}

	@Override
	public ParticleRenderType m_7556_() {
		return ParticleRenderType.f_107430_;
	}

	/**
	 * Delegates straight to the superclass, so each tick behaves exactly as the inherited one.
	 */
	@Override
	public void m_5989_() {
		super.m_5989_();
	}
}
