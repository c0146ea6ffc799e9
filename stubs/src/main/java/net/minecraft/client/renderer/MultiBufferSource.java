// Stand-in for net.minecraft.client.renderer.MultiBufferSource (Minecraft 1.20.1), which no registry here serves.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.VertexConsumer;

public interface MultiBufferSource {
	static BufferSource m_109898_(BufferBuilder builder) {
		return new BufferSource(builder);
	}

	VertexConsumer m_6299_(RenderType renderType);

	default VertexConsumer getBuffer(RenderType renderType) {
		return m_6299_(renderType);
	}

	class BufferSource implements MultiBufferSource {
		protected final BufferBuilder f_109904_;

		protected BufferSource(BufferBuilder builder) {
			this.f_109904_ = builder;
		}

		@Override
		public VertexConsumer m_6299_(RenderType renderType) {
			// One builder for all types; the game begins a batch per render type.
			return f_109904_;
		}

		public void m_109911_() {}
	}
}
