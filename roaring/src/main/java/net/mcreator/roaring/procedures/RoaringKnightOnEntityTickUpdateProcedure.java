/*
 * Runs a knight's tick. It cancels vertical velocity but keeps horizontal motion, then runs the
 * hover, teleport, attack and music steps in this fixed order. The attack manager runs last, and
 * only when the persistent isBusy flag is false after every step above has run.
 */
package net.mcreator.roaring.procedures;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

public class RoaringKnightOnEntityTickUpdateProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		// Cancel vertical motion, keep horizontal motion
		entity.m_20256_(new Vec3(entity.m_20184_().m_7096_(), 0, entity.m_20184_().m_7094_()));
		RoaringKnightHoverAboveTargetProcedure.execute(entity);
		RoaringKnightTeleportNearTargetProcedure.execute(entity);
		RoaringKnightRandomTeleportTriggerProcedure.execute(entity);
		RoaringKnightKnifeDanceProcedure.tick(entity);
		RoaringKnightSlashAttackProcedure.tick(entity);
		RoaringKnightPrismRainProcedure.tick(entity);
		RoaringKnightHomingPrismProcedure.tick(entity);
		RoaringKnightCrystalBarrageProcedure.tick(entity);
		RoaringKnightAirCutProcedure.tick(entity);
		RoaringKnightStarWaveProcedure.tick(entity);
		RoaringKnightMusicHandlerProcedure.execute(entity);
		RoaringKnightRappidCutProcedure.tick(entity);
		if (!entity.getPersistentData().m_128471_("isBusy"))
			RoaringKnightAttackManagerProcedure.execute(entity);
	}
}
