// Stand-in for net.minecraft.world.entity.Pose (Minecraft 1.20.1), which no registry here serves.
package net.minecraft.world.entity;

public enum Pose {
	STANDING, FALL_FLYING, SLEEPING, SWIMMING, SPIN_ATTACK, CROUCHING, LONG_JUMPING, DYING;
}
