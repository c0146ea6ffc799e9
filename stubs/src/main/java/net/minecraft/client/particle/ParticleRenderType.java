// Stand-in for net.minecraft.client.particle.ParticleRenderType (Minecraft 1.20.1), which no registry here serves.
package net.minecraft.client.particle;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.Tesselator;
import com.mojang.blaze3d.vertex.VertexFormat;

import net.minecraft.client.renderer.texture.TextureAtlas;
import net.minecraft.client.renderer.texture.TextureManager;

// The vanilla particle-sheet types differ only in GL state, which the stand-in does not keep.
public interface ParticleRenderType {
	ParticleRenderType f_107430_ = sheet("PARTICLE_SHEET_OPAQUE");
	ParticleRenderType f_107431_ = sheet("PARTICLE_SHEET_TRANSLUCENT");
	ParticleRenderType f_107432_ = sheet("PARTICLE_SHEET_LIT");

	void m_6505_(BufferBuilder builder, TextureManager textureManager);

	void m_6294_(Tesselator tesselator);

	private static ParticleRenderType sheet(String name) {
		return new ParticleRenderType() {
			@Override
			public void m_6505_(BufferBuilder builder, TextureManager textureManager) {
				// The game's sheets also set the particle shader here, while this one sets only
				// the texture and vertex format.
				RenderSystem.setShaderTexture(0, TextureAtlas.f_118260_);
				builder.m_166779_(VertexFormat.Mode.QUADS, DefaultVertexFormat.f_85813_);
			}

			@Override
			public void m_6294_(Tesselator tesselator) {
				tesselator.m_85914_();
			}

			@Override
			public String toString() {
				return name;
			}
		};
	}
}
