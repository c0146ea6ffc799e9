/*
 * Widens the local player's field of view while SHADED is active by scaling the FOV modifier that
 * Forge computes on the client.
 */
package net.mcreator.roaring.event;

import net.mcreator.roaring.init.RoaringModMobEffects;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ComputeFovModifierEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "roaring", bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
public class ShadedFovClient {

    @SubscribeEvent
    public static void onFov(ComputeFovModifierEvent event) {
        Player player = event.getPlayer();
        if (player == null) return;
        if (!player.m_21023_(RoaringModMobEffects.SHADED.get())) return;

        int amp = 0;
        var inst = player.m_21124_(RoaringModMobEffects.SHADED.get());
        if (inst != null) amp = inst.m_19564_();

        // poszerzenie FOV: +12% + 4% za poziom, max +22%
        float inc = Math.min(0.12f + 0.04f * amp, 0.22f);
        // For example, amp 1 gives 0.16, so a modifier of 1.0 becomes 1.16; amp 3 and above reach
        // the 0.22 cap.
        event.setNewFovModifier(event.getFovModifier() * (1.0f + inc));
    }
}
