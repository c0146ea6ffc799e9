/*
 * Runs a per-level intro sequence in roaring:dark_world and keeps its state in a saved
 * RoaringKnightDarkWorldSpawnData record. A player arriving, or a player present on a tick, starts
 * stage 1 at a point near that player. The server tick then counts stage 1 up to a warning, runs a
 * smoke build-up in stage 2, and spawns a RoaringKnightIntroEntity before moving to stage 3. A
 * RoaringKnightEntity joining sets a boss lock, and its death marks that lock dead-pending. While
 * a lock is held, or the overworld day is below the cooldown field, nothing new starts.
 */
package net.mcreator.roaring.event;

import java.util.List;

import net.mcreator.roaring.entity.DarknessFountainEntity;
import net.mcreator.roaring.entity.RoaringKnightEntity;
import net.mcreator.roaring.entity.RoaringKnightIntroEntity;
import net.mcreator.roaring.init.RoaringModEntities;
import net.mcreator.roaring.init.RoaringModParticleTypes;
import net.mcreator.roaring.system.RoaringKnightDarkWorldSpawnData;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.server.ServerLifecycleHooks;

/**
 * Dark World 中 Roaring Knight 开场序列的生成逻辑。
 *
 * 绑定约束：
 * 绑定期间不会生成新的 intro
 */
