/*
 * Defines a particle that shows through geometry and shrinks linearly to nothing over f_107225_
 * ticks. Its own render type turns depth testing off. The constructor records the size after a 1.4
 * multiplier, and each tick rescales from that stored value. The render type's begin method sets
 * the shader, atlas texture, blending and depth state, and its end method draws the batch before
 * restoring that state.
 */
package net.mcreator.roaring.client.particle;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.Tesselator;
import com.mojang.blaze3d.vertex.VertexFormat;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.client.particle.TextureSheetParticle;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.client.renderer.texture.TextureAtlas;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.util.Mth;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class EyeShineParticle extends TextureSheetParticle {
	/**
	 * Shared by every instance, and its toString id differs from the one in ShadowParticle.
	 */
	private static final ParticleRenderType ALWAYS_VISIBLE_LIT = new ParticleRenderType() {

		@Override
		public void m_6505_(BufferBuilder bufferBuilder, TextureManager textureManager) {
			RenderSystem.setShader(GameRenderer::m_172829_);
			RenderSystem.setShaderTexture(0, TextureAtlas.f_118260_);

			RenderSystem.enableBlend();
			RenderSystem.defaultBlendFunc();

			RenderSystem.disableDepthTest();
			// Depth writes are also off, so these quads leave the depth buffer untouched.
			RenderSystem.depthMask(false);

			bufferBuilder.m_166779_(VertexFormat.Mode.QUADS, DefaultVertexFormat.f_85813_);
		}

		@Override
		public void m_6294_(Tesselator tesselator) {
			// The draw must come before the restore calls below. In the reverse order the batch
			// would be drawn with depth testing back on.
			tesselator.m_85914_();

			RenderSystem.depthMask(true);
			RenderSystem.enableDepthTest();
			RenderSystem.disableBlend();
		}

		@Override
		public String toString() {
			return "roaring:always_visible_lit";
		}
	};

	private final SpriteSet spriteSet;
	private final float startSize;

	public static EyeShineParticleProvider provider(SpriteSet spriteSet) {
		return new EyeShineParticleProvider(spriteSet);
	}

	public static class EyeShineParticleProvider implements ParticleProvider<SimpleParticleType> {
		private final SpriteSet spriteSet;

		public EyeShineParticleProvider(SpriteSet spriteSet) {
			this.spriteSet = spriteSet;
		}

		@Override
		public Particle m_6966_(SimpleParticleType typeIn, ClientLevel worldIn, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
			return new EyeShineParticle(worldIn, x, y, z, xSpeed, ySpeed, zSpeed, this.spriteSet);
		}
	}

	protected EyeShineParticle(ClientLevel world, double x, double y, double z, double vx, double vy, double vz, SpriteSet spriteSet) {
		super(world, x, y, z);
		this.spriteSet = spriteSet;

		this.m_107250_(0.2f, 0.2f);
		this.f_107663_ *= 1.4f;
		// Stored so that each tick scales from the enlarged size instead of compounding on the
		// previous tick's value.
		this.startSize = this.f_107663_;
		this.f_107225_ = 10;

		this.f_107226_ = 0.0f;
		this.f_107219_ = false;

		this.f_107215_ = vx;
		this.f_107216_ = vy;
		this.f_107217_ = vz;

		this.m_108335_(spriteSet);
	}

	@Override
	public int m_6355_(float partialTick) {
		// Always returns the same constant, whatever partialTick or the particle's position.
		return 0xF000F0;
	}

	@Override
	public ParticleRenderType m_7556_() {
		return EyeShineParticle.ALWAYS_VISIBLE_LIT;
	}

	@Override
	public void m_5989_() {
		super.m_5989_();

		// Computed after super.m_5989_(), so it uses the counter as updated this tick. Example:
		// with f_107225_ at 10, a counter of 5 gives progress 0.5 and half of startSize. A counter
		// of 10 or more is clamped to 1 and gives 0.
		float progress = (float) this.f_107224_ / (float) this.f_107225_;
		progress = Mth.m_14036_(progress, 0f, 1f);

		this.f_107663_ = startSize * (1.0f - progress);
	}
}
