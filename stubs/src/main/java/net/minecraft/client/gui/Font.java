// Stand-in for net.minecraft.client.gui.Font (Minecraft 1.20.1), which no registry here serves.
package net.minecraft.client.gui;

// Measures text as 6 pixels a character; draws nothing.
public class Font {
	public final int f_92710_ = 9;

	public int m_92895_(String text) {
		return text == null ? 0 : text.length() * 6;
	}
}
