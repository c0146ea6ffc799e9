// Stand-in for net.minecraftforge.event.entity.player.PlayerInteractEvent (Forge 47), which no registry here serves.
package net.minecraftforge.event.entity.player;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraftforge.eventbus.api.Cancelable;

public abstract class PlayerInteractEvent extends PlayerEvent {
	private final InteractionHand hand;
	private final BlockPos pos;
	private final Direction face;

	protected PlayerInteractEvent(Player player, InteractionHand hand, BlockPos pos, Direction face) {
		super(player);
		this.hand = hand;
		this.pos = pos;
		this.face = face;
	}

	public ItemStack getItemStack() {
		return getEntity().m_21120_(hand);
	}

	@Cancelable
	public static class RightClickBlock extends PlayerInteractEvent {
		private final BlockHitResult hitVec;

		public RightClickBlock(Player player, InteractionHand hand, BlockPos pos, BlockHitResult hitVec) {
			super(player, hand, pos, hitVec.m_82434_());
			this.hitVec = hitVec;
		}

		/**
		 * Forge stores this Result, and setUseItem's, to allow or deny the interaction; this stub
		 * ignores both.
		 */
		public void setUseBlock(Result triggerBlock) {
		}

		public void setUseItem(Result triggerItem) {
		}
	}

	@Cancelable
	public static class LeftClickBlock extends PlayerInteractEvent {
		public enum Action {
			START
		}

		private final Action action;

		public LeftClickBlock(Player player, BlockPos pos, Direction face, Action action) {
			super(player, InteractionHand.MAIN_HAND, pos, face);
			this.action = action;
		}

		/**
		 * Both setters are ignored here too, unlike Forge.
		 */
		public void setUseBlock(Result triggerBlock) {
		}

		public void setUseItem(Result triggerItem) {
		}
	}
}
