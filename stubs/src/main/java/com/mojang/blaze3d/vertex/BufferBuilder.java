// Stand-in for com.mojang.blaze3d.vertex.BufferBuilder (Minecraft 1.20.1), which no registry here serves.
package com.mojang.blaze3d.vertex;

public class BufferBuilder implements VertexConsumer {
	public BufferBuilder(int capacity) {
	}

	public void m_166779_(VertexFormat.Mode mode, VertexFormat format) {}
}
