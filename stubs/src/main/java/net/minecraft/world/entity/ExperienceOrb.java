// Stand-in for net.minecraft.world.entity.ExperienceOrb (Minecraft 1.20.1), which no registry here serves.
package net.minecraft.world.entity;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.Level;

public class ExperienceOrb extends Entity {
	private int value;

	public ExperienceOrb(EntityType<? extends ExperienceOrb> type, Level level) {
		super(type, level);
	}

	public ExperienceOrb(Level level, double x, double y, double z, int value) {
		this(EntityType.f_20570_, level);
		this.m_6034_(x, y, z);
		this.value = value;
	}

	public int m_20801_() {
		return value;
	}

	public static int m_20782_(int value) {
		return value >= 2477 ? 2477 : value >= 1237 ? 1237 : value >= 617 ? 617 : value >= 307 ? 307 : value >= 149 ? 149 : value >= 73 ? 73 : value >= 37 ? 37 : value >= 17 ? 17 : value >= 7 ? 7 : value >= 3 ? 3 : 1;
	}

	/**
	 * Only ageing and removal at 6000 ticks happen here. Minecraft's orb also moves, merges with
	 * nearby orbs and flies toward players.
	 */
	@Override
	public void m_8119_() {
		super.m_8119_();
		if (this.f_19797_ >= 6000)
			this.m_146870_();
	}

	@Override
	protected void m_8097_() {
	}

	@Override
	protected void m_7378_(CompoundTag tag) {
		this.value = tag.m_128451_("Value");
	}

	@Override
	protected void m_7380_(CompoundTag tag) {
		tag.m_128405_("Value", value);
	}
}
