// Stand-in for net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal (Minecraft 1.20.1), which no registry here serves.
package net.minecraft.world.entity.ai.goal.target;

import java.util.function.Predicate;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;

public class NearestAttackableTargetGoal<T extends LivingEntity> extends TargetGoal {
	private final Class<T> targetType;
	private final int randomInterval;
	private final Predicate<LivingEntity> predicate;
	private LivingEntity target;

	public NearestAttackableTargetGoal(Mob mob, Class<T> targetType, boolean mustSee, boolean mustReach) {
		this(mob, targetType, 10, mustSee, mustReach, null);
	}

	/**
	 * The sight and reach flags are ignored, where the game can demand line of sight.
	 */
	public NearestAttackableTargetGoal(Mob mob, Class<T> targetType, int randomInterval, boolean mustSee, boolean mustReach, Predicate<LivingEntity> predicate) {
		super(mob);
		this.targetType = targetType;
		this.randomInterval = randomInterval;
		this.predicate = predicate;
	}

	@Override
	public boolean m_8036_() {
		if (randomInterval > 0 && f_26135_.m_217043_().m_188503_(randomInterval) != 0)
			return false;
		target = null;
		double best = Double.MAX_VALUE;
		double range = m_7623_();
		// The search reaches the full range up and down, where the game's box reaches only 4
		// blocks vertically.
		for (T candidate : f_26135_.m_9236_().m_45976_(targetType, f_26135_.m_20191_().m_82400_(range))) {
			if (candidate == f_26135_ || !valid(candidate) || predicate != null && !predicate.test(candidate))
				continue;
			double d = f_26135_.m_20280_(candidate);
			if (d < best) {
				best = d;
				target = candidate;
			}
		}
		return target != null;
	}

	@Override
	public void m_8056_() {
		f_26135_.m_6710_(target);
	}
}
