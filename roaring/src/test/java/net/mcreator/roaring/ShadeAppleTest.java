/*
 * Uses a one-apple stack from the main hand and follows the outcome tick by tick: the SHADED
 * effect arrives on the seventeenth tick, the hand is left empty, and the apple goes on a cooldown
 * that lasts 200 ticks from that moment.
 */
package net.mcreator.roaring;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import net.mcreator.roaring.init.RoaringModItems;
import net.mcreator.roaring.init.RoaringModMobEffects;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

class ShadeAppleTest {
	@Test
	void eatingTheLastShadeAppleShadesThePlayerAndRestsTheApple() {
		TestGame game = TestGame.start();
		Item apple = RoaringModItems.SHADE_APPLE.get();
		ItemStack stack = new ItemStack(apple, 1);
		game.player.m_21008_(InteractionHand.MAIN_HAND, stack);
		stack.m_41682_(game.level(), game.player, InteractionHand.MAIN_HAND);
		// After 16 ticks the SHADED lookup is still null, so the effect lands exactly on the
		// seventeenth tick.
		game.tick(16);
		assertNull(game.player.m_21124_(RoaringModMobEffects.SHADED.get()));
		game.tick(1);

		MobEffectInstance shaded = game.player.m_21124_(RoaringModMobEffects.SHADED.get());
		// Amplifier 0 means the first level of the effect.
		assertEquals(80, shaded.m_19557_());
		assertEquals(0, shaded.m_19564_());
		assertTrue(shaded.m_19571_() && shaded.m_19572_());
		assertTrue(game.player.m_21205_().m_41619_());
		assertTrue(game.player.m_36335_().m_41519_(apple));
		// The effect's 80 ticks run out well before the 200-tick cooldown clears.
		game.tick(199);
		assertTrue(game.player.m_36335_().m_41519_(apple));
		game.tick(1);
		assertFalse(game.player.m_36335_().m_41519_(apple));
		assertFalse(game.player.m_21023_(RoaringModMobEffects.SHADED.get()));
	}
}
