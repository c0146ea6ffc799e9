/*
 * Stops survival and adventure players who have the bound hands effect from breaking blocks, from
 * left-clicking blocks at all, and from right-clicking blocks while holding a block item. Each
 * block click first counts down a per-player cooldown kept in the player's persistent data. A
 * restricted click shows a server-side action-bar warning only when that counter is zero, then
 * re-arms it.
 */
package net.mcreator.roaring.events;

import net.mcreator.roaring.init.RoaringModMobEffects;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "roaring", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class BoundHandsRestrictionEvents {

	/**
	 * Persistent data key for the clicks left before the next warning; a missing key reads as 0,
	 * so the first restricted click warns.
	 */
	private static final String MSG_KEY = "roaring_boundhands_msg_cd";
	private static final int MSG_COOLDOWN_CLICKS = 10;

	private static boolean hasBoundHands(Player player) {
		return player != null && player.hasEffect(RoaringModMobEffects.BOUND_HANDS.get());
	}

	private static boolean shouldRestrict(Player player) {
		if (player == null)
			return false;
		// Creative and spectator players are never restricted, even with the effect active.
		if (player.isCreative() || player.isSpectator())
			return false;
		return hasBoundHands(player);
	}

	// Counts down the warning cooldown by one on each interaction
	private static void tickMsgCd(Player player) {
		if (player == null)
			return;
		int cd = player.getPersistentData().getInt(MSG_KEY);
		if (cd > 0) {
			// The counter stops at 0 and never goes negative.
			player.getPersistentData().putInt(MSG_KEY, cd - 1);
		}
	}

	private static void actionbarWarn(Player player) {
		if (player == null)
			return;
		// Only the logical server sends the message and re-arms the cooldown.
		if (player.level().isClientSide())
			return;

		int cd = player.getPersistentData().getInt(MSG_KEY);
		if (cd > 0)
			return;

		player.displayClientMessage(Component.literal("Your hands are bound."), true);
		// After a warning the counter is 10. The next ten clicks tick it down to 0, so the tenth
		// of them warns again.
		player.getPersistentData().putInt(MSG_KEY, MSG_COOLDOWN_CLICKS);
	}

	@SubscribeEvent
	public static void onLeftClickBlock(PlayerInteractEvent.LeftClickBlock event) {
		Player player = event.getEntity();
		if (player == null)
			return;
		// The tick comes before the restriction check, so clicks made while unrestricted also run
		// the cooldown down.
		tickMsgCd(player);
		if (!shouldRestrict(player))
			return;

		event.setCanceled(true);
		event.setUseItem(Event.Result.DENY);
		event.setUseBlock(Event.Result.DENY);
		actionbarWarn(player);
	}

	@SubscribeEvent
	public static void onBlockBreak(BlockEvent.BreakEvent event) {
		Player player = event.getPlayer();
		if (player == null)
			return;
		if (!shouldRestrict(player))
			return;

		// Any block break by a restricted player is cancelled here without a warning.
		event.setCanceled(true);
	}

	@SubscribeEvent
	public static void onRightClickBlock(PlayerInteractEvent.RightClickBlock event) {
		Player player = event.getEntity();
		if (player == null)
			return;
		tickMsgCd(player);
		if (!shouldRestrict(player))
			return;

		// Only block placement is prevented
		ItemStack held = event.getItemStack();
		// An empty hand or a non-block item passes through, so right-click interactions other than
		// placing a block still work.
		if (held.isEmpty() || !(held.getItem() instanceof BlockItem))
			return;

		event.setCanceled(true);
		event.setUseItem(Event.Result.DENY);
		event.setUseBlock(Event.Result.DENY);
		actionbarWarn(player);
	}
}
