// Stand-in for net.minecraft.client.gui.Gui (Minecraft 1.20.1), which no registry here serves.
package net.minecraft.client.gui;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.BossHealthOverlay;

public class Gui {
	protected final Minecraft f_92986_;
	protected int f_92989_;
	private final BossHealthOverlay bossOverlay;

	public Gui(Minecraft minecraft) {
		this.f_92986_ = minecraft;
		this.bossOverlay = new BossHealthOverlay(minecraft);
	}

	/**
	 * Only counts ticks; the game also ages titles and messages.
	 */
	public void m_193832_(boolean paused) {
		if (!paused)
			++f_92989_;
	}

	public int m_93079_() {
		return f_92989_;
	}

	public BossHealthOverlay m_93090_() {
		return bossOverlay;
	}
}
