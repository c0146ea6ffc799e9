// Stand-in for net.minecraft.ChatFormatting (Minecraft 1.20.1), which no registry here serves.
package net.minecraft;

public enum ChatFormatting {
	DARK_GREEN, BLUE;
}
