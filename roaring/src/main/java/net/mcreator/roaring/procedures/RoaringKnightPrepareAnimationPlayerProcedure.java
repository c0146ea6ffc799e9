/*
 * On the server only, triggers the knight's slash-prepare animation on the "procedure" controller
 * and stores it as the current animation; it ignores other entities.
 */
package net.mcreator.roaring.procedures;

import net.mcreator.roaring.entity.RoaringKnightEntity;
import net.minecraft.world.entity.Entity;

public class RoaringKnightPrepareAnimationPlayerProcedure {
	public static void execute(Entity entity) {
		if (entity instanceof RoaringKnightEntity knight) {
			if (entity.m_9236_().m_5776_())
				return;
			knight.triggerAnim("procedure", "animation.roaring_knight.slash_prepare");
			knight.setAnimation("animation.roaring_knight.slash_prepare");
		}
	}
}
