/*
 * Checks the shade creature at each stage of its life. A dark fountain is set up to burst on its
 * next tick, and the tests count the smoke particle sends and spawn sounds that the server level
 * records. Separate tests check that a survival player is hunted while a creative one is dropped
 * as a target. The last test checks that a shade killed by a player fades out once and grants the
 * no_shade_left advancement.
 */
package net.mcreator.roaring;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

import net.mcreator.roaring.entity.DarkFountainEntity;
import net.mcreator.roaring.entity.ShadeEntity;
import net.mcreator.roaring.init.RoaringModEntities;
import net.mcreator.roaring.init.RoaringModParticleTypes;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.block.Blocks;

class ShadeTest {
	/** A dark fountain under a roof, 10 blocks from the player, with its shade burst due on its next tick. */
	private static DarkFountainEntity fountainDueToBurst(TestGame game) {
		game.level().m_46597_(new BlockPos(10, -50, 0), Blocks.f_50069_.m_49966_());
		DarkFountainEntity fountain = game.summon(RoaringModEntities.DARK_FOUNTAIN, 10.0, 0.0, 0.0);
		fountain.getPersistentData().m_128379_("roaring_shade_spawn_init", true);
		fountain.getPersistentData().m_128405_("roaring_shade_spawn_cd", 1);
		return fountain;
	}

	private static List<ShadeEntity> shades(ServerLevel level) {
		// The box spans ±100 on every axis, so it holds a fountain at x = 10 and shades up to 6.8
		// blocks from it near y = -59.85.
		return level.m_45976_(ShadeEntity.class, new net.minecraft.world.phys.AABB(-100, -100, -100, 100, 100, 100));
	}

	/** How many sends of the particle type carried exactly count particles. */
	private static long sentWithCount(ServerLevel level, ParticleOptions type, int count) {
		// This counts sends, not particles: a single send carrying 20 particles adds one.
		return level.sentParticles.stream().filter(p -> p.options() == type && p.count() == count).count();
	}

	@Test
	void aDarkFountainBurstRaisesOneOrTwoShadesOutOfSmoke() {
		TestGame game = TestGame.start();
		DarkFountainEntity fountain = fountainDueToBurst(game);
		// The first 30 ticks are a build-up of smoke with no shade. At least 29 smoke sends must
		// arrive, roughly one per tick.
		game.tick(30);
		assertTrue(shades(game.level()).isEmpty());
		assertTrue(TestGame.sent(game.level(), "roaring:shade_smoke") >= 29);
		// The loop waits up to 20 more ticks and stops on the first tick that a shade exists.
		for (int i = 0; i < 20 && shades(game.level()).isEmpty(); i++)
			game.tick(1);

		List<ShadeEntity> shades = shades(game.level());
		assertTrue(shades.size() == 1 || shades.size() == 2, "shades: " + shades.size());
		// Each shade gets one spawn sound and accounts for 40 smoke sends, including the build-up,
		// so two shades mean 80.
		assertEquals(shades.size(), TestGame.plays(game.level(), "roaring:generic.shade.spawn"));
		assertEquals(40L * shades.size(), TestGame.sent(game.level(), "roaring:shade_smoke"));
		for (ShadeEntity shade : shades) {
			// Only x and z are used, so the check is on the horizontal ring from 1.7 to 6.8 blocks
			// around the fountain.
			double dx = shade.m_20185_() - fountain.m_20185_(), dz = shade.m_20189_() - fountain.m_20189_();
			double flat = Math.sqrt(dx * dx + dz * dz);
			assertTrue(flat >= 1.7 && flat <= 6.8, "distance from the fountain: " + flat);
			// Every shade ends up at the same height, whatever its horizontal offset.
			assertEquals(-59.85, shade.m_20186_(), 1e-6);
		}
	}

	@Test
	void aFountainRemovedDuringTheBuildUpRaisesNoShade() {
		// Removing the fountain after 10 ticks of build-up cancels the burst. The smoke count then
		// stays frozen through 50 more ticks, which is past the point where a shade would
		// otherwise appear.
		TestGame game = TestGame.start();
		DarkFountainEntity fountain = fountainDueToBurst(game);
		game.tick(10);
		long smoke = TestGame.sent(game.level(), "roaring:shade_smoke");
		assertTrue(smoke > 0);
		fountain.m_146870_();
		game.tick(50);
		assertTrue(shades(game.level()).isEmpty());
		assertEquals(smoke, TestGame.sent(game.level(), "roaring:shade_smoke"));
	}

	@Test
	void aShadeHuntsSurvivalPlayersButNotCreativeOnes() {
		TestGame game = TestGame.start();
		ShadeEntity shade = game.summon(RoaringModEntities.SHADE, 6.0, 0.5, 0.0);
		// The shade gets up to 400 ticks to pick the survival player, summoned 6 blocks away, as
		// its target.
		for (int i = 0; i < 400 && shade.m_5448_() == null; i++)
			game.tick(1);
		assertSame(game.player, shade.m_5448_());

		game.player.m_143403_(GameType.CREATIVE);
		// The target must be null on every one of the next 60 ticks, so it is cleared within one
		// tick of the switch to CREATIVE.
		for (int i = 0; i < 60; i++) {
			game.tick(1);
			assertNull(shade.m_5448_());
		}
	}

	@Test
	void aShadeKilledByAPlayerFadesOnceAndGrantsNoShadeLeft() {
		TestGame game = TestGame.start();
		ShadeEntity shade = game.summon(RoaringModEntities.SHADE, 6.0, 0.5, 0.0);
		game.tick(1);
		// A 100-point hit from a player source must be accepted. The fade then takes between 15
		// and 25 ticks.
		assertTrue(shade.m_6469_(game.player.m_269291_().m_269075_(game.player), 100.0F));
		game.tick(14);
		assertFalse(shade.m_213877_());
		// The 20-particle smoke send and the 30-particle piece send happen only when the shade is
		// removed, and each happens exactly once.
		assertEquals(0, sentWithCount(game.level(), RoaringModParticleTypes.SHADE_SMOKE.get(), 20));
		game.tick(10);
		assertTrue(shade.m_213877_());
		assertEquals(1, sentWithCount(game.level(), RoaringModParticleTypes.SHADE_SMOKE.get(), 20));
		assertEquals(1, sentWithCount(game.level(), RoaringModParticleTypes.SHADE_PIECE.get(), 30));
		assertTrue(game.player.grantedAdvancements.contains(new ResourceLocation("roaring", "no_shade_left")));
	}
}
