// Stand-in for net.minecraft.client.multiplayer.ClientAdvancements (Minecraft 1.20.1), which no registry here serves.
package net.minecraft.client.multiplayer;

import java.util.List;

import net.minecraft.advancements.Advancement;
import net.minecraftforge.server.ServerLifecycleHooks;

// The client's copy of the advancements: in single player, the integrated server's.
public class ClientAdvancements {
	public List<Advancement> roots() {
		return ServerLifecycleHooks.getCurrentServer().m_129889_().m_136028_().stream().filter(a -> a.parent() == null).toList();
	}
}
