package net.mcreator.roaring.procedures;

import net.mcreator.roaring.entity.RoaringKnightIntroEntity;
import net.minecraft.world.entity.Entity;

/**
 * Simple procedure to immediately trigger the intro (spawn) animation on a RoaringKnightIntroEntity.
 * Usage: call execute(entity) from anywhere (server thread). For safety this will only run on the server.
 */
public class RoaringKnightIntroAnimationPlayerProcedure {

	public static void execute(Entity entity) {
		if (!(entity instanceof RoaringKnightIntroEntity introEntity)) return;
		// Only the server triggers the animation. Client-side calls return here.
		if (entity.m_9236_().m_5776_()) return; // trigger only on server

		// The same animation name is passed to both calls.
		introEntity.triggerAnim("procedure", "animation.roaring_knight.spawn");
		introEntity.setAnimation("animation.roaring_knight.spawn");
	}
}
