/*
 * Runs the Roaring Knight's staged death sequence. It plays a death sound at once, then queues
 * delayed server tasks that shake nearby players' screens and emit shockwave and charge particles
 * on a quickening schedule. At tick 150 a final task stops the boss music, plays an explosion and
 * drops items and experience. Each task rereads the entity position and falls back to the position
 * cached at death once the entity is gone. In the roaring:dark_world dimension the final task also
 * saves a one-day overworld cooldown, messages players within 64 blocks and queues a Darkness
 * Fountain spawn nearby.
 */
package net.mcreator.roaring.procedures;

import net.mcreator.roaring.RoaringMod;
import net.mcreator.roaring.entity.DarknessFountainEntity;
import net.mcreator.roaring.init.RoaringModEntities;
import net.mcreator.roaring.init.RoaringModItems;
import net.mcreator.roaring.init.RoaringModParticleTypes;
import net.mcreator.roaring.network.RoaringKnightScreenShakeMessage;
import net.mcreator.roaring.system.RoaringKnightDarkWorldSpawnData;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ClientboundStopSoundPacket;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.AABB;

public class RoaringKnightDeathProcedure {

	// ------------------------------------------------
	// Timings (server ticks relative to death start)
	// ------------------------------------------------
	private static final int START_BURST_TICK = 30; // 1.5s delay before burst after death

	/**
	 * The explosion, drops and dark-world handling all run in the single task queued at this tick,
	 * which is also the last shockwave tick.
	 */
	private static final int FINAL_TICK = 150; // death -> explosion 

	// Shockwave burst: every 5 ticks from 30..100, then 2 ticks 102..150
	private static final int SHOCKWAVE_START = 30;

	/**
	 * With these values the first loop queues 15 shockwaves (30, 35 … 100) and the second loop 25
	 * (102, 104 … 150).
	 */
	private static final int SHOCKWAVE_SPEEDUP = 100;

	private static final int SHOCKWAVE_INTERVAL1 = 5;

	private static final int SHOCKWAVE_INTERVAL2 = 2;


	// Charge: from 30 up to 150, with shrinking intervals
	private static final int CHARGE_START = 30;

	/**
	 * Charge bursts are queued only while t < 150, so the last one falls at tick 148.
	 */
	private static final int CHARGE_END = 150;

	// sfx
	private static final ResourceLocation DEATH_SFX = new ResourceLocation("roaring:entity.knight.death");

	private static final ResourceLocation BOSS_MUSIC = new ResourceLocation("roaring:music.black_knife_boss");

	private static final SoundSource BOSS_MUSIC_SOURCE = SoundSource.RECORDS;

	// 停止 BGM 的玩家範圍
	private static final double MUSIC_STOP_RADIUS = 24.0;

	private static final float DEATH_VOL = 3.2F;

	private static final float DEATH_PITCH = 1.0F;

	// 死亡掉落的經驗總量
	private static final int DEATH_XP_TOTAL = 300;

	// 一天的 tick 數
	private static final long DAY_LENGTH_TICKS = 24000L;

	private static final int COOLDOWN_DAYS = 1; // 擊敗後的冷卻天數

	/**
	 * Players within 64 blocks of the explosion point get the return message.
	 */
	private static final double RETURN_MSG_RADIUS = 64.0;

	private static final String DARK_WORLD_ID = "roaring:dark_world";

	/**
	 * Counted from when the final task queues the fountain task, not from death.
	 */
	private static final int FOUNTAIN_DELAY_TICKS = 40;

	/**
	 * Horizontal half-width of the box searched for an existing fountain; its vertical half-height
	 * is a fixed 16.
	 */
	private static final double FOUNTAIN_CHECK_RADIUS = 32.0;

	/**
	 * Up to 22 random columns are tried, each offset at most 10 blocks in x and z from the
	 * explosion point.
	 */
	private static final int FOUNTAIN_TRIES = 22;

	private static final double FOUNTAIN_NEAR_RADIUS = 10.0;

	// ------------------------------------------------
	// Entry
	// ------------------------------------------------
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		// Both are used by every queued task, so a null here ends the procedure before anything is
		// scheduled.
		if (world == null || entity == null)
			return;

