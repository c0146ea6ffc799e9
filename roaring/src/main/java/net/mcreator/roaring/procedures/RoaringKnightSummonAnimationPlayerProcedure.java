package net.mcreator.roaring.procedures;

import net.mcreator.roaring.entity.RoaringKnightEntity;
import net.minecraft.world.entity.Entity;

public class RoaringKnightSummonAnimationPlayerProcedure {

	/**
	 * This acts only server-side on a RoaringKnightEntity. The summon id goes to both the
	 * procedure trigger and the base animation.
	 */
	public static void execute(Entity entity) {

		if (entity instanceof RoaringKnightEntity knight) {

			// Server side only
			if (entity.level().isClientSide)
				return;

			// Trigger the summon animation
			knight.triggerAnim(
					"procedure",
					"animation.roaring_knight.summon"
			);

			// Set base loop animation
			knight.setAnimation(
					"animation.roaring_knight.summon"
			);
		}
	}
}
