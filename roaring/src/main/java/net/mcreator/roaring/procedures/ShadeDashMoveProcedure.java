/*
 * Runs a dash attack as a per-call state machine whose state lives under the KEY_ strings in the
 * entity's persistent data. execute first counts the cooldown down, then gives priority to
 * braking, then an active dash, then the preparation countdown. Only when all of these are idle
 * may it roll to start a new dash at a living target 5 to 16 blocks away. Preparation stores the
 * target's UUID and waits PREP_TICKS calls. startDash fixes an initial direction and runDash
 * steers and pushes the entity each call. Then runBrake (after overshooting the target) or endDash
 * (on reaching it or timing out) stops it. Only ServerLevel calls do anything.
 */
package net.mcreator.roaring.procedures;

import java.util.UUID;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;

public class ShadeDashMoveProcedure {

	private static final String KEY_COOLDOWN = "roaring_shade_dash_cd";
	private static final String KEY_PREP = "roaring_shade_dash_prep";
	private static final String KEY_TIMER = "roaring_shade_dash_timer";
	private static final String KEY_TARGET = "roaring_shade_dash_target"; // UUID
	private static final String KEY_DASHING = "roaring_shade_dashing";
	private static final String KEY_DASH_T = "roaring_shade_dash_t";
	private static final String KEY_DASH_DX = "roaring_shade_dash_dx";
	private static final String KEY_DASH_DY = "roaring_shade_dash_dy";
	private static final String KEY_DASH_DZ = "roaring_shade_dash_dz";

	private static final String KEY_BRAKING = "roaring_shade_dash_braking";
	private static final String KEY_BRAKE_T = "roaring_shade_dash_brake_t";

	/**
	 * PREP_TICKS, DASH_TICKS and BRAKE_TICKS count calls of execute, and the cooldown also drops
	 * by one per call.
	 */
	private static final int PREP_TICKS = 20;
	private static final int DASH_TICKS = 10;

	/**
	 * Speed per call is BASE_SPEED scaled by a ramp from START_FLOOR up to 1 and by a sine bump up
	 * to PEAK_MULT; runDash traces the numbers.
	 */
	private static final double BASE_SPEED = 0.96;

	private static final double PEAK_MULT = 1.18;
	private static final double START_FLOOR = 0.80;

	private static final double TURN_STRENGTH = 0.06;

	/**
	 * HIT_STOP_RADIUS is a 3D distance that ends the dash. PASS_CHECK_RADIUS is a horizontal range
	 * inside which a target behind the dash direction triggers braking.
	 */
	private static final double HIT_STOP_RADIUS = 1.65;
	private static final double PASS_CHECK_RADIUS = 3.2;

	private static final double MID_DAMPING = 0.32;

	private static final double END_BRAKE = 0.14;

	private static final int BRAKE_TICKS = 6;
	private static final double BRAKE_MIN = 0.18;

	private static final double AIM_Y_OFFSET = 1.0;

	/**
	 * The vertical part of the aim is clamped to plus or minus MAX_DY_ABS and then scaled by
	 * Y_DAMP before renormalising, which keeps dashes mostly flat.
	 */
	private static final double MAX_DY_ABS = 0.55;
	private static final double Y_DAMP = 0.22;

