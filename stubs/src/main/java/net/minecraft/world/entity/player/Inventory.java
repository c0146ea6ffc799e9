// Stand-in for net.minecraft.world.entity.player.Inventory (Minecraft 1.20.1), which no registry here serves.
package net.minecraft.world.entity.player;

import java.util.Arrays;

import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

/** 36 main slots (0-8 the hotbar), then 4 armour slots and the offhand. */
public class Inventory implements Container {
	private final ItemStack[] slots = new ItemStack[41];
	public final Player f_35978_;
	public int f_35977_;

	public Inventory(Player player) {
		this.f_35978_ = player;
		Arrays.fill(slots, ItemStack.f_41583_);
	}

	@Override
	public int m_6643_() {
		return slots.length;
	}

	@Override
	public ItemStack m_8020_(int slot) {
		return slots[slot];
	}

	@Override
	public void m_6836_(int slot, ItemStack stack) {
		slots[slot] = stack;
	}

	public ItemStack m_36056_() {
		return slots[f_35977_];
	}

	/** Puts the stack in the first empty main slot; false when full. */
	public boolean m_36054_(ItemStack stack) {
		for (int i = 0; i < 36; i++)
			if (slots[i].m_41619_()) {
				slots[i] = stack;
				return true;
			}
		return false;
	}

	public void m_36071_() {
		for (int i = 0; i < slots.length; i++)
			if (!slots[i].m_41619_()) {
				f_35978_.m_36176_(slots[i], true, false);
				slots[i] = ItemStack.f_41583_;
			}
	}
}
