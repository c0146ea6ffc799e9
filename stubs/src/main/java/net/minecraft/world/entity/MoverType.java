// Stand-in for net.minecraft.world.entity.MoverType (Minecraft 1.20.1), which no registry here serves.
package net.minecraft.world.entity;

public enum MoverType {
	SELF;
}
