/*
 * Starts the knight's teleport animation on the server, firing it once on the "procedure"
 * controller and also making it the base loop animation.
 */
package net.mcreator.roaring.procedures;

import net.mcreator.roaring.entity.RoaringKnightEntity;
import net.minecraft.world.entity.Entity;

public class RoaringKnightTeleportAnimationPlayerProcedure {

	public static void execute(Entity entity) {

		// Entities that are not a RoaringKnightEntity are silently ignored.
		if (entity instanceof RoaringKnightEntity knight) {

			// Server side only
			if (entity.level().isClientSide)
				return;

			// Trigger the teleport animation
			knight.triggerAnim(
					"procedure",
					"animation.roaring_knight.teleport"
			);

			// Set base loop animation
			knight.setAnimation(
					"animation.roaring_knight.teleport"
			);
		}
	}
}
