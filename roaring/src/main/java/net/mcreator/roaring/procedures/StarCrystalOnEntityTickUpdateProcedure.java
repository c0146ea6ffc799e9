/*
 * Advances a crystal projectile by one server tick, keeping its state in the entity's persistent
 * data: a life counter, the owner's UUID, the starwaveInward mode flag and a stored velocity. The
 * owner must resolve to a Mob in the same level, or the crystal is discarded. Outward crystals
 * move by their stored or current velocity; inward ones fly toward the owner's chest. Each move is
 * first swept by sweptDamage, which samples points along the segment and deals 10 dark damage to
 * living entities there. Any landed hit discards the crystal instead of moving it.
 */
package net.mcreator.roaring.procedures;

import java.util.List;
import java.util.UUID;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.TagKey;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

/**
 * <p>
 * Процедура для тика сущности _crystal_projectile.
 * Работает в двух режимах:
 * ├─ Движение по сохранённой скорости (разлёт)
 * └─ Волна к рыцарю (короткие шаги + swept-проверка для хитов)
 * </p>
 */
public class StarCrystalOnEntityTickUpdateProcedure {
    public static void execute(Entity entity) {
        if (entity.m_9236_() instanceof ServerLevel level) {
            // === Таймер жизни ===
            int life = entity.getPersistentData().m_128451_("life") + 1;
            entity.getPersistentData().m_128405_("life", life);
            if (life > 400) { // ~20s
                entity.m_146870_();
                return;
            }

            if (!entity.getPersistentData().m_128403_("ownerUUID")) {
                entity.m_146870_();
                return;
            }
            UUID ownerId = entity.getPersistentData().m_128342_("ownerUUID");
            Entity owner = level.m_8791_(ownerId);
            // A null lookup result and a non-Mob owner both discard the crystal.
            if (!(owner instanceof Mob knight)) {
                entity.m_146870_();
                return;
            }

            // Physics and gravity are switched off every tick because position is set directly
            // below, not by normal movement.
            entity.f_19794_ = true;
            entity.m_20242_(true);
            entity.m_6853_(false);

            boolean inward = entity.getPersistentData().m_128471_("starwaveInward");

            if (inward) {
                // === Волна приближается к рыцарю ===
                Vec3 chest = new Vec3(knight.m_20185_(), knight.m_20186_() + 1.4, knight.m_20189_());
                Vec3 pos = entity.m_20182_();
                Vec3 to = chest.m_82546_(pos);
                double dist = to.m_82553_();

                // --- Проверяем контакт — возврат и уничтожение ---
                if (dist < 0.8) {
                    entity.m_146870_();
                    return;
                }

                if (dist > 1.0E-6) {
                    Vec3 dir = to.m_82490_(1.0 / dist); // нормализация без лишнего create

                    // Скорость зависит от дистанции (с ограничением сверху)
                    double speed = Math.min(0.25, 0.18 + dist * 0.19);
                    Vec3 step = dir.m_82490_(speed);

                    // === Swept-проверка урона ===
                    if (sweptDamage(level, entity, pos, pos.m_82549_(step), knight)) {
                        // Удар вызвал успешный урон — исчезаем
                        entity.m_146870_();
                        return;
                    }

                    // Перемещаем осколок
                    entity.m_20256_(step);
                    entity.m_6034_(pos.f_82479_ + step.f_82479_, pos.f_82480_ + step.f_82480_, pos.f_82481_ + step.f_82481_);
                } else {
                    // Точка полностью в цели — исчезаем
                    entity.m_146870_();
                    return;
                }
            } else {
                // === Обычное движение (разлёт) ===
                double vx = entity.getPersistentData().m_128459_("vx");
                double vy = entity.getPersistentData().m_128459_("vy");
                double vz = entity.getPersistentData().m_128459_("vz");

                Vec3 vel = new Vec3(vx, vy, vz);
                // The fallback order is stored vx/vy/vz, then the entity's current motion, then a
                // 0.08-per-tick aim at the owner's chest. The chosen vel is written back as
                // motion, so on the next tick the motion check picks it up again instead of
                // re-aiming.
                if (vel.m_82556_() < 1.0E-6) {
                    // Если скорость нулевая — направляем к рыцарю
                    vel = entity.m_20184_();
                    if (vel.m_82556_() < 1.0E-6) {
                        Vec3 dir = new Vec3(knight.m_20185_() - entity.m_20185_(), knight.m_20186_() + 1.4 - entity.m_20186_(), knight.m_20189_() - entity.m_20189_()).m_82541_();
                        vel = dir.m_82490_(0.08);
                    }
                }

                Vec3 start = entity.m_20182_();
                Vec3 end = start.m_82549_(vel);

                if (sweptDamage(level, entity, start, end, knight)) {
                    entity.m_146870_();
                    return;
                }

                entity.m_20256_(vel);
                entity.m_6034_(end.f_82479_, end.f_82480_, end.f_82481_);
            }
        }
    }

