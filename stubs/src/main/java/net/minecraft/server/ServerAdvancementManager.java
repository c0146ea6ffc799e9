// Stand-in for net.minecraft.server.ServerAdvancementManager (Minecraft 1.20.1), which no registry here serves.
package net.minecraft.server;

import java.util.Map;

import net.minecraft.advancements.Advancement;
import net.minecraft.resources.ResourceLocation;

public class ServerAdvancementManager {
	private final Map<ResourceLocation, Advancement> advancements;

	/**
	 * Takes a ready map, kept as given, instead of loading advancements itself on resource reload
	 * as the game's manager does.
	 */
	public ServerAdvancementManager(Map<ResourceLocation, Advancement> advancements) {
		this.advancements = advancements;
	}

	public Advancement m_136041_(ResourceLocation id) {
		return advancements.get(id);
	}

	public java.util.Collection<Advancement> m_136028_() {
		return advancements.values();
	}
}
