// Stand-in for net.minecraft.world.item.UseAnim (Minecraft 1.20.1), which no registry here serves.
package net.minecraft.world.item;

public enum UseAnim {
	NONE, EAT;
}
