// Stand-in for net.minecraft.client.gui.screens.advancements.AdvancementsScreen (Minecraft 1.20.1), which no registry here serves.
package net.minecraft.client.gui.screens.advancements;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.advancements.Advancement;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientAdvancements;
import net.minecraft.network.chat.Component;

// Holds the private fields that the game's screen holds (the tabs and the selected one).
public class AdvancementsScreen extends Screen {
	private final ClientAdvancements advancements;
	private final Map<Advancement, AdvancementTab> tabs = new LinkedHashMap<>();
	private AdvancementTab selectedTab;

	public AdvancementsScreen(ClientAdvancements advancements) {
		super(Component.m_237113_(""));
		this.advancements = advancements;
		// One tab per root advancement, the first one selected, as the screen does when the roots arrive.
		for (Advancement root : advancements.roots()) {
			AdvancementTab tab = new AdvancementTab(this, tabs.size(), root);
			tabs.put(root, tab);
			if (selectedTab == null)
				selectedTab = tab;
		}
	}
}
