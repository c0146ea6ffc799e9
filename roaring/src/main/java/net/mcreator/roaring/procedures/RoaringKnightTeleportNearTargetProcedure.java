/*
 * Drives a mob's teleports toward its current target, keeping all progress in the entity's
 * persistent data so that each call advances one step. Every call bumps teleportCooldown. When the
 * horizontal gap is over 28, the mob blinks at once to a random spot 4 to 7 blocks from the
 * target. Otherwise, once the counter passes 80, a staged teleport runs over 40 calls: smoke
 * pulses, a jump with animation and sound at stage 21, more smoke, then a reset of all three keys.
 * Calls do nothing while isBusy is set or the mob has no target.
 */
package net.mcreator.roaring.procedures;

import net.mcreator.roaring.init.RoaringModParticleTypes;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;

public class RoaringKnightTeleportNearTargetProcedure {
	public static void execute(Entity entity) {
		if (entity == null) return;
		if (entity.getPersistentData().m_128471_("isBusy")) return;

		if (entity instanceof Mob mob) {
			Entity target = mob.m_5448_();
			if (target == null) return;

			double targetX = target.m_20185_();
			double targetY = target.m_20186_();
			double targetZ = target.m_20189_();

			double deltaX = targetX - entity.m_20185_();
			double deltaZ = targetZ - entity.m_20189_();
			// Only horizontal distance counts. For example, deltaX 20 and deltaZ 21 give sqrt(400
			// + 441) = 29, which passes the 28 threshold whatever the height difference.
			double distance = Math.sqrt(deltaX * deltaX + deltaZ * deltaZ);

			// The counter grows on every call that reaches here, including calls during a staged
			// teleport. Only a blink or the stage-40 reset puts it back to 0.
			double cooldown = entity.getPersistentData().m_128459_("teleportCooldown") + 1;
			entity.getPersistentData().m_128347_("teleportCooldown", cooldown);

			// Immediate blink when very far
			if (distance > 28 && !entity.getPersistentData().m_128471_("isTeleporting")
					&& entity.m_9236_() instanceof ServerLevel level) {
				// Pick a random position around the target
				double offsetDist = 4 + Math.random() * 3;
				double angle = Math.random() * 2 * Math.PI;
				double offsetX = Math.cos(angle) * offsetDist;
				double offsetZ = Math.sin(angle) * offsetDist;

				double teleportX = targetX + offsetX;
				// The destination sits 2.5 above the target's Y with no ground check, so the mob
				// can arrive in the air.
				double teleportY = targetY + 2.5;
				double teleportZ = targetZ + offsetZ;

				// Dark smoke particles at departure
				for (int i = 0; i < 25; i++) {
					double px = (Math.random() - 0.5) * 2.4;
					double py = 0.5 + Math.random() * 1.6;
					double pz = (Math.random() - 0.5) * 2.4;
					level.m_8767_(RoaringModParticleTypes.DARK_SMOKE.get(),
							entity.m_20185_() + px, entity.m_20186_() + py, entity.m_20189_() + pz, 1, 0, 0, 0, 0.05);
				}

				// Move
				entity.m_6021_(teleportX, teleportY, teleportZ);
				// Look at target
				float yaw = (float) (Math.toDegrees(Math.atan2(targetZ - teleportZ, targetX - teleportX)) - 90.0);
				// Yaw is the atan2 angle in degrees minus 90. A target straight along +Z gives
				// atan2(positive, 0) = 90, so yaw 0; the same value goes to all three rotation
				// setters.
				entity.m_146922_(yaw);
				entity.m_5618_(yaw);
				entity.m_5616_(yaw);

				// Warp sound
				ResourceLocation srl = new ResourceLocation("roaring:entity.knight.warp");
				SoundEvent sound = SoundEvent.m_262824_(srl);
				level.m_6263_(null, teleportX, teleportY, teleportZ, sound, SoundSource.HOSTILE, 1, 1);

				// Dark smoke particles at arrival
				for (int i = 0; i < 25; i++) {
					double px = (Math.random() - 0.5) * 2.4;
					double py = 0.5 + Math.random() * 1.6;
					double pz = (Math.random() - 0.5) * 2.4;
					level.m_8767_(RoaringModParticleTypes.DARK_SMOKE.get(),
							teleportX + px, teleportY + py, teleportZ + pz, 1, 0, 0, 0, 0.05);
				}

				if (entity instanceof Mob living) {
					living.m_7292_(new MobEffectInstance(MobEffects.f_19609_, 6, 1, false, false));
				}

				// Resetting here restarts the 80-call wait, so a staged teleport cannot begin
				// right after a blink.
				entity.getPersistentData().m_128347_("teleportCooldown", 0);
				return;
			}

			// The start happens on the call where the counter first exceeds 80. That same call
			// also runs stage 1 below, because the flag is read again straight away.
			if (cooldown > 80 && !entity.getPersistentData().m_128471_("isTeleporting")) {
				entity.getPersistentData().m_128379_("isTeleporting", true);
				entity.getPersistentData().m_128347_("teleportStage", 0);
			}

			if (entity.getPersistentData().m_128471_("isTeleporting")) {
				// The stage advances even when the level is not a ServerLevel, but then every
				// effect and the move are skipped for that stage.
				double tpStage = entity.getPersistentData().m_128459_("teleportStage") + 1;
				entity.getPersistentData().m_128347_("teleportStage", tpStage);

				if (entity.m_9236_() instanceof ServerLevel level) {
					// Suspension pulses (dark smoke)
					if (tpStage > 10 && tpStage <= 20) {
						for (int i = 0; i < 12; i++) {
							double ox = (Math.random() - 0.5) * 2.2;
							double oy = 0.5 + Math.random() * 1.6;
							double oz = (Math.random() - 0.5) * 2.2;
							level.m_8767_(RoaringModParticleTypes.DARK_SMOKE.get(),
									entity.m_20185_() + ox, entity.m_20186_() + oy, entity.m_20189_() + oz, 1, 0, 0, 0, 0.05);
						}
					}

					// "Teleport now" trigger
					if (tpStage == 21) {
						// Stage 21 is hit exactly once per sequence because the stage only rises
						// by 1. The destination is computed from the target position read at the
						// start of this call.
						RoaringKnightTeleportAnimationPlayerProcedure.execute(entity);

						// choose destination near target
						double offsetDist = 4 + Math.random() * 3;
						double angle = Math.random() * 2 * Math.PI;
						double offsetX = Math.cos(angle) * offsetDist;
						double offsetZ = Math.sin(angle) * offsetDist;

						double teleportX = targetX + offsetX;
						double teleportY = targetY + 2.5;
						double teleportZ = targetZ + offsetZ;

						// move
						entity.m_6021_(teleportX, teleportY, teleportZ);

						// face the target
						float yawDeg = (float) (Math.toDegrees(Math.atan2(targetZ - teleportZ, targetX - teleportX)) - 90.0);
						entity.m_146922_(yawDeg);
						entity.m_5618_(yawDeg);
						entity.m_5616_(yawDeg);

						if (entity instanceof Mob living) {
							living.m_7292_(new MobEffectInstance(MobEffects.f_19609_, 10, 1, false, false));
						}

						// warp sound
						ResourceLocation srl = new ResourceLocation("roaring:entity.knight.warp");
						SoundEvent sound = SoundEvent.m_262824_(srl);
						level.m_6263_(null, teleportX, teleportY, teleportZ, sound, SoundSource.HOSTILE, 1, 1);
					}

					// light emerge pulses after
					if (tpStage > 21 && tpStage < 35) {
						for (int i = 0; i < 12; i++) {
							double ox = (Math.random() - 0.5) * 2.2;
							double oy = 0.5 + Math.random() * 1.6;
							double oz = (Math.random() - 0.5) * 2.2;
							level.m_8767_(RoaringModParticleTypes.DARK_SMOKE.get(),
									entity.m_20185_() + ox, entity.m_20186_() + oy, entity.m_20189_() + oz, 1, 0, 0, 0, 0.05);
						}
					}

					// reset
					if (tpStage >= 40) {
						// Stages 35 to 39 do nothing. At 40 all three keys clear, so the next
						// staged teleport again needs the counter to pass 80.
						entity.getPersistentData().m_128379_("isTeleporting", false);
						entity.getPersistentData().m_128347_("teleportStage", 0);
						entity.getPersistentData().m_128347_("teleportCooldown", 0);
					}
				}
			}

		}
	}
}
