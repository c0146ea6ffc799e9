/*
 * Tests the Roaring Knight boss-music handler through TestGame. Each check counts entries in the
 * player's cumulative sent-packet log: sound packets that play the track, and stop packets that
 * name it in the RECORDS source. The boss_music flag in the player's persistent data is checked
 * alongside to follow whether the music counts as on. The tests cover the linger after targeting
 * ends, the ROARING_KNIGHT_MUSIC game rule, creative players, and two fights in separate
 * dimensions.
 */
package net.mcreator.roaring;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import net.mcreator.roaring.entity.RoaringKnightEntity;
import net.mcreator.roaring.init.RoaringModEntities;
import net.mcreator.roaring.init.RoaringModGameRules;
import net.minecraft.network.protocol.game.ClientboundSoundPacket;
import net.minecraft.network.protocol.game.ClientboundStopSoundPacket;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.level.GameType;

class BossMusicTest {
	/**
	 * Compared as a string with both the played sound's location and the stop packet's name.
	 */
	private static final String MUSIC = "roaring:music.black_knife_boss";

	@Test
	void aKnightTargetingThePlayerStartsTheMusicUntil120TicksAfterItStops() {
		TestGame game = TestGame.start();
		// Past the game times other tests in this JVM ended at (the handler runs once per dimension and game time).
		game.tick(300);
		RoaringKnightEntity knight = knight(game);
		game.tick(1);
		assertEquals(1, plays(game));
		// Takes the last sound packet sent so far, to check its RECORDS source and 0.24 volume.
		ClientboundSoundPacket play = (ClientboundSoundPacket) game.player.f_8906_.sentPackets.stream().filter(p -> p instanceof ClientboundSoundPacket).reduce((a, b) -> b).orElseThrow();
		assertEquals(SoundSource.RECORDS, play.source());
		assertEquals(0.24F, play.volume());
		assertTrue(game.player.getPersistentData().m_128471_("boss_music"));
		// Baseline, so later assertions count only the stops sent from here on.
		int stops = stops(game);

		knight.m_6710_(null);
		// 119 ticks after the target is cleared, no stop has been sent and the flag is still set.
		// The 120th tick sends exactly one stop, and no second play appears.
		game.tick(119);
		assertEquals(stops, stops(game));
		assertTrue(game.player.getPersistentData().m_128471_("boss_music"));
		game.tick(1);
		assertEquals(stops + 1, stops(game));
		assertFalse(game.player.getPersistentData().m_128471_("boss_music"));
		assertEquals(1, plays(game));
	}

	// The rule off stops the music at once and keeps it off; a creative player is stopped and does not count as a target.
	@Test
	void theMusicRuleOffOrACreativePlayerStopsTheMusic() {
		TestGame game = TestGame.start();
		knight(game);
		game.tick(1);
		int stops = stops(game);
		game.server.m_129900_().m_46170_(RoaringModGameRules.ROARING_KNIGHT_MUSIC).m_46246_(false, game.server);
		game.tick(1);
		// Only "more stops than before" is required here, not exactly one.
		assertTrue(stops(game) > stops);
		assertFalse(game.player.getPersistentData().m_128471_("boss_music"));
		game.tick(5);
		assertEquals(1, plays(game));

		// With the rule back on, the knight that still targets the player starts the track again,
		// which gives the second play.
		game.server.m_129900_().m_46170_(RoaringModGameRules.ROARING_KNIGHT_MUSIC).m_46246_(true, game.server);
		game.tick(1);
		assertEquals(2, plays(game));
		stops = stops(game);
		game.player.m_143403_(GameType.CREATIVE);
		game.tick(1);
		assertEquals(stops + 1, stops(game));
		assertFalse(game.player.getPersistentData().m_128471_("boss_music"));
		game.tick(5);
		assertEquals(2, plays(game));
	}

	// A fight in another dimension keeps its own music going: neither player's track restarts.
	@Test
	void fightsInTwoDimensionsEachPlayTheirTrackOnce() {
		TestGame game = TestGame.start();
		game.tick(300);
		// A second player in the Dark World is targeted by a busy knight there, while the
		// overworld knight targets the main player.
		ServerPlayer other = game.server.joinPlayer("Other");
		TestGame.enterDarkWorld(other);
		RoaringKnightEntity dark = game.summon(RoaringModEntities.ROARING_KNIGHT, game.darkWorld(), 6.5, 6, 0.5);
		dark.m_21557_(true);
		dark.getPersistentData().m_128379_("isBusy", true);
		dark.m_6710_(other);
		knight(game);
		game.tick(5);
		assertEquals(1, plays(game));
		// Over five ticks each player got the track exactly once, so neither dimension's pass
		// restarted the other's music.
		assertEquals(1, other.f_8906_.sentPackets.stream().filter(p -> p instanceof ClientboundSoundPacket s && s.sound().m_11660_().toString().equals(MUSIC)).count());
	}

	private static RoaringKnightEntity knight(TestGame game) {
		// Idle, it keeps the target it is given.
		RoaringKnightEntity knight = game.idleKnight(6, 3, 0);
		knight.m_6710_(game.player);
		return knight;
	}

	/**
	 * The log only grows, so tests compare totals rather than per-tick counts.
	 */
	private static long plays(TestGame game) {
		return game.player.f_8906_.sentPackets.stream().filter(p -> p instanceof ClientboundSoundPacket s && s.sound().m_11660_().toString().equals(MUSIC)).count();
	}

	/**
	 * A stop counts only when both the name and the RECORDS source match.
	 */
	private static int stops(TestGame game) {
		return (int) game.player.f_8906_.sentPackets.stream().filter(p -> p instanceof ClientboundStopSoundPacket s && s.name().toString().equals(MUSIC) && s.source() == SoundSource.RECORDS).count();
	}
}
