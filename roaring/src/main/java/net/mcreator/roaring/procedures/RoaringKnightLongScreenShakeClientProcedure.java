package net.mcreator.roaring.procedures;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.math.Axis;

import net.mcreator.roaring.init.RoaringModGameRules;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

/**
 * Client-side camera shake. It joins the Forge event bus only while a shake is running and leaves
 * it once the shake stops or is blocked.
 *
 * Long phased screen shake:
 *  - High-power start
 *  - Sustained rumble in the middle
 *  - Quiet relaxation tail
 *
 * Helper: use magneticShake(strength, durationTicks, distanceInBlocks) to scale
 * the shake by distance.
 */
public class RoaringKnightLongScreenShakeClientProcedure {
    private static final RoaringKnightLongScreenShakeClientProcedure INSTANCE = new RoaringKnightLongScreenShakeClientProcedure();
    private static boolean REGISTERED = false;

    private static float baseIntensity = 0f;
    private static int totalDuration = 0;
    private static int remainingTicks = 0;

    private static float lastYawOffset = 0f;
    private static float lastPitchOffset = 0f;
    private static float lastRollOffset = 0f;

    /**
     * Prefers the integrated server's overworld rule when one exists, so singleplayer follows the
     * world setting. Otherwise it falls back to the client level's copy of the rule.
     */
    private static boolean canShakeNow(LocalPlayer player) {
        if (player == null || player.m_9236_() == null) return false;
        Minecraft mc = Minecraft.m_91087_();
        if (mc != null) {
            MinecraftServer srv = mc.m_91092_();
            if (srv != null) {
                ServerLevel overworld = srv.m_129783_();
                if (overworld != null) {
                    return overworld.m_46469_().m_46207_(RoaringModGameRules.SCREEN_SHAKE);
                }
            }
        }
        return player.m_9236_().m_46469_().m_46207_(RoaringModGameRules.SCREEN_SHAKE);
    }

    public static void shake(float intensity, int durationTicks) {
        Minecraft mc = Minecraft.m_91087_();
        LocalPlayer player = (mc != null) ? mc.f_91074_ : null;
        if (player == null) return;
        if (!canShakeNow(player)) {
            stopNow(player);
            return;
        }

        // A new call restarts the shake from the beginning. Because remainingTicks equals
        // totalDuration here, progress begins at 0.
        baseIntensity = intensity;
        totalDuration = durationTicks;
        remainingTicks = durationTicks;

        if (!REGISTERED) {
            MinecraftForge.EVENT_BUS.register(INSTANCE);
            REGISTERED = true;
        }
    }

    public static void magneticShake(double strength, double duration, double distance) {
        Minecraft mc = Minecraft.m_91087_();
        LocalPlayer player = (mc != null) ? mc.f_91074_ : null;
        if (player == null) return;
        if (!canShakeNow(player)) {
            stopNow(player);
            return;
        }

        // Example: at distance 0, factor is 1 and the result is strength*1.3. At 17.5, factor is
        // 0.5 and the result is strength*0.9. At 35 or more, factor is 0 and the result is
        // strength*0.5.
        double factor = Math.max(0.0, 1.0 - (distance / 35.0));
        float adjusted = (float) (strength * (0.5 + factor * 0.8));
        shake(adjusted, (int) duration);
    }

    /**
     * Reverses the last applied offsets before clearing them, so the player's view is left exactly
     * where it would be without the shake.
     */
    private static void stopNow(LocalPlayer player) {
        if (player == null) return;

        player.m_146922_(player.m_146908_() - lastYawOffset);
        player.m_146926_(player.m_146909_() - lastPitchOffset);

        RenderSystem.getModelViewStack()
            .m_252781_(Axis.f_252403_.m_252977_(-lastRollOffset));

        lastYawOffset = 0f;
        lastPitchOffset = 0f;
        lastRollOffset = 0f;

        baseIntensity = 0f;
        remainingTicks = 0;
        totalDuration = 0;

        if (REGISTERED) {
            MinecraftForge.EVENT_BUS.unregister(INSTANCE);
            REGISTERED = false;
        }
    }

