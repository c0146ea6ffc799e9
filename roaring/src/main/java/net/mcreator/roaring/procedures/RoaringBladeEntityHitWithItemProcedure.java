/*
 * Handles a player's melee hit with the roaring blade: each hit adds to a charge counter stored in
 * the held item's NBT, scaled by how fully the attack was wound up. When the attacker is below
 * half health, a random roll can trigger a swoon that fills the charge, deals extra damage, slows
 * the target, and plays a sound, particles and a screen shake for the attacker. It runs only on
 * the server and exits early unless the source is a player holding the blade and the victim is
 * living.
 */
package net.mcreator.roaring.procedures;

import net.mcreator.roaring.init.RoaringModParticleTypes;
import net.mcreator.roaring.item.RoaringBladeToolItem;
import net.mcreator.roaring.network.RoaringKnightScreenShakeMessage;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;

public class RoaringBladeEntityHitWithItemProcedure {

    /**
     * Kept on the item stack, so the charge follows the item rather than the player.
     */
    private static final String KEY_CHARGE = "roaring_blade_charge_px";
    private static final int MAX_CHARGE_PX = 40;

    private static final int MIN_GAIN_PX = 3;
    private static final int MAX_GAIN_PX = 7;

    private static final float SWOON_HP_THRESHOLD = 0.50f;
    private static final double SWOON_MIN_CHANCE = 0.27;
    private static final double SWOON_MAX_CHANCE = 0.65;
    private static final double SWOON_CURVE = 1.35;

    private static final float SWOON_KNOCKBACK = 1.0f;

    private static final int SHADE_COUNT = 10;
    private static final double SHADE_SPEED = 0.26;

    private static final int BLOOD_COUNT = 15;
    private static final double BLOOD_SPEED = 0.3;

    public static void execute(Entity sourceentity, Entity entity) {
        if (sourceentity == null || entity == null) return;
        if (!(sourceentity.m_9236_() instanceof ServerLevel level)) return;

        if (!(entity instanceof LivingEntity target)) return;
        if (!(sourceentity instanceof Player player)) return;

        ItemStack main = player.m_21205_();
        if (!(main.m_41720_() instanceof RoaringBladeToolItem)) return;

        // Creates the tag if the stack has none, so the first read of the charge gives 0.
        CompoundTag tag = main.m_41784_();

        float strength = player.m_36403_(0.5F);
        // Squaring favours fully wound-up swings: strength 1 gives a gain of 7, while strength 0.5
        // gives floor(3 + 4 × 0.25) = 4.
        float scaled = strength * strength;

        int gain = (int) Math.floor(MIN_GAIN_PX + (MAX_GAIN_PX - MIN_GAIN_PX) * scaled);
        if (gain < MIN_GAIN_PX) gain = MIN_GAIN_PX;

        int charge = tag.m_128451_(KEY_CHARGE);
        charge += gain;
        // Clamped, so a charge of 38 plus a gain of 7 stores 40.
        if (charge > MAX_CHARGE_PX) charge = MAX_CHARGE_PX;
        tag.m_128405_(KEY_CHARGE, charge);

        // The attacker's own health drives the swoon; max health is floored at 1 so the division
        // cannot be by zero.
        float hpRatio = player.m_21223_() / Math.max(1.0f, player.m_21233_());
        if (hpRatio >= SWOON_HP_THRESHOLD) return;

        // t grows from 0 at half health to 1 at zero health; at 25% health t = 0.5.
        double t = (SWOON_HP_THRESHOLD - hpRatio) / SWOON_HP_THRESHOLD; // 0..1
        if (t < 0) t = 0;
        if (t > 1) t = 1;

        double curved = Math.pow(t, SWOON_CURVE);
        // With t = 0.5, 0.5^1.35 ≈ 0.39, so chance ≈ 0.27 + 0.38 × 0.39 ≈ 0.42; at zero health the
        // chance is 0.65.
        double chance = SWOON_MIN_CHANCE + (SWOON_MAX_CHANCE - SWOON_MIN_CHANCE) * curved;

        // A failed roll returns here, so the charge gained above is kept either way.
        if (level.f_46441_.m_188500_() >= chance) return;

        // A swoon sets the charge straight to the cap.
        tag.m_128405_(KEY_CHARGE, MAX_CHARGE_PX);

        // The bonus is twice the player's attack damage attribute, at least 1.
        float bonusDamage = (float) (2.0f * player.m_21133_(net.minecraft.world.entity.ai.attributes.Attributes.f_22281_));
        if (bonusDamage < 1.0f) bonusDamage = 1.0f;

        DamageSource src = player.m_269291_().m_269075_(player);
        target.m_6469_(src, bonusDamage);

        // Slowness at amplifier 1, which is level II, for 60 ticks, with visible particles.
        target.m_7292_(new MobEffectInstance(net.minecraft.world.effect.MobEffects.f_19597_, 60, 1, false, true));

        net.minecraft.sounds.SoundEvent swoon =
                net.minecraftforge.registries.ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("roaring:generic.swoon"));
        if (swoon != null) {
            level.m_6263_(
                    null,
                    target.m_20185_(), target.m_20186_(), target.m_20189_(),
                    swoon,
                    net.minecraft.sounds.SoundSource.PLAYERS,
                    1.0f,
                    1.0f
            );
        }

