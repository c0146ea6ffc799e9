// Stand-in for net.minecraft.client.renderer.texture.TextureAtlas (Minecraft 1.20.1), which no registry here serves.
package net.minecraft.client.renderer.texture;

import net.minecraft.resources.ResourceLocation;

public class TextureAtlas {
	public static final ResourceLocation f_118259_ = new ResourceLocation("textures/atlas/blocks.png");
	public static final ResourceLocation f_118260_ = new ResourceLocation("textures/atlas/particles.png");
}
