/*
 * Tests the Dark World intro, whose progress is held in RoaringKnightDarkWorldSpawnData. After
 * entry, a warning message arrives and the darkness fountain is removed. Smoke then builds up, and
 * an intro knight appears that inhales and roars. Finally a Roaring Knight takes its place, and
 * the knight's UUID becomes the boss lock. Timings are checked tick by tick from entry, and the
 * data's stage, cooldownUntilOverworldDay and activeBossUuid fields are set and read directly to
 * show the cooldown and the lock holding the intro back.
 */
package net.mcreator.roaring;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

import net.mcreator.roaring.entity.DarknessFountainEntity;
import net.mcreator.roaring.entity.RoaringKnightIntroEntity;
import net.mcreator.roaring.init.RoaringModEntities;
import net.mcreator.roaring.init.RoaringModParticleTypes;
import net.mcreator.roaring.system.RoaringKnightDarkWorldSpawnData;
import net.minecraft.client.Minecraft;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;

class DarkWorldIntroTest {
	private static final String MESSAGE = "It knows you're here...";

	/**
	 * Particle counts of each DARK_SMOKE send in the dimension, in the order they were sent.
	 */
	private static List<Integer> smoke(ServerLevel dark) {
		return dark.sentParticles.stream().filter(p -> p.options() == RoaringModParticleTypes.DARK_SMOKE.get()).map(p -> p.count()).toList();
	}

	@Test
	void enteringTheDarkWorldPlaysTheIntroAndBringsTheKnight() {
		TestGame game = TestGame.start();
		ServerLevel dark = game.darkWorld();
		DarknessFountainEntity exit = game.summon(RoaringModEntities.DARKNESS_FOUNTAIN, dark, 20.5, 3.0, 0.5);
		TestGame.enterDarkWorld(game.player);

		// The first stage takes exactly 100 ticks: nothing at 99, then at 100 the message, the
		// spawn sound and the exit fountain's removal.
		game.tick(99);
		assertFalse(TestGame.messages(game.player).contains(MESSAGE));
		assertFalse(exit.m_213877_());
		game.tick(1);
		assertTrue(TestGame.messages(game.player).contains(MESSAGE));
		assertTrue(TestGame.played(dark, "roaring:generic.shade.spawn"));
		assertTrue(exit.m_213877_());

		// Stage 2: the smoke grows from 3 to 45 particles a tick, then the intro knight appears.
		game.tick(99);
		assertEquals(3, smoke(dark).get(0));
		assertTrue(TestGame.addedOf(dark, "roaring:roaring_knight_intro").isEmpty());
		game.tick(1);
		// Exactly 100 smoke sends over these 100 ticks, one per tick, with the intro knight added
		// on the last.
		assertEquals(100, smoke(dark).size());
		assertEquals(45, smoke(dark).get(99));
		assertEquals(1, TestGame.addedOf(dark, "roaring:roaring_knight_intro").size());
		assertTrue(TestGame.played(dark, "roaring:entity.knight.warp"));
		RoaringKnightIntroEntity intro = (RoaringKnightIntroEntity) TestGame.addedOf(dark, "roaring:roaring_knight_intro").get(0);
		// The intro knight stands at y 4.5, above the floor whose top is y 3.
		assertEquals(4.5, intro.m_20186_(), 1e-6);

		// The intro's client copy runs the timeline too: inhaling charge particles, then the roar's shake.
		Minecraft mc = Minecraft.getInstance();
		game.tick(60);
		assertTrue(mc.f_91061_.created.stream().anyMatch(p -> p.getClass().getSimpleName().equals("ChargeParticle")));
		// The local player's m_146909_ is still 0 before the roar; the next 20 ticks record its
		// largest absolute value.
		assertEquals(0.0F, mc.f_91074_.m_146909_(), 1e-6);
		float shake = 0.0F;
		for (int i = 0; i < 20; i++) {
			game.tick(1);
			shake = Math.max(shake, Math.abs(mc.f_91074_.m_146909_()));
		}
		assertTrue(shake > 0.5F, "the local player's view shakes after the roar: " + shake);
		assertTrue(TestGame.played(dark, "roaring:entity.knight.roar"));

		// 125 ticks on there is no knight yet; the loop waits up to 30 more ticks, since the exact
		// tick is not pinned down.
		game.tick(125);
		assertTrue(TestGame.addedOf(dark, "roaring:roaring_knight").isEmpty());
		assertFalse(intro.m_213877_());
		for (int i = 0; i < 30 && TestGame.addedOf(dark, "roaring:roaring_knight").isEmpty(); i++)
			game.tick(1);
		assertTrue(intro.m_213877_());
		List<Entity> knights = TestGame.addedOf(dark, "roaring:roaring_knight");
		assertEquals(1, knights.size());
		// The knight takes the intro's position and m_146908_ value, and its UUID string becomes
		// activeBossUuid.
		assertEquals(intro.m_20182_(), knights.get(0).m_20182_());
		assertEquals(intro.m_146908_(), knights.get(0).m_146908_(), 1e-4);
		assertEquals(knights.get(0).m_20148_().toString(), TestGame.spawnData(dark).activeBossUuid);
	}

