package net.mcreator.roaring;

import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import net.mcreator.roaring.init.RoaringModGameRules;
import net.mcreator.roaring.procedures.RoaringKnightLongScreenShakeClientProcedure;
import net.mcreator.roaring.procedures.RoaringKnightScreenShakeClientProcedure;
import net.minecraft.client.player.LocalPlayer;

class ScreenShakeTest {
	// Each shake turns the view while it runs and, once done, leaves it exactly where it was (each offset undone once).
	@Test
	void shakesTurnTheViewAndPutItBackWhenDone() {
		TestGame game = TestGame.start();
		LocalPlayer player = TestGame.lookAhead();
		RoaringKnightScreenShakeClientProcedure.shake(5.0F, 10);
		game.tick(1);
		assertTrue(TestGame.viewMoved(player));
		game.tick(9);
		assertTrue(TestGame.viewMoved(player));
		game.tick(1);
		TestGame.assertView(player, 0.0);
		game.tick(5);
		TestGame.assertView(player, 0.0);

		RoaringKnightLongScreenShakeClientProcedure.shake(3.5F, 40);
		game.tick(1);
		assertTrue(TestGame.viewMoved(player));
		game.tick(39);
		assertTrue(TestGame.viewMoved(player));
		game.tick(1);
		TestGame.assertView(player, 0.0);
		game.tick(5);
		TestGame.assertView(player, 0.0);
	}

	// With the SCREEN_SHAKE rule off a running shake is undone and stopped, and a new one does not start; nor does a long shake of no strength.
	@Test
	void theScreenShakeRuleOffOrNoStrengthStopsTheShake() {
		TestGame game = TestGame.start();
		LocalPlayer player = TestGame.lookAhead();
		RoaringKnightScreenShakeClientProcedure.shake(5.0F, 40);
		RoaringKnightLongScreenShakeClientProcedure.shake(3.5F, 40);
		game.tick(3);
		assertTrue(TestGame.viewMoved(player));
		game.server.m_129900_().m_46170_(RoaringModGameRules.SCREEN_SHAKE).m_46246_(false, game.server);
		game.tick(1);
		// Two shakes undone in turn leave float rounding.
		TestGame.assertView(player, 1e-3);
		RoaringKnightScreenShakeClientProcedure.shake(5.0F, 40);
		RoaringKnightLongScreenShakeClientProcedure.shake(3.5F, 40);
		game.tick(5);
		TestGame.assertView(player, 1e-3);

		game.server.m_129900_().m_46170_(RoaringModGameRules.SCREEN_SHAKE).m_46246_(true, game.server);
		RoaringKnightLongScreenShakeClientProcedure.shake(0.0F, 40);
		game.tick(3);
		TestGame.assertView(player, 1e-3);
	}
}
