// Stand-in for net.minecraftforge.server.ServerLifecycleHooks (Forge 47), which no registry here serves.
package net.minecraftforge.server;

import net.minecraft.server.MinecraftServer;

public class ServerLifecycleHooks {
	private static MinecraftServer currentServer;

	public static MinecraftServer getCurrentServer() {
		return currentServer;
	}

	// Stand-in glue: MinecraftServer's constructor calls it.
	public static void setServer(MinecraftServer server) {
		currentServer = server;
	}
}
