// Stand-in for net.minecraft.world.item.enchantment.EnchantmentCategory (Minecraft 1.20.1), which no registry here serves.
package net.minecraft.world.item.enchantment;

import net.minecraft.world.item.Item;

public enum EnchantmentCategory {
	WEAPON, BREAKABLE, VANISHABLE;

	public boolean m_7454_(Item item) {
		return this == VANISHABLE || this == BREAKABLE && item.m_41465_();
	}
}
