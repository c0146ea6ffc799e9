/*
 * Runs a timed attack in which a mob hovers beside its target and rains dark prism entities down
 * around it. execute stores the attack state in the entity's persistent data (flags, three
 * counters, the starting distance), plays the summon animation and a looping sound. tick must then
 * be called every tick: it advances those counters, repositions and turns the mob, and spawns
 * prisms. stopAttack ends the attack at tick 220 or when the target is lost. The random teleport
 * trigger skips its turn while "isBusy" is set.
 */
package net.mcreator.roaring.procedures;

import net.mcreator.roaring.init.RoaringModEntities;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.phys.Vec3;

/**
 * Sistema Prism Rain
 * Controla el Roaring Knight durante 11 segundos (220 ticks)
 */
public class RoaringKnightPrismRainProcedure {

    /**
     * Inicia el ataque Prism Rain
     */
    public static void execute(Entity entity) {
        if (!(entity instanceof Mob mob)) return;
        if (!(entity.m_9236_() instanceof ServerLevel level)) return;
        LivingEntity target = mob.m_5448_();
        // With no target, only the stop animation plays and no attack state is written.
        if (target == null) {
            RoaringKnightStopAnimationProcedure.execute(entity);
            return;
        }
        entity.getPersistentData().m_128379_("isBusy", true);
        entity.getPersistentData().m_128379_("prismRainActive", true);
        entity.getPersistentData().m_128405_("prismRainTimer", 0);
        entity.getPersistentData().m_128405_("prismSpawnCooldown", 0);
        entity.getPersistentData().m_128405_("loopTimer", 0);
        // Kept for the whole attack: tick holds the mob baseDist + 2.5 blocks from the target
        // horizontally, so a start distance of 6 keeps it 8.5 away.
        entity.getPersistentData().m_128347_("prismRainBaseDist", entity.m_20270_(target));
        RoaringKnightSummonAnimationPlayerProcedure.execute(entity);
        level.m_5594_(null, target.m_20183_(),
                SoundEvent.m_262824_(new ResourceLocation("roaring:entity.knight.summoning_loop")),
                SoundSource.HOSTILE, 0.8f, 1.0f);
        entity.m_20256_(Vec3.f_82478_);
    }

