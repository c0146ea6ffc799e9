// Stand-in for net.minecraft.network.protocol.Packet (Minecraft 1.20.1), which no registry here serves.
package net.minecraft.network.protocol;

public interface Packet<T> {
}
