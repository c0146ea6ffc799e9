/*
 * Runs a timed rapid-cut attack for a Mob, with all progress stored in the entity's persistent
 * data under the KEY_ constants so it carries from tick to tick. execute arms the attack once, and
 * tick must then be called every server tick to advance it. At tick 10, tick locks a landing point
 * on the target, spawns a warning slash there and opens a square field around it. The field draws
 * its border and pulls living entities back inside. From tick 30 to 150, quick slashes spawn at
 * the locked point in a repeating nine-step sequence, and the attack then clears its state through
 * end or cancel.
 */
package net.mcreator.roaring.procedures;

import net.mcreator.roaring.init.RoaringModEntities;
import net.mcreator.roaring.init.RoaringModParticleTypes;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;

public class RoaringKnightRappidCutProcedure {

    /**
     * Last tick of the attack; once the timer reaches it, end runs in the same tick that may spawn
     * the final slash.
     */
    private static final int END_TICK = 150;
    /**
     * First tick of the casting window; dt is measured from here, so the first quick slash comes
     * at dt 3 (tick 33), not at tick 30.
     */
    private static final int CUT_START_TICK = 30;

    // ★ 斩击在 0.5秒(10tick) 生成，落点固定
    private static final int TELEGRAPH_TICK = 10;

    /**
     * With a window of dt 0..120, slashes fire at dt 3, 6, ..., 120, which is 40 slashes with
     * indexes 0 to 39.
     */
    private static final int SLASH_INTERVAL = 3;
    /**
     * Particles use the same period but also fire at dt 0, giving 41 bursts.
     */
    private static final int PARTICLE_INTERVAL = 3;

    /**
     * Half-width of the square field in blocks; the area is 16x16 before the containment inset.
     */
    private static final double FIELD_RADIUS = 8.0;
    /**
     * The border is redrawn only on even timer values.
     */
    private static final int FIELD_EDGE_PARTICLE_EVERY = 2;

    private static final String KEY_ACTIVE = "rappidCutActive";
    private static final String KEY_TIMER = "rappidCutTimer";
    private static final String KEY_INDEX = "rappidCutIndex";

    /**
     * Locked X/Z of the landing point, written once at the telegraph; both the field and every
     * quick slash use it.
     */
    private static final String KEY_LOCK_X = "rappidCutLockX";
    private static final String KEY_LOCK_Z = "rappidCutLockZ";
    /**
     * Telegraph choice (0, 4, 5, 6 or 7) that fixes where the quick-slash ring starts.
     */
    private static final String KEY_START_STEP = "rappidCutStartStep";

    /**
     * Keeps the telegraph to one run even if the timer equals TELEGRAPH_TICK again.
     */
    private static final String KEY_TELEGRAPH_DONE = "rappidCutTelegraphDone";

    // 领域
    private static final String KEY_FIELD_ACTIVE = "rappidCutFieldActive";
    /**
     * Field height, taken from the target at the telegraph tick plus 1.0 and not updated
     * afterwards.
     */
    private static final String KEY_FIELD_Y = "rappidCutFieldY";

    /**
     * Entity types carrying roaring:special_effect are skipped by the containment pass.
     */
    private static final TagKey<EntityType<?>> SPECIAL_EFFECT_TAG =
            TagKey.m_203882_(Registries.f_256939_, new ResourceLocation("roaring", "special_effect"));

    /**
     * Starts the attack only on a server-side Mob that has a target and is not already running it.
     */
    public static void execute(Entity entity) {
        if (!(entity instanceof Mob mob)) return;
        if (!(entity.m_9236_() instanceof ServerLevel level)) return;

        LivingEntity target = mob.m_5448_();
        if (target == null) return;

        // 防叠
        if (entity.getPersistentData().m_128471_(KEY_ACTIVE)) return;

        // The timer is reset to 0 and tick increments it before use, so the first tick sees t = 1
        // and the telegraph fires exactly at t = 10.
        entity.getPersistentData().m_128379_(KEY_ACTIVE, true);
        entity.getPersistentData().m_128405_(KEY_TIMER, 0);
        entity.getPersistentData().m_128405_(KEY_INDEX, 0);

        // isBusy is shared with other code and cleared again by both cancel and end.
        entity.getPersistentData().m_128379_("isBusy", true);

        entity.getPersistentData().m_128379_(KEY_TELEGRAPH_DONE, false);
        // Removing the lock and start keys matters: the field needs the lock keys present and is
        // inactive until the telegraph writes them again.
        entity.getPersistentData().m_128473_(KEY_START_STEP);
        entity.getPersistentData().m_128473_(KEY_LOCK_X);
        entity.getPersistentData().m_128473_(KEY_LOCK_Z);

        // 初始化领域状态
        entity.getPersistentData().m_128379_(KEY_FIELD_ACTIVE, false);
        entity.getPersistentData().m_128473_(KEY_FIELD_Y);

        // Set true here and false again in cancel and end.
        mob.m_21557_(true);

        // Plays the prepare-cut sound at the mob's block position, volume 2.0 and pitch 0.7.
        level.m_5594_(
                null,
                entity.m_20183_(),
                SoundEvent.m_262824_(new ResourceLocation("roaring:entity.knight.prepare_cut")),
                SoundSource.HOSTILE,
                2.0F,
                0.7F
        );

        RoaringKnightRappidCutAnimationPlayerProcedure.execute(entity);
    }

