/*
 * Runs a timed homing-bullet attack for a mob. execute arms it once, and tick must then be called
 * every server tick to advance it. The two share state through the mob's persistent data:
 * homingPrismActive gates the attack, homing_timer counts ticks, and isBusy tells other
 * procedures, such as the hover procedure, to leave the mob alone. Ticks 1 to 25 draw converging
 * charge particles, and tick 26 plays the flash sound and outburst. Tick 28 shakes nearby screens
 * and spawns the bullets, and from tick 26 on each tick steers and moves bullets tagged with this
 * mob's UUID until the attack clears itself after tick 60.
 */
package net.mcreator.roaring.procedures;

import java.util.List;

import net.mcreator.roaring.entity.BulletEntity;
import net.mcreator.roaring.init.RoaringModEntities;
import net.mcreator.roaring.init.RoaringModParticleTypes;
import net.mcreator.roaring.network.RoaringKnightScreenShakeMessage;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;

public class RoaringKnightHomingPrismProcedure {

    /* ==================== ENTRY ==================== */

    public static void execute(Entity entity) {
        if (!(entity instanceof Mob mob)) return;
        if (!(entity.m_9236_() instanceof ServerLevel level)) return;

        if (mob.m_5448_() == null) return;
        // Starting again while the flag is set would reset homing_timer to 0 mid-attack, so a
        // repeat call is ignored until tick clears the flag.
        if (entity.getPersistentData().m_128471_("homingPrismActive")) return;

        // isBusy makes RoaringKnightHoverAboveTargetProcedure return early, so the mob stops
        // hovering for the whole attack.
        entity.getPersistentData().m_128379_("isBusy", true);
        entity.getPersistentData().m_128379_("homingPrismActive", true);
        entity.getPersistentData().m_128405_("homing_timer", 0);

        // The charge animation and sound play once here; tick supplies every later effect.
        RoaringKnightBulletChargeAnimationPlayerProcedure.execute(entity);

        level.m_5594_(
                null,
                entity.m_20183_(),
                SoundEvent.m_262824_(
                        new ResourceLocation("roaring:entity.knight.charge_swing")
                ),
                SoundSource.HOSTILE,
                3.0f,
                1.0f
        );
    }

    /* ==================== TICK ==================== */

    public static void tick(Entity entity) {

        if (!(entity instanceof Mob mob)) return;
        if (!(entity.m_9236_() instanceof ServerLevel level)) return;
        if (!entity.getPersistentData().m_128471_("homingPrismActive")) return;

        // The timer is incremented before any check, so the first tick after execute sees timer 1
        // and the charge phase covers ticks 1 to 25.
        int timer = entity.getPersistentData().m_128451_("homing_timer") + 1;
        entity.getPersistentData().m_128405_("homing_timer", timer);

        // Motion is cleared on every tick of the attack so the mob stays in place while charging
        // and firing.
        entity.m_20256_(Vec3.f_82478_);

        /* ---------- CHARGE UP (26 tick) ---------- */
        if (timer < 26) {
            // Returning here skips bullet updates during the charge, when this attack has not
            // spawned any bullets yet.
            spawnChargeParticles(level, mob, timer);
            return;
        }

        /* ---------- ON FLASH ---------- */
        if (timer == 26) {
            // At tick 26 there is no return, so control falls through to updateBullets like every
            // later tick.
            level.m_5594_(
                    null,
                    entity.m_20183_(),
                    SoundEvent.m_262824_(
                            new ResourceLocation("roaring:entity.knight.swing")
                    ),
                    SoundSource.HOSTILE,
                    1.5f,
                    1.0f
            );

            spawnOutburstParticles(level, mob);
        }

        /* ---------- SPAWN BULLETS AFTER OUTBURST ---------- */
        if (timer == 28) { // +2 tick jeda agar terlihat seperti efek setelah outburst
            // 1. SCREEN SHAKE (radius 18 block) hanya untuk client di sekitar
            double radius = 18.0;
            // m_20280_ gives a squared distance, so it is compared with 18 squared, 324, avoiding
            // a square root per player.
            for (Player p : level.m_6907_()) {
                if (p.m_20280_(entity) <= radius * radius) {
                    RoaringKnightScreenShakeMessage.send(p, false, 5f, 20);
                }
            }

            // Bullets spawn after the shake in the same tick, and updateBullets below already
            // advances them once on this tick.
            spawnBullets(level, mob);
        }



        /* ---------- MOVE BULLETS ---------- */
        updateBullets(level, mob);

        /* ---------- END ---------- */
        if (timer > 60) {
            // The check is strictly greater, so tick 61 is the last; resetting the timer to 0 lets
            // a later execute start from a clean count.
            entity.getPersistentData().m_128379_("isBusy", false);
            entity.getPersistentData().m_128379_("homingPrismActive", false);
            entity.getPersistentData().m_128405_("homing_timer", 0);
        }
    }

