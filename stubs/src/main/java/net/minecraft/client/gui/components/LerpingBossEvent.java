// Stand-in for net.minecraft.client.gui.components.LerpingBossEvent (Minecraft 1.20.1), which no registry here serves.
package net.minecraft.client.gui.components;

import java.util.UUID;

import net.minecraft.network.chat.Component;
import net.minecraft.world.BossEvent;

public class LerpingBossEvent extends BossEvent {
	/**
	 * Drops progress and the flags; the game keeps them.
	 */
	public LerpingBossEvent(UUID id, Component name, float progress, BossEvent.BossBarColor color, BossEvent.BossBarOverlay overlay, boolean darkenScreen, boolean playMusic, boolean createWorldFog) {
		super(id, name, color, overlay);
	}
}
