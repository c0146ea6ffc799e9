/*
 * On the server, when an entity finishes eating the butterscotch pie, it is restored to full
 * health and the pie heal sound plays at its position; players also get a cooldown on the pie.
 */
package net.mcreator.roaring.procedures;

import net.mcreator.roaring.init.RoaringModItems;
import net.mcreator.roaring.init.RoaringModSounds;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

public class ButterscotchPiePlayerFinishesUsingItemProcedure {

    public static void execute(Entity entity) {
        if (entity == null) return;
        if (entity.m_9236_().m_5776_()) return;

        if (entity instanceof LivingEntity living) {
            // Dead or dying entities are skipped, so the pie cannot refill an entity that is
            // already at zero health.
            if (!living.m_6084_() || living.m_21224_() || living.m_21223_() <= 0.0F) return;

            living.m_21153_(living.m_21233_());
            living.m_9236_().m_6263_(
                    null,
                    living.m_20185_(),
                    living.m_20186_(),
                    living.m_20189_(),
                    RoaringModSounds.ITEM_PIE_HEAL.get(),
                    SoundSource.PLAYERS,
                    1.0F,
                    1.0F
            );

            if (living instanceof Player player) {
                // 150 ticks is 7.5 seconds at the standard 20 ticks per second.
                player.m_36335_().m_41524_(RoaringModItems.BUTTERSCOTCH_PIE.get(), 150);
            }
        }
    }
}
