// Stand-in for net.minecraft.world.InteractionResult (Minecraft 1.20.1), which no registry here serves.
package net.minecraft.world;

public enum InteractionResult {
	SUCCESS, CONSUME, PASS, FAIL;
}
