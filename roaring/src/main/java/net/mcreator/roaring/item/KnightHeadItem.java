/*
 * Defines a plain item whose constructor passes 64 to m_41487_ and sets common rarity, and whose
 * m_8102_ returns 0 for every stack and block state.
 */
package net.mcreator.roaring.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.level.block.state.BlockState;

public class KnightHeadItem extends Item {
	public KnightHeadItem() {
		super(new Item.Properties().m_41487_(64).m_41497_(Rarity.COMMON));
	}

	@Override
	public float m_8102_(ItemStack par1ItemStack, BlockState par2Block) {
		return 0F;
	}
}
