/*
 * On the server only, plays the knight's ultra slash prepare animation on the "procedure"
 * controller and records the same name with setAnimation; other entities are ignored.
 */
package net.mcreator.roaring.procedures;

import net.mcreator.roaring.entity.RoaringKnightEntity;
import net.minecraft.world.entity.Entity;

public class RoaringKnightRappidCutAnimationPlayerProcedure {

	public static void execute(Entity entity) {

		if (entity instanceof RoaringKnightEntity modentity) {
			if (entity.m_9236_().m_5776_()) return;
			modentity.triggerAnim("procedure", "animation.roaring_knight.ultra_slash_prepare");
			modentity.setAnimation("animation.roaring_knight.ultra_slash_prepare");

		}

	}
}
