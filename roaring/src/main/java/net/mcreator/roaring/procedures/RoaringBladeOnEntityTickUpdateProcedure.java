/*
 * Drives a summoned blade through three stages each server tick: while a countdown runs it hovers
 * over its owner's target, shortly before launch it freezes and records a dash point, and then it
 * flies toward that point and damages living entities along its path. All stage state lives in the
 * entity's persistent NBT and is read and written every tick. The owner is found by a stored UUID
 * and must be a mob with a target; otherwise, or once lifetime or flight time runs out, the blade
 * is discarded.
 */
package net.mcreator.roaring.procedures;

import java.util.List;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.TagKey;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class RoaringBladeOnEntityTickUpdateProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		if (entity.m_9236_() instanceof ServerLevel _level) {

			// 1. 生命周期限制 (10秒自动消散)
			int life = entity.getPersistentData().m_128451_("lifetime") + 1;
			entity.getPersistentData().m_128405_("lifetime", life);
			// At 20 ticks per second, 200 ticks is the ten-second limit; the counter is written
			// before the check, so the blade lives through ticks 1 to 200.
			if (life > 200) {
				entity.m_146870_();
				return;
			}

			// A blade with no owner UUID is removed at once, since it has no target to follow.
			if (!entity.getPersistentData().m_128441_("ownerUUID")) {
				entity.m_146870_();
				return;
			}
			Entity owner = _level.m_8791_(entity.getPersistentData().m_128342_("ownerUUID"));
			// An owner that is missing or is not a mob falls to the else branch, which discards
			// the blade.
			if (owner instanceof Mob _mobOwner) {
				LivingEntity target = _mobOwner.m_5448_();
				if (target == null) {
					entity.m_146870_();
					return;
				}

				// --- 1. 变量读取 ---
				int shootDelay = entity.getPersistentData().m_128451_("shootDelay");
				boolean launched = entity.getPersistentData().m_128471_("hasLaunched");
				boolean stoppedLocking = entity.getPersistentData().m_128471_("stoppedLocking");

				// --- 2. 跟随阶段 (蓄力中) ---
				double ox = entity.getPersistentData().m_128459_("lockOffsetX");
				double oz = entity.getPersistentData().m_128459_("lockOffsetZ");

				if (!launched && shootDelay > 0) {
					shootDelay--;
					entity.getPersistentData().m_128405_("shootDelay", shootDelay);

					// 剩余 4 tick 时停止锁定，并记录冲刺目标位置
					if (shootDelay == 4 && !stoppedLocking) {
						stoppedLocking = true;
						entity.getPersistentData().m_128379_("stoppedLocking", true);
						entity.getPersistentData().m_128347_("dashTargetX", target.m_20185_());
						entity.getPersistentData().m_128347_("dashTargetY", target.m_20186_() + 1.0D);
						entity.getPersistentData().m_128347_("dashTargetZ", target.m_20189_());
					}

					// ox and oz are fixed offsets read from NBT, so each blade hovers at its own
					// spot around the target.
					if (!stoppedLocking) {
						// 跟随目标，悬停在目标上方 1 格（加上水平偏移）
						double bx = target.m_20185_() + ox;
						double by = target.m_20186_() + 1.0D;
						double bz = target.m_20189_() + oz;

						entity.m_6021_(bx, by, bz);
					}

					// Zero motion and no gravity keep the blade still, and the early return skips
					// damage scanning, so hovering blades hurt nothing.
					entity.m_20256_(Vec3.f_82478_);
					entity.m_20242_(true);
					return;
				}

				// --- 3. 发射 (朝记录的冲刺目标位置) ---
				if (!launched && shootDelay <= 0) {
					double dashX = entity.getPersistentData().m_128459_("dashTargetX");
					double dashY = entity.getPersistentData().m_128459_("dashTargetY");
					double dashZ = entity.getPersistentData().m_128459_("dashTargetZ");

					// Normalised and scaled to 4, so the blade covers 4 blocks per tick toward the
					// dash point.
					Vec3 dir = new Vec3(dashX - entity.m_20185_(), dashY - entity.m_20186_(), dashZ - entity.m_20189_()).m_82541_().m_82490_(4.0D);

					_level.m_5594_(null, entity.m_20183_(), SoundEvent.m_262824_(new ResourceLocation("roaring:entity.knight.slash")), SoundSource.HOSTILE, 1, 1.5f);

					// 直接赋予冲刺向量
					entity.m_20256_(dir);
					entity.getPersistentData().m_128379_("hasLaunched", true);

					// 发射时保持无重力
					entity.m_20242_(true);
					entity.getPersistentData().m_128405_("flightTime", 0);
				}

				// --- 4. 飞行追踪逻辑 (平滑追踪 Y轴) ---
				if (launched && target.m_6084_()) {
					// 只更新 Y 轴追踪，不改变 X/Z
					double currentY = entity.m_20186_();
					double targetY = target.m_20186_() + 1.0D;
					double adjustSpeed = 0.25D;
					// Closes a quarter of the vertical gap each tick; a 4-block gap shrinks to 3,
					// then 2.25.
					double newY = currentY + (targetY - currentY) * adjustSpeed;
					entity.m_6034_(entity.m_20185_(), newY, entity.m_20189_());
				}

				// --- 5. 扫描判定 ---
				int newFlight = entity.getPersistentData().m_128451_("flightTime") + 1;
				entity.getPersistentData().m_128405_("flightTime", newFlight);

				Vec3 motion = entity.m_20184_();
				Vec3 oldPos = entity.m_20182_();
				// The position is advanced by hand using the current motion, and the scans below
				// use the position from before the move.
				entity.m_146884_(oldPos.m_82549_(motion));

				// A near-zero motion falls back to the look direction so the forward offset still
				// has a direction.
				Vec3 norm = (motion.m_82556_() > 0.0001D) ? motion.m_82541_() : entity.m_20154_();
				int SUBSTEPS = 3;
				for (int i = 0; i < SUBSTEPS; i++) {
					// Samples the path at 0, 1/3 and 2/3 of this tick's motion, which at speed 4
					// is 0, 1.33 and 2.67 blocks; each 1.4 × 1.6 × 1.4 box sits 1.5 blocks ahead,
					// so entities between positions are not skipped.
					double factor = (double) i / (double) SUBSTEPS;
					Vec3 step = oldPos.m_82549_(motion.m_82490_(factor));
					Vec3 forwardOffset = norm.m_82490_(1.5D);
					Vec3 hitCenter = step.m_82549_(forwardOffset);
					AABB check = new AABB(hitCenter.f_82479_ - 0.70D, hitCenter.f_82480_ - 0.80D, hitCenter.f_82481_ - 0.70D, hitCenter.f_82479_ + 0.70D, hitCenter.f_82480_ + 0.80D,
							hitCenter.f_82481_ + 0.70D);
					applyBladeDamage(_level, entity, owner, check);
				}
				// 实体自身周围的附加判定
				AABB lingeringBox = entity.m_20191_().m_82400_(0.42D);
				applyBladeDamage(_level, entity, owner, lingeringBox);

				// Flight time is 1 on the launch tick, so the blade is removed on its 39th flight
				// tick after that tick's damage pass.
				if (newFlight > 38) {
					entity.m_146870_();
				}
			} else {
				entity.m_146870_();
			}
		}
	}

	// 对区域内的活体（不含主人和剑体）造成伤害并击退
	private static void applyBladeDamage(ServerLevel level, Entity blade, Entity owner, AABB area) {
		// Excludes the owner, non-living entities and every blade entity class, so blades never
		// hit each other; the blade itself is left out by the first argument.
		List<Entity> hit = level.m_6249_(blade, area, e -> e instanceof LivingEntity && e != owner && !(e instanceof net.mcreator.roaring.entity.RoaringBladeEntity)
				&& !(e instanceof net.mcreator.roaring.entity.RoaringBladeNorthEntity) && !(e instanceof net.mcreator.roaring.entity.RoaringBladeEastEntity)
				&& !(e instanceof net.mcreator.roaring.entity.RoaringBladeWestEntity) && !(e instanceof net.mcreator.roaring.entity.RoaringBladeNortheastEntity)
				&& !(e instanceof net.mcreator.roaring.entity.RoaringBladeNorthwestEntity) && !(e instanceof net.mcreator.roaring.entity.RoaringBladeSoutheastEntity)
				&& !(e instanceof net.mcreator.roaring.entity.RoaringBladeSouthwestEntity));
		for (Entity e : hit) {
			// Entity types with this tag are skipped.
			if (e.m_6095_().m_204039_(TagKey.m_203882_(Registries.f_256939_, new ResourceLocation("roaring:special_effect"))))
				continue;
			// Deals 15 damage of the custom dark type with no attacker attached; the call is made
			// once for each box the entity falls in.
			e.m_6469_(new DamageSource(level.m_9598_().m_175515_(Registries.f_268580_).m_246971_(ResourceKey.m_135785_(Registries.f_268580_, new ResourceLocation("roaring:dark")))), 15);
			// Pushes the victim 0.25 horizontally away from the blade and sets its vertical motion
			// to 0.2, replacing its current motion.
			Vec3 kb = e.m_20182_().m_82546_(blade.m_20182_()).m_82541_().m_82490_(0.25D);
			e.m_20334_(kb.f_82479_, 0.2D, kb.f_82481_);
		}
	}
}
