// Stand-in for net.minecraft.world.entity.ai.navigation.FlyingPathNavigation (Minecraft 1.20.1), which no registry here serves.
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;

public class FlyingPathNavigation extends PathNavigation {
	public FlyingPathNavigation(Mob mob, Level level) {
		super(mob, level);
	}
}
