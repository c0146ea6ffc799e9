// Stand-in for net.minecraft.client.renderer.texture.TextureAtlasSprite (Minecraft 1.20.1), which no registry here serves.
package net.minecraft.client.renderer.texture;

import net.minecraft.resources.ResourceLocation;

// A sprite carries its atlas and its name; it spans the whole unit square.
public class TextureAtlasSprite {
	private final ResourceLocation atlasLocation;
	private final ResourceLocation name;

	public TextureAtlasSprite(ResourceLocation atlasLocation, ResourceLocation name) {
		this.atlasLocation = atlasLocation;
		this.name = name;
	}

	public float m_118409_() {
		return 0f;
	}

	public float m_118410_() {
		return 1f;
	}

	public float m_118411_() {
		return 0f;
	}

	public float m_118412_() {
		return 1f;
	}

	@Override
	public String toString() {
		return "TextureAtlasSprite{name=" + name + "}";
	}
}
