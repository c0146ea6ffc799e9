// Stand-in for net.minecraft.world.entity.ai.control.MoveControl (Minecraft 1.20.1), which no registry here serves.
package net.minecraft.world.entity.ai.control;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;

public class MoveControl {
	protected final Mob f_24974_;
	protected double f_24975_;
	protected double f_24976_;
	protected double f_24977_;
	protected double f_24978_;
	protected boolean moving;

	public MoveControl(Mob mob) {
		this.f_24974_ = mob;
	}

	public void m_6849_(double x, double y, double z, double speed) {
		this.f_24975_ = x;
		this.f_24976_ = y;
		this.f_24977_ = z;
		this.f_24978_ = speed;
		this.moving = true;
	}

	/** Steers the mob's motion toward the wanted position at its walking pace, turning it to face that way. */
	public void m_8126_() {
		if (!moving)
			return;
		moving = false;
		double dx = f_24975_ - f_24974_.m_20185_(), dz = f_24977_ - f_24974_.m_20189_();
		double d = Math.sqrt(dx * dx + dz * dz);
		if (d < 1.0E-3)
			return;
		// The game's walking reaches about 2.2 * s * min(s, 1) blocks a tick for a speed s.
		double s = f_24978_ * f_24974_.m_21133_(Attributes.f_22279_);
		double speed = Math.min(d, 2.2 * s * Math.min(s, 1.0));
		f_24974_.m_146922_((float) (Math.atan2(dz, dx) * 180.0 / Math.PI) - 90.0F);
		f_24974_.m_20334_(dx / d * speed, f_24974_.m_20184_().y, dz / d * speed);
	}
}
