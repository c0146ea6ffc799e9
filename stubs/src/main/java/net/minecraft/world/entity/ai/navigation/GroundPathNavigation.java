// Stand-in for net.minecraft.world.entity.ai.navigation.GroundPathNavigation (Minecraft 1.20.1), which no registry here serves.
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;

public class GroundPathNavigation extends PathNavigation {
	public GroundPathNavigation(Mob mob, Level level) {
		super(mob, level);
	}
}
