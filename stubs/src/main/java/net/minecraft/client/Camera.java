// Stand-in for net.minecraft.client.Camera (Minecraft 1.20.1), which no registry here serves.
package net.minecraft.client;

import net.minecraft.world.phys.Vec3;

// Minecraft's frame puts it at the local player's eyes.
public class Camera {
	private Vec3 position = Vec3.f_82478_;

	public Vec3 m_90583_() {
		return position;
	}

	protected void m_90581_(Vec3 position) {
		this.position = position;
	}
}