    /**
     * Per-tick driver. The order is: validate, bump the timer, reposition, telegraph, field
     * upkeep, cast window, end.
     */
    public static void tick(Entity entity) {
        if (!(entity instanceof Mob mob)) return;
        if (!(entity.m_9236_() instanceof ServerLevel level)) return;

        if (!entity.getPersistentData().m_128471_(KEY_ACTIVE)) return;

        // A mob that fails this check has its attack cleared through cancel before any timer work.
        if (!mob.m_6084_()) {
            cancel(entity);
            return;
        }

        LivingEntity target = mob.m_5448_();
        // The attack is dropped when the target is missing or fails any of the other target
        // checks, including the extra checks on a Player target.
        if (target == null || !target.m_6084_() || target.m_5833_() || (target instanceof Player p && p.m_7500_())) {
            cancel(entity);
            return;
        }

        // The timer is advanced and written back before any phase test, so every test below sees
        // the incremented value.
        int t = entity.getPersistentData().m_128451_(KEY_TIMER) + 1;
        entity.getPersistentData().m_128405_(KEY_TIMER, t);

        // 距离与朝向
        maintainFixedDistanceAndFacing(level, mob, target, 11.8D);

        // ★ 在 TELEGRAPH_TICK 生成“空斩击” + 落点锁定 + 开启领域
        if (t == TELEGRAPH_TICK && !entity.getPersistentData().m_128471_(KEY_TELEGRAPH_DONE)) {
            entity.getPersistentData().m_128379_(KEY_TELEGRAPH_DONE, true);

            // Only the left-arc starts are drawn, each with equal chance (1 in 5).
            int startStep = pickLeftArcStart(level); // 0,4,5,6,7
            entity.getPersistentData().m_128405_(KEY_START_STEP, startStep);

            // This call also writes KEY_LOCK_X/Z before the slash is created, so the field still
            // gets its centre even when no slash entity is produced.
            spawnTelegraphAirCutSlashAndLock(level, mob, target, startStep);

            // ★ 开启领域：以当前落点为圆心
            entity.getPersistentData().m_128379_(KEY_FIELD_ACTIVE, true);
            entity.getPersistentData().m_128347_(KEY_FIELD_Y, target.m_20186_() + 1.0);
        }

        // ★ 每 tick 维持领域：边框粒子 + 阻挡（基于实体 TAG）
        if (entity.getPersistentData().m_128471_(KEY_FIELD_ACTIVE)
                && entity.getPersistentData().m_128441_(KEY_LOCK_X)
                && entity.getPersistentData().m_128441_(KEY_LOCK_Z)
                && entity.getPersistentData().m_128441_(KEY_FIELD_Y)) {

            // The field centre is the locked landing point, not the target's current position, so
            // the square stays put while the target moves.
            double cx = entity.getPersistentData().m_128459_(KEY_LOCK_X);
            double cz = entity.getPersistentData().m_128459_(KEY_LOCK_Z);
            double fy = entity.getPersistentData().m_128459_(KEY_FIELD_Y);

            // ★ 边框粒子：沿四条边画（不是全图白）
            if (t % FIELD_EDGE_PARTICLE_EVERY == 0) {
                spawnFieldEdgeParticles(level, cx, fy, cz, FIELD_RADIUS);
            }

            // ★ 阻挡：范围内的实体被拉回并困在领域内
            applyFieldContainment(level, cx, fy, cz, FIELD_RADIUS);
        }

        // 施放窗口
        if (t >= CUT_START_TICK && t <= END_TICK) {
            // dt runs from 0 at tick 30 to 120 at tick 150.
            int dt = t - CUT_START_TICK;

            // 逐个释放（逆时针序列）
            if (dt >= SLASH_INTERVAL && dt % SLASH_INTERVAL == 0) {
                // Each slash reads the stored index and then writes index+1, which steps the ring
                // sequence one position per slash.
                int idx = entity.getPersistentData().m_128451_(KEY_INDEX);
                spawnCounterClockwiseQuickSlash_LeftArcLoop(level, mob, target, idx);
                entity.getPersistentData().m_128405_(KEY_INDEX, idx + 1);
            }

            // 黑斩粒子
            if (dt % PARTICLE_INTERVAL == 0) {
                spawnBlackSlashInFront(level, entity);
            }
        }

        // Uses >= rather than ==, so a timer already past 150 also ends the attack.
        if (t >= END_TICK) {
            end(entity);
        }
    }

