// Stand-in for net.minecraft.client.gui.screens.advancements.AdvancementTab (Minecraft 1.20.1), which no registry here serves.
package net.minecraft.client.gui.screens.advancements;

import net.minecraft.advancements.Advancement;

public class AdvancementTab {
	private final AdvancementsScreen screen;
	private final int index;
	private final Advancement advancement;

	AdvancementTab(AdvancementsScreen screen, int index, Advancement advancement) {
		this.screen = screen;
		this.index = index;
		this.advancement = advancement;
	}

	/** The tab's root advancement. */
	public Advancement getAdvancement() {
		return advancement;
	}
}
