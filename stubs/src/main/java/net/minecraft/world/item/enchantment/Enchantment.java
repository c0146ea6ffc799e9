// Stand-in for net.minecraft.world.item.enchantment.Enchantment (Minecraft 1.20.1), which no registry here serves.
package net.minecraft.world.item.enchantment;

public abstract class Enchantment {
	public final EnchantmentCategory f_44672_;

	protected Enchantment(EnchantmentCategory category) {
		this.f_44672_ = category;
	}
}
