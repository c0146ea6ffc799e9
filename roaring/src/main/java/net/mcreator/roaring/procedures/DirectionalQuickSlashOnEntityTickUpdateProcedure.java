/*
 * Runs each server tick for a quick-slash effect entity. It counts ticks in persistent data, pins
 * every rotation to zero, and keeps its height level with the middle of its owner's current
 * target. On the cut tick it plays the slash sound once and picks a world-fixed line through the
 * entity from its entity type. It then steps along that line, hurting living entities and spraying
 * cut particles, and removes itself a few ticks later. Without a stored ownerUUID the effect keeps
 * its spawn height and can hit its spawner.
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
import net.minecraftforge.registries.ForgeRegistries;

public class DirectionalQuickSlashOnEntityTickUpdateProcedure {
	/**
	 * Half-length of the cut line in steps, giving 55 sample points from -27 to 27.
	 */
	private static final int REACH = 27;
	/**
	 * The counter reads 0 when the key is absent, so the first tick sees 1 and the cut lands on
	 * the fourth tick.
	 */
	private static final int CUT_TICK = 4;
	/**
	 * Removed once the counter exceeds this, on tick 11, seven ticks after the cut.
	 */
	private static final int DESPAWN_TICK = 10;
	/**
	 * Entity types carrying this tag are excluded from damage, so slash effects do not strike each
	 * other.
	 */
	private static final TagKey<EntityType<?>> SPECIAL_EFFECT_TAG = TagKey.<EntityType<?>>m_203882_(Registries.f_256939_,
			new ResourceLocation("roaring:special_effect"));
	/**
	 * Sine and cosine of 22.5 degrees, used as unit steps between the axis and diagonal cuts.
	 */
	private static final double SIN_22_5 = 0.3826834323650898;
	private static final double COS_22_5 = 0.9238795325112867;

	public static void execute(Entity entity) {
		if (entity.m_9236_() instanceof ServerLevel level) {
			int timer = entity.getPersistentData().m_128451_("slashTimer") + 1;
			entity.getPersistentData().m_128405_("slashTimer", timer);
			// Rotations are zeroed every tick because the cut direction comes from the entity
			// type, not its facing.
			entity.m_146922_(0.0F);
			entity.m_146926_(0.0F);
			entity.m_5618_(0.0F);
			entity.m_5616_(0.0F);
			UUID ownerId = entity.getPersistentData().m_128403_("ownerUUID") ? entity.getPersistentData().m_128342_("ownerUUID") : null;
			Entity owner = ownerId != null ? level.m_8791_(ownerId) : null;
			if (owner instanceof Mob knight) {
				LivingEntity tgt = knight.m_5448_();
				if (tgt != null && tgt.m_6084_()) {
					// Only Y follows the target: for a target at y 64 with height 1.8 the slash
					// moves to 64.9, while X and Z stay put.
					double targetY = tgt.m_20186_() + tgt.m_20206_() * 0.5;
					entity.m_6034_(entity.m_20185_(), targetY, entity.m_20189_());
				}
			}
			if (timer == CUT_TICK) {
				level.m_5594_(null, entity.m_20183_(), SoundEvent.m_262824_(new ResourceLocation("roaring:entity.knight.slash")),
						SoundSource.NEUTRAL, 1.0F, 0.65F);
				EntityType<?> type = entity.m_6095_();
				// The four main types are compared by identity and the four half-angle variants by
				// registry path. Anything unmatched falls back to the northeast-southwest cut.
				if (type == RoaringModEntities.NORTH_TO_SOUTH_QUICK_SLASH.get()) {
					applyCutNS(level, entity, owner);
				} else if (type == RoaringModEntities.WEST_TO_EAST_QUICK_SLASH.get()) {
					applyCutWE(level, entity, owner);
				} else if (type == RoaringModEntities.NORTHWEST_TO_SOUTHEAST_QUICK_SLASH.get()) {
					applyCutNWSE(level, entity, owner);
				} else if (type == RoaringModEntities.NORTHEAST_TO_SOUTHWEST_QUICKSLASH.get()) {
					applyCutNESW(level, entity, owner);
				} else if (isTypePath(type, "between_quick_slash_north_to_north_west")) {
					// Unit step: x moves -0.383 and z -0.924 per step, so the line still reaches
					// 27 blocks each way.
					applyCutAngle(level, entity, owner, -SIN_22_5, -COS_22_5);
				} else if (isTypePath(type, "between_quick_slash_northwest_to_west")) {
					applyCutAngle(level, entity, owner, -COS_22_5, -SIN_22_5);
				} else if (isTypePath(type, "between_quick_slash_west_to_southwest")) {
					applyCutAngle(level, entity, owner, -COS_22_5, SIN_22_5);
				} else if (isTypePath(type, "between_quick_slash_southwest_to_south")) {
					applyCutAngle(level, entity, owner, -SIN_22_5, COS_22_5);
				} else {
					applyCutNESW(level, entity, owner);
				}
			}
			if (timer > DESPAWN_TICK) {
				entity.m_146870_();
			}
		}
	}

	/**
	 * A type with no registry key never matches, so it drops to the fallback cut.
	 */
	private static boolean isTypePath(EntityType<?> type, String expectedPath) {
		ResourceLocation id = ForgeRegistries.ENTITY_TYPES.getKey(type);
		return id != null && expectedPath.equals(id.m_135815_());
	}

	private static boolean isSpecialEffect(Entity e) {
		return e != null && e.m_6095_().m_204039_(SPECIAL_EFFECT_TAG);
	}

	private static void damageAt(ServerLevel level, Entity source, Entity owner, double x, double y, double z) {
		// The box is 1.6 wide on X and Z and 2.4 tall. With samples one block apart, neighbouring
		// boxes overlap, so one entity can be hurt by several samples in a single cut.
		AABB box = new AABB(x - 0.8, y - 1.2, z - 0.8, x + 0.8, y + 1.2, z + 0.8);
		List<Entity> victims = level.m_6249_(source, box, e -> e instanceof LivingEntity && e != source && e != owner && !isSpecialEffect(e));
		// Each victim gets 8.5 damage of the roaring:dark type, looked up from the registry per
		// hit.
		for (Entity e : victims) {
			((LivingEntity) e).m_6469_(new DamageSource(level.m_9598_().m_175515_(Registries.f_268580_)
					.m_246971_(ResourceKey.m_135785_(Registries.f_268580_, new ResourceLocation("roaring:dark")))), (float) 8.5);
		}
	}

	private static void burstParticles(ServerLevel level, double x, double y, double z) {
		for (int i = 0; i < 4; i++) {
			double px = x + (level.f_46441_.m_188500_() - 0.5) * 1.4;
			double py = y + (level.f_46441_.m_188500_() - 0.3) * 1.2;
			double pz = z + (level.f_46441_.m_188500_() - 0.5) * 1.4;
			double vx = (level.f_46441_.m_188500_() - 0.5) * 0.5;
			double vy = (level.f_46441_.m_188500_() - 0.2) * 0.5;
			double vz = (level.f_46441_.m_188500_() - 0.5) * 0.5;
			level.m_8767_(RoaringModParticleTypes.CUT.get(), px, py, pz, 1, vx, vy, vz, 0);
		}
	}

	private static void applyCutNS(ServerLevel level, Entity entity, Entity owner) {
		Vec3 c = entity.m_20182_();
		for (int i = -REACH; i <= REACH; i++) {
			double x = c.f_82479_;
			double y = c.f_82480_;
			double z = c.f_82481_ + i;
			damageAt(level, entity, owner, x, y, z);
			// (i & 1) is 0 for negative evens too, so bursts fire at the 27 even offsets from -26
			// to 26, four particles each.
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
		// Diagonal steps move one block on both axes, about 1.41 blocks. At i = 27 this line ends
		// about 38.2 blocks from the centre, longer than the axis and half-angle cuts.
		for (int i = -REACH; i <= REACH; i++) {
			double x = c.f_82479_ + i;
			double y = c.f_82480_;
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

	/**
	 * Expects (dx, dz) to be a unit vector so REACH keeps meaning blocks; a longer vector
	 * stretches the line and opens gaps between hit boxes.
	 */
	private static void applyCutAngle(ServerLevel level, Entity entity, Entity owner, double dx, double dz) {
		Vec3 c = entity.m_20182_();
		for (int i = -REACH; i <= REACH; i++) {
			double x = c.f_82479_ + dx * i;
			double y = c.f_82480_;
			double z = c.f_82481_ + dz * i;
			damageAt(level, entity, owner, x, y, z);
			if ((i & 1) == 0)
				burstParticles(level, x, y, z);
		}
	}
}
