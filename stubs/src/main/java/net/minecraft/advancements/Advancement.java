// Stand-in for net.minecraft.advancements.Advancement (Minecraft 1.20.1), which no registry here serves.
package net.minecraft.advancements;

import java.util.List;

import net.minecraft.resources.ResourceLocation;

/** An advancement from data: its criteria and the groups of them that must all be met (one per group). */
public class Advancement {
	private final ResourceLocation id;
	private final ResourceLocation parent;
	private final List<String> criteria;
	private final List<List<String>> requirements;

	public Advancement(ResourceLocation id, ResourceLocation parent, List<String> criteria, List<List<String>> requirements) {
		this.id = id;
		this.parent = parent;
		this.criteria = criteria;
		this.requirements = requirements;
	}

	public ResourceLocation m_138327_() {
		return id;
	}

	/** The parent's id; null for the root of a tab. */
	public ResourceLocation parent() {
		return parent;
	}

	public List<String> criteria() {
		return criteria;
	}

	public List<List<String>> requirements() {
		return requirements;
	}
}
