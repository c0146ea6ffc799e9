/*
 * Draws glowing eyes on SHADED entities near the local player, once per client tick. For each such
 * entity within 96 blocks it sets a face point ahead of the interpolated eye position and places
 * two eye points on either side along a right vector. It then spawns several slightly jittered
 * EYE_SHINE particles at each eye, more for higher amplifiers. It is registered only on the client
 * dist.
 */
package net.mcreator.roaring.event;

import net.mcreator.roaring.init.RoaringModMobEffects;
import net.mcreator.roaring.init.RoaringModParticleTypes;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "roaring", bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
public class ShadedEyeShineClient {

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        // The tick event fires for both phases, so keeping only END gives one pass per tick.
        if (event.phase != TickEvent.Phase.END) return;

        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91073_ == null || mc.f_91074_ == null) return;

        LocalPlayer localPlayer = mc.f_91074_;

        SimpleParticleType pType = RoaringModParticleTypes.EYE_SHINE.get();

        // Zasięg widoczności światła
        final double SEE_RANGE = 96.0; // bloki
        // This fraction interpolates positions so the particles sit where the entity is drawn this
        // frame.
        final float partialT = mc.m_91296_();

        for (LivingEntity e : mc.f_91073_.m_45976_(LivingEntity.class,
                localPlayer.m_20191_().m_82400_(SEE_RANGE))) {

            if (e == null) continue;
            if (!e.m_21023_(RoaringModMobEffects.SHADED.get())) continue;

            // Nie widzisz własnych oczu w 1st person
            if (e == localPlayer && mc.f_91066_.m_92176_().m_90612_()) continue;

            // Eye position (client interpolated)
            Vec3 eye = e.m_20299_(partialT);

            // Kierunek patrzenia
            Vec3 look = e.m_20252_(partialT);
            // A zero look vector cannot be normalised, so that entity is skipped.
            if (look.m_82556_() < 1.0E-8) continue;
            look = look.m_82541_();

            // Wektory lokalne
            Vec3 up = new Vec3(0, 1, 0);
            // The right vector fails when the entity looks straight up or down, since look is then
            // parallel to up; in that case it is rebuilt from the yaw angle.
            Vec3 right = look.m_82537_(up);
            if (right.m_82556_() < 1.0E-6) {
                double yaw = Math.toRadians(e.m_6080_());
                right = new Vec3(Math.cos(yaw), 0, Math.sin(yaw));
            } else {
                right = right.m_82541_();
            }

            // --- GEOMETRIA OCZU ---
            final double eyeForward = 0.26; // do przodu od eye position
            final double eyeSpread = 0.12; // szerokość między oczami
            final double eyeUp = 0.04; // też minimalnie wyżej

            // Środek "twarzy" (żeby oczy były po przodzie)
            Vec3 face = eye.m_82549_(look.m_82490_(eyeForward)).m_82520_(0, eyeUp, 0);

            Vec3 leftEye = face.m_82546_(right.m_82490_(eyeSpread));
            Vec3 rightEye = face.m_82549_(right.m_82490_(eyeSpread));

            // Mikro drgania/iskrzenie (żywe oczy), ale minimalne
            int amp = 0;
            var inst = e.m_21124_(RoaringModMobEffects.SHADED.get());
            if (inst != null) amp = inst.m_19564_();

            // One extra particle pair per amplifier level, clamped to 3..6: amp 0 gives 3, amp 2
            // gives 5, and amp 3 or more gives 6.
            int count = Mth.m_14045_(3 + amp, 3, 6);
            double jitter = 0.012;

            for (int i = 0; i < count; i++) {
                // Each offset falls in [-0.012, 0.012), and the same offset is used for both eyes,
                // so the pair moves together.
                double jx = (mc.f_91073_.f_46441_.m_188500_() - 0.5) * 2.0 * jitter;
                double jy = (mc.f_91073_.f_46441_.m_188500_() - 0.5) * 2.0 * jitter;
                double jz = (mc.f_91073_.f_46441_.m_188500_() - 0.5) * 2.0 * jitter;

                mc.f_91073_.m_7106_(pType, leftEye.f_82479_ + jx, leftEye.f_82480_ + jy, leftEye.f_82481_ + jz, 0, 0, 0);
                mc.f_91073_.m_7106_(pType, rightEye.f_82479_ + jx, rightEye.f_82480_ + jy, rightEye.f_82481_ + jz, 0, 0, 0);
            }
        }
    }
}
