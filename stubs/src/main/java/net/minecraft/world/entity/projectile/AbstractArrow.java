// Stand-in for net.minecraft.world.entity.projectile.AbstractArrow (Minecraft 1.20.1), which no registry here serves.
package net.minecraft.world.entity.projectile;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public abstract class AbstractArrow extends Projectile {
	public Pickup pickup = Pickup.DISALLOWED;
	private double baseDamage = 2.0;
	private byte pierceLevel;
	protected boolean f_36703_;

	protected AbstractArrow(EntityType<? extends AbstractArrow> type, Level level) {
		super(type, level);
	}

	protected AbstractArrow(EntityType<? extends AbstractArrow> type, double x, double y, double z, Level level) {
		this(type, level);
		this.m_6034_(x, y, z);
	}

	protected abstract ItemStack m_7941_();

	public double m_36789_() {
		return baseDamage;
	}

	public void m_36781_(double damage) {
		this.baseDamage = damage;
	}

	public void setBaseDamage(double damage) {
		m_36781_(damage);
	}

	public void m_36767_(byte level) {
		this.pierceLevel = level;
	}

	public void setPierceLevel(byte level) {
		m_36767_(level);
	}

	/** Flies by its motion; without noPhysics it hits the first living entity on its way for its base damage. */
	@Override
	public void m_8119_() {
		super.m_8119_();
		boolean noPhysics = this.f_19794_ || this.noPhysics;
		Vec3 v = this.m_20184_();
		if (!noPhysics && !this.m_9236_().f_46443_) {
			Entity owner = this.m_19749_();
			// Only living entities are hit, pierceLevel is never read and the first hit removes
			// the arrow; Minecraft's arrow also hits blocks, pierces and crits.
			for (Entity e : this.m_9236_().m_6249_(this, this.m_20191_().m_82377_(Math.abs(v.x), Math.abs(v.y), Math.abs(v.z)), e -> e instanceof LivingEntity && e.m_6084_() && e != owner)) {
				float damage = (float) Math.ceil(v.m_82553_() * baseDamage);
				e.m_6469_(this.m_269291_().m_269418_(this, owner == null ? this : owner), damage);
				this.m_146870_();
				return;
			}
		}
		this.m_6478_(MoverType.SELF, v);
		if (this.m_20096_() && !noPhysics)
			this.f_36703_ = true;
		double y = this.m_20068_() ? v.y : v.y - 0.05;
		this.m_20334_(v.x * 0.99, y * 0.99, v.z * 0.99);
	}

	@Override
	protected void m_7380_(CompoundTag tag) {
		super.m_7380_(tag);
		// Only damage is saved here; Minecraft also saves pickup, pierce level and crit state.
		tag.m_128347_("damage", baseDamage);
	}

	@Override
	protected void m_7378_(CompoundTag tag) {
		super.m_7378_(tag);
		if (tag.m_128441_("damage"))
			this.baseDamage = tag.m_128459_("damage");
	}

	public enum Pickup {
		DISALLOWED;
	}
}
