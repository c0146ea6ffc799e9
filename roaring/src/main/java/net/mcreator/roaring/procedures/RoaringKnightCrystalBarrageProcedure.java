/*
 * Runs a timed crystal attack for a mob that has a target. execute arms it by setting the isBusy
 * and crystalBarrageActive flags, resetting crystal_timer, turning AI off and playing the point
 * animation. tick must then be called every server tick, and it does nothing unless the flag is
 * set. Each tick keeps the knight 15.5 blocks from the target and facing it, plays sounds at ticks
 * 8, 34 and 105, and spawns one beam at tick 34, tracked by UUID. Crystals fire every 5 ticks from
 * tick 40 to 105, and at tick 110 owned crystals are marked to pull back. The attack ends after
 * tick 140, or early when the target is lost, by discarding the beam, restoring AI and clearing
 * the flags.
 */
package net.mcreator.roaring.procedures;

import java.util.List;
import java.util.UUID;

import net.mcreator.roaring.entity.BeamEntity;
import net.mcreator.roaring.entity.DarkCrystalEntity;
import net.mcreator.roaring.init.RoaringModEntities;
import net.mcreator.roaring.init.RoaringModParticleTypes;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.phys.Vec3;

public class RoaringKnightCrystalBarrageProcedure {

	public static void execute(Entity entity) {
		if (!(entity instanceof Mob mob))
			return;
		if (!(entity.m_9236_() instanceof ServerLevel level))
			return;

		// With no target nothing is armed, so tick stays idle.
		if (mob.m_5448_() == null)
			return;

		// กันเรียกซ้ำ
		if (entity.getPersistentData().m_128471_("crystalBarrageActive"))
			return;

		// While isBusy is true, RoaringKnightDamageCapProcedure caps incoming damage at 20 instead
		// of 30.
		entity.getPersistentData().m_128379_("isBusy", true);

		entity.getPersistentData().m_128379_("crystalBarrageActive", true);
		entity.getPersistentData().m_128405_("crystal_timer", 0);

		// ✅ ล็อกเป้าหมาย กันสุ่มเป้าใหม่กลางท่อ
		mob.m_21557_(true); // setNoAi(true)

		// (1) anim จุดเดียว
		RoaringKnightPointAnimationPlayerProcedure.execute(entity);
	}

	public static void tick(Entity entity) {
		if (!(entity instanceof Mob mob))
			return;
		if (!(entity.m_9236_() instanceof ServerLevel level))
			return;
		if (!entity.getPersistentData().m_128471_("crystalBarrageActive"))
			return;

		LivingEntity target = mob.m_5448_();
		// Early exit when the target is missing or dead. The beam is discarded and the stop
		// animation played before the state is reset.
		if (target == null || !target.m_6084_()) {
			// ✅ ปิด beam ที่ค้างไว้ก่อนจบ
			stopActiveBeam(level, entity);
			RoaringKnightStopAnimationProcedure.execute(entity);
			end(entity);
			return;
		}

		// The timer is incremented before any check, so the first tick after execute sees t = 1.
		int t = entity.getPersistentData().m_128451_("crystal_timer") + 1;
		entity.getPersistentData().m_128405_("crystal_timer", t);

		// ✅ ตรึงระยะ + หมุนให้หันเป้าหมายปกติ (ทำทั้งท่อ)
		maintainFixedDistanceAndFacing(level, mob, target, 15.5);

		// (2) เสียง draw_power
		if (t == 8) {
			level.m_5594_(null, entity.m_20183_(),
					SoundEvent.m_262824_(new ResourceLocation("roaring:entity.knight.draw_power")),
					SoundSource.HOSTILE, 2.0F, 1.0F);
		}

		// ✅ spawn BeamEntity ไว้เดินตามตัว (ตอน tick 34)
		if (t == 34) {
			level.m_5594_(null, entity.m_20183_(),
					SoundEvent.m_262824_(new ResourceLocation("roaring:entity.knight.beam")),
					SoundSource.HOSTILE, 2.0F, 1.0F);

			// A new beam is created only if no stored UUID resolves to a live BeamEntity, which
			// keeps it to one beam per knight.
			UUID existingBeamId = entity.getPersistentData().m_128403_("activeBarrageBeam")
					? entity.getPersistentData().m_128342_("activeBarrageBeam")
					: null;

			BeamEntity existingBeam = null;
			if (existingBeamId != null) {
				Entity maybeBeam = level.m_8791_(existingBeamId);
				if (maybeBeam instanceof BeamEntity b && b.m_6084_()) {
					existingBeam = b;
				}
			}

			if (existingBeam == null) {
				Entity beam = RoaringModEntities.BEAM.get().m_20615_(level);
				if (beam instanceof BeamEntity beamEntity) {
					// The beam starts 1.5 blocks above the knight with the knight's rotation. Its
					// UUID is stored so stopActiveBeam can find it later.
					beamEntity.m_7678_(entity.m_20185_(), entity.m_20186_() + 1.5, entity.m_20189_(),
							entity.m_146908_(), entity.m_146909_());
					beamEntity.setOwner(entity);
					level.m_7967_(beamEntity);

					entity.getPersistentData().m_128362_("activeBarrageBeam", beamEntity.m_20148_());
				}
			}
		}

		// ✅ เสียง reverse_charge
		if (t == 105) {
			level.m_5594_(null, entity.m_20183_(),
					SoundEvent.m_262824_(new ResourceLocation("roaring:entity.knight.reverse_charge")),
					SoundSource.HOSTILE, 2.0F, 1.0F);
		}

		// ✅ ยิง crystal ทุก 5 tick (ทุก 1/4 วินาที)
		if (t >= 40 && t <= 105) {
			// fireCrystals also returns unless t % 5 == 0, so volleys fire at 40, 45, ... 105,
			// which is 14 volleys.
			fireCrystals(level, mob, target, t);
		}

		// ✅ ดึงทั้งหมดกลับ
		if (t == 110) {
			pullAllCrystals(level, mob);
		}

		// จบ
		if (t > 140) {
			// The run ends at t = 141, giving 30 ticks after the pull-back for crystals to return.
			stopActiveBeam(level, entity);
			end(entity);
		}
	}

