// Stand-in for net.minecraft.network.protocol.game.ClientboundAddEntityPacket (Minecraft 1.20.1), which no registry here serves.
package net.minecraft.network.protocol.game;

import net.minecraft.network.protocol.Packet;
import net.minecraft.world.entity.Entity;

/** The vanilla spawn packet: the client makes the entity from its type. */
public record ClientboundAddEntityPacket(Entity entity) implements Packet<ClientGamePacketListener> {
}
