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
public class PullParticle extends TextureSheetParticle {

	private final SpriteSet spriteSet;

	// tamanho inicial e final em "scale units"
	private static final float START_SIZE = 65.0f;
	/**
	 * Shrinks from 65 × base down to nothing across the 7-tick life.
	 */
	private static final float END_SIZE = 0.0f;

	// quadSize base (pega do construtor) para manter o padrão de escala
	private final float baseQuadSize;

	public static PullParticleProvider provider(SpriteSet spriteSet) {
		return new PullParticleProvider(spriteSet);
	}

	public static class PullParticleProvider implements ParticleProvider<SimpleParticleType> {
		private final SpriteSet spriteSet;

		public PullParticleProvider(SpriteSet spriteSet) {
			this.spriteSet = spriteSet;
		}

		@Override
		public Particle m_6966_(SimpleParticleType typeIn, ClientLevel worldIn, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
			return new PullParticle(worldIn, x, y, z, xSpeed, ySpeed, zSpeed, this.spriteSet);
		}
	}

	protected PullParticle(ClientLevel world, double x, double y, double z, double vx, double vy, double vz, SpriteSet spriteSet) {
		super(world, x, y, z);
		this.spriteSet = spriteSet;

		// tamanho base
		this.m_107250_(0.5f, 0.6f);

		// armazena tamanho base (ja setado pelo construtor)
		this.baseQuadSize = this.f_107663_;

		// agora ajusta o quadSize corrente para o tamanho inicial desejado
		this.f_107663_ = this.baseQuadSize * START_SIZE;

		// vida útil curta
		this.f_107225_ = 7;

		this.f_107226_ = 0.0f;
		this.f_107219_ = false;

		// Spawn speeds are discarded: each one is multiplied by 0.
		this.f_107215_ = vx * 0.0;
		this.f_107216_ = vy * 0.0;
		this.f_107217_ = vz * 0.0;

		this.m_108339_(spriteSet);
	}

	@Override
	public ParticleRenderType m_7556_() {
		return ParticleRenderType.f_107431_;
	}

	@Override
	public void m_5989_() {
		super.m_5989_();

		// Frame index is age % 9 + 1 of 9, so ages 0..6 show frames 1..7. Frames 8 and 9 appear
		// only if the age gets that far.
		if (!this.f_107220_) {
			// avança um frame do sprite por tick
			this.m_108337_(this.spriteSet.m_5819_(((this.f_107224_ / 1) % 9) + 1, 9));

			// t em [0..1]
			float t = (this.f_107225_ <= 1) ? 1.0f : (float) this.f_107224_ / (float) (this.f_107225_ - 1);
			// t = age / (lifetime - 1), guarded so a lifetime of 1 or less can't divide by zero.
			// With 7, age 3 gives t 0.5 and scale 32.5.
			if (t < 0.0f)
				t = 0.0f;
			if (t > 1.0f)
				t = 1.0f;

			// interpolação linear entre START_SIZE e END_SIZE
			float scale = START_SIZE + (END_SIZE - START_SIZE) * t;

			// atualiza quadSize usando tamanho base
			this.f_107663_ = this.baseQuadSize * scale;
		}
	}

}