	/**
	 * Resets the flags and turns AI back on. It only drops the beam key and does not discard the
	 * beam, so callers run stopActiveBeam first.
	 */
	private static void end(Entity entity) {
		if (entity instanceof Mob mob) {
			mob.m_21557_(false); // set AI กลับ
		}
		entity.getPersistentData().m_128379_("crystalBarrageActive", false);
		entity.getPersistentData().m_128405_("crystal_timer", 0);
		entity.getPersistentData().m_128379_("isBusy", false);

		// กันพลาด: ถ้ายังมีคีย์บีมเหลือ ให้ลบคีย์ทิ้ง
		if (entity.getPersistentData().m_128403_("activeBarrageBeam")) {
			entity.getPersistentData().m_128473_("activeBarrageBeam");
		}
	}

	// ✅ helper ลบบีมที่ติดตั้งไว้ (กันค้างเมื่อจบท่าไว)
	private static void stopActiveBeam(ServerLevel level, Entity entity) {
		if (entity.getPersistentData().m_128403_("activeBarrageBeam")) {
			UUID beamId = entity.getPersistentData().m_128342_("activeBarrageBeam");
			Entity maybeBeam = level.m_8791_(beamId);
			if (maybeBeam instanceof BeamEntity beam) {
				beam.m_146870_(); // discard
			}
			// The key is removed even when the beam can no longer be found, so a stale UUID does
			// not carry into the next run.
			entity.getPersistentData().m_128473_("activeBarrageBeam");
		}
	}

