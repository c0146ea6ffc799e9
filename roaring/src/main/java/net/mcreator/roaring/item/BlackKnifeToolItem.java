/*
 * Defines a melee item whose main-hand slot carries two extra attribute modifiers, and whose hit
 * handler wears the stack and then passes the target and attacker to
 * BlackKnifeToolLivingEntityIsHitWithItemProcedure.
 */
package net.mcreator.roaring.item;

import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.Multimap;

import net.mcreator.roaring.procedures.BlackKnifeToolLivingEntityIsHitWithItemProcedure;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;

public class BlackKnifeToolItem extends Item {
	public BlackKnifeToolItem() {
		super(new Item.Properties().m_41503_(1200).m_41497_(Rarity.COMMON));
	}

	@Override
	public int m_6473_() {
		return 14;
	}

	@Override
	public Multimap<Attribute, AttributeModifier> m_7167_(EquipmentSlot equipmentSlot) {
		// 6 attack damage in all (+5 on the player's base 1). The procedure's strong hit of 12 lands
		// inside the target's hurt cooldown, so only the 6 above this hit count: the tooltip's +6.
		if (equipmentSlot == EquipmentSlot.MAINHAND) {
			ImmutableMultimap.Builder<Attribute, AttributeModifier> builder = ImmutableMultimap.builder();
			// The parent's modifiers go in first, so these two are added on top of them rather
			// than replacing them.
			builder.putAll(super.m_7167_(equipmentSlot));
			builder.put(Attributes.f_22281_, new AttributeModifier(f_41374_, "Item modifier", 5, AttributeModifier.Operation.ADDITION));
			// A flat -2.0 is added to the second attribute. Other slots skip both modifiers and
			// fall through to the parent's set.
			builder.put(Attributes.f_22283_, new AttributeModifier(f_41375_, "Item modifier", -2.0, AttributeModifier.Operation.ADDITION));
			return builder.build();
		}
		return super.m_7167_(equipmentSlot);
	}

	@Override
	public boolean m_7579_(ItemStack itemstack, LivingEntity entity, LivingEntity sourceentity) {
		boolean retval = super.m_7579_(itemstack, entity, sourceentity);
		// This runs on every hit, before the procedure. The lambda names the main-hand slot for
		// the callback.
		itemstack.m_41622_(1, sourceentity, e -> e.m_21166_(EquipmentSlot.MAINHAND));
		BlackKnifeToolLivingEntityIsHitWithItemProcedure.execute(entity.m_9236_(), entity, sourceentity);
		// The value returned is the parent's result, computed before the wear and the procedure.
		return retval;
	}
}