		// cache center fallback
		final double fx = entity.m_20185_();
		// Fallback centre at 55% of the entity height; fx/fz are also the fixed centre of the
		// camera shake.
		final double fy = entity.m_20186_() + entity.m_20206_() * 0.55;
		final double fz = entity.m_20189_();

		// ============ 死亡立即做的事 ============

		// Death SFX
		playSound(world, x, y, z, DEATH_SFX, SoundSource.HOSTILE, DEATH_VOL, DEATH_PITCH);

		// Camera shake
		queue(SHOCKWAVE_START, () -> {
			// Runs once at tick 30 around the position cached at death; players within 32 blocks,
			// compared as 1024 squared, get the shake message.
			if (!(world instanceof ServerLevel sl))
				return;
			double radius = 32.0;
			for (Player p : sl.m_6907_()) {
				if (p.m_20275_(fx, fy, fz) <= radius * radius) {
					RoaringKnightScreenShakeMessage.send(p, true, 3.5f, 120);
				}
			}
		});

		// Shockwave bursts (server side)
		for (int t = SHOCKWAVE_START; t <= SHOCKWAVE_SPEEDUP; t += SHOCKWAVE_INTERVAL1) {
			final int delay = t;
			queue(delay, () -> {
				if (!(world instanceof ServerLevel sl))
					return;

				// Position is recomputed when each task runs, so bursts follow the entity; once
				// m_213877_ reports true it uses cached fx/fz but the y parameter plus 1.
				double sx = (entity != null && !entity.m_213877_()) ? entity.m_20185_() : fx;
				double sy = (entity != null && !entity.m_213877_()) ? (entity.m_20186_() + 1.0) : (y + 1.0);
				double sz = (entity != null && !entity.m_213877_()) ? entity.m_20189_() : fz;

				sl.m_8767_(RoaringModParticleTypes.SHOCKWAVE.get(), sx, sy, sz, 1, 0.0, 0.0, 0.0, 0.0);
			});
		}
		// Starts at 102 so tick 100 from the first loop is not queued twice.
		for (int t = SHOCKWAVE_SPEEDUP + SHOCKWAVE_INTERVAL2; t <= FINAL_TICK; t += SHOCKWAVE_INTERVAL2) {
			final int delay = t;
			queue(delay, () -> {
				if (!(world instanceof ServerLevel sl))
					return;

				double sx = (entity != null && !entity.m_213877_()) ? entity.m_20185_() : fx;
				double sy = (entity != null && !entity.m_213877_()) ? (entity.m_20186_() + 1.0) : (y + 1.0);
				double sz = (entity != null && !entity.m_213877_()) ? entity.m_20189_() : fz;

				sl.m_8767_(RoaringModParticleTypes.SHOCKWAVE.get(), sx, sy, sz, 1, 0.0, 0.0, 0.0, 0.0);
			});
		}

		// Charge particles: from CHARGE_START to CHARGE_END, getting denser over time
		scheduleChargeBursts(world, x, y, z, entity);

