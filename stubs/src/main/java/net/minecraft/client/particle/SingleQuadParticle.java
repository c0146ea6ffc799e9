// Stand-in for net.minecraft.client.particle.SingleQuadParticle (Minecraft 1.20.1), which no registry here serves.
package net.minecraft.client.particle;

import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.Camera;
import net.minecraft.client.multiplayer.ClientLevel;

public abstract class SingleQuadParticle extends Particle {
	protected float f_107663_ = 0.1F * (f_107223_.m_188501_() * 0.5F + 0.5F) * 2.0F;

	protected SingleQuadParticle(ClientLevel level, double x, double y, double z) {
		super(level, x, y, z);
	}

	// Works out the quad's size, light and texture corners and draws nothing.
	@Override
	public void m_5744_(VertexConsumer buffer, Camera camera, float partialTick) {
		m_5902_(partialTick);
		m_6355_(partialTick);
		m_5970_();
		m_5952_();
		m_5951_();
		m_5950_();
	}

	public float m_5902_(float partialTick) {
		return f_107663_;
	}

	protected abstract float m_5970_();

	protected abstract float m_5952_();

	protected abstract float m_5951_();

	protected abstract float m_5950_();
}
