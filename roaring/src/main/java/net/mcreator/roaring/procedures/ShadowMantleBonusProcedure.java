package net.mcreator.roaring.procedures;

import net.mcreator.roaring.init.RoaringModItems;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Shadow Mantle:
 * 1) Dark damage: ONLY reduces "dark" damage. If not dark damage -> NOT scaled.
 * 2) Trail particles: spawn while moving.
 *
 * Trail:
 * - Spawn particles slightly ABOVE feet.
 * - Spawn only when entity moves.
 */
@Mod.EventBusSubscriber
public class ShadowMantleBonusProcedure {

    // Dark damage type
    private static final ResourceKey<DamageType> DARK_DAMAGE =
            ResourceKey.m_135785_(Registries.f_268580_, new ResourceLocation("roaring", "dark"));

    // Particle ID
    private static final ResourceLocation SHADE_PIECE_PARTICLE_ID =
            new ResourceLocation("roaring", "shade_piece");

    // Multiplier applied to dark damage (0.4 = 40% of the damage is kept)
    private static final float DARK_DAMAGE_MULT = 0.40f;

    /**
     * Particles are centred 1 block above the entity's feet position.
     */
    private static final double PARTICLE_Y = 1.0; // blocks above feet

    private static final int PARTICLE_COUNT = 6;
    private static final double PARTICLE_SPREAD = 0.25;
    private static final double PARTICLE_Y_SPREAD = 0.18;
    private static final double PARTICLE_SPEED = 0.02;

    // Always-on particles (wearer only), but gated a bit so it's not every tick spam
    private static final float BURST_CHANCE = 0.22f;

    // Movement thresholds (squared)
    private static final double MIN_HORZ_SPEED_SQR = 4e-06;
    /**
     * In plain distances, these are horizontal speed above 0.002 and position change above 0.0008.
     * Either one alone counts as moving.
     */
    private static final double MIN_POS_DELTA_SQR = 6.4e-07;

    /**
     * Dark damage reduction — ONLY affects dark damage type.
     */
    @SubscribeEvent
    public static void onLivingHurt(LivingHurtEvent event) {
        // Only the chest slot is checked, so other armour pieces make no difference.
        LivingEntity entity = event.getEntity();
        if (entity == null) return;

        ItemStack chest = entity.m_6844_(EquipmentSlot.CHEST);
        if (chest.m_41720_() != RoaringModItems.SHADOW_MANTLE_CHESTPLATE.get()) return;

        // Must be ONLY dark damage type
        if (!event.getSource().m_276093_(DARK_DAMAGE)) return;

        // For example, 10 dark damage becomes 4. Damage of any other type returns earlier
        // unchanged.
        float reducedAmount = event.getAmount() * DARK_DAMAGE_MULT;
        event.setAmount(reducedAmount);
    }

    /**
     * Trail particles while walking — spawned slightly ABOVE feet.
     */
    @SubscribeEvent
    public static void onLivingTick(LivingEvent.LivingTickEvent event) {
        LivingEntity entity = event.getEntity();
        if (entity == null) return;

        // Particles are spawned only from the server side. Client-side ticks return here.
        if (!(entity.m_9236_() instanceof ServerLevel serverLevel)) return;

        ItemStack chest = entity.m_6844_(EquipmentSlot.CHEST);
        if (chest.m_41720_() != RoaringModItems.SHADOW_MANTLE_CHESTPLATE.get()) return;

        if (!isEntityMoving(entity)) return;
        // Checked only after the movement test, so about 22% of moving ticks spawn a burst.
        if (serverLevel.f_46441_.m_188501_() > BURST_CHANCE) return;

        // The particle is looked up by id on each burst. If the id is missing or not a
        // SimpleParticleType, no particles are spawned.
        SimpleParticleType shadePiece = getSimpleParticle(SHADE_PIECE_PARTICLE_ID);
        if (shadePiece == null) return;

        double x = entity.m_20185_();
        double y = entity.m_20186_() + PARTICLE_Y; // spawn above feet
        double z = entity.m_20189_();

        serverLevel.m_8767_(
                shadePiece,
                x, y, z,
                PARTICLE_COUNT,
                PARTICLE_SPREAD, PARTICLE_Y_SPREAD, PARTICLE_SPREAD,
                PARTICLE_SPEED
        );
    }

    private static boolean isEntityMoving(LivingEntity entity) {
        double dx = entity.m_20184_().f_82479_;
        double dz = entity.m_20184_().f_82481_;
        double horzSpeedSqr = dx * dx + dz * dz;

        // This test compares full 3D positions, so vertical movement counts here even though the
        // speed test is horizontal only.
        double px = entity.m_20185_() - entity.f_19854_;
        double py = entity.m_20186_() - entity.f_19855_;
        double pz = entity.m_20189_() - entity.f_19856_;
        double posDeltaSqr = px * px + py * py + pz * pz;

        return horzSpeedSqr > MIN_HORZ_SPEED_SQR || posDeltaSqr > MIN_POS_DELTA_SQR;
    }

    private static SimpleParticleType getSimpleParticle(ResourceLocation id) {
        ParticleType<?> t = ForgeRegistries.PARTICLE_TYPES.getValue(id);
        return (t instanceof SimpleParticleType s) ? s : null;
    }
}
