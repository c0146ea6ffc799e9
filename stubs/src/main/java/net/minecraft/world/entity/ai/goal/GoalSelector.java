// Stand-in for net.minecraft.world.entity.ai.goal.GoalSelector (Minecraft 1.20.1), which no registry here serves.
package net.minecraft.world.entity.ai.goal;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/** Runs the goals by priority: a goal starts when it can and no running goal of equal or higher priority holds one of its flags. */
public class GoalSelector {
	private final List<Wrapped> goals = new ArrayList<>();

	private static final class Wrapped {
		final int priority;
		final Goal goal;
		boolean running;

		Wrapped(int priority, Goal goal) {
			this.priority = priority;
			this.goal = goal;
		}
	}

	public void m_25352_(int priority, Goal goal) {
		goals.add(new Wrapped(priority, goal));
		goals.sort(Comparator.comparingInt(w -> w.priority));
	}

	public void m_25373_() {
		for (Wrapped w : goals)
			if (w.running && !w.goal.m_8045_()) {
				w.running = false;
				w.goal.m_8041_();
			}
		for (Wrapped w : goals) {
			if (w.running || !w.goal.m_8036_())
				continue;
			boolean blocked = false;
			for (Wrapped other : goals)
				if (other.running && !Collections.disjoint(other.goal.m_7684_(), w.goal.m_7684_()) && (other.priority <= w.priority || !other.goal.m_6767_()))
					blocked = true;
			if (blocked)
				continue;
			for (Wrapped other : goals)
				if (other.running && !Collections.disjoint(other.goal.m_7684_(), w.goal.m_7684_())) {
					other.running = false;
					other.goal.m_8041_();
				}
			w.running = true;
			w.goal.m_8056_();
		}
		for (Wrapped w : goals)
			if (w.running)
				w.goal.m_8037_();
	}
}
