// Stand-in for net.minecraft.world.entity.ai.goal.FloatGoal (Minecraft 1.20.1), which no registry here serves.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.Mob;

public class FloatGoal extends Goal {
	public FloatGoal(Mob mob) {
		this.m_7021_(java.util.EnumSet.of(Flag.JUMP));
	}

	/** The stand-in's levels hold no water to float in. */
	@Override
	public boolean m_8036_() {
		return false;
	}
}
