/*
 * Runs the knight's six-wave air-cut attack as a tick-driven state machine kept in the entity's
 * persistent data. execute arms it by setting airCutActive and zeroing the timer, wave and
 * animation flags. tick must then be called every tick: it advances airCutTimer, keeps the knight
 * circling 13.5 blocks from its target, spawns slash entities at the target on wave ticks, and
 * plays alternating slash animations 20 ticks after each wave. The run finishes through end once
 * the timer passes 240, or through cancel if the knight or target stops qualifying. Both clear
 * airCutActive and isBusy and stop the animation.
 */
package net.mcreator.roaring.procedures;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import net.mcreator.roaring.init.RoaringModEntities;
import net.mcreator.roaring.network.RoaringKnightScreenShakeMessage;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;

public class RoaringKnightAirCutProcedure {

	/**
	 * Only arms the attack. It does nothing when there is no target or a run is already active, so
	 * calling it again mid-run cannot restart the counters.
	 */
	public static void execute(Entity entity) {
		if (!(entity instanceof Mob))
			return;
		if (!(entity.m_9236_() instanceof ServerLevel _ser))
			return;

		if (((Mob) entity).m_5448_() == null)
			return;
		if (entity.getPersistentData().m_128471_("airCutActive"))
			return;

		entity.getPersistentData().m_128379_("airCutActive", true);
		entity.getPersistentData().m_128405_("airCutTimer", 0);
		entity.getPersistentData().m_128405_("airCutWave", 0);
		entity.getPersistentData().m_128379_("airCutNextIsFirstAnim", true);

		// isBusy and the mob flag below stay set for the whole run, until end or cancel clears
		// them both.
		entity.getPersistentData().m_128379_("isBusy", true);
		((Mob) entity).m_21557_(true);
	}

	public static void tick(Entity entity) {
		if (!(entity instanceof Mob))
			return;
		if (!(entity.m_9236_() instanceof ServerLevel _ser))
			return;
		if (!entity.getPersistentData().m_128471_("airCutActive"))
			return;

		if (!((Mob) entity).m_6084_()) {
			cancel(entity);
			return;
		}

		LivingEntity mobTarget = ((Mob) entity).m_5448_();
		// The run is cancelled when the target is gone, dead, a spectator or a creative-mode
		// player.
		if (mobTarget == null || !mobTarget.m_6084_() || mobTarget.m_5833_() || (mobTarget instanceof Player player && player.m_7500_())) {
			cancel(entity);
			return;
		}

		// The timer is incremented before the checks below, so the first tick after execute sees 1
		// and fires wave 0 at once.
		int timer = entity.getPersistentData().m_128451_("airCutTimer") + 1;
		entity.getPersistentData().m_128405_("airCutTimer", timer);

		maintainFixedDistanceAndFacing((ServerLevel) entity.m_9236_(), (Mob) entity, mobTarget, 13.5); // orbit 13.5 m

		// Waves at ticks 1, 40, 80, 120, 160, 200
		if (timer == 1 || timer == 40 || timer == 80 || timer == 120 || timer == 160 || timer == 200) {
			int wave = entity.getPersistentData().m_128451_("airCutWave");
			spawnWaveScaledSlashes((ServerLevel) entity.m_9236_(), (Mob) entity, mobTarget, wave);
			entity.getPersistentData().m_128405_("airCutWave", wave + 1);
		}

		// Each animation comes 20 ticks after a wave and alternates first and second. The target's
		// client shakes.
		if (timer == 20 || timer == 60 || timer == 100 || timer == 140 || timer == 180 || timer == 220) {
			boolean nextIsFirst = entity.getPersistentData().m_128471_("airCutNextIsFirstAnim");
			if (nextIsFirst) {
				RoaringKnightFirstSlashAnimationPlayerProcedure.execute(entity);
			} else {
				RoaringKnightSecondSlashAnimationPlayerProcedure.execute(entity);
			}
			entity.getPersistentData().m_128379_("airCutNextIsFirstAnim", !nextIsFirst);
			RoaringKnightScreenShakeMessage.send(mobTarget, false, 6f, 14);
		}

		// The last animation plays at 220, and end runs on the tick the timer reaches 241.
		if (timer > 240) {
			end(entity);
		}
	}

	/**
	 * cancel also zeroes wave and timer. airCutNextIsFirstAnim is left as it is, and execute
	 * resets it when the next run starts.
	 */
	private static void cancel(Entity entity) {
		if (entity instanceof Mob) {
			((Mob) entity).m_21557_(false);
			entity.getPersistentData().m_128379_("airCutActive", false);
			entity.getPersistentData().m_128379_("isBusy", false);
			entity.getPersistentData().m_128405_("airCutTimer", 0);
			entity.getPersistentData().m_128405_("airCutWave", 0);
			RoaringKnightStopAnimationProcedure.execute(entity);
		}
	}

	/**
	 * end leaves airCutWave at its last value. execute zeroes it before the next run, so wave
	 * numbering starts from 0 again.
	 */
	private static void end(Entity entity) {
		if (entity instanceof Mob)
			((Mob) entity).m_21557_(false);
		entity.getPersistentData().m_128379_("airCutActive", false);
		entity.getPersistentData().m_128405_("airCutTimer", 0);

		entity.getPersistentData().m_128379_("isBusy", false);
		RoaringKnightStopAnimationProcedure.execute(entity);
	}