        double ox = target.m_20185_();
        // Bursts start just above the target's mid-height.
        double oy = target.m_20186_() + target.m_20206_() * 0.55;
        double oz = target.m_20189_();

        for (int i = 0; i < BLOOD_COUNT; i++) {
            // A random direction with non-negative y is normalised and scaled, so each particle
            // leaves at 0.3 blocks per tick; a count of 0 makes these three values the particle's
            // motion.
            double vx = (level.f_46441_.m_188500_() - 0.5) * 2.0;
            double vy = (level.f_46441_.m_188500_() * 1.0);
            double vz = (level.f_46441_.m_188500_() - 0.5) * 2.0;

            double len = Math.sqrt(vx * vx + vy * vy + vz * vz);
            // Guards the division against a near-zero vector.
            if (len < 1e-6) len = 1.0;
            vx = vx / len * BLOOD_SPEED;
            vy = vy / len * BLOOD_SPEED;
            vz = vz / len * BLOOD_SPEED;

            level.m_8767_(
                    RoaringModParticleTypes.BLOOD.get(),
                    ox, oy, oz,
                    0,
                    vx, vy, vz,
                    1.0
            );
        }

        for (int i = 0; i < SHADE_COUNT; i++) {
            double vx = (level.f_46441_.m_188500_() - 0.5) * 2.0;
            double vy = (level.f_46441_.m_188500_() * 1.0);
            double vz = (level.f_46441_.m_188500_() - 0.5) * 2.0;

            double len = Math.sqrt(vx * vx + vy * vy + vz * vz);
            if (len < 1e-6) len = 1.0;
            vx = vx / len * SHADE_SPEED;
            vy = vy / len * SHADE_SPEED;
            vz = vz / len * SHADE_SPEED;

            level.m_8767_(
                    RoaringModParticleTypes.SHADE_PIECE.get(),
                    ox, oy, oz,
                    0,
                    vx, vy, vz,
                    1.0
            );
        }

        Vec3 pMid = player.m_20182_().m_82520_(0, player.m_20206_() * 0.55, 0);
        Vec3 tMid = target.m_20182_().m_82520_(0, target.m_20206_() * 0.78, 0);
        // Placed three quarters of the way from the player's mid-height toward the target's upper
        // body.
        Vec3 swoonPos = tMid.m_82490_(0.75).m_82549_(pMid.m_82490_(0.25));

        level.m_8767_(
                RoaringModParticleTypes.SWOON.get(),
                swoonPos.f_82479_, swoonPos.f_82480_ + 0.12, swoonPos.f_82481_,
                1,
                0, 0, 0,
                0
        );

        // The attacking player's own client shakes.
        RoaringKnightScreenShakeMessage.send(player, false, 7.0f, 12);
    }
}
