/*
 * Keeps a mob hovering above and facing its target on each call, unless an attack procedure has
 * set isBusy in its persistent data. Height closes 12% of the gap toward 2.5 blocks above the
 * target, plus a small bob. Horizontal motion pushes the mob back inside a 3.8 to 10 block ring
 * around the target, and its yaw turns 10% toward the target.
 */
package net.mcreator.roaring.procedures;

import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.phys.Vec3;

public class RoaringKnightHoverAboveTargetProcedure {
    public static void execute(Entity entity) {
        // --- Jangan bergerak saat sedang sibuk ---
        if (entity.getPersistentData().m_128471_("isBusy")) return;

        if (entity instanceof Mob mob) {
            Entity target = mob.m_5448_();
            if (target == null) return;

            double tx = target.m_20185_();
            double ty = target.m_20186_();
            double tz = target.m_20189_();

            // --- Posisi horizontal & vertical ---
            double dx = tx - entity.m_20185_();
            double dz = tz - entity.m_20189_();
            double distance = Math.sqrt(dx * dx + dz * dz);

            // Bob (naik turun lembut, realistis)
            double time = entity.m_9236_().m_46467_() + entity.m_19879_();
            // Adding the entity id offsets the phase so several mobs do not bob in step; the
            // amplitude is 0.05 blocks.
            double bob = Math.sin(time * 0.1) * 0.05;

            // Target ketinggian (2.5 block di atas kepala TARGET, bukan knight)
            double desiredY = ty + 2.5 + bob;
            // Worked example: at Y 70 with desiredY 72.5, newY is 70 + 2.5 × 0.12 = 70.3.
            double newY = entity.m_20186_() + (desiredY - entity.m_20186_()) * 0.12;
            entity.m_6034_(entity.m_20185_(), newY, entity.m_20189_());

            // --- Kontrol jarak/signal ---
            Vec3 motion = Vec3.f_82478_;
            double moveSpeed = 0.045;

            // Distance is horizontal only, so the height gap does not affect the ring check.
            if (distance < 3.8) {
                // Terlalu dekat? Mundur
                double angle = Math.atan2(dz, dx);
                motion = motion.m_82520_(-Math.cos(angle) * moveSpeed, 0, -Math.sin(angle) * moveSpeed);
            } else if (distance > 10) {
                // Terlalu jauh? Maju
                double angle = Math.atan2(dz, dx);
                motion = motion.m_82520_(Math.cos(angle) * moveSpeed, 0, Math.sin(angle) * moveSpeed);
            } else {
                // Drift acak kecil
                double randomDriftX = (Math.random() - 0.5) * 0.01;
                double randomDriftZ = (Math.random() - 0.5) * 0.01;
                motion = motion.m_82520_(randomDriftX, 0, randomDriftZ);
            }

            // --- Smoothing agar tidak "tabrak tombok"
            entity.m_20256_(entity.m_20184_().m_82549_(motion));

            // --- Rotasi: selalu menatap target secara halus
            float targetYaw = (float)(Mth.m_14136_(dz, dx) * 180.0 / Math.PI) - 90F;
            // Subtracting 90 turns the atan2 angle into the entity's yaw convention; the same
            // eased value is applied to the body and the head.
            float newYaw = Mth.m_14189_(0.1F, entity.m_146908_(), targetYaw);
            entity.m_146922_(newYaw);
            entity.m_5616_(newYaw);
            entity.m_5618_(newYaw);
        }
    }
}