	public static void execute(LevelAccessor world, Entity entity, Entity target) {
		if (world == null || entity == null)
			return;

		ServerLevel sl = world instanceof ServerLevel l ? l : null;
		if (sl == null)
			return;

		// The cooldown counts down on every call, even while braking, dashing or preparing, and
		// stops at 0.
		int cd = entity.getPersistentData().m_128451_(KEY_COOLDOWN);
		if (cd > 0)
			entity.getPersistentData().m_128405_(KEY_COOLDOWN, cd - 1);

		if (entity.getPersistentData().m_128471_(KEY_BRAKING)) {
			runBrake(entity);
			return;
		}

		if (entity.getPersistentData().m_128471_(KEY_DASHING)) {
			runDash(world, sl, entity);
			return;
		}

		boolean prepping = entity.getPersistentData().m_128471_(KEY_PREP);
		if (prepping) {
			int timer = entity.getPersistentData().m_128451_(KEY_TIMER);
			timer--;
			entity.getPersistentData().m_128405_(KEY_TIMER, timer);

			// The timer starts at PREP_TICKS, so the dash begins on the 20th preparation call.
			if (timer <= 0)
				startDash(world, sl, entity);
			return;
		}

		if (!(target instanceof LivingEntity le) || !le.m_6084_())
			return;

		if (entity.getPersistentData().m_128451_(KEY_COOLDOWN) > 0)
			return;

		double distance = entity.m_20270_(le);
		if (distance < 5 || distance > 16)
			return;

		// Any random draw above 0.022 skips the start, which gives about a 2.2% chance per
		// eligible call and so irregular gaps between dashes.
		if (entity.m_9236_().f_46441_.m_188501_() > 0.022f)
			return;

		// The target is stored by UUID so that later calls can find it again in the ServerLevel,
		// whatever target is passed to them.
		storeTarget(entity, le);
		entity.getPersistentData().m_128379_(KEY_PREP, true);
		entity.getPersistentData().m_128405_(KEY_TIMER, PREP_TICKS);

		playSound(world, entity, "roaring:entity.shade.prepare_dash", 1, 1);
		ShadeDashAnimationPlayerProcedure.execute(entity);
	}

	/**
	 * Ends preparation and looks up the stored target again. If that target is lost or dead, the
	 * method only sets a cooldown of 40 plus a random offset and no dash starts.
	 */
	private static void startDash(LevelAccessor world, ServerLevel sl, Entity entity) {
		entity.getPersistentData().m_128379_(KEY_PREP, false);
		entity.getPersistentData().m_128405_(KEY_TIMER, 0);

		Entity t = resolveStoredTarget(sl, entity);
		if (!(t instanceof LivingEntity le) || !le.m_6084_()) {
			// Target lost: shorter cooldown before the next attempt
			entity.getPersistentData().m_128405_(KEY_COOLDOWN, 40 + entity.m_9236_().f_46441_.m_188503_(50));
			return;
		}

		playSound(world, entity, "roaring:entity.shade.dash", 1, 1);

		// The aim point is 1 block above the target's position. A near-zero vector falls back to
		// +X so that normalising always has a length to divide by.
		Vec3 aimPoint = le.m_20182_().m_82520_(0, AIM_Y_OFFSET, 0);
		Vec3 dir = aimPoint.m_82546_(entity.m_20182_());
		if (dir.m_82556_() < 1.0e-4)
			dir = new Vec3(1, 0, 0);
		dir = dir.m_82541_();

		// Example: a normalised y of 0.8 clamps to 0.55 and scales to 0.121, so after
		// renormalising the dash climbs only slightly.
		double dy = Mth.m_14008_(dir.f_82480_, -MAX_DY_ABS, MAX_DY_ABS) * Y_DAMP;
		dir = new Vec3(dir.f_82479_, dy, dir.f_82481_);
		if (dir.m_82556_() < 1.0e-4)
			dir = new Vec3(1, 0, 0);
		dir = dir.m_82541_();

		entity.getPersistentData().m_128347_(KEY_DASH_DX, dir.f_82479_);
		entity.getPersistentData().m_128347_(KEY_DASH_DY, dir.f_82480_);
		entity.getPersistentData().m_128347_(KEY_DASH_DZ, dir.f_82481_);

		entity.getPersistentData().m_128379_(KEY_DASHING, true);
		entity.getPersistentData().m_128405_(KEY_DASH_T, DASH_TICKS);

		// The cooldown is set when the dash starts and keeps counting down during the dash and
		// braking, so the idle wait afterwards is shorter than the value set here.
		entity.getPersistentData().m_128405_(KEY_COOLDOWN, 60 + entity.m_9236_().f_46441_.m_188503_(70));
	}

