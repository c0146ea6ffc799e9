package net.mcreator.roaring.procedures;

import java.util.function.Supplier;

import net.mcreator.roaring.RoaringMod;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.network.NetworkEvent;

/**
 * Carries a named player animation ("knife", "blade") from the server to the player and those
 * tracking it.
 */
@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public class SetupAnimationsProcedure {
	@SubscribeEvent
	public static void registerMessage(FMLCommonSetupEvent event) {
		RoaringMod.addNetworkMessage(RoaringModAnimationMessage.class, RoaringModAnimationMessage::encode, RoaringModAnimationMessage::new, RoaringModAnimationMessage::handler);
	}

	public static class RoaringModAnimationMessage {
		private final Component animation;
		private final int target;
		private final boolean override;

		public RoaringModAnimationMessage(Component animation, int target, boolean override) {
			this.animation = animation;
			this.target = target;
			this.override = override;
		}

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

		public static void handler(RoaringModAnimationMessage message, Supplier<NetworkEvent.Context> contextSupplier) {
			// No player-animation library is present to play the named animation on the target, so
			// the message ends here once handled.
			contextSupplier.get().setPacketHandled(true);
		}

		public Component getAnimation() {
			return animation;
		}

		public int getTarget() {
			return target;
		}
	}
}
