// Stand-in for net.minecraft.server.network.ServerGamePacketListenerImpl (Minecraft 1.20.1), which no registry here serves.
package net.minecraft.server.network;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.network.protocol.Packet;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.loading.FMLEnvironment;

/** The server's end of a player's connection: what it sends reaches the local client. */
public class ServerGamePacketListenerImpl {
	public final ServerPlayer f_9743_;
	/** Every packet sent to this player, for the example and the tests to read. */
	public final List<Packet<?>> sentPackets = new ArrayList<>();

	public ServerGamePacketListenerImpl(ServerPlayer player) {
		this.f_9743_ = player;
	}

	public void m_9829_(Packet<?> packet) {
		sentPackets.add(packet);
		if (FMLEnvironment.dist != Dist.CLIENT)
			return;
		Minecraft mc = Minecraft.getInstance();
		ClientLevel level = mc.f_91073_;
		if (level != null && mc.f_91074_ != null && mc.f_91074_.m_20148_().equals(f_9743_.m_20148_()))
			level.handle(packet);
	}

	public void m_9774_(double x, double y, double z, float yRot, float xRot) {
		f_9743_.m_7678_(x, y, z, yRot, xRot);
		f_9743_.rotationPushed = true;
	}

	public void teleport(double x, double y, double z, float yRot, float xRot) {
		m_9774_(x, y, z, yRot, xRot);
	}
}
