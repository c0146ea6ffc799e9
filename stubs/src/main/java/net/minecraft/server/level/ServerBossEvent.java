// Stand-in for net.minecraft.server.level.ServerBossEvent (Minecraft 1.20.1), which no registry here serves.
package net.minecraft.server.level;

import net.minecraft.network.chat.Component;
import net.minecraft.world.BossEvent;

public class ServerBossEvent extends BossEvent {
	public ServerBossEvent(Component name, BossBarColor color, BossBarOverlay overlay) {
		super(java.util.UUID.randomUUID(), name, color, overlay);
	}

	/**
	 * These bodies do nothing; the game's versions track players and send boss bar packets.
	 */
	public void m_6543_(ServerPlayer player) {
	}

	public void m_6539_(ServerPlayer player) {
	}

	public void m_7706_() {
	}

	public void m_8321_(boolean visible) {
	}
}