    // 左侧弧线起点
    private static int pickLeftArcStart(ServerLevel level) {
        // Steps 1, 2 and 3 are never returned, so only these five starts reach the telegraph and
        // mapStart8ToRing9.
        int[] allowed = new int[]{0, 7, 6, 5, 4};
        return allowed[level.f_46441_.m_188503_(allowed.length)];
    }

    /**
     * Clears the same keys and flags as end and stops the animation; the two methods have
     * identical bodies.
     */
    private static void cancel(Entity entity) {
        if (entity instanceof Mob mob) mob.m_21557_(false);

        entity.getPersistentData().m_128379_(KEY_ACTIVE, false);
        entity.getPersistentData().m_128379_("isBusy", false);

        entity.getPersistentData().m_128405_(KEY_TIMER, 0);
        entity.getPersistentData().m_128405_(KEY_INDEX, 0);
        entity.getPersistentData().m_128473_(KEY_LOCK_X);
        entity.getPersistentData().m_128473_(KEY_LOCK_Z);
        entity.getPersistentData().m_128473_(KEY_START_STEP);
        entity.getPersistentData().m_128473_(KEY_TELEGRAPH_DONE);

        entity.getPersistentData().m_128379_(KEY_FIELD_ACTIVE, false);
        entity.getPersistentData().m_128473_(KEY_FIELD_Y);

        RoaringKnightStopAnimationProcedure.execute(entity);
    }

    /**
     * Normal finish at END_TICK; it resets all attack state so a later execute can start again.
     */
    private static void end(Entity entity) {
        if (entity instanceof Mob mob) mob.m_21557_(false);

        entity.getPersistentData().m_128379_(KEY_ACTIVE, false);
        entity.getPersistentData().m_128379_("isBusy", false);

        entity.getPersistentData().m_128405_(KEY_TIMER, 0);
        entity.getPersistentData().m_128405_(KEY_INDEX, 0);
        entity.getPersistentData().m_128473_(KEY_LOCK_X);
        entity.getPersistentData().m_128473_(KEY_LOCK_Z);
        entity.getPersistentData().m_128473_(KEY_START_STEP);
        entity.getPersistentData().m_128473_(KEY_TELEGRAPH_DONE);

        entity.getPersistentData().m_128379_(KEY_FIELD_ACTIVE, false);
        entity.getPersistentData().m_128473_(KEY_FIELD_Y);

        RoaringKnightStopAnimationProcedure.execute(entity);
    }

    // =========================
    // 距离/朝向
    // =========================
    private static void maintainFixedDistanceAndFacing(ServerLevel level, Mob knight, LivingEntity target, double desiredDist) {
        Vec3 targetPos = target.m_20182_();
        Vec3 knightPos = knight.m_20182_();

        Vec3 flatDir = new Vec3(knightPos.f_82479_ - targetPos.f_82479_, 0.0, knightPos.f_82481_ - targetPos.f_82481_);
        // If the knight is directly above or below the target, the horizontal direction is zero
        // and cannot be normalized, so +X is used instead.
        if (flatDir.m_82556_() < 1.0E-6) flatDir = new Vec3(1.0, 0.0, 0.0);
        Vec3 dir = flatDir.m_82541_();

        Vec3 desiredPos = new Vec3(
                targetPos.f_82479_ + dir.f_82479_ * desiredDist,
                target.m_20186_() + 1.8,
                targetPos.f_82481_ + dir.f_82481_ * desiredDist
        );

        Vec3 delta = desiredPos.m_82546_(knightPos);
        // Below 0.01 the knight is left in place, which avoids normalizing a near-zero vector.
        if (delta.m_82553_() > 0.01) {
            knight.m_146884_(knightPos.m_82549_(delta.m_82541_().m_82490_(Math.min(0.32, delta.m_82553_() * 0.28))));
        }

        Vec3 face = targetPos.m_82546_(knight.m_20182_()).m_82541_();
        // Converts the horizontal facing to yaw, where a facing of +Z (x 0, z 1) gives atan2 = 90
        // and a yaw of 0.
        float yaw = (float) (Math.toDegrees(Math.atan2(face.f_82481_, face.f_82479_)) - 90.0);
        // Turns 20% of the remaining angle each tick instead of snapping to face the target.
        float smooth = lerpAngle(knight.m_146908_(), yaw, 0.2f);

        knight.m_146922_(smooth);
        knight.m_5618_(smooth);
        knight.m_5616_(smooth);
    }

