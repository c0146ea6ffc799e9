// Stand-in for net.minecraft.advancements.AdvancementProgress (Minecraft 1.20.1), which no registry here serves.
package net.minecraft.advancements;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class AdvancementProgress {
	private final Advancement advancement;
	private final Set<String> granted = new LinkedHashSet<>();

	public AdvancementProgress(Advancement advancement) {
		this.advancement = advancement;
	}

	/**
	 * With no requirement groups this gives true; the game's isDone gives false.
	 */
	public boolean m_8193_() {
		for (List<String> group : advancement.requirements())
			if (group.stream().noneMatch(granted::contains))
				return false;
		return true;
	}

	public boolean m_8196_(String criterion) {
		return advancement.criteria().contains(criterion) && granted.add(criterion);
	}

	public Iterable<String> m_8219_() {
		List<String> left = new ArrayList<>(advancement.criteria());
		left.removeAll(granted);
		return left;
	}
}
