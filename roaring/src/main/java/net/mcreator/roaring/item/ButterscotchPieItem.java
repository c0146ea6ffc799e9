/*
 * A food item that adds one translated description line to its tooltip. When the eater finishes
 * consuming it, the item runs the normal finish handling first and then
 * ButterscotchPiePlayerFinishesUsingItemProcedure on the eater.
 */
package net.mcreator.roaring.item;

import java.util.List;

import net.mcreator.roaring.procedures.ButterscotchPiePlayerFinishesUsingItemProcedure;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

public class ButterscotchPieItem extends Item {
	public ButterscotchPieItem() {
		super(new Item.Properties().m_41487_(1).m_41497_(Rarity.COMMON)
				.m_41489_(
						new FoodProperties.Builder().m_38760_(8).m_38758_(0.5F).m_38765_().m_38767_()));
	}

	@Override
	public void m_7373_(ItemStack itemstack, Level level, List<Component> list, TooltipFlag flag) {
		super.m_7373_(itemstack, level, list, flag);
		// The line is added after the super lines, so the description appears below any default
		// tooltip text.
		list.add(Component.m_237115_("item.roaring.butterscotch_pie.description_0"));
	}

	@Override
	public ItemStack m_5922_(ItemStack itemstack, Level world, LivingEntity entity) {
		// Super runs first so the usual eating result is produced. The procedure only acts on the
		// entity, and the stack from super is returned unchanged.
		ItemStack retval = super.m_5922_(itemstack, world, entity);
		double x = entity.m_20185_();

		double y = entity.m_20186_();

		double z = entity.m_20189_();

		ButterscotchPiePlayerFinishesUsingItemProcedure.execute(entity);
		return retval;
	}
}
