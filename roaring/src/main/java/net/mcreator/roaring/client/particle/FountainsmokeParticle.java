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
public class FountainsmokeParticle extends TextureSheetParticle {
	private final SpriteSet spriteSet;
	/**
	 * Size runs from START_SIZE to END_SIZE times baseQuadSize, which already includes BASE_MULT.
	 */
	private static final float START_SIZE = 1.3f; // tamanho inicial
	private static final float END_SIZE = 5.0f; // tamanho final da pluma
	private static final int GROW_TICKS = 40; // em quantas ticks a partícula tende a atingir END_SIZE
	private static final float BASE_MULT = 0.8f; // multiplicador sobre o quadSize fornecido
	private final float baseQuadSize;

	public static FountainsmokeParticleProvider provider(SpriteSet spriteSet) {
		return new FountainsmokeParticleProvider(spriteSet);
	}

	public static class FountainsmokeParticleProvider implements ParticleProvider<SimpleParticleType> {
		private final SpriteSet spriteSet;

		public FountainsmokeParticleProvider(SpriteSet spriteSet) {
			this.spriteSet = spriteSet;
		}

		@Override
		public Particle m_6966_(SimpleParticleType typeIn, ClientLevel worldIn, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
			return new FountainsmokeParticle(worldIn, x, y, z, xSpeed, ySpeed, zSpeed, this.spriteSet);
		}
	}

	protected FountainsmokeParticle(ClientLevel world, double x, double y, double z, double vx, double vy, double vz, SpriteSet spriteSet) {
		super(world, x, y, z);
		this.spriteSet = spriteSet;

		this.m_107250_(0.5f, 0.5f);

		// quadSize inicial com multiplicador menor
		this.f_107663_ *= BASE_MULT;
		// Taken after BASE_MULT, so every later size is this base times a scale.
		this.baseQuadSize = this.f_107663_; // já setado acima

		this.f_107225_ = 88;
		this.f_107226_ = -0.14f;
		this.f_107219_ = true;

		this.f_107215_ = vx;
		this.f_107216_ = vy;
		this.f_107217_ = vz;

		// define o sprite pela idade e ajusta o tamanho inicial do quad
		this.m_108339_(this.spriteSet);
		// Start at 1.3 × base. The tick grows this toward 5.0 × base.
		this.f_107663_ = this.baseQuadSize * START_SIZE;
	}

	@Override
	public int m_6355_(float partialTick) {
		// Maximum-brightness constant, as marked in ShadeSmokeParticle.
		return 0xF000F0;
	}

	@Override
	public ParticleRenderType m_7556_() {
		return ParticleRenderType.f_107432_;
	}

	@Override
	public void m_5989_() {
		super.m_5989_();

		// Only updates while f_107220_ is false. (f_107224_ / 8) % 1 is always 0, so the sprite
		// index is always 1 of 1.
		if (!this.f_107220_) {
			// sprite fixo (único frame da animação)
			this.m_108337_(this.spriteSet.m_5819_(((this.f_107224_ / 8) % 1) + 1, 1));

			// t entre 0..1 ao longo de GROW_TICKS
			float t = (float) this.f_107224_ / (float) (GROW_TICKS - 1);
			// t = age / 39, so it reaches 1 at tick 39 and stays there. For example, age 20 gives
			// t ≈ 0.51, eased ≈ 0.52, scale ≈ 3.22.
			t = Mth.m_14036_(t, 0.0f, 1.0f);

			// easing suave (ease in-out)
			float eased = t * t * (3.0f - 2.0f * t); // smoothstep

			// interpolação entre START_SIZE e END_SIZE
			float scale = Mth.m_14179_(eased, START_SIZE, END_SIZE);

			// atualiza quadSize baseado no tamanho inicial e progresso
			this.f_107663_ = this.baseQuadSize * scale;
		}
	}
}
