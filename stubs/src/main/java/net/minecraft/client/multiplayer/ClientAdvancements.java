// Stand-in for net.minecraft.client.multiplayer.ClientAdvancements (Minecraft 1.20.1), which no registry here serves.
package net.minecraft.client.multiplayer;

// The stand-in client receives no advancement packets.
public class ClientAdvancements {
}
