// Stand-in for net.minecraftforge.network.simple.SimpleChannel (Forge 47), which no registry here serves.
package net.minecraftforge.network.simple;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.loading.FMLEnvironment;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

// Messages travel inside one process: each is encoded into a fresh buffer, decoded and handed to its handler.
public class SimpleChannel {
	private record MessageHandler<M>(BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder, BiConsumer<M, Supplier<NetworkEvent.Context>> consumer) {
	}

	private final Map<Class<?>, MessageHandler<?>> handlers = new HashMap<>();
	/** Every message delivered (as decoded on arrival), for the example and the tests to read. */
	public final List<Object> delivered = new ArrayList<>();

	// Stand-in constructor: NetworkRegistry.newSimpleChannel makes it.
	public SimpleChannel() {
	}

	public <MSG> void registerMessage(int index, Class<MSG> messageType, BiConsumer<MSG, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, MSG> decoder,
			BiConsumer<MSG, Supplier<NetworkEvent.Context>> messageConsumer) {
		handlers.put(messageType, new MessageHandler<>(encoder, decoder, messageConsumer));
	}

	// Client-bound: delivered once to the local client when the target reaches the server player it mirrors.
	public <MSG> void send(PacketDistributor.PacketTarget target, MSG message) {
		MessageHandler<MSG> handler = handler(message);
		UUID local = localPlayerId();
		if (local == null)
			return;
		for (ServerPlayer p : target.players()) {
			if (local.equals(p.m_20148_())) {
				deliver(handler, message);
				return;
			}
		}
	}

	private static UUID localPlayerId() {
		if (FMLEnvironment.dist != Dist.CLIENT)
			return null;
		Entity player = Minecraft.getInstance().f_91074_;
		return player == null ? null : player.m_20148_();
	}

	private <MSG> void deliver(MessageHandler<MSG> handler, MSG message) {
		FriendlyByteBuf buf = new FriendlyByteBuf();
		handler.encoder().accept(message, buf);
		MSG decoded = handler.decoder().apply(buf);
		NetworkEvent.Context context = new NetworkEvent.Context();
		delivered.add(decoded);
		handler.consumer().accept(decoded, () -> context);
	}

	@SuppressWarnings("unchecked")
	private <MSG> MessageHandler<MSG> handler(MSG message) {
		MessageHandler<MSG> handler = (MessageHandler<MSG>) handlers.get(message.getClass());
		if (handler == null)
			throw new IllegalArgumentException("Invalid message " + message.getClass().getName());
		return handler;
	}
}
