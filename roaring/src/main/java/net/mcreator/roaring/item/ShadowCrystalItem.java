/*
 * A behaviourless item type: a base Item built with property value 1 and common rarity.
 */
package net.mcreator.roaring.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

public class ShadowCrystalItem extends Item {
	public ShadowCrystalItem() {
		super(new Item.Properties().m_41487_(1).m_41497_(Rarity.COMMON));
	}
}
