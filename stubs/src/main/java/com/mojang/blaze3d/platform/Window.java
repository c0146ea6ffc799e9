// Stand-in for com.mojang.blaze3d.platform.Window (Minecraft 1.20.1), which no registry here serves.
package com.mojang.blaze3d.platform;

// The default 854x480 window at GUI scale 2.
public final class Window {
	public int m_85445_() {
		return 427;
	}

	public int m_85446_() {
		return 240;
	}
}
