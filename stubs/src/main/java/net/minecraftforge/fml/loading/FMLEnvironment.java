// Stand-in for net.minecraftforge.fml.loading.FMLEnvironment (Forge 47), which no registry here serves.
package net.minecraftforge.fml.loading;

import net.minecraftforge.api.distmarker.Dist;

public class FMLEnvironment {
	// A single-player game by default; ModLoader.loadMods sets it.
	public static Dist dist = Dist.CLIENT;
}
