// Stand-in for net.minecraft.client.renderer.culling.Frustum (Minecraft 1.20.1), which no registry here serves.
package net.minecraft.client.renderer.culling;

import org.joml.Matrix4f;

// Culls nothing.
public class Frustum {
	public Frustum(Matrix4f pose, Matrix4f projection) {
	}
}
