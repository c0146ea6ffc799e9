package net.mcreator.roaring.procedures;

import net.mcreator.roaring.entity.RoaringKnightEntity;
import net.minecraft.world.entity.Entity;

/**
 * Stops RoaringKnightEntity animation.
 *
 * Sets both triggerAnim() AND setAnimation() to empty.
 */
public class RoaringKnightStopAnimationProcedure {

	/**
	 * This does nothing on the client or for non-knights. It sends "empty" both as the procedure
	 * trigger and as the base animation.
	 */
	public static void execute(Entity entity) {
		if (!(entity instanceof RoaringKnightEntity knight))
			return;

		// Server only
		if (entity.level().isClientSide)
			return;

		// Cancel active trigger
		knight.triggerAnim("procedure", "empty");

		// Override base loop animation
		knight.setAnimation("empty");
	}
}
