// Stand-in for net.minecraft.world.BossEvent (Minecraft 1.20.1), which no registry here serves.
package net.minecraft.world;

import java.util.UUID;

import net.minecraft.network.chat.Component;

public abstract class BossEvent {
	protected Component f_18840_;
	protected float f_146638_ = 1.0F;
	protected BossBarColor f_18842_;
	protected BossBarOverlay f_18843_;

	/**
	 * Drops the id, which the game's BossEvent keeps as the bar's id.
	 */
	public BossEvent(UUID id, Component name, BossBarColor color, BossBarOverlay overlay) {
		this.f_18840_ = name;
		this.f_18842_ = color;
		this.f_18843_ = overlay;
	}

	public void m_6456_(Component name) {
		this.f_18840_ = name;
	}

	public void m_142711_(float progress) {
		this.f_146638_ = progress;
	}

	public void m_6451_(BossBarColor color) {
		this.f_18842_ = color;
	}

	public void m_5648_(BossBarOverlay overlay) {
		this.f_18843_ = overlay;
	}

	public enum BossBarColor {
		PURPLE;
	}

	public enum BossBarOverlay {
		PROGRESS;
	}
}