	/**
	 * ตรึงระยะห่างจากเป้าหมายให้คงที่ + หมุนให้หันหน้าเข้าเป้าหมายเสมอ (ยาวทั้งท่อ)
	 * - desiredDist: ระยะห่างที่ต้องการ
	 */
	private static void maintainFixedDistanceAndFacing(ServerLevel level, Mob knight, LivingEntity target,
			double desiredDist) {
		// 1) คำนวณทิศ + จุดยืนใหม่ (คงระยะ desiredDist)
		Vec3 targetPos = target.m_20182_();
		// Builds the goal point from the horizontal direction running from the target to the
		// knight, so the knight holds whichever side it is already on.
		Vec3 knightPos = knight.m_20182_();

		// ทิศจากเป้า -> ไนท์ (เพื่อยืนด้านนั้น)
		Vec3 flatDir = new Vec3(knightPos.f_82479_ - targetPos.f_82479_, 0, knightPos.f_82481_ - targetPos.f_82481_);
		// A squared length below 1e-6 means the horizontal gap is under 0.001, too small to
		// normalise. The fallback direction is +X.
		if (flatDir.m_82556_() < 1.0E-6) {
			// เผื่อทับกัน ให้ยืนทิศเริ่ม
			flatDir = new Vec3(1, 0, 0);
		}
		Vec3 dir = flatDir.m_82541_();

		// ความสูงเป้าหมาย (กันลอย/จม)
		double desiredY = target.m_20186_() + 1.0; // ยืนสูงกว่าเป้าหมายนิด ๆ

		// Moves desiredDist along that direction, then shifts Y so the goal sits 1 block above the
		// target's feet.
		Vec3 desiredPos = targetPos.m_82549_(dir.m_82490_(desiredDist)).m_82520_(0, desiredY - targetPos.f_82480_, 0);

		// 2) ย้ายไป desiredPos แบบ smooth (กันกระตุก)
		Vec3 delta = desiredPos.m_82546_(knightPos);
		double distance = delta.m_82553_();
		if (distance > 0.01) {
			// ความเร็วต่อ tick (ปรับได้) — ระยะไม่ไกลมากจะราบรื่น
			double stepSpeed = Math.min(0.30, distance * 0.35); // ขยับทีละนิด
			Vec3 step = delta.m_82541_().m_82490_(stepSpeed);
			knight.m_146884_(knightPos.m_82549_(step)); // ใช้ setPos ย้ายตำแหน่งตรง ๆ
		}

		// 3) หมุนหันหน้าเข้าเป้าหมายตลอด
		Vec3 faceDir = targetPos.m_82546_(knight.m_20182_()).m_82541_();
		// atan2(z, x) minus 90 turns the direction into Minecraft yaw, where 0 faces +Z. A target
		// straight along +Z gives 90 - 90 = 0.
		float targetYaw = (float) (Math.toDegrees(Math.atan2(faceDir.f_82481_, faceDir.f_82479_)) - 90.0);
		// หมุนเป็น smooth เล็กน้อย (กันสั่น)
		float currentYaw = knight.m_146908_();
		// Turns 18% of the remaining angle each tick instead of snapping.
		float smoothYaw = lerpAngle(currentYaw, targetYaw, 0.18f);

		knight.m_146922_(smoothYaw);
		knight.m_5618_(smoothYaw);
		knight.m_5616_(smoothYaw);
	}

	private static float lerpAngle(float from, float to, float factor) {
		// Adding 540 and then taking % 360 - 180 wraps the difference so the turn goes the short
		// way. From 170 to -170: (-340 + 540) % 360 - 180 = 20, so the knight turns +20 degrees,
		// not -340.
		float diff = ((to - from + 540.0F) % 360.0F) - 180.0F;
		return from + diff * factor;
	}