@Mod.EventBusSubscriber(modid = "roaring", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class RoaringKnightDarkWorldIntroSpawner {
	private static final String DARK_WORLD_ID = "roaring:dark_world";

	/**
	 * This is added to the stored block's y, and 0.5 is added to x and z, so a stored (10, 64, 20)
	 * places the effects and the intro at (10.5, 65.5, 20.5).
	 */
	private static final double SPAWN_Y_OFFSET = 1.5;
	private static final int MESSAGE_DELAY = 100;
	private static final int SMOKE_DURATION = 100;
	private static final int STAGE1_TIMEOUT = 600;
	private static final int STAGE2_TIMEOUT = 600;
	private static final int BOSS_VALIDATE_INTERVAL = 600;
	private static final long DAY_LENGTH_TICKS = 24000L;

	@SubscribeEvent
	public static void onEntityJoin(EntityJoinLevelEvent event) {
		if (!(event.getLevel() instanceof ServerLevel sl))
			return;
		if (!isDarkWorld(sl))
			return;
		if (event.getEntity() instanceof RoaringKnightEntity boss) {
			RoaringKnightDarkWorldSpawnData data = getData(sl);
			// The boss's UUID string is stored so that onBossDeath can later match the same
			// entity.
			data.setBossLock(boss.m_20148_().toString());

			// 推进到阶段 3
			data.stage = 3;
			data.timer = 0;
			data.m_77762_();
		}
	}

	@SubscribeEvent
	public static void onBossDeath(LivingDeathEvent event) {
		LivingEntity dead = event.getEntity();
		if (!(dead.m_9236_() instanceof ServerLevel sl))
			return;
		if (!isDarkWorld(sl))
			return;

		if (dead instanceof RoaringKnightEntity boss) {
			RoaringKnightDarkWorldSpawnData data = getData(sl);
			// Only the locked boss counts; a RoaringKnightEntity with any other UUID dies without
			// changing the sequence.
			if (data.activeBossUuid != null && data.activeBossUuid.equals(boss.m_20148_().toString())) {
				data.setDeadPendingLock();

				// 推进到阶段 3
				data.stage = 3;
				data.timer = 0;
				data.m_77762_();
			}
		}
	}

	@SubscribeEvent
	public static void onChangeDimension(PlayerEvent.PlayerChangedDimensionEvent event) {
		if (!(event.getEntity() instanceof ServerPlayer player))
			return;
		if (!(player.m_9236_() instanceof ServerLevel sl))
			return;
		if (!isDarkWorld(sl))
			return;

		tryStartSequence(sl, player);
	}

	@SubscribeEvent
	public static void onServerTick(TickEvent.ServerTickEvent event) {
		if (event.phase != TickEvent.Phase.END)
			return;

		MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
		if (server == null)
			return;

		ServerLevel overworld = server.m_129880_(Level.f_46428_);
		long overworldDay = getOverworldDay(overworld);

		for (ServerLevel sl : server.m_129785_()) {
			if (!isDarkWorld(sl))
				continue;

			RoaringKnightDarkWorldSpawnData data = getData(sl);

			if (data.hasActiveBossLock() && !data.isDeadPending()) {
				// The world-wide boss scan runs only when the server's m_129921_ count is a
				// multiple of 600. If a lock's boss is no longer found, the lock is dropped and
				// the sequence is reset.
				if (sl.m_7654_().m_129921_() % BOSS_VALIDATE_INTERVAL == 0) {
					if (!bossExistsAnywhere(sl)) {
						data.clearBossLock();
						// 解锁后重置序列（冷却仍然生效）
						data.resetSequenceOnly();
						data.m_77762_();
					}
				}
			}

			if (data.hasActiveBossLock()) {
				continue;
			}

			if (overworldDay < data.cooldownUntilOverworldDay) {
				// 冷却中
				continue;
			}

			if (data.stage == 0 && !sl.m_6907_().isEmpty()) {
				// The first player in the level's list decides where the intro goes, so with
				// several players the spot follows that one.
				tryStartSequence(sl, sl.m_6907_().get(0));
			}

			// These checks run before the timer advances. If tryStartSequence has just set stage
			// 1, the code falls through and the new sequence counts its first tick in the same
			// pass; a level still at stage 0 stops here.
			if (data.stage == 1 && data.timer > STAGE1_TIMEOUT) {
				data.resetSequenceOnly();
				continue;
			} else if (data.stage == 2 && data.timer > STAGE2_TIMEOUT) {
				data.resetSequenceOnly();
				continue;
			} else if(data.stage == 0) {
				continue;
			}
			// A stage past 0 with no stored position cannot place its effects, so the sequence is
			// reset instead of advancing.
			if (!data.hasSpawnPos) {
				data.resetSequenceOnly();
				continue;
			}

			// Stage 3 also reaches this point and advances its timer each tick, but no branch
			// below handles it.
			data.timer++;
			data.m_77762_();

			BlockPos pos = data.getSpawnPos();
			double x = pos.m_123341_() + 0.5;
			double y = pos.m_123342_() + SPAWN_Y_OFFSET;
			double z = pos.m_123343_() + 0.5;

			if (data.stage == 1) {
				if (data.timer == MESSAGE_DELAY) {
					for (ServerPlayer p : sl.m_6907_()) {
						p.m_213846_(Component.m_237113_("It knows you're here..."));
					}
					sl.m_5594_(null, BlockPos.m_274561_(x, y, z),
							ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("roaring:generic.shade.spawn")),
							SoundSource.HOSTILE, 3.2F, 0.55F);
					despawnAllDarknessFountains(sl);
					data.stage = 2;
					data.timer = 0;
					data.m_77762_();
				}
			} else if (data.stage == 2) {
				int t = data.timer;
				// The count grows with integer division: tick 1 gives 3, tick 50 gives 3 +
				// 2100/100 = 24, and tick 100 gives 45, bounded to 3..45.
				int count = Mth.m_14045_(3 + ((t * 42) / SMOKE_DURATION), 3, 45);
				sl.m_8767_(RoaringModParticleTypes.DARK_SMOKE.get(), x, y + 0.2, z, count, 0.0, 0.0,
						0.0, 0.1);
				if (data.timer >= SMOKE_DURATION) {
					// If an intro is already within range, none is spawned and the sequence resets
					// instead of reaching stage 3.
					if (!introExistsNear(sl, data)) {
						spawnIntroKnightFacingPlayers(sl, x, y, z);
						sl.m_5594_(null, BlockPos.m_274561_(x, y, z),
								ForgeRegistries.SOUND_EVENTS.getValue(
										new ResourceLocation("roaring:entity.knight.warp")),
								SoundSource.HOSTILE, 2.0F, 1.0F);
						data.stage = 3;
						data.timer = 0;
						data.m_77762_();
					} else {
						data.resetSequenceOnly();
					}
				}
			}
		}
	}

	private static void tryStartSequence(ServerLevel sl, ServerPlayer player) {
		RoaringKnightDarkWorldSpawnData data = getData(sl);

		if (data.stage != 0)
			return;
		if (data.hasActiveBossLock())
			return;

		MinecraftServer server = sl.m_7654_();
		ServerLevel overworld = server.m_129880_(Level.f_46428_);
		long overworldDay = getOverworldDay(overworld);
		if (overworldDay < data.cooldownUntilOverworldDay)
			return;

		if (introExistsNear(sl, data))
			return;

		// The spawn point is fixed once, here, from the player's block position, and it stays put
		// if the player moves.
		BlockPos spawnPos = findReasonableSpawnY(sl, player.m_20183_());
		data.setSpawnPos(spawnPos);
		data.stage = 1;
		data.timer = 0;
		data.m_77762_();
	}

	private static boolean isDarkWorld(ServerLevel sl) {
		return sl.m_46472_().m_135782_().toString().equals(DARK_WORLD_ID);
	}

	private static RoaringKnightDarkWorldSpawnData getData(ServerLevel sl) {
		return sl.m_8895_().m_164861_(
				RoaringKnightDarkWorldSpawnData::load,
				RoaringKnightDarkWorldSpawnData::new,
				"roaring_knight_dark_world_spawn");
	}

	private static long getOverworldDay(ServerLevel overworld) {
		if (overworld == null)
			return 0L;
		// Integer division by 24000, so a value of 50,000 from m_46468_ is day 2.
		return overworld.m_46468_() / DAY_LENGTH_TICKS;
	}

	private static void despawnAllDarknessFountains(ServerLevel sl) {
		// The box spans x and z from -30,000,000 to 30,000,000 and y from -64 to 320. Every
		// fountain the query returns is passed to m_146870_ except null ones and those for which
		// m_213877_ holds.
		AABB huge = new AABB(-30_000_000, -64, -30_000_000, 30_000_000, 320, 30_000_000);
		List<DarknessFountainEntity> fountains = sl.m_45976_(DarknessFountainEntity.class, huge);
		for (DarknessFountainEntity f : fountains) {
			if (f == null || f.m_213877_())
				continue;
			f.m_146870_();
		}
	}

	private static boolean introExistsNear(ServerLevel sl, RoaringKnightDarkWorldSpawnData data) {
		AABB box;
		if (data != null && data.hasSpawnPos) {
			BlockPos p = data.getSpawnPos();
			double r = 256.0;
			// The box reaches 256 blocks each way in x and z, with y from -64 to 320; a spot at
			// (1000, 70, -200) checks x 744..1256 and z -456..56. Without a spot, a box of the
			// same size around the origin is used.
			box = new AABB(p.m_123341_() - r, -64, p.m_123343_() - r, p.m_123341_() + r, 320, p.m_123343_() + r);
		} else {
			box = new AABB(-256, -64, -256, 256, 320, 256);
		}
		return !sl.m_45976_(RoaringKnightIntroEntity.class, box).isEmpty();
	}

	private static boolean bossExistsAnywhere(ServerLevel sl) {
		AABB huge = new AABB(-30_000_000, -64, -30_000_000, 30_000_000, 320, 30_000_000);
		return !sl.m_45976_(RoaringKnightEntity.class, huge).isEmpty();
	}

	private static BlockPos findReasonableSpawnY(ServerLevel sl, BlockPos base) {
		BlockPos p = base;
		// Checks the base and up to seven blocks above it, returning the first one where both it
		// and the block above pass m_60795_. If none of the eight tries match, the base is
		// returned unchanged.
		for (int i = 0; i < 8; i++) {
			if (sl.m_8055_(p).m_60795_() && sl.m_8055_(p.m_7494_()).m_60795_()) {
				return p;
			}
			p = p.m_7494_();
		}
		return base;
	}

	private static void spawnIntroKnightFacingPlayers(ServerLevel sl, double x, double y, double z) {
		ServerPlayer nearest = null;
		double best = Double.MAX_VALUE;
		// Picks the player with the smallest m_20275_ value against the spawn point; if there are
		// no players, yaw and pitch stay 0.
		for (ServerPlayer p : sl.m_6907_()) {
			double d = p.m_20275_(x, y, z);
			if (d < best) {
				best = d;
				nearest = p;
			}
		}

		float yaw = 0.0F;
		float pitch = 0.0F;

		if (nearest != null) {
			double dx = nearest.m_20185_() - x;
			double dz = nearest.m_20189_() - z;
			// The m_14136_(dz, dx) angle is turned from radians to degrees and shifted by 90. A
			// player due +z (dx 0, dz 5) gives 90 − 90 = 0, and one due +x gives −90.
			yaw = (float) (Mth.m_14136_(dz, dx) * (180.0 / Math.PI)) - 90.0F;

			double dy = (nearest.m_20186_() + (double) nearest.m_20192_()) - (y + 1.6);
			double distXZ = Math.sqrt(dx * dx + dz * dz);
			pitch = (float) (-(Mth.m_14136_(dy, distXZ) * (180.0 / Math.PI)));
		}

		BlockPos bp = BlockPos.m_274561_(x, y, z);
		RoaringKnightIntroEntity intro = RoaringModEntities.ROARING_KNIGHT_INTRO.get()
				.m_20592_(sl, ItemStack.f_41583_, null, bp, MobSpawnType.EVENT, true, false);
		if (intro != null) {
			intro.m_7678_(x, y, z, yaw, pitch);
			intro.m_5618_(yaw);
			intro.m_5616_(yaw);
			intro.m_146926_(pitch);
			intro.m_146922_(yaw);
		}
	}
}
