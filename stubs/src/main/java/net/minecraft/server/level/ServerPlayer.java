// Stand-in for net.minecraft.server.level.ServerPlayer (Minecraft 1.20.1), which no registry here serves.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ClientboundSoundPacket;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.PlayerAdvancements;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;

public class ServerPlayer extends Player {
	public final MinecraftServer f_8924_;
	public final ServerGamePacketListenerImpl f_8906_;
	public final ServerGamePacketListenerImpl connection;
	private final PlayerAdvancements advancements = new PlayerAdvancements(this);
	/** Advancements completed by this player, in order, for the example and the tests to read. */
	public final List<ResourceLocation> grantedAdvancements = new ArrayList<>();
	/** Set when the server turns the player (a teleport), so the client takes the server's rotation. */
	public boolean rotationPushed;

	public ServerPlayer(MinecraftServer server, ServerLevel level, String name) {
		super(level, name);
		this.f_8924_ = server;
		this.f_8906_ = this.connection = new ServerGamePacketListenerImpl(this);
	}

	public PlayerAdvancements m_8960_() {
		return advancements;
	}

	public ServerLevel m_284548_() {
		return (ServerLevel) this.m_9236_();
	}

	@Override
	public void m_213846_(Component message) {
		receivedMessages.add(message);
	}

	@Override
	public void m_6330_(SoundEvent sound, SoundSource source, float volume, float pitch) {
		this.m_9236_().playedSounds.add(new net.minecraft.world.level.Level.PlayedSound(sound, source, this.m_20185_(), this.m_20186_(), this.m_20189_(), volume, pitch));
		connection.m_9829_(new ClientboundSoundPacket(sound, source, this.m_20185_(), this.m_20186_(), this.m_20189_(), volume, pitch));
	}

	/** Moves the player, to another level if need be, posting PlayerChangedDimensionEvent then. */
	public void m_8999_(ServerLevel target, double x, double y, double z, float yRot, float xRot) {
		ServerLevel from = this.m_284548_();
		if (target == from) {
			connection.m_9774_(x, y, z, yRot, xRot);
			return;
		}
		from.removeForTransfer(this);
		this.setLevel(target);
		connection.m_9774_(x, y, z, yRot, xRot);
		target.m_7967_(this);
		MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerChangedDimensionEvent(this, from.m_46472_(), target.m_46472_()));
	}
}