    private static float lerpAngle(float from, float to, float factor) {
        // Wraps the difference into -180..180 so the turn takes the short way round. For example,
        // from 170 to -170 gives (-340+540)%360-180 = 20, so the result is 174.
        float diff = (to - from + 540) % 360 - 180;
        return from + diff * factor;
    }

    // =========================
    // ★ 0.5 秒：生成空中斩击 + 锁落点（斩击在目标位置）
    // =========================
    private static void spawnTelegraphAirCutSlashAndLock(ServerLevel level, Mob knight, LivingEntity target, int step) {
        double sx = target.m_20185_();
        double sy = target.m_20186_() + 0.8;
        double sz = target.m_20189_();

        knight.getPersistentData().m_128347_(KEY_LOCK_X, sx);
        knight.getPersistentData().m_128347_(KEY_LOCK_Z, sz);

        Entity slash;
        switch (step) {
            case 0, 4 -> slash = RoaringModEntities.NORTH_TO_SOUTH_SLASH.get().m_20615_(level);
            case 1, 5 -> slash = RoaringModEntities.NORTHEAST_TO_SOUTHWEST_SLASH.get().m_20615_(level);
            case 2, 6 -> slash = RoaringModEntities.WEST_TO_EAST_SLASH.get().m_20615_(level);
            default -> slash = RoaringModEntities.NORTHWEST_TO_SOUTHEAST_SLASH.get().m_20615_(level);
        }
        if (slash == null) return;

        slash.m_7678_(sx, sy, sz, 0.0f, 0.0f);
        // Records the knight's UUID and a zeroed slashTimer on the slash for other code to read.
        slash.getPersistentData().m_128362_("ownerUUID", knight.m_20148_());
        slash.getPersistentData().m_128405_("slashTimer", 0);
        level.m_7967_(slash);
    }

    // =========================
    // 逆时针快斩序列
    // =========================
    private static void spawnCounterClockwiseQuickSlash_LeftArcLoop(ServerLevel level, Mob knight, LivingEntity target, int index) {
        // Falls back to start 0 when no start step is stored.
        int start8 = knight.getPersistentData().m_128441_(KEY_START_STEP) ? knight.getPersistentData().m_128451_(KEY_START_STEP) : 0;

        int start9 = mapStart8ToRing9(start8);
        // floorMod keeps the ring value in 0..8 when the subtraction goes negative. For example,
        // start 6 gives ring 4; index 0 then gives 3, index 1 gives 2, and index 4 gives -1, which
        // wraps to 8.
        int ring9 = Math.floorMod(start9 - (index + 1), 9);

        double sx = knight.getPersistentData().m_128459_(KEY_LOCK_X);
        double sz = knight.getPersistentData().m_128459_(KEY_LOCK_Z);
        double sy = target.m_20186_() + 0.8;

        Entity slash = createSlashForRing9(level, ring9);
        if (slash == null) return;

        slash.m_7678_(sx, sy, sz, 0.0f, 0.0f);
        slash.getPersistentData().m_128362_("ownerUUID", knight.m_20148_());
        slash.getPersistentData().m_128405_("slashTimer", 0);
        level.m_7967_(slash);
    }

    /**
     * Places each left-arc start on the nine-position ring: 0→0, 4→8, 5→6, 6→4, 7→2. Any other
     * value falls back to 0.
     */
    private static int mapStart8ToRing9(int start8) {
        start8 = Math.floorMod(start8, 8);
        return switch (start8) {
            case 0 -> 0;
            case 4 -> 8;
            case 5 -> 6;
            case 6 -> 4;
            case 7 -> 2;
            default -> 0;
        };
    }

