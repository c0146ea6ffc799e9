/*
 * Each test starts a fresh TestGame, puts a black knife in the player's main hand and calls
 * m_5706_ on a target, then reads the target's health, the knife's damage value, particle sends
 * counted by sent and sounds checked by played. Hits are checked against another player in the
 * overworld, a shade, and another player in the dark world, both after 15 ticks and with no wait.
 * One case calls m_7579_ directly with a shade as the attacker. The last test checks where the
 * tooltip places the dark damage line and that the blade's tooltip lacks it.
 */
package net.mcreator.roaring;

import static net.mcreator.roaring.TestGame.played;
import static net.mcreator.roaring.TestGame.sent;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

import net.mcreator.roaring.entity.ShadeEntity;
import net.mcreator.roaring.init.RoaringModEntities;
import net.mcreator.roaring.init.RoaringModItems;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;

class BlackKnifeToolTest {
	/**
	 * Compared as a whole string, including the leading space that the attribute lines above it
	 * also have.
	 */
	private static final String LINE = " +6 Damage to Dark Mobs / in the Dark World";

	private static ItemStack hold(ServerPlayer player) {
		ItemStack knife = new ItemStack(RoaringModItems.BLACK_KNIFE_TOOL.get());
		player.m_21008_(InteractionHand.MAIN_HAND, knife);
		return knife;
	}

	/**
	 * Adds up the count of every SHADE_PIECE send, so one send of 12 and two sends of 6 both give
	 * 12.
	 */
	private static long shadePieces(ServerLevel level) {
		return level.sentParticles.stream().filter(p -> p.options() == net.mcreator.roaring.init.RoaringModParticleTypes.SHADE_PIECE.get()).mapToInt(p -> p.count()).sum();
	}

	// A full-strength left click with the knife: strong on a roaring:dark type (shade), plain on others.
	@Test
	void chargedHitIsStrongOnDarkMobsOnly() {
		TestGame game = TestGame.start();
		ServerPlayer player = game.player;
		ServerLevel level = game.level();
		ServerPlayer other = game.server.joinPlayer("Other");
		ItemStack knife = hold(player);
		// The charged tests wait 15 ticks before swinging; the uncharged test swings without
		// waiting.
		game.tick(15);
		player.m_5706_(other);
		// The swing's own 6 already covers the plain charged hit of 5, which lands inside the hurt cooldown.
		assertEquals(14.0F, other.m_21223_(), 1.0E-4);
		assertEquals(1, sent(level, "roaring:knife_slash"));
		assertTrue(played(level, "roaring:item.black_knife.slash"));
		assertEquals(0, sent(level, "roaring:red_slash"));
		// One hit costs exactly one point of durability.
		assertEquals(1, knife.m_41773_());
		long pieces = shadePieces(level);
		// The piece count is checked as a range, 10 to 18, not an exact number.
		assertTrue(pieces >= 10 && pieces <= 18, "shade pieces " + pieces);

		ShadeEntity shade = game.summon(RoaringModEntities.SHADE, 2, 0, 0);
		game.tick(15);
		player.m_5706_(shade);
		assertEquals(8.0F, shade.m_21223_(), 1.0E-4);
		assertEquals(1, sent(level, "roaring:red_slash"));
		assertTrue(played(level, "roaring:item.black_knife.strong_slash"));
		// Still 1 after the shade hit: a strong hit sends red_slash instead of another
		// knife_slash.
		assertEquals(1, sent(level, "roaring:knife_slash"));
	}

	@Test
	void chargedHitInTheDarkWorldIsStrong() {
		TestGame game = TestGame.start();
		ServerPlayer player = game.player;
		ServerPlayer other = game.server.joinPlayer("Other");
		ServerLevel dark = game.darkWorld();
		// Both players are placed at the top motion-blocking height over 0,0 in the dark world,
		// two blocks apart on x.
		double y = dark.m_6924_(net.minecraft.world.level.levelgen.Heightmap.Types.MOTION_BLOCKING, 0, 0);
		player.m_8999_(dark, 0.5, y, 0.5, 0.0F, 0.0F);
		other.m_8999_(dark, 2.5, y, 0.5, 0.0F, 0.0F);
		ItemStack knife = hold(player);
		game.tick(15);
		player.m_5706_(other);
		// Health falls from 20 to 8, the same 12 damage the shade took in the overworld test.
		assertEquals(8.0F, other.m_21223_(), 1.0E-4);
		assertEquals(1, sent(dark, "roaring:red_slash"));
		assertTrue(played(dark, "roaring:item.black_knife.strong_slash"));
	}

	// A swing with an empty attack bar deals 4.5 in all; a non-player wielder adds nothing.
	@Test
	void unchargedHitDealsFourAndAHalfAndOnlyPlayersCount() {
		TestGame game = TestGame.start();
		ServerPlayer player = game.player;
		ServerLevel level = game.level();
		ServerPlayer other = game.server.joinPlayer("Other");
		ItemStack knife = hold(player);
		player.m_5706_(other);
		// 20 − 4.5 leaves 15.5.
		assertEquals(20.0F - 4.5F, other.m_21223_(), 1.0E-4);
		// Neither slash particle nor any shade piece is sent by an uncharged hit.
		assertEquals(0, sent(level, "roaring:knife_slash") + sent(level, "roaring:red_slash") + shadePieces(level));

		game.tick(15);
		// Health is reset to 20 so that any damage from the direct call below would show.
		other.m_21153_(20.0F);
		ShadeEntity shade = game.summon(RoaringModEntities.SHADE, 2, 0, 0);
		// The shade is passed as the attacker and the player as the target; since the attacker is
		// not a player, the target stays at 20.
		knife.m_41720_().m_7579_(knife, other, shade);
		assertEquals(20.0F, other.m_21223_());
	}

	@Test
	void tooltipGetsTheDarkDamageLineAfterTheMainHandBlock() {
		TestGame game = TestGame.start();
		List<String> lines = new ItemStack(RoaringModItems.BLACK_KNIFE_TOOL.get()).m_41651_(game.player, TooltipFlag.f_256752_).stream().map(c -> c.getString()).toList();
		// The header is matched by its raw translation key; the two lines after it must be
		// indented attribute lines and the third the dark damage line.
		int header = lines.indexOf("item.modifiers.mainhand");
		assertEquals(LINE, lines.get(header + 3), String.join("|", lines));
		assertTrue(lines.get(header + 1).startsWith(" ") && lines.get(header + 2).startsWith(" "));
		assertEquals(1, lines.stream().filter(LINE::equals).count());

		// The roaring blade is another tool, and its tooltip must not get the line.
		List<String> blade = new ItemStack(RoaringModItems.ROARING_BLADE_TOOL.get()).m_41651_(game.player, TooltipFlag.f_256752_).stream().map(c -> c.getString()).toList();
		assertFalse(blade.contains(LINE));
	}
}
