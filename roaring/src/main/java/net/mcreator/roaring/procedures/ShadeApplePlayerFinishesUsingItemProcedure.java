package net.mcreator.roaring.procedures;

import net.mcreator.roaring.init.RoaringModItems;
import net.mcreator.roaring.init.RoaringModMobEffects;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class ShadeApplePlayerFinishesUsingItemProcedure {
	public static void execute(Entity entity, ItemStack itemstack) {
		if (entity == null)
			return;
		// Effect only when the level check passes: 80 ticks, amplifier 0, ambient and visible.
		if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
			_entity.m_7292_(new MobEffectInstance(RoaringModMobEffects.SHADED.get(), 80, 0, true, true));
		// This cooldown of 200 sits outside that check. It names the apple item, since the stack is
		// empty once its last apple is eaten.
		if (entity instanceof Player) {
			((Player) entity).m_36335_().m_41524_(RoaringModItems.SHADE_APPLE.get(), 200);
		}
	}
}
