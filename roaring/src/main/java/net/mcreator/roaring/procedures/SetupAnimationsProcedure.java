/*
 * RoaringModAnimationMessage holds an animation name as a Component, a target entity id and an
 * override flag, with encode and the buffer constructor using the same order. Common setup
 * registers the message on the mod's channel. Client setup registers a factory that gives each
 * client player an empty ModifierLayer under ANIMATION_LAYER. When a message arrives, handler
 * finds the target in the client level by id, fetches that layer and starts a
 * KeyframeAnimationPlayer for the animation roaring:<name>.
 */
package net.mcreator.roaring.procedures;

import java.util.function.Supplier;

import dev.kosmx.playerAnim.api.layered.IAnimation;
import dev.kosmx.playerAnim.api.layered.KeyframeAnimationPlayer;
import dev.kosmx.playerAnim.api.layered.ModifierLayer;
import dev.kosmx.playerAnim.minecraftApi.PlayerAnimationAccess;
import dev.kosmx.playerAnim.minecraftApi.PlayerAnimationFactory;
import dev.kosmx.playerAnim.minecraftApi.PlayerAnimationRegistry;
import net.mcreator.roaring.RoaringMod;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.network.NetworkEvent;

/**
 * Carries a named player animation ("knife", "blade") from the server to the player and those
 * tracking it, where it plays on the player's roaring:player_animation layer.
 */
@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public class SetupAnimationsProcedure {
	/**
	 * The same key is used to register the layer factory and to look the layer up in handler; if
	 * the two differ, handler finds no layer and plays nothing.
	 */
	private static final ResourceLocation ANIMATION_LAYER = new ResourceLocation("roaring", "player_animation");

	@SubscribeEvent
	public static void registerMessage(FMLCommonSetupEvent event) {
		RoaringMod.addNetworkMessage(RoaringModAnimationMessage.class, RoaringModAnimationMessage::encode, RoaringModAnimationMessage::new, RoaringModAnimationMessage::handler);
	}

	@SubscribeEvent
	public static void registerAnimationLayer(FMLClientSetupEvent event) {
		PlayerAnimationFactory.ANIMATION_DATA_FACTORY.registerFactory(ANIMATION_LAYER, 42, SetupAnimationsProcedure::registerPlayerAnimation);
	}

	/**
	 * Each player gets its own fresh, empty layer; nothing plays on it until handler sets an
	 * animation.
	 */
	private static IAnimation registerPlayerAnimation(AbstractClientPlayer player) {
		return new ModifierLayer<>();
	}

	public static class RoaringModAnimationMessage {
		/**
		 * Only the plain text of this Component matters: handler turns it into the path of a
		 * roaring: resource id, so "knife" becomes roaring:knife.
		 */
		private final Component animation;
		/**
		 * An entity id, resolved against the receiving client's level rather than the sender's.
		 */
		private final int target;
		/**
		 * When false, a new animation is ignored while the layer is still playing one; when true,
		 * it replaces the running one.
		 */
		private final boolean override;

		public RoaringModAnimationMessage(Component animation, int target, boolean override) {
			this.animation = animation;
			this.target = target;
			this.override = override;
		}

		/**
		 * Mirrors encode: component, then int, then boolean.
		 */
		public RoaringModAnimationMessage(FriendlyByteBuf buffer) {
			this.animation = buffer.m_130238_();
			this.target = buffer.readInt();
			this.override = buffer.readBoolean();
		}

		public static void encode(RoaringModAnimationMessage message, FriendlyByteBuf buffer) {
			buffer.m_130083_(message.animation);
			buffer.writeInt(message.target);
			buffer.writeBoolean(message.override);
		}

		@SuppressWarnings("unchecked")
		public static void handler(RoaringModAnimationMessage message, Supplier<NetworkEvent.Context> contextSupplier) {
			NetworkEvent.Context context = contextSupplier.get();
			// Sent to clients only: the target player's layer in the client level plays the animation.
			context.enqueueWork(() -> {
				ClientLevel level = Minecraft.m_91087_().f_91073_;
				// An unknown id, an entity that is not a client player, or no loaded level means
				// the message is dropped.
				if (level != null && level.m_6815_(message.target) instanceof AbstractClientPlayer player) {
					ModifierLayer<IAnimation> layer = (ModifierLayer<IAnimation>) PlayerAnimationAccess.getPlayerAssociatedData(player).get(ANIMATION_LAYER);
					// Example: override false and a knife animation still active means a blade
					// message is skipped; with override true it cuts in.
					if (layer != null && (message.override || !layer.isActive()))
						layer.setAnimation(new KeyframeAnimationPlayer(PlayerAnimationRegistry.getAnimation(new ResourceLocation("roaring", message.animation.getString()))));
				}
			});
			// Marked handled at once; the animation itself starts later, when the queued work
			// runs.
			context.setPacketHandled(true);
		}

		public Component getAnimation() {
			return animation;
		}

		public int getTarget() {
			return target;
		}
	}
}