	@Test
	void noIntroStartsWhileTheCooldownOrTheBossLockHolds() {
		TestGame game = TestGame.start();
		ServerLevel dark = game.darkWorld();
		RoaringKnightDarkWorldSpawnData data = TestGame.spawnData(dark);
		// A cooldown day of 1 blocks the intro for 150 ticks. Then a lock held by another id
		// blocks it too, and clearing both lets it start within 100 ticks.
		data.cooldownUntilOverworldDay = 1;
		TestGame.enterDarkWorld(game.player);
		game.tick(150);
		assertEquals(0, data.stage);
		assertFalse(TestGame.messages(game.player).contains(MESSAGE));

		data.cooldownUntilOverworldDay = 0;
		data.setBossLock("someone-else");
		game.tick(150);
		assertEquals(0, data.stage);
		assertFalse(TestGame.messages(game.player).contains(MESSAGE));

		data.clearBossLock();
		game.tick(100);
		assertNotEquals(0, data.stage);
		assertTrue(TestGame.messages(game.player).contains(MESSAGE));
	}

	// A nearby intro keeps a second one from starting; the knight it becomes holds the lock until the 600-tick check finds it gone.
	@Test
	void anIntroOrAKnightInTheDarkWorldHoldsTheSequenceBack() {
		TestGame game = TestGame.start();
		ServerLevel dark = game.darkWorld();
		RoaringKnightDarkWorldSpawnData data = TestGame.spawnData(dark);
		// An intro already present 30 blocks away before entry keeps the stage at 0.
		game.summon(RoaringModEntities.ROARING_KNIGHT_INTRO, dark, 30.5, 4.0, 0.5);
		TestGame.enterDarkWorld(game.player);
		game.tick(150);
		assertEquals(0, data.stage);
		for (int i = 0; i < 100 && TestGame.addedOf(dark, "roaring:roaring_knight").isEmpty(); i++)
			game.tick(1);
		Entity knight = TestGame.addedOf(dark, "roaring:roaring_knight").get(0);
		assertEquals(knight.m_20148_().toString(), data.activeBossUuid);
		assertEquals(3, data.stage);

		knight.m_146870_();
		// Ticks until m_129921_ reports 595, just before the 600-tick check, and the lock still
		// names the removed knight. 110 more ticks pass the check, which empties the lock and lets
		// the player's own intro message arrive.
		game.tick(595 - game.server.m_129921_());
		assertEquals(knight.m_20148_().toString(), data.activeBossUuid);
		game.tick(110);
		assertEquals("", data.activeBossUuid);
		assertTrue(TestGame.messages(game.player).contains(MESSAGE));
	}
}
