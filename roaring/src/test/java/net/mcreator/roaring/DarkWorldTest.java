/*
 * Tests the Dark World dimension and the ways out of it. Checks cover its dark stone floor with no
 * sky or light, its client sky effects, the entry darkness that fades out, where a dying player's
 * drops land, and the darkness fountain that returns a player to their entry. The entry record is
 * the four roaring_entry_fountain_* keys in the player's persistent data, written by record(...)
 * in the same way the Dark Fountain writes them. Both the drop and the return behaviour depend on
 * that record.
 */
package net.mcreator.roaring;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.function.Consumer;

import org.junit.jupiter.api.Test;

import net.mcreator.roaring.init.RoaringModBlocks;
import net.mcreator.roaring.init.RoaringModEntities;
import net.mcreator.roaring.init.RoaringModItems;
import net.minecraft.client.renderer.DimensionSpecialEffects;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

class DarkWorldTest {
	/**
	 * JUnit makes a new instance per test method, so each test gets its own game.
	 */
	private final TestGame game = TestGame.start();
	private final ServerPlayer player = game.player;
	private final ServerLevel dark = game.darkWorld();

	/** Records an entry fountain at (7.5, -60, 2.5) in the dimension, as the Dark Fountain does. */
	private static void record(ServerPlayer p, String dim) {
		CompoundTag data = p.getPersistentData();
		data.m_128347_("roaring_entry_fountain_x", 7.5);
		data.m_128347_("roaring_entry_fountain_y", -60.0);
		data.m_128347_("roaring_entry_fountain_z", 2.5);
		data.m_128359_("roaring_entry_fountain_dim", dim);
	}

	private static void enter(ServerPlayer p, ServerLevel level) {
		// Uses the MOTION_BLOCKING heightmap value for column 0,0, which places the player on top
		// of the floor.
		p.m_8999_(level, 0.5, level.m_6924_(net.minecraft.world.level.levelgen.Heightmap.Types.MOTION_BLOCKING, 0, 0), 0.5, 0.0F, 0.0F);
	}

	/** The player, carrying a knife, is killed in the Dark World. */
	private static void dieInDarkWorld(TestGame g) {
		enter(g.player, g.darkWorld());
		g.player.m_150109_().m_36054_(new ItemStack(RoaringModItems.KNIFE.get()));
		// 1000 damage makes the death certain whatever the player's health.
		g.player.m_6469_(g.player.m_269291_().m_287172_(), 1000.0F);
	}

	private static List<ItemEntity> items(Level level) {
		return level.addedEntities.stream().filter(ItemEntity.class::isInstance).map(ItemEntity.class::cast).toList();
	}

	@Test
	void theDarkWorldIsAnUnlitFloorOfDarkStoneWithItsOwnLook() {
		assertSame(RoaringModBlocks.DARK_STONE.get(), dark.m_8055_(new BlockPos(0, 2, 0)).m_60734_());
		assertTrue(dark.m_8055_(new BlockPos(0, 3, 0)).m_60795_());
		BlockPos open = new BlockPos(0, 40, 0);
		assertFalse(dark.m_45527_(open));
		assertEquals(0, dark.m_46803_(open));
		DimensionSpecialEffects effects = DimensionSpecialEffects.m_108876_(dark.m_6042_());
		assertNotNull(effects);
		assertEquals(new Vec3(0.07, 0.07, 0.08), effects.m_5927_(new Vec3(0.75, 0.85, 1.0), 1.0F));
		assertTrue(effects.m_5781_(12, -40));
	}

	// Each entry starts in full darkness that fades out over 40 ticks; leaving ends it at once.
	@Test
	void enteringTheDarkWorldFadesInFromDarkness() {
		enter(player, dark);
		game.tick(1);
		assertTrue(TestGame.clientFloat("roaring_darkworld_entry_fade") > 0.99F);
		assertTrue(TestGame.clientFloat("roaring_dark_fountain_darkness") > 0.75F);
		game.tick(19);
		// 20 of the 40 fade ticks leave the fade at about 0.5.
		assertEquals(0.5F, TestGame.clientFloat("roaring_darkworld_entry_fade"), 0.01F);
		enter(player, game.server.m_129783_());
		game.tick(1);
		assertEquals(0.0F, TestGame.clientFloat("roaring_darkworld_entry_fade"));
		enter(player, dark);
		game.tick(1);
		assertTrue(TestGame.clientFloat("roaring_darkworld_entry_fade") > 0.99F);
		game.tick(39);
		assertEquals(0.0F, TestGame.clientFloat("roaring_darkworld_entry_fade"));
	}

	@Test
	void dropsOfAPlayerDyingAloneInTheDarkWorldGoToTheEntryFountain() {
		record(player, "minecraft:overworld");
		dieInDarkWorld(game);
		assertTrue(items(dark).isEmpty());
		List<ItemEntity> returned = items(game.server.m_129783_());
		assertEquals(1, returned.size());
		ItemEntity item = returned.get(0);
		assertSame(RoaringModItems.KNIFE.get(), item.m_32055_().m_41720_());
		// The knife lands at the recorded fountain (7.5, -60, 2.5) raised by 1 in y, and nothing
		// is dropped in the Dark World.
		assertEquals(new Vec3(7.5, -59.0, 2.5), item.m_20182_());
	}

	@Test
	void dropsFallWhereThePlayerDiesWhenNotAloneOrWithoutAUsableRecord() {
		// Three cases that keep the drops in place: another player also in the Dark World, no
		// record at all, and a record naming the nether.
		assertNaturalDrops(g -> {
			record(g.player, "minecraft:overworld");
			enter(g.server.joinPlayer("Other"), g.darkWorld());
		});
		assertNaturalDrops(g -> {
		});
		assertNaturalDrops(g -> record(g.player, "minecraft:the_nether"));
	}

	/**
	 * Each case builds its own fresh game, separate from the field game of this test instance.
	 */
	private static void assertNaturalDrops(Consumer<TestGame> setup) {
		TestGame g = TestGame.start();
		setup.accept(g);
		dieInDarkWorld(g);
		assertEquals(1, items(g.darkWorld()).size());
		assertTrue(items(g.server.m_129783_()).isEmpty());
	}

	@Test
	void stayingBesideTheDarknessFountainSendsThePlayerBackToTheEntry() {
		record(player, "minecraft:overworld");
		enter(player, dark);
		game.summon(RoaringModEntities.DARKNESS_FOUNTAIN, dark, 1.5, 3, 0.5);
		game.tick(20);
		assertTrue(TestGame.clientFloat("roaring_darkness_fountain_factor") > 0.3F);
		// At 55 ticks the player is still in the Dark World; by 65 they are back at exactly the
		// recorded point, with no y offset, unlike dropped items.
		game.tick(35);
		assertSame(dark, player.m_9236_());
		game.tick(10);
		assertSame(game.server.m_129783_(), player.m_9236_());
		assertEquals(new Vec3(7.5, -60.0, 2.5), player.m_20182_());
	}

	@Test
	void withoutAnEntryRecordTheDarknessFountainKeepsThePlayer() {
		enter(player, dark);
		game.summon(RoaringModEntities.DARKNESS_FOUNTAIN, dark, 1.5, 3, 0.5);
		// 70 ticks is past the 65 by which a player with a record would already have left.
		game.tick(70);
		assertSame(dark, player.m_9236_());
	}
}
