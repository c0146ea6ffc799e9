/*
 * Grants the your_loss advancement when a server player dies from damage recognised as roaring
 * dark while a living roaring_knight entity is nearby. The death handler filters by victim type,
 * level side and damage source, searches a box around the victim for a matching entity, and then
 * hands off to awardAdvancement. That method grants each criterion the advancement's progress
 * lists, unless it is already done.
 */
package net.mcreator.roaring.event;

import java.util.List;
import java.util.Optional;

import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.AdvancementProgress;
import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "roaring")
public class YourLossDeathHandler {

    private static final ResourceLocation ADV_YOUR_LOSS = new ResourceLocation("roaring", "your_loss");
    private static final double RADIUS = 32.0;

    @SubscribeEvent
    public static void onLivingDeath(LivingDeathEvent event) {
        if (event == null) return;

        // We only care about players.
        // Only player deaths can earn the advancement.
        if (!(event.getEntity() instanceof ServerPlayer victim)) return;

        Level level = victim.m_9236_();
        if (level.f_46443_) return;

        DamageSource src = event.getSource();
        if (src == null) return;

        if (!isRoaringDark(src)) return;

        // Check for a nearby living "roaring_knight" entity within RADIUS blocks.
        AABB box = victim.m_20191_().m_82400_(RADIUS);

        List<Entity> nearby = level.m_6249_(
                victim,
                box,
                e -> {
                    if (e == null || !e.m_6084_()) return false;

                    ResourceLocation entityId = e.m_6095_().m_204041_().m_205785_().m_135782_();
                    if (entityId == null) return false;

                    // The match needs the roaring namespace and a path containing roaring_knight
                    // in any case, so a path such as roaring_knight_boss also counts.
                    return "roaring".equals(entityId.m_135827_())
                            && entityId.m_135815_().toLowerCase().contains("roaring_knight");
                }
        );

        if (nearby.isEmpty()) return;

        awardAdvancement(victim, ADV_YOUR_LOSS);
    }

    private static boolean isRoaringDark(DamageSource src) {
        // 1) Preferred: check the damage source's message id.
        try {
            // The first check passes for a message id equal to roaring.dark, or for any id
            // containing both roaring and dark, ignoring case, such as roaring_dark_blast.
            String txt = src.m_19385_();
            if (txt != null) {
                String lower = txt.toLowerCase();
                if (lower.equals("roaring.dark")) return true;
                if (lower.contains("roaring") && lower.contains("dark")) return true;
            }
        } catch (Throwable ignored) {
        }

        // 2) Fallback: read the damage type's resource location.
        try {
            // Reached when the message id is null, does not match, or reading it threw; here only
            // the exact type key roaring:dark matches.
            Holder<DamageType> holder = src.m_269150_();
            if (holder == null) return false;

            Optional<ResourceKey<DamageType>> keyOpt = holder.m_203543_();
            if (keyOpt.isEmpty()) return false;

            ResourceLocation rl = keyOpt.get().m_135782_();
            if (rl == null) return false;

            return "roaring".equals(rl.m_135827_()) && "dark".equals(rl.m_135815_());
        } catch (Throwable ignored) {
            // Any failure while reading the damage type counts as no match.
            return false;
        }
    }

    private static void awardAdvancement(ServerPlayer player, ResourceLocation advId) {
        if (player == null) return;
        if (player.f_8924_ == null) return;

        Advancement adv = player.f_8924_.m_129889_().m_136041_(advId);
        // If the server has no advancement under this id, nothing is granted.
        if (adv == null) return;

        AdvancementProgress progress = player.m_8960_().m_135996_(adv);
        // An advancement already earned is left alone; otherwise each criterion name the progress
        // lists is granted in turn.
        if (progress.m_8193_()) return;

        for (String criterion : progress.m_8219_()) {
            player.m_8960_().m_135988_(adv, criterion);
        }
    }
}
