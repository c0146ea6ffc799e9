// Stand-in for net.minecraft.world.entity.ai.control.FlyingMoveControl (Minecraft 1.20.1), which no registry here serves.
package net.minecraft.world.entity.ai.control;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.phys.Vec3;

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
		double h = Math.sqrt(dx * dx + dz * dz);
		if (h * h + dy * dy < 2.5E-7)
			return;
		// As the game's flying does: an input of the speed, forward and up or down, that travel adds to
		// the motion at 0.02 a tick (the input held to length 1), and the air then slows.
		double fly = f_24974_.m_21051_(Attributes.f_22280_) != null ? f_24974_.m_21133_(Attributes.f_22280_) : f_24974_.m_21133_(Attributes.f_22279_);
		double step = 0.02 * Math.min(f_24978_ * fly, Math.sqrt(0.5));
		f_24974_.m_146922_((float) (Math.atan2(dz, dx) * 180.0 / Math.PI) - 90.0F);
		Vec3 v = f_24974_.m_20184_();
		double forward = h > 0 ? step / h : 0;
		f_24974_.m_20334_(v.f_82479_ + dx * forward, v.f_82480_ + Math.signum(dy) * step, v.f_82481_ + dz * forward);
	}
}
