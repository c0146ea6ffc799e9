/*
 * Switches a ShadeEntity to its dash animation by name; null or any other entity type is ignored.
 */
package net.mcreator.roaring.procedures;

import net.mcreator.roaring.entity.ShadeEntity;
import net.minecraft.world.entity.Entity;

public class ShadeDashAnimationPlayerProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		if (entity instanceof ShadeEntity) {
			((ShadeEntity) entity).setAnimation("animation.shade.dash");
		}
	}
}
