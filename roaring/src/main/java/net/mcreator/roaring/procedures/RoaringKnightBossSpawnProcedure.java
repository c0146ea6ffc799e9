/*
 * Plays a timed boss entrance on an intro entity, and is meant to be called once per tick.
 * Progress is a tick counter kept in the entity's persistent data. The method branches on the
 * level's side. The client draws the charge particles and the screen shake. The server plays the
 * sounds and the shockwave particles, then spawns the real boss at tick 220 and discards the intro
 * entity. The texture swap runs on both sides.
 */
package net.mcreator.roaring.procedures;

import net.mcreator.roaring.entity.RoaringKnightEntity;
import net.mcreator.roaring.entity.RoaringKnightIntroEntity;
import net.mcreator.roaring.init.RoaringModEntities;
import net.mcreator.roaring.init.RoaringModParticleTypes;
import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;

public class RoaringKnightBossSpawnProcedure {

	/**
	 * Marks that the counter has been set up. Nothing here clears it, because the entity is
	 * discarded when the sequence finishes.
	 */
	private static final String KEY_ACTIVE = "rk_boss_spawn_active";
	/**
	 * Counts calls to execute and goes up by one per call, so every timing constant below is
	 * measured in calls.
	 */
	private static final String KEY_T = "rk_boss_spawn_t";

	// Stretch จะเล่นที่ t=10 ตามที่ฮาร์ดโค้ดไว้
	private static final int STRETCH_SOUND_T = 10;

	// ✅ Texture/particle timing
	private static final int CHARGE_END_T = 60;
	/**
	 * The texture window is inclusive, 10..65. Before tick 10 the texture is left as it is.
	 */
	private static final int TEX_POWER_START_T = 10;
	private static final int TEX_POWER_END_T = 65;

	// ✅ โหาวหลัง Stretch 60 tick => 10 + 60 = 70
	private static final int ROAR_T = 70;

	// ✅ Shockwave หลังโหาว 60 tick => 70 + 60 = 130 (มีเวฟสม่ำเสมอทุก 5 tick)
	private static final int SHOCKWAVE_END_T = 130;

	// ✅ Draw sword 75 tick => 130 + 75 = 205
	private static final int DRAW_SWORD_T = 205;

	// ✅ Spawn หลัง draw sword 15 tick => 205 + 15 = 220
	private static final int SPAWN_BOSS_T = 220;

	public static void execute(Entity entity) {
		if (entity == null)
			return;

		Level level = entity.m_9236_();
		if (level == null)
			return;

		// =========================
		// INIT
		// =========================
		if (!entity.getPersistentData().m_128471_(KEY_ACTIVE)) {
			// On the first call the flag is missing and reads as false, so the counter starts at
			// 0. Later calls keep the stored value.
			entity.getPersistentData().m_128379_(KEY_ACTIVE, true);
			entity.getPersistentData().m_128405_(KEY_T, 0);
		}

		// Every check below compares against this value, and it is only incremented at the end of
		// the call.
		int t = entity.getPersistentData().m_128451_(KEY_T);

		// =========================
		// ✅ CLIENT VFX: Inhaling Charge Particle
		// - 0..60: เล่น
		// =========================
		if (t <= CHARGE_END_T && level.f_46443_) {
			// The guard runs this for t = 0..60, which is 61 calls with seven particles each.
			spawnInhalingChargeParticlesClient(level, entity);
		}

		// =========================
		// ✅ STRETCH SOUND
		// =========================
		if (t == STRETCH_SOUND_T && !level.f_46443_) {
			playSoundServer(level, entity, "roaring:entity.knight.stretch", 1.5f, 1.0f);
		}

		// ✅ TEXTURE SWAP สำหรับ "icon" ที่เป็น RoaringKnightIntroEntity
		// - 10..65: power
		// - 66.. : กลับเป็น roaring_knight
		if (entity instanceof RoaringKnightIntroEntity intro) {
			// This runs on both sides, so client and server agree on the texture for the same
			// tick.
			if (t >= TEX_POWER_START_T && t <= TEX_POWER_END_T) {
				intro.setTexture("roaring_knight_power");
			} else if (t > TEX_POWER_END_T) {
				intro.setTexture("roaring_knight");
			}
		}

		// =========================
		// ✅ ROAR SOUND + SCREENSHAKE (SERVER ยิง sound, CLIENT เช็คระยะ + ทำ shake)
		// =========================
		if (t == ROAR_T && !level.f_46443_) {
			playSoundServer(level, entity, "roaring:entity.knight.roar", 1.5f, 1.0f);
		}

		if (t == ROAR_T && level.f_46443_) {
			Minecraft mc = Minecraft.m_91087_();
			if (mc.f_91074_ != null) {
				double fx = entity.m_20185_();
				double fy = entity.m_20186_();
				double fz = entity.m_20189_();

				double radius = 32.0;
				// Compares squared distance against 32*32 = 1024, so no square root is needed.
				// Only a player within 32 blocks gets the shake.
				if (mc.f_91074_.m_20275_(fx, fy, fz) <= radius * radius) {
					RoaringKnightLongScreenShakeClientProcedure.shake(3.5f, 120);
				}
			}
		}

		// =========================
		// ✅ SHOCKWAVE PARTICLE SPAWN (SERVER)
		// - 60 tick จาก ROAR_T ถึง SHOCKWAVE_END_T
		// =========================
		if (t >= ROAR_T && t <= SHOCKWAVE_END_T) {
			// spawn ทุก 5 tick เพื่อให้เวฟสม่ำเสมอ
			if (t % 5 == 0 && !level.f_46443_) {
				// With the window 70..130 and t % 5 == 0, waves fire at 70, 75, ... 130, which is
				// 13 waves.
				spawnShockwaveServer(level, entity);
			}
		}

		// =========================
		// ✅ DRAW SWORD SOUND (SERVER)
		// =========================
		if (t == DRAW_SWORD_T && !level.f_46443_) {
			playSoundServer(level, entity, "roaring:entity.knight.draw_sword", 2.0f, 1.0f);
		}

		// =========================
		// ✅ FINISH: SPAWN BOSS + REMOVE INTRO ICON (SERVER)
		// =========================
		if (t == SPAWN_BOSS_T && !level.f_46443_ && level instanceof ServerLevel sl) {
			// Reads the intro's position and rotation before anything is removed, so the boss can
			// take over exactly where the intro stood.
			double x = entity.m_20185_();
			double y = entity.m_20186_();
			double z = entity.m_20189_();
			float yaw = entity.m_146908_();
			float pitch = entity.m_146909_();
			BlockPos bp = BlockPos.m_274561_(x, y, z);

			// Spawns through the entity type's helper with an empty stack, no player and the
			// spawn-egg reason. The result is null-checked before it is used.
			RoaringKnightEntity boss = RoaringModEntities.ROARING_KNIGHT.get().m_20592_(
					sl,
					ItemStack.f_41583_,
					(net.minecraft.world.entity.player.Player) null,
					bp,
					MobSpawnType.SPAWN_EGG,
					true,
					false);

			if (boss != null) {
				// Copies position and every rotation value so the boss faces the same way the
				// intro did.
				boss.m_7678_(x, y, z, yaw, pitch);
				boss.m_5618_(yaw);
				boss.m_5616_(yaw);
				boss.m_146926_(pitch);
				boss.m_146922_(yaw);
			}

			// ลบตัว icon ทิ้ง
			entity.m_142687_(Entity.RemovalReason.DISCARDED);
			// Returns before the counter advances, because the intro has just been discarded.
			return;
		}

		// tick timer
		entity.getPersistentData().m_128405_(KEY_T, t + 1);
	}

