// Stand-in for net.minecraftforge.fml.LogicalSide (Forge 47), which no registry here serves.
package net.minecraftforge.fml;

public enum LogicalSide {
	CLIENT, SERVER;
}
