// Stand-in for net.minecraft.network.protocol.game.ClientboundLevelParticlesPacket (Minecraft 1.20.1), which no registry here serves.
package net.minecraft.network.protocol.game;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.network.protocol.Packet;

/**
 * Holds values only; the game's packet also writes and handles itself.
 */
public record ClientboundLevelParticlesPacket(ParticleOptions particle, boolean overrideLimiter, double x, double y, double z, float xDist, float yDist, float zDist, float maxSpeed, int count) implements Packet<ClientGamePacketListener> {
}
