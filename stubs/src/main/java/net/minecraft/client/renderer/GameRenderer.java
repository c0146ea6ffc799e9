// Stand-in for net.minecraft.client.renderer.GameRenderer (Minecraft 1.20.1), which no registry here serves.
package net.minecraft.client.renderer;

import net.minecraft.client.Camera;

public class GameRenderer {
	private final Camera mainCamera = new Camera();

	// No shaders are loaded: the suppliers hand over null, which RenderSystem.setShader ignores.
	public static ShaderInstance m_172817_() {
		return null;
	}

	public static ShaderInstance m_172829_() {
		return null;
	}

	public Camera m_109153_() {
		return mainCamera;
	}
}
