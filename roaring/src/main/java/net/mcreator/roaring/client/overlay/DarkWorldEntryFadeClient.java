package net.mcreator.roaring.client.overlay;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Effect (client):
 * - When the player enters roaring:dark_world, start with full darkness and fade it out over FADE_TICKS.
 * - Feeds the Dark Fountain darkness value, so the Dark Fountain overlay draws it.
 */
@Mod.EventBusSubscriber(modid = "roaring", value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.FORGE)
public class DarkWorldEntryFadeClient {

    private static final ResourceLocation DARK_WORLD_ID = new ResourceLocation("roaring:dark_world");

    private static final int FADE_TICKS = 40;

    // NBT keys
    private static final String KEY_LAST_DIM = "roaring_last_dim";
    private static final String KEY_ENTRY_FADE = "roaring_darkworld_entry_fade";
    private static final String KEY_ENTRY_FADE_T = "roaring_darkworld_entry_fade_t";

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        // Acts only in the END phase, once per client tick, so FADE_TICKS counts ticks.
        if (event.phase != TickEvent.Phase.END) return;

        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91073_ == null || mc.f_91074_ == null) return;

        LocalPlayer p = mc.f_91074_;
        ResourceLocation nowDim = mc.f_91073_.m_46472_().m_135782_();

        String lastDimStr = p.getPersistentData().m_128461_(KEY_LAST_DIM);
        // An empty stored string counts as a change, so being in dark_world when nothing has been
        // recorded yet also starts the fade.
        ResourceLocation lastDim = (lastDimStr == null || lastDimStr.isEmpty()) ? null : ResourceLocation.m_135820_(lastDimStr);
        boolean changed = lastDim == null || !lastDim.equals(nowDim);

        if (changed) {
            // Remember the current dimension
            p.getPersistentData().m_128359_(KEY_LAST_DIM, nowDim.toString());

            // При любой смене измерения сбрасываем состояние fade
            // Only start fade when ENTERING dark_world
            if (DARK_WORLD_ID.equals(nowDim)) {
                p.getPersistentData().m_128350_(KEY_ENTRY_FADE, 1.0f);
                // Resetting t together with the fade makes every entry play the full 40-tick fade.
                p.getPersistentData().m_128405_(KEY_ENTRY_FADE_T, 0);
            } else {
                // leaving -> immediately disable entry overlay
                p.getPersistentData().m_128350_(KEY_ENTRY_FADE, 0.0f);
                p.getPersistentData().m_128405_(KEY_ENTRY_FADE_T, 0);
            }
        }

        // Кроссфейд работает только когда мы во Dark World
        if (!DARK_WORLD_ID.equals(nowDim)) return;

        float fade = p.getPersistentData().m_128457_(KEY_ENTRY_FADE);
        int t = p.getPersistentData().m_128451_(KEY_ENTRY_FADE_T);

        // fade = 1 - smoothstep(t/40). At t = 10 it is 0.84, at t = 20 it is 0.5, and t = 40
        // forces exactly 0.
        if (fade > 0.0005f) {
            // t is incremented before use: t=1 gives fade ≈ 0.998, t=20 gives 0.5 and t=40 gives
            // 0, which is two seconds at 20 ticks per second.
            t++;
            float k = t / (float) FADE_TICKS;
            if (k < 0f) k = 0f;
            if (k > 1f) k = 1f;

            // smoothstep easing
            float smooth = k * k * (3f - 2f * k);
            fade = 1f - smooth;

            if (t >= FADE_TICKS) fade = 0f;

            p.getPersistentData().m_128350_(KEY_ENTRY_FADE, fade);
            p.getPersistentData().m_128405_(KEY_ENTRY_FADE_T, t);
        } else {
            // Once it is at or below 0.0005, the fade stays at 0 until the next dimension change
            // restarts it.
            p.getPersistentData().m_128350_(KEY_ENTRY_FADE, 0f);
        }

        // Feed into the Dark Fountain darkness value without lowering a stronger existing value
        float current = p.getPersistentData().m_128457_("roaring_dark_fountain_darkness");
        if (fade > current) {
            p.getPersistentData().m_128350_("roaring_dark_fountain_darkness", fade);
        }
    }
}