    /* ==================== PARTICLES ==================== */

    private static void spawnChargeParticles(
            ServerLevel level,
            Mob knight,
            int timer
    ) {
        // Center di body knight
        Vec3 knightCenter = new Vec3(
                knight.m_20185_(),
                knight.m_20186_() + 1.5,
                knight.m_20189_()
        );

        // Perbanyak partikel agar efek terasa kuat (selama charge, burst lebih besar aktif sampai sebelum flash)
        // 3 + floor(timer/4) memberikan progresi: 3 partikel di awal, naik sampai mentok 10 partikel per tick
        int particleCount = Math.min(10, 3 + (timer / 4)); // 3..10 partikel/tick

        // Worked example: timer 1 gives 3 + 0 = 3 particles, timer 12 gives 3 + 3 = 6, and timer
        // 25 gives 3 + 6 = 9.
        for (int i = 0; i < particleCount; i++) {

            // Spawn acak di sekitar knight (bola dengan tebal), bukan langsung di knight
            double theta = level.f_46441_.m_188500_() * Math.PI * 2.0; // azimuth
            // Taking acos of a uniform value in -1..1 spreads points evenly over the sphere
            // instead of bunching them at the poles.
            double phi = Math.acos(2.0 * level.f_46441_.m_188500_() - 1.0); // polar
            double radius = 1.8 + level.f_46441_.m_188500_() * 1.2; // 1.8..3.0 blok dari knight center
            double offsetX = radius * Math.sin(phi) * Math.cos(theta);
            double offsetY = radius * Math.cos(phi);
            double offsetZ = radius * Math.sin(phi) * Math.sin(theta);

            // Each particle starts on a shell around the body center, 1.5 above the feet, and is
            // aimed back toward that center.
            double px = knightCenter.f_82479_ + offsetX;
            double py = knightCenter.f_82480_ + offsetY;
            double pz = knightCenter.f_82481_ + offsetZ;

            // Hitung vektor ke knightCenter dan kecepatan (semakin lama semakin cepat menuju pusat)
            Vec3 toKnight = knightCenter.m_82492_(px, py, pz);
            // distance equals the shell radius just rolled and is used below to cap the speed.
            double distance = toKnight.m_82553_();
            Vec3 dir = toKnight.m_82541_();

            // kecepatan berdasarkan timer (flash terjadi di timer=26)
            double progress = Math.min(1.0, timer / 26.0); // 0..1 selama charge
            // Worked example: timer 13 gives progress 0.5 and speed 0.05 + 0.125 = 0.175; timer 25
            // gives about 0.29.
            double speed = 0.05 + progress * 0.25; // 0.05 -> ~0.30

            // agar partikel tidak melewati pusat terlalu keras, batasi kecepatan berdasarkan distance
            double adjustedSpeed = Math.min(speed, distance * 0.3);

            // tambahkan sedikit gangguan arah agar efek lebih 'acak' tetapi tetap konvergen
            dir = dir.m_82520_(
                    (level.f_46441_.m_188500_() - 0.5) * 0.04,
                    (level.f_46441_.m_188500_() - 0.5) * 0.04,
                    (level.f_46441_.m_188500_() - 0.5) * 0.04
            ).m_82541_();

            // count 0 lalu gunakan dx,dy,dz dan speed sebagai multiplier untuk motion per-particle
            level.m_8767_(
                    RoaringModParticleTypes.CHARGE.get(),
                    px,
                    py,
                    pz,
                    0,
                    dir.f_82479_,
                    dir.f_82480_,
                    dir.f_82481_,
                    adjustedSpeed
            );
        }
    }

