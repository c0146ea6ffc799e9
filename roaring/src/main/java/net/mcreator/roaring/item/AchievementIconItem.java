/*
 * A plain item with no behaviour of its own, built with common rarity and 1 passed to m_41487_.
 */
package net.mcreator.roaring.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

public class AchievementIconItem extends Item {
	public AchievementIconItem() {
		super(new Item.Properties().m_41487_(1).m_41497_(Rarity.COMMON));
	}
}
