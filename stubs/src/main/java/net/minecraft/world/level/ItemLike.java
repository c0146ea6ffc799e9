// Stand-in for net.minecraft.world.level.ItemLike (Minecraft 1.20.1), which no registry here serves.
package net.minecraft.world.level;

import net.minecraft.world.item.Item;

public interface ItemLike {
	Item m_5456_();
}
