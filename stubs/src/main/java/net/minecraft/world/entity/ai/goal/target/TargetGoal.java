// Stand-in for net.minecraft.world.entity.ai.goal.target.TargetGoal (Minecraft 1.20.1), which no registry here serves.
package net.minecraft.world.entity.ai.goal.target;

import java.util.EnumSet;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.player.Player;

public abstract class TargetGoal extends Goal {
	protected final Mob f_26135_;

	public TargetGoal(Mob mob) {
		this.f_26135_ = mob;
		this.m_7021_(EnumSet.of(Flag.TARGET));
	}

	protected double m_7623_() {
		return f_26135_.m_21133_(Attributes.f_22277_);
	}

	protected boolean valid(LivingEntity target) {
		return target != null && target.m_6084_() && !(target instanceof Player p && (p.m_7500_() || p.m_5833_())) && f_26135_.m_20280_(target) <= m_7623_() * m_7623_();
	}

	/**
	 * Keeps the target with no same-team check and no line-of-sight check, both of which the
	 * game's TargetGoal makes.
	 */
	@Override
	public boolean m_8045_() {
		LivingEntity target = f_26135_.m_5448_();
		return valid(target);
	}

	@Override
	public void m_8041_() {
		f_26135_.m_6710_(null);
	}
}