	/**
	 * Does nothing on the client. Otherwise it looks the sound up by id in the Forge registry and
	 * plays it at the entity's block position in the HOSTILE category. The player argument is
	 * null, so no player is left out.
	 */
	private static void playSoundServer(Level level, Entity entity, String soundId, float volume, float pitch) {
		if (!(level instanceof ServerLevel sl))
			return;
		sl.m_5594_(
				null,
				entity.m_20183_(),
				ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation(soundId)),
				SoundSource.HOSTILE,
				volume,
				pitch);
	}

	private static void spawnShockwaveServer(Level level, Entity entity) {
		if (!(level instanceof ServerLevel sl))
			return;

		// One particle, 1 block above the feet, with zero spread and zero speed.
		sl.m_8767_(RoaringModParticleTypes.SHOCKWAVE.get(), entity.m_20185_(), entity.m_20186_() + 1.0, entity.m_20189_(),
				1, 0, 0, 0, 0);
	}

	/**
	 * Each call places seven particles at random points on a ring 1.6–3.2 blocks out and 0.2–2.4
	 * blocks above the feet. Each one flies straight at a point 1.3 blocks above the feet at
	 * 0.11–0.16 per tick.
	 */
	private static void spawnInhalingChargeParticlesClient(Level level, Entity entity) {
		RandomSource r = RandomSource.m_216327_();
		double tx = entity.m_20185_();
		double ty = entity.m_20186_() + 1.3;
		double tz = entity.m_20189_();

		for (int i = 0; i < 7; i++) {
			double radius = 1.6 + r.m_188500_() * 1.6;
			double angle = r.m_188500_() * Math.PI * 2;
			double sx = entity.m_20185_() + Math.cos(angle) * radius;
			double sy = entity.m_20186_() + 0.2 + r.m_188500_() * 2.2;
			double sz = entity.m_20189_() + Math.sin(angle) * radius;

			double dx = tx - sx;
			double dy = ty - sy;
			double dz = tz - sz;

			double len = Math.sqrt(dx * dx + dy * dy + dz * dz);
			// Clamping the length keeps the division finite if a start point lands on the target
			// point.
			if (len < 0.0001)
				len = 0.0001;

			double speed = 0.11 + r.m_188500_() * 0.05;

			level.m_7106_(
					RoaringModParticleTypes.CHARGE.get(),
					sx, sy, sz,
					(dx / len) * speed,
					(dy / len) * speed,
					(dz / len) * speed);
		}
	}
}
