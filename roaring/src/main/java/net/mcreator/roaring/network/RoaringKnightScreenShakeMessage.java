/*
 * Every field goes through buffer and the FriendlyByteBuf constructor in the same fixed order
 * (boolean, float, int), so both must change together or the client misreads the packet. On the
 * server, send builds a message and routes it to one ServerPlayer over the mod's PACKET_HANDLER
 * channel. On the receiving side, handler queues work onto the game thread and, only on the client
 * distribution, passes intensity and duration to the long or short shake procedure.
 * registerMessage binds the codec and handler to the channel during common setup.
 */
package net.mcreator.roaring.network;

import java.util.function.Supplier;

import net.mcreator.roaring.RoaringMod;
import net.mcreator.roaring.procedures.RoaringKnightLongScreenShakeClientProcedure;
import net.mcreator.roaring.procedures.RoaringKnightScreenShakeClientProcedure;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

/**
 * Carries a screen shake from the server to one player's client, where it runs on that client's
 * own view (the long one when longShake is set).
 */
@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public class RoaringKnightScreenShakeMessage {
	/**
	 * Set once at construction, on both the sending and the receiving side.
	 */
	private final boolean longShake;
	private final float intensity;
	private final int durationTicks;

	public RoaringKnightScreenShakeMessage(boolean longShake, float intensity, int durationTicks) {
		this.longShake = longShake;
		this.intensity = intensity;
		this.durationTicks = durationTicks;
	}

	/**
	 * Reads in exactly the order buffer writes; any change to one must be made to the other.
	 */
	public RoaringKnightScreenShakeMessage(FriendlyByteBuf buffer) {
		this.longShake = buffer.readBoolean();
		this.intensity = buffer.readFloat();
		this.durationTicks = buffer.readInt();
	}

	public static void buffer(RoaringKnightScreenShakeMessage message, FriendlyByteBuf buffer) {
		buffer.writeBoolean(message.longShake);
		buffer.writeFloat(message.intensity);
		buffer.writeInt(message.durationTicks);
	}

	/**
	 * The decoded message arrives off the game thread, so the shake is queued with enqueueWork,
	 * and DistExecutor keeps the client-only shake classes from being called on a dedicated
	 * server.
	 */
	public static void handler(RoaringKnightScreenShakeMessage message, Supplier<NetworkEvent.Context> contextSupplier) {
		NetworkEvent.Context context = contextSupplier.get();
		context.enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> {
			if (message.longShake)
				RoaringKnightLongScreenShakeClientProcedure.shake(message.intensity, message.durationTicks);
			else
				RoaringKnightScreenShakeClientProcedure.shake(message.intensity, message.durationTicks);
		}));
		// Marked handled on either side, even when the client-only block does nothing.
		context.setPacketHandled(true);
	}

	/** Shakes the view of this player's client; an entity that is not a server player gets nothing. */
	public static void send(Entity player, boolean longShake, float intensity, int durationTicks) {
		if (player instanceof ServerPlayer serverPlayer)
			RoaringMod.PACKET_HANDLER.send(PacketDistributor.PLAYER.with(() -> serverPlayer), new RoaringKnightScreenShakeMessage(longShake, intensity, durationTicks));
	}

	/**
	 * Registration runs on the mod event bus, which the class annotation selects.
	 */
	@SubscribeEvent
	public static void registerMessage(FMLCommonSetupEvent event) {
		RoaringMod.addNetworkMessage(RoaringKnightScreenShakeMessage.class, RoaringKnightScreenShakeMessage::buffer, RoaringKnightScreenShakeMessage::new, RoaringKnightScreenShakeMessage::handler);
	}
}
