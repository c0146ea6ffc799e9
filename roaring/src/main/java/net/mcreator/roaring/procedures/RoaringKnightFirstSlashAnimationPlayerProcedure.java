/*
 * Starts the Roaring Knight swing animation on the server, firing it on the "procedure" controller
 * and recording it; other entities and client-side calls are ignored.
 */
package net.mcreator.roaring.procedures;

import net.mcreator.roaring.entity.RoaringKnightEntity;
import net.minecraft.world.entity.Entity;

public class RoaringKnightFirstSlashAnimationPlayerProcedure {

	public static void execute(Entity entity) {
		if (!(entity instanceof RoaringKnightEntity animatable))
			return;

		// 只在伺服器端觸發
		if (entity.m_9236_().m_5776_()) {
			return;
		}

		// 先用 triggerAnim 送「事件」到 "procedure" controller，再記錄目前動畫
		animatable.triggerAnim("procedure", "animation.roaring_knight.swing");
		animatable.setAnimation("animation.roaring_knight.swing");
	}
}