	/**
	 * Each call first checks for arrival, then steers the stored direction toward the target, sets
	 * the velocity, checks for overshoot and finally counts the dash down.
	 */
	private static void runDash(LevelAccessor world, ServerLevel sl, Entity entity) {
		int t = entity.getPersistentData().m_128451_(KEY_DASH_T);
		if (t <= 0) {
			endDash(entity, true);
			return;
		}

		Entity ent = resolveStoredTarget(sl, entity);
		if (ent instanceof LivingEntity le) {
			// Coming within HIT_STOP_RADIUS of a living target ends the dash with the hard brake.
			if (le.m_6084_() && entity.m_20280_(le) <= HIT_STOP_RADIUS * HIT_STOP_RADIUS) {
				endDash(entity, true);
				return;
			}
		}

		if (ent instanceof LivingEntity le && le.m_6084_()) {
			Vec3 aimPoint = le.m_20182_().m_82520_(0, AIM_Y_OFFSET, 0);
			Vec3 to = aimPoint.m_82546_(entity.m_20182_());
			if (to.m_82556_() > 1.0e-4) {
				Vec3 desired = to.m_82541_();
				double desiredDy = Mth.m_14008_(desired.f_82480_, -MAX_DY_ABS, MAX_DY_ABS) * Y_DAMP;
				desired = new Vec3(desired.f_82479_, desiredDy, desired.f_82481_);
				if (desired.m_82556_() > 1.0e-4)
					desired = desired.m_82541_();

				double dx = entity.getPersistentData().m_128459_(KEY_DASH_DX);
				double dy = entity.getPersistentData().m_128459_(KEY_DASH_DY);
				double dz = entity.getPersistentData().m_128459_(KEY_DASH_DZ);
				Vec3 current = new Vec3(dx, dy, dz);

				// The stored direction moves only TURN_STRENGTH of the way toward the desired one
				// per call, so the dash bends gently rather than tracking the target exactly.
				Vec3 newDir = current.m_165921_(desired, TURN_STRENGTH);
				if (newDir.m_82556_() > 1.0e-4)
					newDir = newDir.m_82541_();
				else
					newDir = desired;

				entity.getPersistentData().m_128347_(KEY_DASH_DX, newDir.f_82479_);
				entity.getPersistentData().m_128347_(KEY_DASH_DY, newDir.f_82480_);
				entity.getPersistentData().m_128347_(KEY_DASH_DZ, newDir.f_82481_);
			}
		}

		// phase runs from 0 at t = 10 to 0.9 at t = 1. At t = 10 the speed is 0.96 × 0.8 × 1 =
		// 0.768, at t = 5 it is 0.96 × 0.9 × 1.18 ≈ 1.02, and at t = 1 it is about 1.01.
		double phase = 1.0 - (t / (double) DASH_TICKS);
		double ramp = START_FLOOR + (1.0 - START_FLOOR) * (0.5 - 0.5 * Math.cos(phase * Math.PI));
		double peak = 1.0 + Math.sin(phase * Math.PI) * (PEAK_MULT - 1.0);
		double speed = BASE_SPEED * ramp * peak;

		double dx = entity.getPersistentData().m_128459_(KEY_DASH_DX);
		double dy = entity.getPersistentData().m_128459_(KEY_DASH_DY);
		double dz = entity.getPersistentData().m_128459_(KEY_DASH_DZ);
		Vec3 dashVel = new Vec3(dx, dy, dz);
		if (dashVel.m_82556_() < 1.0e-4)
			dashVel = new Vec3(1, 0, 0);
		dashVel = dashVel.m_82541_().m_82490_(speed);

		// Only 32% of the existing velocity carries over, so the dash direction dominates the
		// result.
		Vec3 current = entity.m_20184_().m_82490_(MID_DAMPING);
		Vec3 next = dashVel.m_82549_(current);

		entity.m_20256_(next);
		entity.f_19864_ = true;
		entity.f_19812_ = true;

		// dx and dz are the already steered values read above. A negative dot product means the
		// target lies behind the dash direction within PASS_CHECK_RADIUS. The dash has then
		// overshot, so control passes to braking instead of a hard stop.
		if (ent instanceof LivingEntity le && le.m_6084_()) {
			Vec3 dashDir = new Vec3(dx, 0, dz);
			if (dashDir.m_82556_() > 1.0e-4) {
				Vec3 toEnt = new Vec3(le.m_20185_() - entity.m_20185_(), 0, le.m_20189_() - entity.m_20189_());
				if (toEnt.m_82556_() <= PASS_CHECK_RADIUS * PASS_CHECK_RADIUS && toEnt.m_82556_() > 1.0e-4) {
					double dot = dashDir.m_82541_().m_82526_(toEnt.m_82541_());
					if (dot < 0.0) {
						entity.getPersistentData().m_128379_(KEY_DASHING, false);
						entity.getPersistentData().m_128405_(KEY_DASH_T, 0);

						entity.getPersistentData().m_128379_(KEY_BRAKING, true);
						entity.getPersistentData().m_128405_(KEY_BRAKE_T, BRAKE_TICKS);
						return;
					}
				}
			}
		}

		// The dash ends on the call that brings t to 0, so it pushes for at most DASH_TICKS calls.
		entity.getPersistentData().m_128405_(KEY_DASH_T, t - 1);
		if (t - 1 <= 0)
			endDash(entity, true);
	}

