/*
 * Tests the Bound Hands rule. In the Dark World a survival player carries a hidden BOUND_HANDS
 * effect, and Forge events for left-clicking, right-clicking and breaking a block are cancelled,
 * with a chat warning that is not repeated for every refusal. The helpers post each event on
 * MinecraftForge.EVENT_BUS at the single block POS and return the post result, which is true when
 * a handler cancelled the event. Creative players keep the effect but act freely, the effect runs
 * out after leaving the Dark World, and a visible instance is replaced by a hidden one.
 */
package net.mcreator.roaring;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import net.mcreator.roaring.init.RoaringModItems;
import net.mcreator.roaring.init.RoaringModMobEffects;
import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameType;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.level.BlockEvent;

class BoundHandsTest {
	/**
	 * Every event targets this one block; rightClick's hit vector (1.5, 3.0, 0.5) is the centre of
	 * its top face.
	 */
	private static final BlockPos POS = new BlockPos(1, 2, 0);
	private static final String BOUND = "Your hands are bound.";

	private static boolean leftClick(Player player) {
		return MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.LeftClickBlock(player, POS, Direction.UP, PlayerInteractEvent.LeftClickBlock.Action.START));
	}

	private static boolean rightClick(Player player, ItemStack held) {
		// The held item is set before posting because the outcome depends on it: a dark stone is
		// refused, while a knife goes through.
		player.m_21008_(InteractionHand.MAIN_HAND, held);
		return MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickBlock(player, InteractionHand.MAIN_HAND, POS, new BlockHitResult(new Vec3(1.5, 3.0, 0.5), Direction.UP, POS, false)));
	}

	private static boolean breakBlock(Player player) {
		return MinecraftForge.EVENT_BUS.post(new BlockEvent.BreakEvent(player.m_9236_(), POS, player.m_9236_().m_8055_(POS), player));
	}

	/**
	 * Counts exact matches of the warning text among the chat messages this server player has
	 * received.
	 */
	private static long warnings(Player player) {
		return TestGame.messages((net.minecraft.server.level.ServerPlayer) player).stream().filter(BOUND::equals).count();
	}

	@Test
	void inTheDarkWorldASurvivalPlayerCannotHitBreakOrPlaceBlocks() {
		TestGame game = TestGame.start();
		TestGame.enterDarkWorld(game.player);
		game.tick(1);
		MobEffectInstance bound = game.player.m_21124_(RoaringModMobEffects.BOUND_HANDS.get());
		assertNotNull(bound);
		assertEquals(0, bound.m_19564_());
		assertTrue(bound.m_19571_() && !bound.m_19572_() && bound.m_19575_());
		// After 200 more ticks the effect is still there, so it is kept up for as long as the
		// player stays.
		game.tick(200);
		assertTrue(game.player.m_21023_(RoaringModMobEffects.BOUND_HANDS.get()));

		assertTrue(leftClick(game.player));
		assertEquals(1, warnings(game.player));
		// The break and the nine further left clicks are all cancelled without adding a warning.
		assertTrue(breakBlock(game.player));
		for (int i = 0; i < 9; i++)
			assertTrue(leftClick(game.player));
		assertEquals(1, warnings(game.player));
		// The eleventh click shows the warning again.
		assertTrue(rightClick(game.player, new ItemStack(RoaringModItems.DARK_STONE.get())));
		assertEquals(2, warnings(game.player));
		// A knife in hand is not refused, even in the Dark World.
		assertFalse(rightClick(game.player, new ItemStack(RoaringModItems.KNIFE.get())));

		// The client's copy of the player is held back as well, without a message.
		Player local = Minecraft.getInstance().f_91074_;
		assertTrue(leftClick(local));
		assertTrue(local.receivedMessages.isEmpty());
	}

	@Test
	void creativePlayersAndPlayersOutsideTheDarkWorldAreFree() {
		TestGame game = TestGame.start();
		game.tick(5);
		assertFalse(game.player.m_21023_(RoaringModMobEffects.BOUND_HANDS.get()));
		// Outside the Dark World there is no effect, and the left click is not cancelled.
		assertFalse(leftClick(game.player));

		game.player.m_143403_(GameType.CREATIVE);
		TestGame.enterDarkWorld(game.player);
		game.tick(5);
		assertTrue(game.player.m_21023_(RoaringModMobEffects.BOUND_HANDS.get()));
		// In creative the effect is present, yet none of the three actions is cancelled and no
		// warning is sent.
		assertFalse(leftClick(game.player));
		assertFalse(breakBlock(game.player));
		assertFalse(rightClick(game.player, new ItemStack(RoaringModItems.DARK_STONE.get())));
		assertEquals(0, warnings(game.player));

		// Back in the overworld the effect runs out and survival hands are free again.
		game.player.m_143403_(GameType.SURVIVAL);
		// Puts the player back on the overworld floor at y -60; within 61 ticks of that the effect
		// has expired.
		game.player.m_8999_(game.server.m_129783_(), 0.5, -60.0, 0.5, 0.0F, 0.0F);
		game.tick(61);
		assertNull(game.player.m_21124_(RoaringModMobEffects.BOUND_HANDS.get()));
		assertFalse(leftClick(game.player));
		assertFalse(breakBlock(game.player));
	}

	// An instance that shows particles (e.g. from a command) is swapped for the hidden one.
	@Test
	void aVisibleBoundHandsEffectIsMadeHidden() {
		TestGame game = TestGame.start();
		TestGame.enterDarkWorld(game.player);
		game.player.m_7292_(new MobEffectInstance(RoaringModMobEffects.BOUND_HANDS.get(), 600, 0, false, true));
		game.tick(1);
		assertFalse(game.player.m_21124_(RoaringModMobEffects.BOUND_HANDS.get()).m_19572_());
	}
}
