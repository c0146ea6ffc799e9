// Stand-in for net.minecraft.client.renderer.texture.OverlayTexture (Minecraft 1.20.1), which no registry here serves.
package net.minecraft.client.renderer.texture;

public class OverlayTexture {
	public static final int f_118083_ = 655360;
	public static final int NO_OVERLAY = f_118083_;
}
