// Stand-in for net.minecraft.world.entity.item.ItemEntity (Minecraft 1.20.1), which no registry here serves.
package net.minecraft.world.entity.item;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class ItemEntity extends Entity {
	private ItemStack item = ItemStack.f_41583_;
	private int pickupDelay;

	public ItemEntity(EntityType<? extends ItemEntity> type, Level level) {
		super(type, level);
	}

	public ItemEntity(Level level, double x, double y, double z, ItemStack stack) {
		this(EntityType.f_20461_, level);
		this.m_6034_(x, y, z);
		this.item = stack;
	}

	public ItemStack m_32055_() {
		return item;
	}

	public void m_32060_() {
		this.pickupDelay = 10;
	}

	@Override
	public void m_8119_() {
		super.m_8119_();
		if (pickupDelay > 0)
			--pickupDelay;
		Vec3 v = this.m_20184_();
		this.m_6478_(MoverType.SELF, v);
		this.m_20334_(v.x * 0.98, this.m_20068_() ? v.y * 0.98 : (v.y - 0.04) * 0.98, v.z * 0.98);
		if (this.f_19797_ >= 6000)
			this.m_146870_();
	}

	@Override
	protected void m_8097_() {
	}

	/**
	 * Reads and writes nothing in this stub, unlike Minecraft's ItemEntity, which saves its stack,
	 * age and pickup delay.
	 */
	@Override
	protected void m_7378_(CompoundTag tag) {
	}

	@Override
	protected void m_7380_(CompoundTag tag) {
	}
}
