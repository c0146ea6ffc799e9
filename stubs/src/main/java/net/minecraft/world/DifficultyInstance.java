// Stand-in for net.minecraft.world.DifficultyInstance (Minecraft 1.20.1), which no registry here serves.
package net.minecraft.world;

public class DifficultyInstance {
}
