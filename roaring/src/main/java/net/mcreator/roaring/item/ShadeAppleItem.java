/*
 * A food item that, once eating finishes, keeps the superclass result and runs the shade apple
 * procedure. The procedure receives the entity and the same stack object that was passed to the
 * superclass.
 */
package net.mcreator.roaring.item;

import net.mcreator.roaring.procedures.ShadeApplePlayerFinishesUsingItemProcedure;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.level.Level;

public class ShadeAppleItem extends Item {
	public ShadeAppleItem() {
		super(new Item.Properties().m_41487_(16).m_41497_(Rarity.UNCOMMON).m_41489_(new FoodProperties.Builder().m_38760_(4).m_38758_((float) 0).m_38765_().m_38767_()));
	}

	@Override
	public int m_8105_(ItemStack itemstack) {
		return 17;
	}

	@Override
	public ItemStack m_5922_(ItemStack itemstack, Level world, LivingEntity entity) {
		// The superclass runs first, so its consume handling is done before the procedure, and its
		// return value is what the caller gets.
		ItemStack retval = super.m_5922_(itemstack, world, entity);
		double x = entity.m_20185_();
		double y = entity.m_20186_();
		double z = entity.m_20189_();
		ShadeApplePlayerFinishesUsingItemProcedure.execute(entity, itemstack);
		return retval;
	}
}