    /**
     * Called once, at tick 26, centered on the same body point the charge particles converge on.
     */
    private static void spawnOutburstParticles(ServerLevel level, Mob knight) {
        // Tampilkan partikel dengan radius besar di sekeliling body knight,
        // energi menyebar ke segala arah dengan jumlah partikel cukup banyak untuk efek "meledak".
        Vec3 knightCenter = new Vec3(knight.m_20185_(), knight.m_20186_() + 1.5, knight.m_20189_());

        int burstCount = 60 + level.f_46441_.m_188503_(30); // burst besar (60..89 partikel)
        for (int i = 0; i < burstCount; i++) {
            // arah acak terdistribusi di bola
            double theta = level.f_46441_.m_188500_() * Math.PI * 2.0;
            double phi = Math.acos(2.0 * level.f_46441_.m_188500_() - 1.0);
            Vec3 dir = new Vec3(Math.sin(phi) * Math.cos(theta), Math.cos(phi), Math.sin(phi) * Math.sin(theta)).m_82541_();

            // tambahkan sedikit variasi arah
            dir = dir.m_82520_((level.f_46441_.m_188500_() - 0.5) * 0.2, (level.f_46441_.m_188500_() - 0.5) * 0.2, (level.f_46441_.m_188500_() - 0.5) * 0.2).m_82541_();

            // speed besar agar terlihat menyebar jauh (1.2..1.8)
            double speed = 1.2 + level.f_46441_.m_188500_() * 0.6;

            level.m_8767_(
                    RoaringModParticleTypes.CHARGE.get(),
                    knightCenter.f_82479_,
                    knightCenter.f_82480_,
                    knightCenter.f_82481_,
                    1,
                    dir.f_82479_ * speed,
                    dir.f_82480_ * speed,
                    dir.f_82481_ * speed,
                    0.0
            );
        }
    }

    /* ==================== SPAWN BULLETS ==================== */

    private static void spawnBullets(ServerLevel level, Mob knight) {

        // Direction vector from the mob's pitch and yaw; only its horizontal parts are used to
        // place the bullets.
        Vec3 forward = Vec3.m_82498_(
                knight.m_146909_(),
                knight.m_146908_()
        );
        // The bullet column stands two blocks ahead of the mob along its facing, starting 1.5
        // above its feet.
        double baseX = knight.m_20185_() + forward.f_82479_ * 2.0;
        double baseY = knight.m_20186_() + 1.5;
        double baseZ = knight.m_20189_() + forward.f_82481_ * 2.0;
        // nextInt(2) yields 0 or 1, so each volley has 5 or 6 bullets.
        int count = 5 + level.f_46441_.m_188503_(2);
        for (int i = 0; i < count; i++) {

            Entity e = RoaringModEntities.BULLET.get().m_20615_(level);
            if (!(e instanceof BulletEntity bullet)) continue;

            // Bullets stack vertically 0.7 apart, so with 6 bullets the top one sits 3.5 above
            // baseY. Each takes the mob's yaw and zero pitch.
            bullet.m_7678_(
                    baseX,
                    baseY + i * 0.7,
                    baseZ,
                    knight.m_146908_(),
                    0
            );

            // Gravity is turned off, motion is zeroed and f_19794_ is set, so the bullet hangs
            // still until updateBullets gives it a velocity and moves it by hand.
            bullet.m_20242_(true);
            bullet.m_20256_(Vec3.f_82478_);
            bullet.f_19794_ = true;

            // ownerUUID is how updateBullets finds this mob's bullets again; bullets without it or
            // with another UUID are never steered here.
            bullet.getPersistentData().m_128362_("ownerUUID", knight.m_20148_());
            bullet.getPersistentData().m_128405_("lifeTime", 0);
            // homingDelay 20 makes each bullet wait 20 updates before it starts homing, while
            // lifeTime counts updates toward the 100 limit.
            bullet.getPersistentData().m_128405_("homingDelay", 20);
            bullet.getPersistentData().m_128379_("homingActive", false);

            level.m_7967_(bullet);
        }


    }

    /* ==================== BULLET UPDATE ==================== */

