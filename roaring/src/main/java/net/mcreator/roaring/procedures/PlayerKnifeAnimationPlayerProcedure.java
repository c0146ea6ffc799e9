/*
 * Tells the player and every client tracking them to play the knife animation, by sending an
 * animation message with the player's entity id over the mod's packet channel. Non-player entities
 * and client-side calls do nothing.
 */
package net.mcreator.roaring.procedures;

import net.mcreator.roaring.RoaringMod;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.LevelAccessor;
import net.minecraftforge.network.PacketDistributor;

public class PlayerKnifeAnimationPlayerProcedure {
	public static void execute(LevelAccessor world, Entity entity) {
		if (!(entity instanceof Player player))
			return;
		if (world instanceof ServerLevel server) {
			RoaringMod.PACKET_HANDLER.send(PacketDistributor.TRACKING_ENTITY_AND_SELF.with(() -> player),
					(new SetupAnimationsProcedure.RoaringModAnimationMessage(Component.m_237113_("knife"), player.m_19879_(), true)));
		}
	}
}
