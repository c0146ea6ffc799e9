/*
 * Runs each server tick for a projectile: it leaves a particle trail and, after a short arming
 * period, starts a detonation when the projectile is on the ground or a living entity is within
 * reach. Detonation state lives in the entity's persistent NBT so it carries between ticks:
 * startDetonation sets the pending flag, then execute counts a delay each tick while holding the
 * projectile still. When the delay reaches its limit, doExplosionDamage hurts nearby living
 * entities, a sound and a burst of particles are emitted, and the entity is removed. The shooter
 * is looked up by a stored UUID and is spared by both the hit scan and the blast.
 */
package net.mcreator.roaring.procedures;

import java.util.List;
import java.util.UUID;

import net.mcreator.roaring.entity.PrismEntity;
import net.mcreator.roaring.init.RoaringModParticleTypes;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.TagKey;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class PrismOnEntityTickUpdateProcedure {

    private static final String KEY_PENDING = "detonationPending";
    private static final String KEY_DELAY = "detonationDelay";
    private static final String KEY_HIT_ENTITY = "detonationHitEntity";
    private static final String KEY_TARGET_UUID = "detonationTarget";
    private static final String KEY_SOUND = "soundPlayed";
    /**
     * Read in getShooter; if the UUID is missing or that player is not online, the result is null
     * and nobody is excluded as the shooter.
     */
    private static final String KEY_SHOOTER_UUID = "shooterUUID";

    /**
     * The hit scan grows the projectile's bounding box by this much on every side, so the reach is
     * a box, not a sphere.
     */
    private static final double HIT_SCAN_RADIUS = 0.45;
    private static final double EXPLOSION_RADIUS = 2.2;
    /**
     * Counted from the trigger tick: startDetonation resets the delay to 0 and the same tick
     * raises it to 1, so the blast happens on the fifth tick in the pending state.
     */
    private static final int DETONATION_TICKS = 5;
    private static final float DAMAGE = 10.0f;
    /**
     * Ticks with a tick count below 3 only draw the trail and never check for a trigger.
     */
    private static final int ARM_TICKS = 3;

    public static void execute(Entity entity) {
        if (entity == null) return;

        // Client copies return here, so all state changes and damage happen on the server only.
        if (!(entity.m_9236_() instanceof ServerLevel level)) return;

        spawnTrail(level, entity);

        // 飞行时间不足：不检测不走完整流程
        if (entity.f_19797_ < ARM_TICKS) return;

        // 1) 第一次检测到“触发条件”：进入引爆（锁定触发点）
        if (!entity.getPersistentData().m_128471_(KEY_PENDING)) {
            // Ground contact is checked before entity hits, and once pending is set this branch is
            // skipped, so the first trigger is final.
            if (entity.m_20096_()) {
                startDetonation(entity, false, null);
            } else {
                Player shooter = getShooter(level, entity);
                LivingEntity hit = findHitLiving(level, entity, shooter, HIT_SCAN_RADIUS);
                if (hit != null) {
                    startDetonation(entity, true, hit.m_20148_());
                }
            }
        }

        // 2) 引爆中：计数到 DETONATION_TICKS 后爆炸
        if (entity.getPersistentData().m_128471_(KEY_PENDING)) {
            int delay = entity.getPersistentData().m_128451_(KEY_DELAY) + 1;
            entity.getPersistentData().m_128405_(KEY_DELAY, delay);

            // 引爆倒计时期间让弹体停住
            entity.m_20256_(Vec3.f_82478_);
            entity.f_19864_ = true;

            if (delay >= DETONATION_TICKS) {
                Player shooter = getShooter(level, entity);
                doExplosionDamage(level, entity, shooter);

                // 爆炸音效只播放一次
                if (!entity.getPersistentData().m_128471_(KEY_SOUND)) {
                    entity.getPersistentData().m_128379_(KEY_SOUND, true);

                    // A registry miss gives null and the sound is skipped instead of failing the
                    // tick.
                    var soundEvent = net.minecraftforge.registries.ForgeRegistries.SOUND_EVENTS
                            .getValue(new net.minecraft.resources.ResourceLocation("roaring:generic.dark_prism.explode"));

                    if (soundEvent != null) {
                        level.m_6263_(
                                null,
                                entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
                                soundEvent,
                                net.minecraft.sounds.SoundSource.NEUTRAL,
                                1.8f,
                                1.0f
                        );
                    }
                }

                spawnExplosionParticles(level, entity);
                // Removing the entity stops further ticks, so the explosion runs once.
                entity.m_146870_();
            }
        }
    }

    // -----------------------------
    // Particles
    // -----------------------------

    private static void spawnTrail(ServerLevel level, Entity entity) {
        level.m_8767_(
                RoaringModParticleTypes.CHARGE.get(),
                entity.m_20185_(),
                entity.m_20186_() + 0.15,
                entity.m_20189_(),
                1,
                0.08, 0.10, 0.08,
                0.005
        );

        level.m_8767_(
                RoaringModParticleTypes.SHADE_PIECE.get(),
                entity.m_20185_(),
                entity.m_20186_() + 0.10,
                entity.m_20189_(),
                1,
                0.08, 0.10, 0.08,
                0.005
        );
    }

    // -----------------------------
    // Detonation logic
    // -----------------------------

    private static void startDetonation(Entity prim, boolean hitEntity, UUID target) {
        // Restarts the delay at 0; the target UUID is written only for an entity hit with a
        // non-null UUID, so a ground trigger leaves that key untouched.
        prim.getPersistentData().m_128379_(KEY_PENDING, true);
        prim.getPersistentData().m_128405_(KEY_DELAY, 0);
        prim.getPersistentData().m_128379_(KEY_HIT_ENTITY, hitEntity);
        if (hitEntity && target != null) {
            prim.getPersistentData().m_128362_(KEY_TARGET_UUID, target);
        }
    }

    /**
     * “命中可杀伤活体”检测：返回范围内距离最近的活体
     */
    private static LivingEntity findHitLiving(ServerLevel level, Entity prim, Player shooter, double r) {
        AABB box = prim.m_20191_().m_82400_(r);

        // Drops dead entities, the projectile itself, the shooter when known, and any PrismEntity
        // so projectiles do not trigger on each other.
        List<LivingEntity> list = level.m_6443_(LivingEntity.class, box, e -> {
            if (e == null || !e.m_6084_()) return false;
            if (e == prim) return false;
            if (shooter != null && e == shooter) return false;

            if (e instanceof PrismEntity) return false;

            return true;
        });

        if (list.isEmpty()) return null;

        // Keeps the smallest squared distance to the projectile, with ties going to the earlier
        // list entry; entities 0.3 and 0.5 blocks away give 0.09 and 0.25, so the first wins.
        LivingEntity best = null;
        double bestD = Double.MAX_VALUE;
        for (LivingEntity le : list) {
            double d = prim.m_20280_(le);
            if (d < bestD) {
                bestD = d;
                best = le;
            }
        }
        return best;
    }

    private static Player getShooter(ServerLevel level, Entity prim) {
        if (prim.getPersistentData().m_128403_(KEY_SHOOTER_UUID)) {
            UUID u = prim.getPersistentData().m_128342_(KEY_SHOOTER_UUID);
            // Without a server there is no player list, so null is returned and the shooter counts
            // as absent.
            if (level.m_7654_() != null) {
                return level.m_7654_().m_6846_().m_11259_(u);
            }
        }
        return null;
    }

    private static void doExplosionDamage(ServerLevel level, Entity prim, Player shooter) {
        // Entity types carrying this tag take no blast damage.
        TagKey<net.minecraft.world.entity.EntityType<?>> skipTag =
                TagKey.m_203882_(Registries.f_256939_, new ResourceLocation("roaring:special_effect"));

        DamageSource src;
        // If the custom damage type cannot be resolved, the lookup throws and a built-in source
        // from the projectile is used instead, which carries no shooter.
        try {
            ResourceKey<DamageType> darkKey =
                    ResourceKey.m_135785_(Registries.f_268580_, new ResourceLocation("roaring:dark"));
            Holder<DamageType> darkHolder =
                    level.m_9598_().m_175515_(Registries.f_268580_).m_246971_(darkKey);
            // The projectile is the direct cause and the shooter, possibly null, is the credited
            // attacker.
            src = new DamageSource(darkHolder, prim, shooter);
        } catch (Exception ex) {
            src = prim.m_269291_().m_269425_();
        }

        // The area is the bounding box grown by 2.2 blocks per side, so its corners reach farther
        // than 2.2 blocks.
        AABB aoe = prim.m_20191_().m_82400_(EXPLOSION_RADIUS);
        List<LivingEntity> victims = level.m_6443_(LivingEntity.class, aoe, e -> e != null && e.m_6084_());

        for (LivingEntity living : victims) {
            // PrismEntity victims are not excluded here, unlike in the hit scan.
            if (shooter != null && living == shooter) continue;
            if (living.m_6095_().m_204039_(skipTag)) continue;
            living.m_6469_(src, DAMAGE);
        }
    }

    private static void spawnExplosionParticles(ServerLevel level, Entity prim) {
        // nextInt(3) adds 0 to 2, giving 7 to 9 particles.
        int count = 7 + level.f_46441_.m_188503_(3);
        for (int i = 0; i < count; i++) {
            // Positions spread up to 0.4 blocks either way horizontally and 0 to 0.5 blocks up
            // from the projectile's position.
            double px = prim.m_20185_() + (level.f_46441_.m_188500_() - 0.5) * 0.8;
            double py = prim.m_20186_() + level.f_46441_.m_188500_() * 0.5;
            double pz = prim.m_20189_() + (level.f_46441_.m_188500_() - 0.5) * 0.8;

            double vx = (level.f_46441_.m_188500_() - 0.5) * 0.10;
            double vy = level.f_46441_.m_188500_() * 0.10;
            double vz = (level.f_46441_.m_188500_() - 0.5) * 0.10;

            level.m_8767_(
                    RoaringModParticleTypes.EXPLOSION.get(),
                    px, py, pz,
                    1,
                    vx, vy, vz,
                    0.0
            );
        }
    }
}
