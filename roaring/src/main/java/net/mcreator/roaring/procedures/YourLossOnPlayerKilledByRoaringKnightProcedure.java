/*
 * Grants the "roaring:your_loss" advancement when a server-side player dies from a dark damage
 * source while a living Roaring Knight is near. Each public execute overload gathers a world, an
 * entity and a damage source in its own way and hands them to core. core checks, in order: that it
 * runs on a server level, that the entity is a ServerPlayer, that a damage source exists, that
 * isRoaringDark accepts it, and that a knight is in range. Only when all pass does
 * awardAdvancement complete every remaining criterion.
 */
package net.mcreator.roaring.procedures;

import java.util.Map;
import java.util.Optional;

import net.mcreator.roaring.entity.RoaringKnightEntity;
import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.AdvancementProgress;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.AABB;

public class YourLossOnPlayerKilledByRoaringKnightProcedure {

    private static final ResourceLocation ADV_YOUR_LOSS =
            new ResourceLocation("roaring", "your_loss");

    // Search radius around the player for a living Roaring Knight
    private static final double RADIUS = 32.0D;

    public static void execute(Map<String, Object> dependencies) {
        if (dependencies == null) return;

        LevelAccessor world = null;
        Entity entity = null;

        Object w = dependencies.get("world");
        if (w instanceof LevelAccessor lw) world = lw;

        Object e = dependencies.get("entity");
        if (e instanceof Entity en) entity = en;

        DamageSource src = null;
        Object ds = dependencies.get("damagesource");
        if (ds instanceof DamageSource dsrc) src = dsrc;

        // ds goes on as the raw object even when it is not a DamageSource, so a plain string still
        // gets the text test. If ds is the string "roaring.dark", src stays null and core uses the
        // player's last damage source instead, returning early if there is none.
        core(world, entity, src, ds);
    }

    public static void execute(LevelAccessor world, Entity entity) {
        DamageSource src = null;
        // No raw object exists here, so only the message-id and damage-type checks can match.
        if (entity instanceof LivingEntity le) src = le.m_21225_();
        core(world, entity, src, null);
    }

    public static void execute(LevelAccessor world, Entity entity, DamageSource damagesource) {
        // The same source is also passed as the raw object, so its string form is tested as well.
        core(world, entity, damagesource, damagesource);
    }

    public static void execute() {}

    private static void core(LevelAccessor world, Entity entity, DamageSource damagesource, Object rawDamageObj) {
        if (!(world instanceof Level level)) return;
        if (level.f_46443_) return;

        if (!(entity instanceof ServerPlayer player)) return;

        // If we can't obtain ANY damage source, do nothing (don't false-grant).
        DamageSource src = damagesource;
        if (src == null) src = player.m_21225_(); // fall back to the player's last damage source
        if (src == null) return;

        // Gate: must be Roaring: Darkness death (by msgId, raw damage object or damage type id)
        if (!isRoaringDark(src, rawDamageObj)) return;

        // Gate: a living knight must be near the player
        AABB box = player.m_20191_().m_82400_(RADIUS);
        // The box is the player's bounding box grown by 32 blocks on every side, and only knights
        // passing the alive filter count.
        boolean nearby = !level
                .m_6443_(RoaringKnightEntity.class, box, (ko) -> ko != null && ko.m_6084_())
                .isEmpty();

        if (!nearby) return;

        awardAdvancement(player, ADV_YOUR_LOSS);
    }

    /**
     * The checks run from loosest to strictest and stop at the first match; an exception in a
     * check just moves on to the next one. For example, msgId "roaring.dark_slash" lowercases to a
     * string containing both words and returns true.
     */
    private static boolean isRoaringDark(DamageSource src, Object rawDamageObj) {
        // 1) msgId
        try {
            String msgId = src.m_19385_();
            if (msgId != null) {
                String m = msgId.toLowerCase();
                if (m.equals("roaring.dark")) return true;
                if (m.contains("roaring") && m.contains("dark")) return true;
            }
        } catch (Throwable ignored) {}

        // 2) rawDamageObj as text
        if (rawDamageObj != null) {
            // This matches the same way as the message id, either an exact match or one containing
            // both words.
            String raw = String.valueOf(rawDamageObj).toLowerCase();
            if (raw.equals("roaring.dark")) return true;
            if (raw.contains("roaring") && raw.contains("dark")) return true;
        }

        // 3) DamageType resource id
        try {
            // This check needs an exact namespace "roaring" and path "dark", unlike the looser
            // substring tests above.
            Optional<ResourceKey<DamageType>> key = src.m_269150_().m_203543_();
            if (key.isPresent()) {
                ResourceLocation rl = key.get().m_135782_();
                if (rl != null
                        && "roaring".equals(rl.m_135827_())
                        && "dark".equals(rl.m_135815_())) return true;
            }
        } catch (Throwable ignored) {}

        return false;
    }

    private static void awardAdvancement(ServerPlayer player, ResourceLocation advId) {
        if (player == null || player.f_8924_ == null) return;

        Advancement advancement = player.f_8924_.m_129889_().m_136041_(advId);
        // An unknown id, such as a missing advancement file, ends the method quietly.
        if (advancement == null) return;

        AdvancementProgress progress = player.m_8960_().m_135996_(advancement);
        // Returning early on an already finished advancement makes repeated deaths a no-op.
        if (progress.m_8193_()) return;

        // Granting every criterion still outstanding completes the advancement, however many
        // criteria it has.
        for (String crit : progress.m_8219_()) {
            player.m_8960_().m_135988_(advancement, crit);
        }
    }
}
