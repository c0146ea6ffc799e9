/*
 * Makes entities under SHADED immune to hits: their attack, hurt and knockback events are
 * cancelled on the Forge bus. On each server tick, a countdown kept in the entity's persistent
 * data replays a looping sound while the effect lasts. Once the effect is gone, the presence of
 * that countdown key makes the tick handler send stop-sound packets to nearby players and then
 * remove the key. Jumps while shaded also get a horizontal push along the direction of travel.
 */
package net.mcreator.roaring.event;

import net.mcreator.roaring.init.RoaringModMobEffects;
import net.minecraft.network.protocol.game.ClientboundStopSoundPacket;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.living.LivingKnockBackEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

@Mod.EventBusSubscriber(modid = "roaring", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class ShadedEffectEvents {

    // --- CD manualny: 45 ticków (~2.25s) ---
    private static final String SHADE_LOOP_CD_KEY = "roaring_shade_loop_cd";
    /**
     * After the sound plays, 45 is stored and each later tick subtracts one, so the countdown
     * reads 45, 44, down to 0 and the sound plays again on the 46th tick.
     */
    private static final int SHADE_LOOP_TICKS = 45;

    // Event zapętlony (musi istnieć w Twoim pack/mod resources podczas runtime)
    private static final ResourceLocation SHADE_LOOP_ID = new ResourceLocation("roaring:generic.shade_effect.loop");
    /**
     * The play call and the stop packet both use this id and source, so they must stay in step.
     */
    private static final SoundSource SHADE_LOOP_SOURCE = SoundSource.PLAYERS;

    @SubscribeEvent
    public static void onLivingAttack(LivingAttackEvent event) {
        LivingEntity living = event.getEntity();
        if (living == null) return;
        if (!living.m_21023_(RoaringModMobEffects.SHADED.get())) return;
        // Together with onLivingHurt and onKnockback, this blocks both incoming damage and
        // knockback for the shaded entity.
        event.setCanceled(true);
    }

    @SubscribeEvent
    public static void onLivingHurt(LivingHurtEvent event) {
        LivingEntity living = event.getEntity();
        if (living == null) return;
        if (!living.m_21023_(RoaringModMobEffects.SHADED.get())) return;
        event.setCanceled(true);
    }

    @SubscribeEvent
    public static void onKnockback(LivingKnockBackEvent event) {
        LivingEntity living = event.getEntity();
        if (living == null) return;
        if (!living.m_21023_(RoaringModMobEffects.SHADED.get())) return;
        event.setCanceled(true);
    }

    @SubscribeEvent
    public static void onLivingTick(LivingEvent.LivingTickEvent event) {
        LivingEntity living = event.getEntity();
        if (living == null) return;

        Level world = living.m_9236_();
        // Sound and cleanup run only on the server level, where the persistent data and stop
        // packets are handled.
        if (!(world instanceof ServerLevel serverLevel)) return;

        final boolean hasShaded = living.m_21023_(RoaringModMobEffects.SHADED.get());
        // Only the presence of the key matters here, not its value; it marks that a loop was
        // started, and it is removed on the first tick without SHADED so the stop runs just once.
        final boolean loopWasRunning = living.getPersistentData().m_128441_(SHADE_LOOP_CD_KEY);

        // Jak efekt zniknął -> zatrzymaj loop (tylko dla graczy w zasięgu) i posprzątaj CD
        if (!hasShaded) {
            if (loopWasRunning) {
                // The 64 block radius is compared as a squared distance, 4096, inside
                // stopShadeLoopForNearby.
                stopShadeLoopForNearby(serverLevel, living, 64.0);
                living.getPersistentData().m_128473_(SHADE_LOOP_CD_KEY);
            }
            return;
        }

        // Tick logic
        int cd = living.getPersistentData().m_128451_(SHADE_LOOP_CD_KEY);

        if (cd <= 0) {
            SoundEvent loopEvent = ForgeRegistries.SOUND_EVENTS.getValue(SHADE_LOOP_ID);
            // If the id is not registered nothing plays, but the countdown is still written, so
            // the key exists and the cleanup still runs later.
            if (loopEvent != null) {
                serverLevel.m_6263_(
                        null,
                        living.m_20185_(), living.m_20186_(), living.m_20189_(),
                        loopEvent,
                        SHADE_LOOP_SOURCE,
                        0.3F, 1.0F
                );
            }
            living.getPersistentData().m_128405_(SHADE_LOOP_CD_KEY, SHADE_LOOP_TICKS);
        } else {
            living.getPersistentData().m_128405_(SHADE_LOOP_CD_KEY, cd - 1);
        }
    }

    private static void stopShadeLoopForNearby(ServerLevel serverLevel, LivingEntity living, double radius) {
        ClientboundStopSoundPacket stopPacket = new ClientboundStopSoundPacket(SHADE_LOOP_ID, SHADE_LOOP_SOURCE);
        // Squaring once lets each player's squared distance be compared without a square root.
        double limitSq = radius * radius;

        for (ServerPlayer player : serverLevel.m_6907_()) {
            if (player == null) continue;
            if (player.m_20280_(living) > limitSq) continue;
            player.f_8906_.m_9829_(stopPacket);
        }
    }

    @SubscribeEvent
    public static void onLivingJump(LivingEvent.LivingJumpEvent event) {
        LivingEntity living = event.getEntity();
        if (living == null) return;
        if (!living.m_21023_(RoaringModMobEffects.SHADED.get())) return;

        // amp stays 0 when no instance is returned, which gives the base push.
        int amp = 0;
        var inst = living.m_21124_(RoaringModMobEffects.SHADED.get());
        if (inst != null) amp = inst.m_19564_();

        Vec3 vel = living.m_20184_();

        // Horizontal movement since the previous tick is tried first, then the current velocity,
        // then the look direction; a candidate is dropped when its squared length is under 1e-6,
        // and if all three are dropped the jump gets no push.
        Vec3 dir = new Vec3(
                living.m_20185_() - living.f_19854_,
                0.0,
                living.m_20189_() - living.f_19856_
        );

        if (dir.m_82556_() < 1e-6) dir = new Vec3(vel.f_82479_, 0.0, vel.f_82481_);

        if (dir.m_82556_() < 1e-6) {
            Vec3 look = living.m_20154_();
            dir = new Vec3(look.f_82479_, 0.0, look.f_82481_);
        }

        if (dir.m_82556_() < 1e-6) return;

        // Normalising makes power alone set the size of the push.
        dir = dir.m_82541_();

        // Each amplifier level adds 0.12, clamped to 0.35..0.75: amp 0 gives 0.35, amp 2 gives
        // 0.59, and amp 4 would give 0.83 but is capped at 0.75.
        double power = 0.35 + 0.12 * amp;
        power = Mth.m_14008_(power, 0.35, 0.75);

        // The vertical velocity from the jump is kept; only x and z receive the push.
        living.m_20334_(vel.f_82479_ + dir.f_82479_ * power, vel.f_82480_, vel.f_82481_ + dir.f_82481_ * power);

        living.f_19864_ = true;
    }
}
