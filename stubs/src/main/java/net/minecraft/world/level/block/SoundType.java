// Stand-in for net.minecraft.world.level.block.SoundType (Minecraft 1.20.1), which no registry here serves.
package net.minecraft.world.level.block;

public class SoundType {
	public static final SoundType f_56742_ = new SoundType();
}
