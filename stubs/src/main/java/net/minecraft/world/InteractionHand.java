// Stand-in for net.minecraft.world.InteractionHand (Minecraft 1.20.1), which no registry here serves.
package net.minecraft.world;

public enum InteractionHand {
	MAIN_HAND;
}
