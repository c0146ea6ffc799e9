// Stand-in for net.minecraft.world.level.levelgen.Heightmap (Minecraft 1.20.1), which no registry here serves.
package net.minecraft.world.level.levelgen;

public class Heightmap {
	public enum Types {
		MOTION_BLOCKING, MOTION_BLOCKING_NO_LEAVES;
	}
}