	private static void fireCrystals(ServerLevel level, Mob knight, LivingEntity target, int tick) {

		// ✅ ยิงทุก 5 tick เท่านั้น (0.25 วินาที)
		if (tick % 5 != 0)
			return;

		// =========================
		// 1) เช็ค HP บอส
		// =========================
		float hpRatio = knight.m_21223_() / knight.m_21233_();

		// กระสุนต่อ "ครั้ง", ระยะกระจาย, สปีดกระสุน
		int minShots;
		int maxShots;
		double spread;
		double speed;

		// =========================
		// 2) ปรับตามช่วง HP
		// =========================
		if (hpRatio > 0.75F) {
			// HP > 75%
			minShots = 3;
			maxShots = 5;
			spread = 0.25;
			speed = 0.35;
		} else if (hpRatio > 0.25F) {
			// HP 25–75%
			minShots = 3;
			maxShots = 6;
			spread = 0.25;
			speed = 0.39;
		} else {
			// HP ต่ำกว่า 25% → ดุสุด
			minShots = 4;
			maxShots = 7; // 4–7 นัด
			spread = 0.26;
			speed = 0.39;
		}

		// nextInt(max - min + 1) gives 0..max - min, so the shot count runs from min to max
		// inclusive. Above 75% health that is 3 to 5.
		int shots = minShots + level.f_46441_.m_188503_(maxShots - minShots + 1);

		// =========================
		// 3) ยิงกระสุน
		// =========================
		for (int i = 0; i < shots; i++) {

			// The muzzle sits 1.5 blocks ahead horizontally along the knight's facing and 1.5
			// blocks up.
			Vec3 forward = Vec3.m_82498_(knight.m_146909_(), knight.m_146908_());

			Vec3 muzzle = new Vec3(
					knight.m_20185_() + forward.f_82479_ * 1.5,
					knight.m_20186_() + 1.5,
					knight.m_20189_() + forward.f_82481_ * 1.5);

			Entity e = RoaringModEntities.DARK_CRYSTAL.get().m_20615_(level);
			if (!(e instanceof DarkCrystalEntity crystal))
				continue;

			// Aims at 60% of the target's height above its feet.
			Vec3 toTarget = target.m_20182_()
					.m_82520_(0, target.m_20206_() * 0.6, 0)
					.m_82546_(muzzle);

			Vec3 aim = toTarget.m_82541_();

			// Gaussian jitter scaled by spread, with the vertical part damped to 0.8, is added to
			// the unit aim and renormalised, so speed stays exactly the tier value.
			Vec3 jitter = new Vec3(
					level.f_46441_.m_188583_() * spread,
					level.f_46441_.m_188583_() * spread * 0.8,
					level.f_46441_.m_188583_() * spread);

			Vec3 velDir = aim.m_82549_(jitter).m_82541_();
			Vec3 velocity = velDir.m_82490_(speed);

			crystal.m_7678_(
					muzzle.f_82479_, muzzle.f_82480_, muzzle.f_82481_,
					knight.m_146908_(),
					0f);

			crystal.m_20242_(true);
			crystal.f_19794_ = true;
			crystal.m_20256_(velocity);

			// Stores the owner UUID, which pullAllCrystals matches on. It also stores a zeroed
			// life counter and the launch velocity as vx/vy/vz.
			crystal.getPersistentData().m_128362_("ownerUUID", knight.m_20148_());
			crystal.getPersistentData().m_128405_("life", 0);
			crystal.getPersistentData().m_128347_("vx", velocity.f_82479_);
			crystal.getPersistentData().m_128347_("vy", velocity.f_82480_);
			crystal.getPersistentData().m_128347_("vz", velocity.f_82481_);

			level.m_7967_(crystal);

			// ✨ Particle พลังงานตอนยิง
			for (int eCount = 0; eCount < 5; eCount++) {

				// Five energy particles per crystal, each with its own jitter and a speed of
				// 0.8–1.1.
				Vec3 energyDir = aim.m_82549_(
						new Vec3(
								level.f_46441_.m_188583_() * spread,
								level.f_46441_.m_188583_() * spread * 0.8,
								level.f_46441_.m_188583_() * spread))
						.m_82541_();

				double energySpeed = 0.8 + level.f_46441_.m_188500_() * 0.3;
				Vec3 eVel = energyDir.m_82490_(energySpeed);

				level.m_8767_(
						RoaringModParticleTypes.ENERGY.get(),
						muzzle.f_82479_,
						muzzle.f_82480_,
						muzzle.f_82481_,
						0, // count 0: the three values below are the velocity, scaled by 1.0
						eVel.f_82479_,
						eVel.f_82480_,
						eVel.f_82481_,
						1.0);
			}
		}
	}

	/**
	 * Searches the knight's bounding box grown by 50 blocks on every side. Crystals without an
	 * ownerUUID, or with another owner, are skipped. Each matching crystal gets pullingBack set to
	 * true and pullTimer set to 0.
	 */
	private static void pullAllCrystals(ServerLevel level, Mob knight) {
		// ดึงกลับทุกลูกของเรา (รอบ ๆ 50 บล็อก)
		List<DarkCrystalEntity> crystals = level.m_45976_(
				DarkCrystalEntity.class,
				knight.m_20191_().m_82400_(50));
		for (Entity e : crystals) {
			if (!(e instanceof DarkCrystalEntity crystal))
				continue;
			if (!crystal.getPersistentData().m_128403_("ownerUUID"))
				continue;
			if (!knight.m_20148_().equals(crystal.getPersistentData().m_128342_("ownerUUID")))
				continue;

			crystal.getPersistentData().m_128379_("pullingBack", true);
			crystal.getPersistentData().m_128405_("pullTimer", 0);
		}
	}
}
