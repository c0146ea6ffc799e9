/*
 * Handles the strong prism shot. When the item stack's charge tag holds at least 40, it spends
 * that cost, puts the item on a 10-tick cooldown, and plays the shot sound and a screen shake. It
 * then spawns 20 prism shards just in front of the player's eyes. Each shard carries the shooter's
 * UUID and a velocity fanned randomly around the look direction.
 */
package net.mcreator.roaring.procedures;

import net.mcreator.roaring.entity.PrismEntity;
import net.mcreator.roaring.init.RoaringModEntities;
import net.mcreator.roaring.network.RoaringKnightScreenShakeMessage;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;

public class StrongPrismAbilityProcedure {
    private static final String KEY_CHARGE = "roaring_blade_charge_px";
    private static final String KEY_SHOOTER_UUID = "shooterUUID";

    // ── LEGENDARY TUNING ────────────────────────────────────────────────────
    private static final int COST_PX = 40;                // фикс стоимость (без масштабирования)
    private static final int COUNT = 20;                // количество осколков
    private static final double SPEED = 1.5;               // быстрые и агрессивные
    private static final double XZ_INACCURACY = 0.62;              // разброс по X/Z (чем больше — тем шире веер)
    private static final double Y_BOOST = 0.30;               // лёгкий подъём по Y после разброса
    private static final double SPAWN_FORWARD = 1.1;               // спавним чуть впереди игрока
    private static final int COOLDOWN_TICKS = 10;               // перезарядка меча

    public static void execute(ServerLevel level, Player player, ItemStack stack) {
        if (level == null || player == null || stack == null)
            return;

        // The tag is created if absent. A missing charge reads as 0, so an uncharged stack returns
        // before any effect.
        CompoundTag tag = stack.m_41784_();
        int charge = tag.m_128451_(KEY_CHARGE);

        // Проверяем заряд
        if (charge < COST_PX)
            return;

        // Запускаем анимацию
        PlayerBladeAnimationPlayerProcedure.execute(level, player);

        // Charge is at least COST_PX here, so the result never drops below 0 anyway; for example,
        // 95 becomes 55.
        tag.m_128405_(KEY_CHARGE, Math.max(0, charge - COST_PX));
        player.m_36335_().m_41524_(stack.m_41720_(), COOLDOWN_TICKS);

        // ── ЗВУК ────────────────────────────────────────────────────────────
        {
            SoundEvent s = ForgeRegistries.SOUND_EVENTS
                    .getValue(new ResourceLocation("roaring:item.roaring_blade.strong_shoot"));
            if (s != null) {
                level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), s, SoundSource.PLAYERS, 2f, 1f);
            }
        }

        // ── СКРИН-ШЕЙК для игрока ──────────────────────────────────────────
        RoaringKnightScreenShakeMessage.send(player, false, 5f, 20);

        // ── Базовое направление и точка спавна ─────────────────────────────
        Vec3 look = player.m_20154_().m_82541_();
        // The spawn point is 1.1 blocks along the normalised look vector from eye height, and each
        // shard is placed 0.1 below it.
        Vec3 spawn = player.m_146892_().m_82549_(look.m_82490_(SPAWN_FORWARD));

        // ── СПАВН ВЕЕРА ────────────────────────────────────────────────────
        for (int i = 0; i < COUNT; i++) {
            // A null shard is skipped, so fewer than 20 may spawn.
            PrismEntity prim = RoaringModEntities.PRISM.get().m_20615_(level);
            if (prim == null)
                continue;

            prim.m_6034_(spawn.f_82479_, spawn.f_82480_ - 0.1, spawn.f_82481_); // слегка ниже центра

            // кто стрелял
            prim.getPersistentData().m_128362_(KEY_SHOOTER_UUID, player.m_20148_());

            // Лёгкий случайный разброс по X/Z + слегка поднять Y → веер
            double rx = (level.f_46441_.m_188500_() - 0.5) * XZ_INACCURACY;
            double rz = (level.f_46441_.m_188500_() - 0.5) * XZ_INACCURACY;

            // Offsets are added before normalising, then scaled to 1.5 blocks per tick. For look
            // (0, 0, 1) with no offset, (0, 0.30, 1) normalises to about (0, 0.287, 0.958) and
            // scales to (0, 0.43, 1.44), a rise of about 17°.
            Vec3 dir = new Vec3(
                    look.f_82479_ + rx,
                    look.f_82480_ + Y_BOOST, // подъём вверх
                    look.f_82481_ + rz
            ).m_82541_().m_82490_(SPEED);

            prim.m_20256_(dir);
            prim.f_19812_ = true;

            level.m_7967_(prim);
        }
    }
}
