package net.mcreator.roaring;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import net.mcreator.roaring.init.RoaringModGameRules;
import net.mcreator.roaring.procedures.RoaringKnightLongScreenShakeClientProcedure;
import net.mcreator.roaring.procedures.RoaringKnightScreenShakeClientProcedure;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;

class ScreenShakeTest {
	// Each shake turns the view while it runs and, once done, leaves it exactly where it was (each offset undone once).
	@Test
	void shakesTurnTheViewAndPutItBackWhenDone() {
		TestGame game = TestGame.start();
		LocalPlayer player = lookAhead();
		RoaringKnightScreenShakeClientProcedure.shake(5.0F, 10);
		game.tick(1);
		assertTrue(moved(player));
		game.tick(9);
		assertTrue(moved(player));
		game.tick(1);
		assertView(player, 0.0);
		game.tick(5);
		assertView(player, 0.0);

		RoaringKnightLongScreenShakeClientProcedure.shake(3.5F, 40);
		game.tick(1);
		assertTrue(moved(player));
		game.tick(39);
		assertTrue(moved(player));
		game.tick(1);
		assertView(player, 0.0);
		game.tick(5);
		assertView(player, 0.0);
	}

	// With the SCREEN_SHAKE rule off a running shake is undone and stopped, and a new one does not start; nor does a long shake of no strength.
	@Test
	void theScreenShakeRuleOffOrNoStrengthStopsTheShake() {
		TestGame game = TestGame.start();
		LocalPlayer player = lookAhead();
		RoaringKnightScreenShakeClientProcedure.shake(5.0F, 40);
		RoaringKnightLongScreenShakeClientProcedure.shake(3.5F, 40);
		game.tick(3);
		assertTrue(moved(player));
		game.server.m_129900_().m_46170_(RoaringModGameRules.SCREEN_SHAKE).m_46246_(false, game.server);
		game.tick(1);
		// Two shakes undone in turn leave float rounding.
		assertView(player, 1e-3);
		RoaringKnightScreenShakeClientProcedure.shake(5.0F, 40);
		RoaringKnightLongScreenShakeClientProcedure.shake(3.5F, 40);
		game.tick(5);
		assertView(player, 1e-3);

		game.server.m_129900_().m_46170_(RoaringModGameRules.SCREEN_SHAKE).m_46246_(true, game.server);
		RoaringKnightLongScreenShakeClientProcedure.shake(0.0F, 40);
		game.tick(3);
		assertView(player, 1e-3);
	}

	private static LocalPlayer lookAhead() {
		LocalPlayer player = Minecraft.getInstance().f_91074_;
		player.m_146922_(0.0F);
		player.m_146926_(0.0F);
		return player;
	}

	private static boolean moved(LocalPlayer player) {
		return player.m_146908_() != 0.0F || player.m_146909_() != 0.0F;
	}

	private static void assertView(LocalPlayer player, double delta) {
		assertEquals(0.0F, player.m_146908_(), delta);
		assertEquals(0.0F, player.m_146909_(), delta);
	}
}