	private static void runBrake(Entity entity) {
		int bt = entity.getPersistentData().m_128451_(KEY_BRAKE_T);
		// When the brake counter runs out, a final END_BRAKE cut is applied and the flag clears,
		// so braking spans BRAKE_TICKS + 1 calls.
		if (bt <= 0) {
			entity.getPersistentData().m_128379_(KEY_BRAKING, false);
			entity.getPersistentData().m_128405_(KEY_BRAKE_T, 0);

			Vec3 v = entity.m_20184_();
			entity.m_20334_(v.f_82479_ * END_BRAKE, v.f_82480_ * 0.30, v.f_82481_ * END_BRAKE);
			entity.f_19864_ = true;
			entity.f_19812_ = true;
			return;
		}

		// Horizontal multiplier by counter: bt 6 gives 1.0, bt 3 gives 0.59 and bt 1 gives about
		// 0.24, while vertical speed is cut to 70% on each call.
		double phase = 1.0 - (bt / (double) BRAKE_TICKS);
		double k = 0.5 - 0.5 * Math.cos(phase * Math.PI);
		double mult = 1.0 - (1.0 - BRAKE_MIN) * k;

		Vec3 v = entity.m_20184_();
		entity.m_20334_(v.f_82479_ * mult, v.f_82480_ * 0.70, v.f_82481_ * mult);
		entity.f_19864_ = true;
		entity.f_19812_ = true;

		entity.getPersistentData().m_128405_(KEY_BRAKE_T, bt - 1);
	}

	/**
	 * Clears both the dash and the brake state and the stored direction, and leaves the stored
	 * target UUID and the cooldown as they are.
	 */
	private static void endDash(Entity entity, boolean brakeHard) {
		entity.getPersistentData().m_128379_(KEY_DASHING, false);
		entity.getPersistentData().m_128405_(KEY_DASH_T, 0);
		entity.getPersistentData().m_128347_(KEY_DASH_DX, 0);
		entity.getPersistentData().m_128347_(KEY_DASH_DY, 0);
		entity.getPersistentData().m_128347_(KEY_DASH_DZ, 0);

		entity.getPersistentData().m_128379_(KEY_BRAKING, false);
		entity.getPersistentData().m_128405_(KEY_BRAKE_T, 0);

		if (brakeHard) {
			Vec3 v = entity.m_20184_();
			entity.m_20334_(v.f_82479_ * END_BRAKE, v.f_82480_ * 0.30, v.f_82481_ * END_BRAKE);
			entity.f_19864_ = true;
			entity.f_19812_ = true;
		}
	}

	/**
	 * Looks the sound up in the Forge registry by id and plays nothing if the id is not
	 * registered.
	 */
	private static void playSound(LevelAccessor world, Entity entity, String id, float vol, float pitch) {
		if (world instanceof Level level) {
			SoundEvent ev = ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation(id));
			if (ev == null)
				return;

			level.m_5594_(null, entity.m_20183_(), ev, SoundSource.HOSTILE, vol, pitch);
		}
	}

	private static void storeTarget(Entity entity, Entity target) {
		entity.getPersistentData().m_128362_(KEY_TARGET, target.m_20148_());
	}

	/**
	 * Returns null when no UUID was stored. Otherwise it returns the level's lookup result, which
	 * callers treat as lost unless it is a living entity that is alive.
	 */
	private static Entity resolveStoredTarget(ServerLevel level, Entity entity) {
		if (!entity.getPersistentData().m_128403_(KEY_TARGET))
			return null;

		UUID id = entity.getPersistentData().m_128342_(KEY_TARGET);
		return level.m_8791_(id);
	}

}
