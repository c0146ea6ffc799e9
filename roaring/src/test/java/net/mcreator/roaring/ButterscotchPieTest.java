/*
 * Tests the Butterscotch Pie item. Eating it heals the server player to full, plays
 * roaring:item.pie.heal and puts the item on cooldown; a dead eater or the client's copy of the
 * player gets none of these. The first test starts use as a player would and lets ticks finish the
 * eating. The second calls m_41671_ directly on a fresh stack, so no use time passes.
 */
package net.mcreator.roaring;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import net.mcreator.roaring.init.RoaringModItems;
import net.minecraft.client.Minecraft;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;

class ButterscotchPieTest {
	private static final String HEAL = "roaring:item.pie.heal";

	@Test
	void eatingThePieHealsToFullWithSoundAndCooldown() {
		TestGame game = TestGame.start();
		ServerPlayer player = game.player;
		player.m_21153_(5.0F);
		ItemStack pie = new ItemStack(RoaringModItems.BUTTERSCOTCH_PIE.get());
		player.m_21008_(InteractionHand.MAIN_HAND, pie);
		pie.m_41682_(game.level(), player, InteractionHand.MAIN_HAND);
		// Health is unchanged after 20 ticks and full after 35, so the heal waits until eating
		// completes somewhere in between.
		game.tick(20);
		assertEquals(5.0F, player.m_21223_(), "not healed before the pie is eaten");
		game.tick(15);
		assertEquals(player.m_21233_(), player.m_21223_());
		assertTrue(TestGame.played(game.level(), HEAL));
		assertTrue(player.m_36335_().m_41519_(RoaringModItems.BUTTERSCOTCH_PIE.get()));
		assertTrue(player.m_21205_().m_41619_(), "the pie is eaten");
		// The cooldown began within the last 15 ticks, so 150 more ticks are enough for it to have
		// run out.
		game.tick(150);
		assertFalse(player.m_36335_().m_41519_(RoaringModItems.BUTTERSCOTCH_PIE.get()), "the cooldown lasts 150 ticks");
	}

	// A dead eater (server) and the client's copy of the eater get neither heal, sound nor cooldown.
	@Test
	void deadEaterAndClientSideAreRefused() {
		TestGame game = TestGame.start();
		ServerPlayer player = game.player;
		player.m_21153_(0.0F);
		// Health 0 here, so the server-side refusal is for a dead eater.
		new ItemStack(RoaringModItems.BUTTERSCOTCH_PIE.get()).m_41671_(game.level(), player);
		assertEquals(0.0F, player.m_21223_());
		assertFalse(TestGame.played(game.level(), HEAL));
		assertFalse(player.m_36335_().m_41519_(RoaringModItems.BUTTERSCOTCH_PIE.get()));

		// The same call on the client's player leaves health at 5 and sets no cooldown.
		var local = Minecraft.getInstance().f_91074_;
		local.m_21153_(5.0F);
		new ItemStack(RoaringModItems.BUTTERSCOTCH_PIE.get()).m_41671_(local.m_9236_(), local);
		assertEquals(5.0F, local.m_21223_());
		assertFalse(local.m_36335_().m_41519_(RoaringModItems.BUTTERSCOTCH_PIE.get()));
	}
}
