// Stand-in for net.minecraft.world.entity.projectile.Projectile (Minecraft 1.20.1), which no registry here serves.
package net.minecraft.world.entity.projectile;

import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public abstract class Projectile extends Entity {
	private UUID ownerUUID;
	private Entity cachedOwner;

	protected Projectile(EntityType<? extends Projectile> type, Level level) {
		super(type, level);
	}

	@Override
	protected void m_8097_() {
	}

	public void m_5602_(Entity owner) {
		this.cachedOwner = owner;
		this.ownerUUID = owner == null ? null : owner.m_20148_();
	}

	public void setOwner(Entity owner) {
		m_5602_(owner);
	}

	public Entity m_19749_() {
		if (cachedOwner == null && ownerUUID != null && this.m_9236_() instanceof net.minecraft.server.level.ServerLevel server)
			cachedOwner = server.m_8791_(ownerUUID);
		return cachedOwner;
	}

	public void m_6686_(double x, double y, double z, float velocity, float inaccuracy) {
		// The inaccuracy argument is ignored in this stub, where Minecraft adds a random spread
		// scaled by it.
		Vec3 v = new Vec3(x, y, z).m_82541_().m_82490_(velocity);
		this.m_20256_(v);
		double h = Math.sqrt(v.x * v.x + v.z * v.z);
		this.m_146922_((float) (Math.atan2(v.x, v.z) * 180.0 / Math.PI));
		this.m_146926_((float) (Math.atan2(v.y, h) * 180.0 / Math.PI));
	}

	public void shoot(double x, double y, double z, float velocity, float inaccuracy) {
		m_6686_(x, y, z, velocity, inaccuracy);
	}

	@Override
	protected void m_7380_(CompoundTag tag) {
		if (ownerUUID != null)
			tag.m_128362_("Owner", ownerUUID);
	}

	@Override
	protected void m_7378_(CompoundTag tag) {
		if (tag.m_128403_("Owner"))
			this.ownerUUID = tag.m_128342_("Owner");
	}
}
