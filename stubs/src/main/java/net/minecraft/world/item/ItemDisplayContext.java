// Stand-in for net.minecraft.world.item.ItemDisplayContext (Minecraft 1.20.1), which no registry here serves.
package net.minecraft.world.item;

public enum ItemDisplayContext {
	THIRD_PERSON_LEFT_HAND, THIRD_PERSON_RIGHT_HAND, FIRST_PERSON_LEFT_HAND, FIRST_PERSON_RIGHT_HAND;
}
