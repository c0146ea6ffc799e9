/*
 * Drives the full slash effect each server tick the same way as the quick slash: a persistent tick
 * counter, zeroed rotation, and height tracking of the owner's target. It makes one damaging cut
 * along a world-fixed line chosen by entity type, then removes itself. Compared with the quick
 * variant it waits longer and hits harder with 12 damage. It also plays quieter, uses charge
 * particles, and offers only the axis and diagonal lines.
 */
package net.mcreator.roaring.procedures;

import java.util.List;
import java.util.UUID;

import net.mcreator.roaring.init.RoaringModEntities;
import net.mcreator.roaring.init.RoaringModParticleTypes;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.TagKey;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class DirectionalSlashOnEntityTickUpdateProcedure {
	/**
	 * 55 samples from -27 to 27, one block per axis step.
	 */
	private static final int REACH = 27;
	/**
	 * The first tick reads 1, so the cut lands on the 20th tick, about one second at 20 ticks per
	 * second.
	 */
	private static final int CUT_TICK = 20;
	/**
	 * Discarded once the counter passes 40, on tick 41, which is 21 ticks after the cut.
	 */
	private static final int DESPAWN_TICK = 40;

	public static void execute(Entity entity) {
		if (entity.m_9236_() instanceof ServerLevel level) {
			int timer = entity.getPersistentData().m_128451_("slashTimer") + 1;
			entity.getPersistentData().m_128405_("slashTimer", timer);
			entity.m_146922_(0.0F);
			entity.m_146926_(0.0F);
			entity.m_5618_(0.0F);
			entity.m_5616_(0.0F);
			// The owner is null when the key is missing or the owner is not loaded in this level.
			// Height tracking is then skipped and the owner is not excluded from damage.
			UUID ownerId = entity.getPersistentData().m_128403_("ownerUUID") ? entity.getPersistentData().m_128342_("ownerUUID") : null;
			Entity owner = ownerId != null ? level.m_8791_(ownerId) : null;
			// 소유자가 Mob이면 현재 타겟을 실시간 추적 (타겟 Y축 중앙으로 높이 동기화)
			if (owner instanceof Mob knight) {
				LivingEntity tgt = knight.m_5448_();
				if (tgt != null && tgt.m_6084_()) {
					double targetY = tgt.m_20186_() + tgt.m_20206_() * 0.5;
					entity.m_6034_(entity.m_20185_(), targetY, entity.m_20189_());
				}
			}
			// 타격 틱에만 데미지 + 단발 사운드
			if (timer == CUT_TICK) {
				level.m_5594_(null, entity.m_20183_(), SoundEvent.m_262824_(new ResourceLocation("roaring:entity.knight.slash")),
						SoundSource.NEUTRAL, 0.7F, 0.65F);
				EntityType<?> type = entity.m_6095_();
				if (type == RoaringModEntities.NORTH_TO_SOUTH_SLASH.get()) {
					applyCutNS(level, entity, owner);
				} else if (type == RoaringModEntities.WEST_TO_EAST_SLASH.get()) {
					applyCutWE(level, entity, owner);
				} else if (type == RoaringModEntities.NORTHWEST_TO_SOUTHEAST_SLASH.get()) {
					applyCutNWSE(level, entity, owner);
				} else if (type == RoaringModEntities.NORTHEAST_TO_SOUTHWEST_SLASH.get()) {
					// This type and any unrecognised type both take the northeast-southwest cut.
					applyCutNESW(level, entity, owner);
				} else {
					applyCutNESW(level, entity, owner);
				}
			}
			// 타이머 끝나면 제거
			if (timer > DESPAWN_TICK) {
				entity.m_146870_();
			}
		}
	}

	private static boolean isSpecialEffect(Entity e) {
		// Builds the tag key on every call; entities whose type carries roaring:special_effect are
		// left out of damage.
		return e.m_6095_().m_204039_(TagKey.<EntityType<?>>m_203882_(Registries.f_256939_, new ResourceLocation("roaring:special_effect")));
	}

	private static void damageAt(ServerLevel level, Entity source, Entity owner, double x, double y, double z) {
		// Same 1.6 by 2.4 by 1.6 box as the quick slash; overlapping samples can hit one entity
		// more than once.
		AABB box = new AABB(x - 0.8, y - 1.2, z - 0.8, x + 0.8, y + 1.2, z + 0.8);
		List<Entity> victims = level.m_6249_(source, box, e -> e instanceof LivingEntity && e != source && e != owner && !isSpecialEffect(e));
		// 12 damage per hit, using the roaring:dark damage type.
		for (Entity e : victims) {
			((LivingEntity) e).m_6469_(new DamageSource(level.m_9598_().m_175515_(Registries.f_268580_)
					.m_246971_(ResourceKey.m_135785_(Registries.f_268580_, new ResourceLocation("roaring:dark")))), (float) 12);
		}
	}

	private static void burstParticles(ServerLevel level, double x, double y, double z) {
		for (int i = 0; i < 4; i++) {
			double px = x + (level.f_46441_.m_188500_() - 0.5) * 1.4;
			// The Y offset spans -0.36 to +0.84, biasing the spray upward, while X and Z spread by
			// ±0.7.
			double py = y + (level.f_46441_.m_188500_() - 0.3) * 1.2;
			double pz = z + (level.f_46441_.m_188500_() - 0.5) * 1.4;
			double vx = (level.f_46441_.m_188500_() - 0.5) * 0.5;
			double vy = (level.f_46441_.m_188500_() - 0.2) * 0.5;
			double vz = (level.f_46441_.m_188500_() - 0.5) * 0.5;
			level.m_8767_(RoaringModParticleTypes.CHARGE.get(), px, py, pz, 1, vx, vy, vz, 0);
		}
	}

	private static void applyCutNS(ServerLevel level, Entity entity, Entity owner) {
		Vec3 c = entity.m_20182_();
		for (int i = -REACH; i <= REACH; i++) {
			double x = c.f_82479_;
			double y = c.f_82480_;
			double z = c.f_82481_ + i;
			damageAt(level, entity, owner, x, y, z);
			// Bursts only on even offsets, negative ones included, giving 27 bursts of four
			// particles.
			if ((i & 1) == 0)
				burstParticles(level, x, y, z);
		}
	}

	private static void applyCutWE(ServerLevel level, Entity entity, Entity owner) {
		Vec3 c = entity.m_20182_();
		for (int i = -REACH; i <= REACH; i++) {
			double x = c.f_82479_ + i;
			double y = c.f_82480_;
			double z = c.f_82481_;
			damageAt(level, entity, owner, x, y, z);
			if ((i & 1) == 0)
				burstParticles(level, x, y, z);
		}
	}

	private static void applyCutNWSE(ServerLevel level, Entity entity, Entity owner) {
		Vec3 c = entity.m_20182_();
		for (int i = -REACH; i <= REACH; i++) {
			double x = c.f_82479_ + i;
			double y = c.f_82480_;
			// Each diagonal step covers about 1.41 blocks, so the line ends about 38.2 blocks from
			// the centre.
			double z = c.f_82481_ + i;
			damageAt(level, entity, owner, x, y, z);
			if ((i & 1) == 0)
				burstParticles(level, x, y, z);
		}
	}

	private static void applyCutNESW(ServerLevel level, Entity entity, Entity owner) {
		Vec3 c = entity.m_20182_();
		for (int i = -REACH; i <= REACH; i++) {
			double x = c.f_82479_ + i;
			double y = c.f_82480_;
			double z = c.f_82481_ - i;
			damageAt(level, entity, owner, x, y, z);
			if ((i & 1) == 0)
				burstParticles(level, x, y, z);
		}
	}
}