    /**
     * Actualizar tick a tick
     */
    public static void tick(Entity entity) {
        if (!(entity instanceof Mob mob)) return;
        if (!(entity.m_9236_() instanceof ServerLevel level)) return;
        // Does nothing until execute has set this flag, and again after stopAttack clears it.
        if (!entity.getPersistentData().m_128471_("prismRainActive")) return;

        LivingEntity target = mob.m_5448_();
        if (target == null) {
            stopAttack(entity);
            return;
        }

        entity.getPersistentData().m_128379_("isBusy", true);

        int timer = entity.getPersistentData().m_128451_("prismRainTimer") + 1;
        // The cooldown is clamped at 0 so it never goes negative while waiting to spawn.
        int spawnCd = Math.max(0, entity.getPersistentData().m_128451_("prismSpawnCooldown") - 1);
        int loopTimer = entity.getPersistentData().m_128451_("loopTimer") + 1;

        entity.getPersistentData().m_128405_("prismRainTimer", timer);
        entity.getPersistentData().m_128405_("prismSpawnCooldown", spawnCd);
        entity.getPersistentData().m_128405_("loopTimer", loopTimer);

        double baseDist = entity.getPersistentData().m_128459_("prismRainBaseDist");

        // Mantener la distancia al target, elevado sobre él
        double dx = target.m_20185_() - entity.m_20185_();
        double dz = target.m_20189_() - entity.m_20189_();
        // ang points from the mob to the target, so subtracting along it keeps the mob on its
        // current side. Example: mob at x=0, target at x=10, baseDist 6 gives ang 0 and nx = 10 -
        // 8.5 = 1.5.
        double ang = Math.atan2(dz, dx);
        double nx = target.m_20185_() - Math.cos(ang) * (baseDist + 2.5);
        double nz = target.m_20189_() - Math.sin(ang) * (baseDist + 2.5);
        double ny = target.m_20186_() + 2.6;
        entity.m_6021_(nx, ny, nz);

        // Mirar al target con interpolación suave
        double dy = (target.m_20186_() + 1.4) - entity.m_20186_();
        // Subtracting 90 converts the atan2 angle, measured from +X, into the game's yaw, where 0
        // faces +Z.
        float desiredYaw = (float)(Math.toDegrees(Math.atan2(dz, dx)) - 90);
        // Aims at a point 1.4 above the target's feet, negated because looking up is negative
        // pitch.
        float desiredPitch = (float)(-Math.toDegrees(Math.atan2(dy, Math.sqrt(dx * dx + dz * dz))));

        float currentYaw = entity.m_146908_();
        // Closes 20% of the remaining yaw gap, the shorter way round, per tick. Pitch is set
        // directly below.
        float newYaw = currentYaw + Mth.m_14177_(desiredYaw - currentYaw) * 0.2f;
        entity.m_146922_(newYaw);
        entity.m_5618_(newYaw);
        entity.m_5616_(newYaw);

        entity.m_146926_(desiredPitch);
        entity.m_20256_(Vec3.f_82478_);

        // Sonido
        if (loopTimer >= 100) {
            level.m_5594_(null, target.m_20183_(),
                    SoundEvent.m_262824_(new ResourceLocation("roaring:entity.knight.summoning_loop")),
                    SoundSource.HOSTILE, 0.8f, 1.0f);
            entity.getPersistentData().m_128405_("loopTimer", 60);
        }

        // Spawnear prisms
        if (timer > 20 && timer < 210 && spawnCd == 0) {
            summonPrism(level, target, entity);
            entity.getPersistentData().m_128405_("prismSpawnCooldown", 1 + level.f_46441_.m_188503_(3));
        }

        // On the final tick the spawn check has already run, so stopping here cannot leave a prism
        // queued.
        if (timer >= 220) {
            stopAttack(entity);
        }
    }

    private static void summonPrism(ServerLevel level, LivingEntity target, Entity owner) {
        // Places each prism within ±4 blocks of the target horizontally and 6.5 to 7.5 blocks
        // above its feet.
        double offsetX = (level.f_46441_.m_188500_() - 0.5) * 8.0;
        double offsetZ = (level.f_46441_.m_188500_() - 0.5) * 8.0;
        double yVariation = (level.f_46441_.m_188500_() - 0.5) * 1.0;

        double px = target.m_20185_() + offsetX;
        double py = target.m_20186_() + 7.0 + yVariation;
        double pz = target.m_20189_() + offsetZ;

        Entity prism = RoaringModEntities.DARK_PRISM.get().m_20615_(level);
        if (prism != null) {
            prism.m_7678_(px, py, pz, 0.0F, 0.0F);
            prism.m_20256_(Vec3.f_82478_);
            prism.getPersistentData().m_128405_("lifetime", 0);
            prism.getPersistentData().m_128362_("ownerUUID", owner.m_20148_());
            prism.m_20242_(true);
            level.m_7967_(prism);
        }
    }

    /**
     * Resets every key that execute set, so a later execute starts from zero and other abilities
     * see "isBusy" cleared.
     */
    private static void stopAttack(Entity entity) {
        entity.getPersistentData().m_128379_("prismRainActive", false);
        entity.getPersistentData().m_128379_("isBusy", false);
        entity.getPersistentData().m_128405_("prismRainTimer", 0);
        entity.getPersistentData().m_128405_("prismSpawnCooldown", 0);
        entity.getPersistentData().m_128405_("loopTimer", 0);
        entity.getPersistentData().m_128347_("prismRainBaseDist", 0.0);
        RoaringKnightStopAnimationProcedure.execute(entity);
    }
}
