// Stand-in for net.minecraftforge.network.simple.SimpleChannel (Forge 47), which no registry here serves.
package net.minecraftforge.network.simple;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.loading.FMLEnvironment;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.server.ServerLifecycleHooks;

// Messages travel inside one process: each is encoded into a fresh buffer, decoded and handed to its handler.
public class SimpleChannel {
	private record MessageHandler<M>(int index, Class<M> type, BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder,
			BiConsumer<M, Supplier<NetworkEvent.Context>> consumer, Optional<NetworkDirection> direction) {
	}

	private final ResourceLocation name;
	private final Map<Class<?>, MessageHandler<?>> handlers = new HashMap<>();
	/** Every message delivered (as decoded on arrival), for the example and the tests to read. */
	public final List<Object> delivered = new ArrayList<>();

	// Stand-in constructor: NetworkRegistry.newSimpleChannel makes it.
	public SimpleChannel(ResourceLocation name) {
		this.name = name;
	}

	public <MSG> void registerMessage(int index, Class<MSG> messageType, BiConsumer<MSG, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, MSG> decoder,
			BiConsumer<MSG, Supplier<NetworkEvent.Context>> messageConsumer) {
		registerMessage(index, messageType, encoder, decoder, messageConsumer, Optional.empty());
	}

	public <MSG> void registerMessage(int index, Class<MSG> messageType, BiConsumer<MSG, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, MSG> decoder,
			BiConsumer<MSG, Supplier<NetworkEvent.Context>> messageConsumer, Optional<NetworkDirection> networkDirection) {
		handlers.put(messageType, new MessageHandler<>(index, messageType, encoder, decoder, messageConsumer, networkDirection));
	}

	// Client-bound: delivered once to the local client when the target reaches the server player it mirrors.
	public <MSG> void send(PacketDistributor.PacketTarget target, MSG message) {
		MessageHandler<MSG> handler = handler(message);
		if (target.getDirection() == NetworkDirection.PLAY_TO_SERVER) {
			toServer(handler, message);
			return;
		}
		UUID local = localPlayerId();
		if (local == null)
			return;
		for (ServerPlayer p : target.players()) {
			if (local.equals(p.m_20148_())) {
				deliver(handler, message, NetworkDirection.PLAY_TO_CLIENT, null);
				return;
			}
		}
	}

	private <MSG> void toServer(MessageHandler<MSG> handler, MSG message) {
		UUID local = localPlayerId();
		MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
		if (local == null || server == null)
			return;
		deliver(handler, message, NetworkDirection.PLAY_TO_SERVER, server.m_6846_().m_11259_(local));
	}

	private static UUID localPlayerId() {
		if (FMLEnvironment.dist != Dist.CLIENT)
			return null;
		Entity player = Minecraft.getInstance().f_91074_;
		return player == null ? null : player.m_20148_();
	}

	private <MSG> void deliver(MessageHandler<MSG> handler, MSG message, NetworkDirection direction, ServerPlayer sender) {
		if (handler.direction().isPresent() && handler.direction().get() != direction) {
			System.err.println("[SimpleChannel " + name + "] dropped " + handler.type().getName() + ": registered for " + handler.direction().get() + ", sent " + direction);
			return;
		}
		FriendlyByteBuf buf = new FriendlyByteBuf();
		handler.encoder().accept(message, buf);
		MSG decoded = handler.decoder().apply(buf);
		NetworkEvent.Context context = new NetworkEvent.Context(direction, sender);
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
