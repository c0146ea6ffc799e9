/*
 * Hooks every living-entity tick but acts only on knights, driving the visuals and movement of the
 * star-wave charge-up. A pulse counter in persistent data cycles from 0 to 39. While
 * preparingStarWave is set, it swaps two textures every 20 ticks, spawns inward charge particles
 * on the server and eases the knight toward a point above a live target. Without the flag it
 * reapplies the plain texture every 10 ticks.
 */
package net.mcreator.roaring.procedures;

import javax.annotation.Nullable;

import net.mcreator.roaring.entity.RoaringKnightEntity;
import net.mcreator.roaring.init.RoaringModParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class RoaringKnightPreparesFinaleAttackProcedure {
	@SubscribeEvent
	public static void onEntityTick(LivingEvent.LivingTickEvent event) {
		execute(event, event.getEntity());
	}

	public static void execute(Entity entity) {
		execute(null, entity);
	}

	private static void execute(@Nullable Event event, Entity entity) {
		if (entity == null)
			return;
		if (entity instanceof RoaringKnightEntity knight) {
			boolean preparing = entity.getPersistentData().m_128471_("preparingStarWave");
			int pulseTimer = entity.getPersistentData().m_128451_("powerPulseTimer");
			// Stored values run from 0 to 39: 39 steps to 40 and wraps to 0, so one pulse lasts 40
			// ticks.
			pulseTimer += 1;
			if (pulseTimer >= 40) {
				pulseTimer = 0;
			}
			entity.getPersistentData().m_128405_("powerPulseTimer", pulseTimer);
			if (preparing) {
				if (pulseTimer < 20) {
					knight.setTexture("roaring_knight_power");
				} else {
					knight.setTexture("roaring_knight_power_glow");
				}
				if (entity.m_9236_() instanceof ServerLevel serverLevel) {
					spawnInwardEnergyParticles(serverLevel, knight, pulseTimer);
				}
				LivingEntity target = knight.m_5448_();
				if (target != null && target.m_6084_()) {
					smoothlyMoveAboveTarget(knight, target);
				}
			} else {
				// Applied at counter values 0, 10, 20 and 30 rather than on every tick.
				if (pulseTimer % 10 == 0) {
					knight.setTexture("roaring_knight");
				}
			}
		} else {
			return;
		}
	}

	private static void smoothlyMoveAboveTarget(Mob knight, LivingEntity target) {
		Vec3 currentPos = knight.m_20182_();
		Vec3 desiredPos = target.m_20182_().m_82520_(0.0D, 3.0D, 0.0D);
		Vec3 toGoal = desiredPos.m_82546_(currentPos);
		double distance = toGoal.m_82553_();
		// Within half a block the knight halts instead of hovering back and forth around the goal.
		if (distance < 0.5D) {
			knight.m_20256_(Vec3.f_82478_);
			return;
		}
		Vec3 dir = toGoal.m_82541_();
		// Speed grows with distance up to a cap: at 2 blocks it is 0.07 + 0.06 = 0.13, and from 4
		// blocks on it is 0.19.
		double baseSpeed = 0.07D + Math.min(0.12D, distance * 0.03D);
		dir = dir.m_82520_((knight.m_9236_().f_46441_.m_188500_() - 0.5D) * 0.03D, (knight.m_9236_().f_46441_.m_188500_() - 0.5D) * 0.03D,
				(knight.m_9236_().f_46441_.m_188500_() - 0.5D) * 0.03D).m_82541_();
		Vec3 velocity = dir.m_82490_(baseSpeed);
		// Keeps 80% of the current velocity and adds 20% of the new one, so the speed eases toward
		// the target over several ticks instead of jumping.
		Vec3 newVel = (knight.m_20184_().m_82490_(0.8D)).m_82549_(velocity.m_82490_(0.2D));
		knight.m_20256_(newVel);
		// This method turns gravity off and does not turn it back on.
		knight.m_20242_(true);
	}

	private static void spawnInwardEnergyParticles(ServerLevel level, RoaringKnightEntity knight, int timer) {
		Vec3 chest = new Vec3(knight.m_20185_(), knight.m_20186_() + 1.5D, knight.m_20189_());
		int particleCount = 4 + level.f_46441_.m_188503_(2);
		double maxRadius = 2.5D;
		// Rises from 0.05 to 0.145 over each 20-tick half of the pulse.
		double baseSpeed = 0.05D + (timer % 20) * 0.005D;
		for (int i = 0; i < particleCount; i++) {
			double theta = level.f_46441_.m_188500_() * 2.0D * Math.PI;
			// Taking acos of a uniform value in [-1, 1] spreads the directions evenly over the
			// sphere instead of bunching them at the poles.
			double phi = Math.acos(2.0D * level.f_46441_.m_188500_() - 1.0D);
			double radius = 1.2D + level.f_46441_.m_188500_() * (maxRadius - 1.2D);
			double px = chest.f_82479_ + radius * Math.sin(phi) * Math.cos(theta);
			double py = chest.f_82480_ + radius * Math.cos(phi);
			double pz = chest.f_82481_ + radius * Math.sin(phi) * Math.sin(theta);
			Vec3 toKnight = chest.m_82492_(px, py, pz);
			double distance = toKnight.m_82553_();
			Vec3 dir = toKnight.m_82541_();
			// Distance equals the radius, which is at least 1.2, so distance times 0.2 is at least
			// 0.24, above the largest base speed; speed therefore always equals baseSpeed here.
			double speed = Math.min(baseSpeed, distance * 0.2D);
			dir = dir.m_82520_((level.f_46441_.m_188500_() - 0.5D) * 0.04D, (level.f_46441_.m_188500_() - 0.5D) * 0.04D, (level.f_46441_.m_188500_() - 0.5D) * 0.04D)
					.m_82541_();
			// With a count of 0 the server sends one particle whose motion is the given direction
			// scaled by speed, not a random spread.
			level.m_8767_(RoaringModParticleTypes.CHARGE.get(), px, py, pz, 0, dir.f_82479_, dir.f_82480_, dir.f_82481_, speed);
		}
	}
}
