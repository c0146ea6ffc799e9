/*
 * Defines a particle that shrinks from 0.25 to 0 along a cosine ease over f_107225_ ticks and is
 * drawn through blocks by its own render type. The provider passes the shared SpriteSet, and the
 * constructor scales the given speed to a tenth. The render type's begin method sets the shader,
 * atlas texture and blending, and turns depth testing and depth writes off. Its end method draws
 * the batch through the tesselator and only then restores the depth and blend state.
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
public class ShadowParticle extends TextureSheetParticle {
	/**
	 * Sets up the same state as the render type in EyeShineParticle, but is a separate instance
	 * with a different toString id.
	 */
	private static final ParticleRenderType ALWAYS_VISIBLE = new ParticleRenderType() {
		@Override
		public void m_6505_(BufferBuilder bufferBuilder, TextureManager textureManager) {
			RenderSystem.setShader(GameRenderer::m_172829_);
			RenderSystem.setShaderTexture(0, TextureAtlas.f_118260_);
			RenderSystem.enableBlend();
			RenderSystem.defaultBlendFunc();
			RenderSystem.disableDepthTest(); // visível através dos blocos
			RenderSystem.depthMask(false);
			bufferBuilder.m_166779_(VertexFormat.Mode.QUADS, DefaultVertexFormat.f_85813_);
		}

		@Override
		public void m_6294_(Tesselator tesselator) {
			// Must come before the restore calls. Restoring first would draw the batch with depth
			// testing on, so blocks would hide the particles.
			tesselator.m_85914_();
			RenderSystem.depthMask(true);
			RenderSystem.enableDepthTest();
			RenderSystem.disableBlend();
		}

		@Override
		public String toString() {
			return "roaring:always_visible_shadow";
		}
	};

	private final SpriteSet spriteSet;

	public static ShadowParticleProvider provider(SpriteSet spriteSet) {
		return new ShadowParticleProvider(spriteSet);
	}

	public static class ShadowParticleProvider implements ParticleProvider<SimpleParticleType> {
		private final SpriteSet spriteSet;

		public ShadowParticleProvider(SpriteSet spriteSet) {
			this.spriteSet = spriteSet;
		}

		@Override
		public Particle m_6966_(SimpleParticleType typeIn, ClientLevel worldIn, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
			return new ShadowParticle(worldIn, x, y, z, xSpeed, ySpeed, zSpeed, this.spriteSet);
		}
	}

	// Tamanho do quad
	private final float startSize = 0.25f;
	private final float endSize = 0.0f; // Contrai e some

	protected ShadowParticle(ClientLevel world, double x, double y, double z, double vx, double vy, double vz, SpriteSet spriteSet) {
		super(world, x, y, z);
		this.spriteSet = spriteSet;

		this.m_107250_(0.2f, 0.2f);
		// Replaces whatever size the superclass and m_107250_ set.
		this.f_107663_ = startSize;

		this.f_107225_ = 10; // 0.5s
		this.f_107226_ = 0.0f; // Sem gravidade
		this.f_107219_ = false;

		// Example: a speed of (0.4, 0.2, 0) becomes (0.04, 0.02, 0).
		this.f_107215_ = vx * 0.1;
		this.f_107216_ = vy * 0.1;
		this.f_107217_ = vz * 0.1;

		this.m_108335_(spriteSet);
	}

	@Override
	public ParticleRenderType m_7556_() {
		return ALWAYS_VISIBLE;
	}

	@Override
	public void m_5989_() {
		super.m_5989_();
		// Contrai até desaparecer com uma curva cosseno suave (ease in-out)
		float progress = (float) this.f_107224_ / (float) this.f_107225_;
		// Clamping keeps smooth within 0 to 1 once the counter passes f_107225_, so the size stays
		// between 0.25 and 0. Example: with f_107225_ at 10, a counter of 5 gives progress 0.5,
		// smooth 0.5 and a size of 0.125. A counter of 2 gives smooth about 0.095 and a size of
		// about 0.226.
		progress = Mth.m_14036_(progress, 0f, 1f);
		float smooth = 0.5f - 0.5f * Mth.m_14089_(progress * (float) Math.PI);
		this.f_107663_ = Mth.m_14179_(smooth, startSize, endSize);
	}
}
