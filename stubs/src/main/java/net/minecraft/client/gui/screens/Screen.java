// Stand-in for net.minecraft.client.gui.screens.Screen (Minecraft 1.20.1), which no registry here serves.
package net.minecraft.client.gui.screens;

import net.minecraft.network.chat.Component;

public abstract class Screen {
	protected final Component f_96539_;

	protected Screen(Component title) {
		this.f_96539_ = title;
	}
}