    /**
     * Even ring positions use directly registered quick slashes. Odd positions use in-between
     * slashes looked up by id, and those can be null. Positions 0 and 8 both give north-south.
     */
    private static Entity createSlashForRing9(ServerLevel level, int ring9) {
        return switch (ring9) {
            case 0, 8 -> RoaringModEntities.NORTH_TO_SOUTH_QUICK_SLASH.get().m_20615_(level);
            case 1 -> createById(level, new ResourceLocation("roaring", "between_quick_slash_north_to_north_west"));
            case 2 -> RoaringModEntities.NORTHWEST_TO_SOUTHEAST_QUICK_SLASH.get().m_20615_(level);
            case 3 -> createById(level, new ResourceLocation("roaring", "between_quick_slash_northwest_to_west"));
            case 4 -> RoaringModEntities.WEST_TO_EAST_QUICK_SLASH.get().m_20615_(level);
            case 5 -> createById(level, new ResourceLocation("roaring", "between_quick_slash_west_to_southwest"));
            case 6 -> RoaringModEntities.NORTHEAST_TO_SOUTHWEST_QUICKSLASH.get().m_20615_(level);
            case 7 -> createById(level, new ResourceLocation("roaring", "between_quick_slash_southwest_to_south"));
            default -> RoaringModEntities.NORTH_TO_SOUTH_QUICK_SLASH.get().m_20615_(level);
        };
    }

    /**
     * Returns null when the registry has no type for the id, and the spawn method then skips that
     * slash.
     */
    private static Entity createById(ServerLevel level, ResourceLocation id) {
        EntityType<?> type = ForgeRegistries.ENTITY_TYPES.getValue(id);
        return type == null ? null : type.m_20615_(level);
    }

    // =========================
    // 前方黑斩粒子
    // =========================
    private static void spawnBlackSlashInFront(ServerLevel level, Entity knight) {
        // The particle appears 2.45 blocks ahead along the knight's look direction and 2.8 above
        // that point, as one particle with no spread or speed.
        Vec3 look = knight.m_20154_().m_82541_();
        Vec3 spawn = knight.m_20182_().m_82549_(look.m_82490_(2.45));
        level.m_8767_(
                RoaringModParticleTypes.BLACK_SLASH.get(),
                spawn.f_82479_,
                spawn.f_82480_ + 2.8,
                spawn.f_82481_,
                1,
                0, 0, 0,
                0
        );
    }

    // =========================
    // 领域粒子（方形边框）
    // =========================
    private static void spawnFieldEdgeParticles(ServerLevel level, double cx, double y, double cz, double r) {
        var white = SimpleParticleTypeOrNull.from(new ResourceLocation("minecraft", "end_rod"));
        // If end_rod is not found as a simple particle type, no border is drawn, but containment
        // still runs.
        if (white.type == null) return;

        double minX = cx - r, maxX = cx + r;
        double minZ = cz - r, maxZ = cz + r;
        double step = 0.6;

        for (double x = minX; x <= maxX; x += step) {
            level.m_8767_(white.type, x, y, minZ, 1, 0, 0, 0, 0);
            level.m_8767_(white.type, x, y, maxZ, 1, 0, 0, 0, 0);
        }
        for (double z = minZ; z <= maxZ; z += step) {
            level.m_8767_(white.type, minX, y, z, 1, 0, 0, 0, 0);
            level.m_8767_(white.type, maxX, y, z, 1, 0, 0, 0, 0);
        }
    }

