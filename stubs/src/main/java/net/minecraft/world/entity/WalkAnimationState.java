// Stand-in for net.minecraft.world.entity.WalkAnimationState (Minecraft 1.20.1), which no registry here serves.
package net.minecraft.world.entity;

public class WalkAnimationState {
	private float speedOld;
	private float speed;
	private float position;

	public void m_267566_(float target, float factor) {
		speedOld = speed;
		// Caps the target at 1 here, where Minecraft's update leaves that to callers.
		speed += (Math.min(target, 1.0F) - speed) * factor;
		position += speed;
	}

	public float speed(float partialTick) {
		return speedOld + (speed - speedOld) * partialTick;
	}

	public float position(float partialTick) {
		return position - speed * (1.0F - partialTick);
	}
}