		// ============ 最終：爆炸、停止 BGM、掉落、暗世界提示 ============
		queue(FINAL_TICK, () -> {
			if (!(world instanceof ServerLevel sl))
				return;

			// Same fallback as the shockwaves, but the live height uses 55% of the entity height
			// to match fy.
			double ex = (entity != null && !entity.m_213877_()) ? entity.m_20185_() : fx;
			double ey = (entity != null && !entity.m_213877_()) ? (entity.m_20186_() + entity.m_20206_() * 0.55) : fy;
			double ez = (entity != null && !entity.m_213877_()) ? entity.m_20189_() : fz;

			// Final explosion + stop music + final charge burst
			stopSoundForNearby(sl, ex, ey, ez, MUSIC_STOP_RADIUS, BOSS_MUSIC, BOSS_MUSIC_SOURCE);
			playVanillaExplode(world, ex, ey, ez);

			sl.m_8767_(ParticleTypes.f_123812_, ex, ey, ez, 1, 0.0, 0.0, 0.0, 0.0);
			sl.m_8767_(ParticleTypes.f_123813_, ex, ey, ez, 12, 0.6, 0.6, 0.6, 0.0);

			// The final wide burst reads the entity's position and size, so it is skipped when the
			// entity is gone.
			if (entity != null && !entity.m_213877_()) {
				// 最後一次大範圍爆散
				spawnChargeBurst(world, entity, 42, 0.22, 1.00, 0.95, 1.10, 1.30);
			}

			// Drops
			RandomSource r = sl.m_213780_();
			ItemStack drop = new ItemStack(RoaringModItems.SHADOW_CRYSTAL.get(), 1);
			ItemEntity it = new ItemEntity(sl, ex, ey, ez, drop);
			it.m_32060_();
			sl.m_7967_(it);

			// Guaranteed: Living Shadow Item ×(6 + random(0..8))  => 6..14
			int livingShadowCount = 6 + r.m_188503_(9);
			ItemStack livingShadowDrop = new ItemStack(RoaringModItems.LIVING_SHADOW.get(), livingShadowCount);
			ItemEntity livingShadowEntity = new ItemEntity(sl, ex, ey, ez, livingShadowDrop);
			livingShadowEntity.m_32060_();
			sl.m_7967_(livingShadowEntity);

			// BLACK_KNIFE is added only when the random float is below 0.5.
			if (r.m_188501_() < 0.5f) {
				ItemStack discDrop = new ItemStack(RoaringModItems.BLACK_KNIFE.get(), 1);
				ItemEntity discEntity = new ItemEntity(sl, ex, ey, ez, discDrop);
				discEntity.m_32060_();
				sl.m_7967_(discEntity);
			}

			// XP
			dropExperienceSplit(sl, ex, ey, ez, DEATH_XP_TOTAL);

			// 暗世界死亡→ 設置冷卻=多少個主世界天後能再出現
			if (sl.m_46472_().m_135782_().toString().equals(DARK_WORLD_ID)) {
				// Fetched or created under the fixed key roaring_knight_dark_world_spawn, with
				// load and the no-argument constructor as the two factories.
				RoaringKnightDarkWorldSpawnData data = sl.m_8895_().m_164861_(RoaringKnightDarkWorldSpawnData::load, RoaringKnightDarkWorldSpawnData::new,
						"roaring_knight_dark_world_spawn");

				// 設定主世界日數冷卻
				long untilDay = computeOverworldDay(sl) + COOLDOWN_DAYS;
				data.cooldownUntilOverworldDay = untilDay;

				// 清除 boss 鎖
				data.clearBossLock();
				data.resetSequenceOnly();
				// Called after the cooldown, lock and sequence changes, so all three are covered.
				data.m_77762_();

				// 顯示「The Roaring Knight will return...」
				double r2 = RETURN_MSG_RADIUS * RETURN_MSG_RADIUS;
				for (ServerPlayer sp : sl.m_6907_()) {
					if (sp != null && sp.m_20275_(ex, ey, ez) <= r2) {
						sp.m_213846_(Component.m_237113_("The Roaring Knight will return..."));
					}
				}

				// 召喚黑暗噴泉

				queue(FOUNTAIN_DELAY_TICKS, () -> {
					if (!(world instanceof ServerLevel sl2))
						return;
					// 防呆：只在暗世界生成
					if (!sl2.m_46472_().m_135782_().toString().equals(DARK_WORLD_ID))
						return;

					// A) 篩選中心附近是否已有噴泉（避免重複）
					AABB checkBox = new AABB(ex, ey, ez, ex, ey, ez).m_82377_(FOUNTAIN_CHECK_RADIUS, 16.0, FOUNTAIN_CHECK_RADIUS);
					boolean hasFountainNearby = !sl2.m_45976_(DarknessFountainEntity.class, checkBox).isEmpty();
					if (hasFountainNearby)
						return;

					// B) 尋找可生成地點
					BlockPos spawnPos = findSafeFountainSpot(sl2, ex, ey, ez, sl2.m_213780_());
					// If none of the 22 tries qualifies, no fountain is spawned and nothing
					// retries later.
					if (spawnPos == null)
						return;

					// C) 生成實體
					DarknessFountainEntity fountain = RoaringModEntities.DARKNESS_FOUNTAIN.get().m_20615_(sl2);
					if (fountain != null) {
						// Centred in the block with a random rotation from 0 to 360 and zero
						// pitch.
						fountain.m_7678_(spawnPos.m_123341_() + 0.5, spawnPos.m_123342_(), spawnPos.m_123343_() + 0.5, sl2.m_213780_().m_188501_() * 360.0f, 0.0f);
						sl2.m_7967_(fountain);
					}
				});
			}

		});

	}

	// Helper for day calculation
	private static long computeOverworldDay(ServerLevel anyLevel) {
		// Returns day 0 when the server or overworld is unavailable, which makes the cooldown end
		// on day 1.
		if (anyLevel == null || anyLevel.m_7654_() == null)
			return 0L;
		ServerLevel overworld = anyLevel.m_7654_().m_129880_(Level.f_46428_);
		if (overworld == null)
			return 0L;
		// Integer division: a value of 50000 gives day 2, 23999 gives day 0.
		return overworld.m_46468_() / DAY_LENGTH_TICKS;
	}

	private static BlockPos findSafeFountainSpot(ServerLevel sl, double ex, double ey, double ez, RandomSource r) {
		BlockPos best = null;
		// Returns the first candidate that passes rather than comparing all tries; null if all 22
		// fail.
		for (int i = 0; i < FOUNTAIN_TRIES; i++) {
			// Offsets are uniform in -10..10 on each axis, so candidates fill a square, not a
			// circle.
			double ox = (r.m_188500_() * 2.0 - 1.0) * FOUNTAIN_NEAR_RADIUS;
			double oz = (r.m_188500_() * 2.0 - 1.0) * FOUNTAIN_NEAR_RADIUS;
			int tx = Mth.m_14107_(ex + ox);
			int tz = Mth.m_14107_(ez + oz);

			// 取地表頂端
			BlockPos top = sl.m_5452_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, new BlockPos(tx, Mth.m_14107_(ey), tz));
			// The candidate is the heightmap position for column tx, tz, and the block below it is
			// treated as the ground.
			BlockPos ground = top.m_7495_();
			BlockPos place = top; // 讓噴泉放在「地表最高點」上方

			// 基本可生條件：地面為實心、無流體、上方兩格可容身
			if (sl.m_8055_(ground).m_280296_() && sl.m_8055_(place).m_60812_(sl, place).m_83281_() && sl.m_8055_(place.m_7494_()).m_60812_(sl, place.m_7494_()).m_83281_() && sl.m_6425_(place).m_76178_()
					&& sl.m_6425_(ground).m_76178_()) {
				best = place;
				break;
			}
		}
		return best;
	}

	// ------------------------------------------------
	// Charge: 分四階段，間隔逐漸縮短（14→9→5→3 ticks）
	// - count：顆粒數隨進度增加（14→36）
	// - spread：粗度隨進度變大（0.35→1.05）
	// - heightSpread：高度隨進度變大（0.70→1.25）
	// - speed：初期慢、末期快（0.42→0.95）
	// ------------------------------------------------
	private static void scheduleChargeBursts(LevelAccessor world, double x, double y, double z, Entity entity) {
		// The loop increment reads interval after the body has updated it, so each step uses the
		// stage chosen for the current t.
		int interval = 14;
		for (int t = CHARGE_START; t < CHARGE_END; t += interval) {
			final int delay = t;

			queue(delay, () -> {
				if (!isStillThere(entity))
					return;

				// k is progress from 0 at tick 30 toward 1 at tick 150; Math.max keeps the
				// division defined if both ends are set equal.
				double k = (double) (delay - CHARGE_START) / Math.max(1, (CHARGE_END - CHARGE_START));
				k = Mth.m_14008_(k, 0.0, 1.0);

				// 初期：貼近表面；末期：顆粒多＋粗＋高＋快
				int count = 14 + (int) (k * 22); // 14→36
				double outwardness = Mth.m_14139_(k, 0.78, 0.30); // 外向程度
				double chaos = Mth.m_14139_(k, 0.12, 0.95);
				double spread = Mth.m_14139_(k, 0.35, 1.05); // 粗度
				double heightSp = Mth.m_14139_(k, 0.70, 1.25); // 高度
				double speed = Mth.m_14139_(k, 0.42, 0.95); // 速度

				spawnChargeBurst(world, entity, count, outwardness, chaos, speed, spread, heightSp);
			});

			// Trace: bursts land at 30, 44, 58, then 72, 81, 90, 99, then 108 to 128 every 5, then
			// 133 to 148 every 3, 18 in all; tick 72 gives kStep exactly 0.35, the first to leave
			// the slow stage.
			double kStep = (double) (t - CHARGE_START) / Math.max(1, (CHARGE_END - CHARGE_START));
			kStep = Mth.m_14008_(kStep, 0.0, 1.0);
			if (kStep < 0.35) {
				interval = 14; // 初期慢
			} else if (kStep < 0.65) {
				interval = 9; // 中期中
			} else if (kStep < 0.85) {
				interval = 5; // 末期快
			} else {
				interval = 3;
			}
		}
	}

	private static void queue(int delayTicks, Runnable run) {
		// Every delay in this class goes through RoaringMod.queueServerWork.
		RoaringMod.queueServerWork(delayTicks, run);
	}

	private static boolean isStillThere(Entity e) {
		return e != null && !e.m_213877_();
	}

	private static void playSound(LevelAccessor world, double x, double y, double z, ResourceLocation id, SoundSource src, float vol, float pitch) {
		// Plays only when world is a Level whose f_46443_ flag is false; otherwise nothing
		// happens.
		if (!(world instanceof Level lvl))
			return;
		SoundEvent sfx = SoundEvent.m_262824_(id);
		if (!lvl.f_46443_) {
			lvl.m_6263_(null, x, y, z, sfx, src, vol, pitch);
		}
	}

	private static void playVanillaExplode(LevelAccessor world, double x, double y, double z) {
		if (!(world instanceof Level lvl))
			return;
		if (!lvl.f_46443_) {
			lvl.m_6263_(null, x, y, z, SoundEvents.f_11913_, SoundSource.HOSTILE, 2.2F, 1.0F);
		}
	}

	private static void stopSoundForNearby(ServerLevel sl, double x, double y, double z, double radius, ResourceLocation soundId, SoundSource src) {
		double r2 = radius * radius;
		// One packet is built and sent to every player within radius; distances are compared
		// squared, so 24 blocks becomes 576.
		ClientboundStopSoundPacket pkt = new ClientboundStopSoundPacket(soundId, src);
		for (ServerPlayer sp : sl.m_6907_()) {
			if (sp == null)
				continue;
			if (sp.m_20275_(x, y, z) <= r2) {
				sp.f_8906_.m_9829_(pkt);
			}
		}
	}

	private static void dropExperienceSplit(ServerLevel sl, double x, double y, double z, int total) {
		// A negative total is clamped to zero, so no orbs spawn.
		int remaining = Math.max(0, total);
		RandomSource r = sl.m_213780_();
		while (remaining > 0) {
			// Each pass takes an orb value from ExperienceOrb.m_20782_ for what remains and
			// subtracts it, so the orb values sum to the total.
			int orbValue = ExperienceOrb.m_20782_(remaining);
			remaining -= orbValue;
			// Random offset within ±0.175 horizontally and 0 to 0.25 upward keeps orbs off a
			// single point.
			double ox = (r.m_188500_() - 0.5) * 0.35;
			double oy = r.m_188500_() * 0.25;
			double oz = (r.m_188500_() - 0.5) * 0.35;
			ExperienceOrb orb = new ExperienceOrb(sl, x + ox, y + oy, z + oz, orbValue);
			sl.m_7967_(orb);
		}
	}

	/**
	 * 在實體身體範圍內生成 charge 粒子。
	 *
	 * 方向由「從身體中心往外」與「隨機方向」依 outwardness 混合而成，
	 * 再加上由 chaos/spread 控制的抖動；少數粒子會隨機加速。
	 */
	private static void spawnChargeBurst(LevelAccessor world, Entity e, int count, double outwardness, double chaos, double speedBase, double spread, double heightSpread) {
		if (!(world instanceof ServerLevel sl))
			return;

		RandomSource r = RandomSource.m_216327_();

		final double cx = e.m_20185_();
		final double cz = e.m_20189_();
		final double baseY = e.m_20186_();

		// Minimums of 0.1 height and 0.2 width keep the spawn ranges nonzero for tiny hitboxes.
		final double h = Math.max(0.1, (double) e.m_20206_());
		final double w = Math.max(0.2, (double) e.m_20205_());

		// 中心高度：身體中段
		final double centerY = baseY + h * 0.55;

		for (int i = 0; i < count; i++) {
			// ---------- 1) 在身體範圍內取生成點 ----------
			double py = baseY + h * (0.18 + r.m_188500_() * 0.78) * heightSpread;
			double px = cx + (r.m_188500_() - 0.5) * (w * 0.55);
			double pz = cz + (r.m_188500_() - 0.5) * (w * 0.55);

			// ---------- 2) 從中心往外的單位向量 ----------
			double ox = px - cx;
			double oy = py - centerY;
			double oz = pz - cz;
			double ol = Math.sqrt(ox * ox + oy * oy + oz * oz);
			// A point almost at the centre gives no usable direction, so a random, upward-leaning
			// one replaces it.
			if (ol < 0.0001) {
				// 太靠近中心時改用隨機方向（偏向上）
				ox = r.m_188500_() - 0.5;
				oy = r.m_188500_() * 0.6;
				oz = r.m_188500_() - 0.5;
				ol = Math.sqrt(ox * ox + oy * oy + oz * oz);
				if (ol < 0.0001)
					ol = 1.0;
			}
			ox /= ol;
			oy /= ol;
			oz /= ol;

			// ---------- 3) 隨機方向，翻到與外向同側 ----------
			double rx = r.m_188500_() - 0.5;
			double ry = r.m_188500_() - 0.5;
			double rz = r.m_188500_() - 0.5;
			double rl = Math.sqrt(rx * rx + ry * ry + rz * rz);
			if (rl < 0.0001)
				rl = 1.0;
			rx /= rl;
			ry /= rl;
			rz /= rl;

			// Flipping a random vector that points inward stops the blend below from cancelling
			// the outward direction.
			double dot = rx * ox + ry * oy + rz * oz;
			if (dot < 0.0) {
				rx = -rx;
				ry = -ry;
				rz = -rz;
			}

			// ---------- 4) 依 outwardness 混合兩個方向 ----------
			double dx = Mth.m_14139_(outwardness, rx, ox);
			double dy = Mth.m_14139_(outwardness, ry, oy + 0.1);
			double dz = Mth.m_14139_(outwardness, rz, oz);
			double dl = Math.sqrt(dx * dx + dy * dy + dz * dz);
			if (dl < 0.0001)
				dl = 1.0;
			dx /= dl;
			dy /= dl;
			dz /= dl;

			// ---------- 5) 速度與抖動 ----------
			double sp = speedBase * (0.85 + r.m_188500_() * 0.75);
			double jx = (r.m_188500_() - 0.5) * (chaos * 0.26 + spread * 0.10);
			double jy = (r.m_188500_() - 0.5) * (chaos * 0.22 + spread * 0.08);
			double jz = (r.m_188500_() - 0.5) * (chaos * 0.26 + spread * 0.10);

			double vx = dx * sp + jx;
			double vy = dy * sp + jy;
			double vz = dz * sp + jz;

			// 少數粒子隨機加速（chaos 越高機率越大）
			float snapChance = (float) Mth.m_14008_(0.08 + chaos * 0.18, 0.08, 0.34);
			if (r.m_188501_() < snapChance) {
				// x and z share one multiplier; y gets its own, smaller range.
				double mult = 1.10 + r.m_188500_() * (0.35 + chaos * 0.25);
				vx *= mult;
				vy *= (1.03 + r.m_188500_() * (0.28 + chaos * 0.22));
				vz *= mult;
			}

			// Passes 0 as the count and the velocity in the slots the other calls here use for
			// spread.
			sl.m_8767_(RoaringModParticleTypes.CHARGE.get(), px, py, pz, 0, vx, vy, vz, 1.0);
		}
	}
}