    // =========================
    // ★ 领域阻挡：把范围内的实体困在领域内
    // =========================
    private static void applyFieldContainment(ServerLevel level, double cx, double y, double cz, double r) {
        AABB scan = new AABB(
                cx - (r + 6), y - 8, cz - (r + 6),
                cx + (r + 6), y + 8, cz + (r + 6)
        );

        final double inset = 0.35;    // 边界缩进
        final double nudge = 0.18;    // 贴边推出量（往内推一点）
        final double capSpeed = 0.0;  // 向外的速度归零
        // The usable area is inset 0.35 from each side, so with r = 8 the limits are centre ±
        // 7.65.
        final double minX = cx - r + inset;
        final double maxX = cx + r - inset;
        final double minZ = cz - r + inset;
        final double maxZ = cz + r - inset;

        // Entities are skipped if they are not living, if their type carries the exempt tag, or if
        // they are a Player that passes either of the two checks.
        for (Entity e : level.m_45933_(null, scan)) {
            if (!(e instanceof LivingEntity)) continue;

            // ★ 用 TAG：带 roaring:special_effect 的不受影响
            if (e.m_6095_().m_204039_(SPECIAL_EFFECT_TAG)) continue;

            if (e instanceof Player pl && (pl.m_7500_() || pl.m_5833_())) continue;

            Vec3 v = e.m_20184_();
            double x = e.m_20185_();
            double z = e.m_20189_();

            // The next position is predicted from the current velocity alone, one tick ahead.
            double nextX = x + v.f_82479_;
            double nextZ = z + v.f_82481_;

            boolean currentlyOutside = (x < minX || x > maxX || z < minZ || z > maxZ);
            boolean tryingToLeave = (nextX < minX || nextX > maxX || nextZ < minZ || nextZ > maxZ);

            // 1) 已经在领域外：硬拉回 + 往内推一点
            if (currentlyOutside) {
                // 拉回到边界内
                double clampedX = Math.max(minX, Math.min(maxX, x));
                // Outside entities are clamped and then nudged 0.18 inward. For example, x =
                // centre+10 clamps to centre+7.65 and then moves to centre+7.47.
                double clampedZ = Math.max(minZ, Math.min(maxZ, z));

                // 再往内推一点，避免下一帧又踩线
                if (clampedX <= minX + 1.0e-6) clampedX += nudge;
                if (clampedX >= maxX - 1.0e-6) clampedX -= nudge;
                if (clampedZ <= minZ + 1.0e-6) clampedZ += nudge;
                if (clampedZ >= maxZ - 1.0e-6) clampedZ -= nudge;

                // 传送回领域边界
                if (e instanceof ServerPlayer sp) {
                    // Server players are repositioned through a separate call rather than the
                    // plain position setter used for other entities. In both branches, horizontal
                    // velocity is cut to 20% and a flag is set on the entity.
                    sp.f_8906_.m_9774_(clampedX, e.m_20186_(), clampedZ, sp.m_146908_(), sp.m_146909_());
                    sp.m_20334_(v.f_82479_ * 0.2, v.f_82480_, v.f_82481_ * 0.2);
                    sp.f_19864_ = true;
                } else {
                    e.m_6034_(clampedX, e.m_20186_(), clampedZ);
                    e.m_20334_(v.f_82479_ * 0.2, v.f_82480_, v.f_82481_ * 0.2);
                    e.f_19864_ = true;
                }
                continue;
            }

            // 2) 将要离开领域：按边归零速度 + 往内轻推
            if (tryingToLeave) {
                // Only the velocity component heading out past a limit is zeroed; movement along
                // or inward is kept.
                double newVx = v.f_82479_;
                double newVz = v.f_82481_;

                // 逐轴归零向外的速度
                if (nextX < minX && newVx < 0) newVx = capSpeed;
                if (nextX > maxX && newVx > 0) newVx = capSpeed;
                if (nextZ < minZ && newVz < 0) newVz = capSpeed;
                if (nextZ > maxZ && newVz > 0) newVz = capSpeed;

                // 往内轻推，防止滑线
                double nx = 0, nz = 0;
                // Adds a 0.18 inward push on each axis about to cross, so an entity resting on the
                // line is moved off it.
                if (nextX < minX) nx = +nudge;
                else if (nextX > maxX) nx = -nudge;
                if (nextZ < minZ) nz = +nudge;
                else if (nextZ > maxZ) nz = -nudge;

                e.m_20334_(newVx + nx, v.f_82480_, newVz + nz);
                e.f_19864_ = true;
            }
        }
    }

    /**
     * Holds a registry lookup that is null when the id is missing or its type is not a
     * SimpleParticleType.
     */
    private static final class SimpleParticleTypeOrNull {
        final SimpleParticleType type;

        private SimpleParticleTypeOrNull(SimpleParticleType type) {
            this.type = type;
        }

        /**
         * Looks the id up in Forge's particle registry on every call; nothing is cached.
         */
        static SimpleParticleTypeOrNull from(ResourceLocation id) {
            ParticleType<?> pt = ForgeRegistries.PARTICLE_TYPES.getValue(id);
            return new SimpleParticleTypeOrNull(pt instanceof SimpleParticleType st ? st : null);
        }
    }
}
