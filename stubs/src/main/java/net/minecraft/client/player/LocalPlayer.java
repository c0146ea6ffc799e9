// Stand-in for net.minecraft.client.player.LocalPlayer (Minecraft 1.20.1), which no registry here serves.
package net.minecraft.client.player;

import net.minecraft.client.multiplayer.ClientLevel;

/** The local client's copy of its own player. */
public class LocalPlayer extends AbstractClientPlayer {
	public LocalPlayer(ClientLevel level, String name) {
		super(level, name);
	}
}
