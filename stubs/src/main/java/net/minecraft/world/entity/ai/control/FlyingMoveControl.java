// Stand-in for net.minecraft.world.entity.ai.control.FlyingMoveControl (Minecraft 1.20.1), which no registry here serves.
package net.minecraft.world.entity.ai.control;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;

public class FlyingMoveControl extends MoveControl {
	private final boolean hoversInPlace;

	public FlyingMoveControl(Mob mob, int maxTurn, boolean hoversInPlace) {
		super(mob);
		this.hoversInPlace = hoversInPlace;
	}

	@Override
	public void m_8126_() {
		if (!moving) {
			if (!hoversInPlace)
				f_24974_.m_20242_(false);
			return;
		}
		moving = false;
		f_24974_.m_20242_(true);
		double dx = f_24975_ - f_24974_.m_20185_(), dy = f_24976_ - f_24974_.m_20186_(), dz = f_24977_ - f_24974_.m_20189_();
		double d = Math.sqrt(dx * dx + dy * dy + dz * dz);
		if (d < 1.0E-3)
			return;
		// In the air the game's flying reaches about 0.22 blocks a tick at full input (flying speed 1 or more).
		double fly = f_24974_.m_21051_(Attributes.f_22280_) != null ? f_24974_.m_21133_(Attributes.f_22280_) : f_24974_.m_21133_(Attributes.f_22279_);
		double speed = Math.min(d, 0.22 * Math.min(1.0, f_24978_ * fly));
		f_24974_.m_146922_((float) (Math.atan2(dz, dx) * 180.0 / Math.PI) - 90.0F);
		f_24974_.m_20334_(dx / d * speed, dy / d * speed, dz / d * speed);
	}
}
