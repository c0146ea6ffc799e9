// Stand-in for net.minecraftforge.api.distmarker.Dist (Forge 47), which no registry here serves.
package net.minecraftforge.api.distmarker;

public enum Dist {
	CLIENT, DEDICATED_SERVER;
}
