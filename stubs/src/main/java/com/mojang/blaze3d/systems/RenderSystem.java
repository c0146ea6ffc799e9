// Stand-in for com.mojang.blaze3d.systems.RenderSystem (Minecraft 1.20.1), which no registry here serves.
package com.mojang.blaze3d.systems;

import java.util.function.Supplier;

import com.mojang.blaze3d.platform.GlStateManager;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.ShaderInstance;
import net.minecraft.resources.ResourceLocation;

// Draws nothing; only the model-view stack keeps its matrix state.
public class RenderSystem {
	private static final PoseStack modelViewStack = new PoseStack();

	public static PoseStack getModelViewStack() {
		return modelViewStack;
	}

	public static void enableBlend() {}
	public static void disableBlend() {}
	public static void defaultBlendFunc() {}
	public static void blendFunc(GlStateManager.SourceFactor src, GlStateManager.DestFactor dst) {}
	public static void blendFuncSeparate(GlStateManager.SourceFactor src, GlStateManager.DestFactor dst, GlStateManager.SourceFactor srcAlpha, GlStateManager.DestFactor dstAlpha) {}
	public static void depthMask(boolean flag) {}
	public static void enableDepthTest() {}
	public static void disableDepthTest() {}
	public static void setShader(Supplier<ShaderInstance> shader) {}
	/**
	 * This stub drops the colour, whereas Minecraft keeps it as the tint for later shader draws
	 * until it is set again.
	 */
	public static void setShaderColor(float r, float g, float b, float a) {}
	public static void setShaderTexture(int unit, ResourceLocation texture) {}
}
