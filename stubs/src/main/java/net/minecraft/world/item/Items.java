// Stand-in for net.minecraft.world.item.Items (Minecraft 1.20.1), which no registry here serves.
package net.minecraft.world.item;

public class Items {
	public static final Item f_41852_ = new Item(new Item.Properties());
	public static final Item f_42455_ = new Item(new Item.Properties().m_41487_(1));
}
