// Stand-in for net.minecraft.world.entity.ai.control.LookControl (Minecraft 1.20.1), which no registry here serves.
package net.minecraft.world.entity.ai.control;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;

public class LookControl {
	protected final Mob f_24937_;
	private double wantedX;
	private double wantedY;
	private double wantedZ;
	private boolean looking;

	public LookControl(Mob mob) {
		this.f_24937_ = mob;
	}

	/**
	 * The turn limits are ignored: m_8128_ snaps the head in one tick, where the game turns it by
	 * at most these degrees a tick.
	 */
	public void m_24960_(Entity entity, float yMax, float xMax) {
		this.m_24946_(entity.m_20185_(), entity.m_20188_(), entity.m_20189_());
	}

	public void m_24946_(double x, double y, double z) {
		this.wantedX = x;
		this.wantedY = y;
		this.wantedZ = z;
		this.looking = true;
	}

	public void m_8128_() {
		if (!looking)
			return;
		looking = false;
		double dx = wantedX - f_24937_.m_20185_(), dz = wantedZ - f_24937_.m_20189_();
		double dy = wantedY - (f_24937_.m_20186_() + f_24937_.m_20192_());
		f_24937_.m_5616_((float) (Math.atan2(dz, dx) * 180.0 / Math.PI) - 90.0F);
		f_24937_.m_146926_((float) -(Math.atan2(dy, Math.sqrt(dx * dx + dz * dz)) * 180.0 / Math.PI));
	}
}
