/*
 * Starts the knight's slash animation on the "procedure" controller and stores it as current;
 * non-knight entities are skipped.
 */
package net.mcreator.roaring.procedures;

import net.mcreator.roaring.entity.RoaringKnightEntity;
import net.minecraft.world.entity.Entity;

public class RoaringKnightSlashAnimationPlayerProcedure {
	public static void execute(Entity entity) {
		if (!(entity instanceof RoaringKnightEntity knight))
			return;

		// No animation plays when the level's m_5776_ check holds.
		if (entity.m_9236_().m_5776_())
			return;

		knight.triggerAnim("procedure", "animation.roaring_knight.slash");
		knight.setAnimation("animation.roaring_knight.slash");
	}
}