    @SubscribeEvent
    public void onClientTick(TickEvent.ClientTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;

        Minecraft mc = Minecraft.m_91087_();
        LocalPlayer player = (mc != null) ? mc.f_91074_ : null;
        if (player == null) return;

        if (!canShakeNow(player)) {
            stopNow(player);
            return;
        }

        // Takes off last tick's offsets before adding new ones. Without this, the random offsets
        // would build up into a lasting drift in the player's view.
        player.m_146922_(player.m_146908_() - lastYawOffset);
        player.m_146926_(player.m_146909_() - lastPitchOffset);

        RenderSystem.getModelViewStack()
            .m_252781_(Axis.f_252403_.m_252977_(-lastRollOffset));

        // A zero or negative duration or intensity ends the shake straight away, after the undo
        // above. The offsets are zeroed first, so stopNow does not undo them a second time.
        if (remainingTicks <= 0 || baseIntensity <= 0f) {
            lastYawOffset = lastPitchOffset = lastRollOffset = 0.0F;
            stopNow(player);
            return;
        }

        // remainingTicks > 0 and remainingTicks <= totalDuration hold here, so the division is
        // defined and progress runs from 0 towards 1.
        float progress = 1.0f - ((float) remainingTicks / (float) totalDuration);
        progress = clamp01(progress);

        // Global envelope (fade over whole shake) + gentle curve
        float globalFade = 1.0f - progress;
        // At progress 0.5 the fade is about 0.45.
        globalFade = (float) Math.pow(globalFade, 1.15);

        final float P1_END = 0.20f;
        final float P2_END = 0.75f;

        // --- Phase weights (sum to 1) ---
        // 0.00 – 0.20 : slam
        // 0.20 – 0.75 : grip
        // 0.75 – 1.00 : relaxation
        // Phase weights. Start is full until 0.20 and fades out by 0.35. End fades in from 0.75 to
        // 0.92. Mid fills the rest, and all three are normalised to sum to 1.
        float wStart = 1.0f - smoothstep(P1_END, 0.35f, progress);
        float wEnd   = smoothstep(P2_END, 0.92f, progress);
        float wMid   = 1.0f - wStart - wEnd;
        if (wMid < 0.0f) wMid = 0.0f;

        float wSum = wStart + wMid + wEnd;
        if (wSum <= 1e-6f) {
            wStart = 0.0f; wMid = 1.0f; wEnd = 0.0f;
            wSum = 1.0f;
        }
        wStart /= wSum; wMid /= wSum; wEnd /= wSum;

        // Per-phase intensity:
        //  - high at slam
        //  - medium at mid
        //  - near-zero at relax
        float startChaos = 2.25f + (float)(Math.random() * 0.35f);

        // 3 cycles over whole shake; the mid rumble's base varies, not flat
        float midSine = (float) Math.sin(progress * Math.PI * 6.0);
        float midRumble = 1.35f + 0.35f * midSine;

        // Relaxation: start LOW, then go quieter toward the end
        // The end term falls from 0.85 at progress 0.8 to 0 at 1.0, easing quadratically.
        float tEnd = (progress - 0.8f) / 0.2f;
        tEnd = clamp01(tEnd);
        float endSoft = 1.0f - tEnd;
        endSoft = endSoft * endSoft;
        float endWindDown = 0.85f * endSoft;

        float phaseIntensity = (wStart * startChaos) + (wMid * midRumble) + (wEnd * endWindDown);

        float currentIntensity = baseIntensity * globalFade * phaseIntensity;

        float time = totalDuration - remainingTicks;
        // Oscillation slows as globalFade drops, from 0.42 at the start to 0.24 at the end.
        float speedMod = 0.24f + 0.18f * globalFade;

        float yawOffset   = (float) (Math.sin(time * (0.30f + speedMod)) * currentIntensity);
        float pitchOffset = (float) (Math.cos(time * (0.36f + speedMod)) * currentIntensity * 0.90f);

        // Roll ("twist") strongest at slam + mid grip, softer in relax
        float chaosBlend = (wStart * 1.0f) + (wMid * 0.55f) + (wEnd * 0.20f);
        float chaos = globalFade * chaosBlend * (0.65f + (float)Math.random() * 0.35f);

        // Roll is fresh noise each tick, within ±1.3 * currentIntensity * chaos degrees.
        float rollOffset  = (float) ((Math.random() - 0.5) * 2.6 * currentIntensity * chaos);

        player.m_146922_(player.m_146908_() + yawOffset);
        player.m_146926_(player.m_146909_() + pitchOffset);

        RenderSystem.getModelViewStack()
            .m_252781_(Axis.f_252403_.m_252977_(rollOffset));

        // These values must match what was just applied, because the next tick or stopNow
        // subtracts exactly them.
        lastYawOffset = yawOffset;
        lastPitchOffset = pitchOffset;
        lastRollOffset = rollOffset;

        remainingTicks--;
    }

    private static float clamp01(float v) {
        return v < 0f ? 0f : (v > 1f ? 1f : v);
    }

    /**
     * An edge0 == edge1 pair acts as a hard step, which avoids dividing by zero.
     */
    private static float smoothstep(float edge0, float edge1, float x) {
        if (edge0 == edge1) return (x >= edge1) ? 1f : 0f;
        float t = clamp01((x - edge0) / (edge1 - edge0));
        return t * t * (3f - 2f * t);
    }
}