    /**
     * <p>
     * Разбивает траекторию движения на мелкие шаги и проверяет коллизии,
     * чтобы предотвратить “туннелирование” при высоких скоростях.
     * </p>
     */
    private static boolean sweptDamage(ServerLevel level, Entity crystal, Vec3 start, Vec3 end, Entity owner) {
        TagKey<EntityType<?>> specialTag = TagKey.m_203882_(Registries.f_256939_, new ResourceLocation("roaring:special_effect"));

        Vec3 delta = end.m_82546_(start);
        double length = Math.max(1.0E-6, delta.m_82553_());
        double stepSize = 0.25; // компромисс между точностью и производительностью
        // Samples are at most 0.25 apart, and the loop runs steps + 1 times to include both ends.
        // A 0.25 move gives steps 1 with samples at start and end; a 1.0 move gives steps 4 and 5
        // samples.
        int steps = Math.max(1, (int) Math.ceil(length / stepSize));
        Vec3 stepVec = delta.m_82490_(1.0 / steps);

        boolean hit = false;
        Vec3 sample = start;

        // Проходим по линии в несколько регионов
        for (int i = 0; i <= steps; i++) {
            AABB sampleBox = new AABB(sample, sample).m_82377_(0.3, 0.3, 0.3);

            // Each sample checks a 0.6-block cube around the point. The query excludes the crystal
            // itself, and the filter drops non-living entities, the owner and types tagged
            // roaring:special_effect.
            List<Entity> nearby = level.m_6249_(crystal, sampleBox,
                    e -> e instanceof LivingEntity && e != owner && !e.m_6095_().m_204039_(specialTag));

            if (!nearby.isEmpty()) {
                for (Entity tgt : nearby) {
                    LivingEntity victim = (LivingEntity) tgt;
                    if (victim.m_20147_())
                        continue;

                    // Настоящий тёмный урон
                    ResourceKey<DamageType> darkTypeKey = ResourceKey.m_135785_(
                            Registries.f_268580_, new ResourceLocation("roaring:dark")
                    );
                    Holder.Reference<DamageType> darkHolder =
                            level.m_9598_().m_175515_(Registries.f_268580_)
                                    .m_246971_(darkTypeKey);
                    DamageSource darkSource = new DamageSource(darkHolder, crystal, owner);

                    // A victim overlapping several samples is hurt again for each one; only calls
                    // that return true set hit.
                    boolean applied = victim.m_6469_(darkSource, 10f);

                    if (applied) {
                        hit = true;
                        // After a landed hit, the victim's motion is zeroed and f_19812_ is
                        // cleared.
                        victim.m_20256_(Vec3.f_82478_);
                        victim.f_19812_ = false;
                    }
                }
            }

            sample = sample.m_82549_(stepVec);
        }

        return hit;
    }
}
