// Stand-in for net.minecraft.client.gui.Font (Minecraft 1.20.1), which no registry here serves.
package net.minecraft.client.gui;

// Draws nothing.
public class Font {
}
