/*
 * A plain item with no behaviour of its own: common rarity, with 64 passed to m_41487_.
 */
package net.mcreator.roaring.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

public class LivingShadowItem extends Item {
	public LivingShadowItem() {
		super(new Item.Properties().m_41487_(64).m_41497_(Rarity.COMMON));
	}
}