	private static void maintainFixedDistanceAndFacing(ServerLevel level, Mob knight, LivingEntity target, double desiredDist) {
		Vec3 targetPos = target.m_20182_();
		Vec3 knightPos = knight.m_20182_();
		// Horizontal vector from target to knight. Keeping its direction makes the knight slide
		// onto the circle along its current bearing rather than jump around it.
		Vec3 flatDir = new Vec3(knightPos.f_82479_ - targetPos.f_82479_, 0, knightPos.f_82481_ - targetPos.f_82481_);
		// When the knight is straight above the target the vector is near zero and cannot be
		// normalized, so +x is used instead.
		if (flatDir.m_82556_() < 1.0e-6)
			flatDir = new Vec3(1, 0, 0);
		Vec3 dir = flatDir.m_82541_();
		double desiredY = target.m_20186_() + 1.8;
		Vec3 desiredPos = new Vec3(targetPos.f_82479_ + dir.f_82479_ * desiredDist, desiredY, targetPos.f_82481_ + dir.f_82481_ * desiredDist);

		Vec3 delta = desiredPos.m_82546_(knightPos);
		double dist = delta.m_82553_();
		if (dist > 0.01) {
			// Each step is 28% of the remaining gap, capped at 0.32 per tick. A 1-block gap moves
			// 0.28, and any gap over about 1.14 moves the full 0.32, so the knight eases in
			// instead of overshooting.
			double stepSpeed = Math.min(0.32, dist * 0.28);
			Vec3 step = delta.m_82541_().m_82490_(stepSpeed);
			knight.m_146884_(knightPos.m_82549_(step));
		}

		Vec3 face = targetPos.m_82546_(knight.m_20182_()).m_82541_();
		// atan2(z, x) in degrees minus 90 gives Minecraft's yaw, where 0 faces +z. For example, a
		// facing vector of (0, 0, 1) gives 90 - 90 = 0.
		float targetYaw = (float) (Math.toDegrees(Math.atan2(face.f_82481_, face.f_82479_)) - 90.0);
		float curYaw = knight.m_146908_();
		// Yaw, body and head all get the same value, turning 20% of the remaining angle per tick.
		float smoothYaw = lerpAngle(curYaw, targetYaw, 0.20f);
		knight.m_146922_(smoothYaw);
		knight.m_5618_(smoothYaw);
		knight.m_5616_(smoothYaw);
	}

	private static float lerpAngle(float from, float to, float factor) {
		// Wraps the difference into [-180, 180) so the turn takes the short way. From 170 to -170,
		// (-340+540)%360-180 = 20, so a factor of 0.2 gives 174 rather than a 340-degree swing
		// back.
		float diff = ((to - from + 540f) % 360f) - 180f;
		return from + diff * factor;
	}

	// Slash count grows with the wave number and with lost health, up to 4 directions
	private static void spawnWaveScaledSlashes(ServerLevel level, Mob knight, LivingEntity target, int wave) {
		// The health fraction picks the base count: above 75% gives 1, above 25% gives 2,
		// otherwise 3.
		float hpRatio = knight.m_21223_() / knight.m_21233_();
		int base = hpRatio > 0.75f ? 1 : (hpRatio > 0.25f ? 2 : 3);

		int slashes = computeWaveSlashCount(wave, base);
		List<Integer> dirs = new ArrayList<>(List.of(0, 1, 2, 3));
		// The shuffle is seeded from the level's random source. Shuffling and then taking a prefix
		// picks distinct directions, so a wave never spawns two slashes of the same kind.
		Random rand = new Random(level.f_46441_.m_188505_());
		Collections.shuffle(dirs, rand);
		dirs = dirs.subList(0, Math.min(slashes, 4));
		for (int choice : dirs) {
			spawnDirectionalSlash(level, knight, target, choice);
		}
	}

	private static int computeWaveSlashCount(int wave, int base) {
		// Example with base 2 at half health: wave 0 gives 2, waves 1 and 2 give 3, and waves 3
		// and 4 give 4. Wave 5, the sixth and last, always gives 4.
		return switch (wave) {
			case 0 -> base;
			case 1, 2 -> Math.min(base + 1, 3);
			case 3, 4 -> Math.min(base + 2, 4);
			default -> 4;
		};
	}

	private static void spawnDirectionalSlash(ServerLevel level, Mob knight, LivingEntity target, int choice) {
		double sx = target.m_20185_();
		// The slash is placed at the target's current x and z, 0.8 above its feet, not at the
		// knight.
		double sy = target.m_20186_() + 0.8;
		double sz = target.m_20189_();

		Entity slash = switch (choice) {
			case 0 -> RoaringModEntities.NORTH_TO_SOUTH_SLASH.get().m_20615_(level);
			case 1 -> RoaringModEntities.WEST_TO_EAST_SLASH.get().m_20615_(level);
			case 2 -> RoaringModEntities.NORTHWEST_TO_SOUTHEAST_SLASH.get().m_20615_(level);
			default -> RoaringModEntities.NORTHEAST_TO_SOUTHWEST_SLASH.get().m_20615_(level);
		};
		// If the entity type creates nothing, neither the slash nor its sound happens.
		if (slash == null)
			return;

		slash.m_7678_(sx, sy, sz, 0f, 0f);
		// ownerUUID and slashTimer are written into the slash's persistent data before it is added
		// to the level.
		slash.getPersistentData().m_128362_("ownerUUID", knight.m_20148_());
		slash.getPersistentData().m_128405_("slashTimer", 0);
		level.m_7967_(slash);

		// The prepare-cut sound plays once per slash, so a four-slash wave plays it four times at
		// the target's block.
		level.m_5594_(null, target.m_20183_(), SoundEvent.m_262824_(new ResourceLocation("roaring:entity.knight.prepare_cut")), SoundSource.HOSTILE, 1, 1);
	}
}
