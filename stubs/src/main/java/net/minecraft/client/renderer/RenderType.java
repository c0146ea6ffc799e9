// Stand-in for net.minecraft.client.renderer.RenderType (Minecraft 1.20.1), which no registry here serves.
package net.minecraft.client.renderer;

import net.minecraft.resources.ResourceLocation;

// A render type draws nothing; it carries its name and texture.
public class RenderType extends RenderStateShard {
	private final ResourceLocation texture;

	private RenderType(String name, ResourceLocation texture) {
		super(name);
		this.texture = texture;
	}

	public static RenderType m_110458_(ResourceLocation texture) {
		return new RenderType("entity_cutout_no_cull", texture);
	}

	public static RenderType m_110473_(ResourceLocation texture) {
		return new RenderType("entity_translucent", texture);
	}

	public static RenderType entityTranslucent(ResourceLocation texture) {
		return m_110473_(texture);
	}

	public static RenderType m_234338_(ResourceLocation texture) {
		return new RenderType("entity_translucent_emissive", texture);
	}

	public static RenderType m_110488_(ResourceLocation texture) {
		return new RenderType("eyes", texture);
	}

	/**
	 * The u and v offsets are ignored here; in the game they scroll the swirl's texture.
	 */
	public static RenderType m_110436_(ResourceLocation texture, float u, float v) {
		return new RenderType("energy_swirl", texture);
	}

	@Override
	public String toString() {
		return "RenderType[" + f_110133_ + ":" + texture + "]";
	}
}
