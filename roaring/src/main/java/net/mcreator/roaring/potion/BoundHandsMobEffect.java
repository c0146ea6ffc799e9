package net.mcreator.roaring.potion;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.item.ItemStack;

/**
 * A marker: BoundHandsRestrictionEvents blocks the actions of a player who has it, and
 * DarkWorldBoundHandsEnforcer keeps it on players in the dark world.
 */
public class BoundHandsMobEffect extends MobEffect {
	public BoundHandsMobEffect() {
		super(MobEffectCategory.HARMFUL, -13421773);
	}

	@Override
	public List<ItemStack> getCurativeItems() {
		return new ArrayList<>(); // No curative items, so milk does not remove it
	}
}
