/*
 * Client-only particle for a knife's sweep. The provider creates one for each spawn request from
 * its stored sprite set, and the constructor picks one sprite and copies in the spawn velocity.
 * Each tick then lowers both the size and f_107230_ in a straight line as the particle ages.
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
public class KnifeChargeParticle extends TextureSheetParticle {
	private final SpriteSet spriteSet;

	public static KnifeChargeParticleProvider provider(SpriteSet spriteSet) {
		return new KnifeChargeParticleProvider(spriteSet);
	}

	public static class KnifeChargeParticleProvider implements ParticleProvider<SimpleParticleType> {
		private final SpriteSet spriteSet;

		public KnifeChargeParticleProvider(SpriteSet spriteSet) {
			this.spriteSet = spriteSet;
		}

		@Override
		public Particle m_6966_(SimpleParticleType typeIn, ClientLevel worldIn, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
			return new KnifeChargeParticle(worldIn, x, y, z, xSpeed, ySpeed, zSpeed, this.spriteSet);
		}
	}

	/**
	 * Size at age 0. The tick shrinks it linearly toward 0 over the 14 ticks of f_107225_.
	 */
	private static final float START_SIZE = 0.3f;

	// One dot of the knife's sweep: keeps its spawn velocity, shrinks and fades.
	protected KnifeChargeParticle(ClientLevel world, double x, double y, double z, double vx, double vy, double vz, SpriteSet spriteSet) {
		super(world, x, y, z);
		this.spriteSet = spriteSet;

		this.m_107250_(0.2f, 0.2f);
		this.f_107663_ = START_SIZE;
		// This count is the divisor in the tick, so changing it stretches or shortens both the
		// shrink and the fade.
		this.f_107225_ = 14;
		this.f_107226_ = 0.0f;
		this.f_107219_ = false;
		this.f_172258_ = 0.95f;

		this.f_107215_ = vx;
		this.f_107216_ = vy;
		this.f_107217_ = vz;

		// The sprite is picked only here, and the tick never changes it.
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
		// t is the age over the 14 set above. Age 7 gives t = 0.5, so the size is 0.15 and
		// f_107230_ is 0.5. At age 14 both reach 0.
		float t = (float) this.f_107224_ / (float) this.f_107225_;
		this.f_107663_ = START_SIZE * (1.0f - t);
		this.f_107230_ = 1.0f - t;
	}
}