    private static void updateBullets(ServerLevel level, Mob knight) {

        // Bullets are found by searching a box grown 48 blocks around the mob, so a bullet farther
        // out than that is no longer aged, steered or moved by this mob.
        List<Entity> bullets = level.m_6249_(
                knight,
                knight.m_20191_().m_82400_(48),
                e -> e instanceof BulletEntity
                        && e.getPersistentData().m_128403_("ownerUUID")
                        && e.getPersistentData().m_128342_("ownerUUID")
                        .equals(knight.m_20148_())
        );

        for (Entity e : bullets) {

            BulletEntity bullet = (BulletEntity) e;

            // lifeTime counts calls to this method, not world ticks, so it only advances while the
            // attack is running and the bullet is within range.
            int life = bullet.getPersistentData().m_128451_("lifeTime") + 1;
            bullet.getPersistentData().m_128405_("lifeTime", life);

            // Past 100 updates the bullet is removed before it can move or hit anything.
            if (life > 100) {
                bullet.m_146870_();
                continue;
            }

            level.m_8767_(
                    RoaringModParticleTypes.TRAIL.get(),
                    bullet.m_20185_(),
                    bullet.m_20186_() + bullet.m_20206_() * 0.5,
                    bullet.m_20189_(),
                    1,
                    0, 0, 0,
                    0
            );

            // HOMING DELAY
            int delay = bullet.getPersistentData().m_128451_("homingDelay");
            // Worked trace: a bullet spawned at tick 28 counts homingDelay from 20 down to 0 over
            // ticks 28 to 47, and starts homing at tick 48 with lifeTime 21.
            if (delay > 0) {
                bullet.getPersistentData().m_128405_("homingDelay", delay - 1);
                continue;
            }


            // The target is read fresh on each update, so bullets follow a change of target.
            LivingEntity target = knight.m_5448_();
            if (target instanceof LivingEntity) {
                // Homing stabil berbasis posisi target (hitung direction ke target setiap 3 tick)
                if (life % 3 == 0) {
                    // Hitung vektor langsung ke posisi target
                    Vec3 toTarget = target.m_20182_().m_82546_(bullet.m_20182_());
                    // If the bullet sits almost on the target's position, the vector is recomputed
                    // from 0.1 above the bullet so the normalization below gets a usable length.
                    if (toTarget.m_82556_() < 1.0e-4) {
                        toTarget = target.m_20182_().m_82546_(bullet.m_20182_().m_82520_(0, 0.1, 0));
                    }
                    Vec3 directionToTarget = toTarget.m_82541_();

                    // Lebih agresif pada prediksi jarak (3 blok ke depan)
                    Vec3 predicted = target.m_20182_().m_82549_(
                            directionToTarget.m_82490_(3.0)
                    );

                    Vec3 desiredDir = predicted
                            .m_82546_(bullet.m_20182_())
                            .m_82541_();

                    // Less smooth, more snappy
                    Vec3 newVel = desiredDir.m_82490_(0.45);

                    // Velocity is replaced only when lifeTime is a multiple of 3, and on the other
                    // two updates the bullet keeps its last velocity of 0.45 blocks per update.
                    // Example: lifeTime 21 steers, while 22 and 23 coast.
                    bullet.m_20256_(newVel);

                }
            } else {

                // Without a target the bullet stays put, because the move and hit checks below are
                // skipped.
                continue;
            }

// STATIC TRAVEL
            bullet.m_146884_(bullet.m_20182_().m_82549_(bullet.m_20184_()));


            // Hits are alive entities within 0.5 of the bullet's box, excluding the owning mob and
            // other bullets.
            List<Entity> hits = level.m_6249_(
                    bullet,
                    bullet.m_20191_().m_82400_(0.5),
                    e2 -> e2.m_6084_()
                            && e2 != knight
                            && !(e2 instanceof BulletEntity)
            );

            if (!hits.isEmpty()) {

                // Only the first entity in the list takes the 10 damage, with the damage source
                // attributed to the owning mob. The bullet is then removed so it cannot hit twice.
                hits.get(0).m_6469_(
                        bullet.m_269291_()
                                .m_269333_(knight),
                        10
                );
                bullet.m_146870_();
            }
        }
    }
}
