/*
 * Checks, in a fresh TestGame for each test, what loading the roaring mod sets up: the counts of
 * its registry entries, the default values of its game rules, its creative tab, spawn eggs, music
 * disc, blocks, particles, sounds and effects. Every test calls TestGame.start() first, which
 * loads the mods and joins one player, so the registries and the level are filled before anything
 * is read. The private helpers count, ids and id reduce registry keys, entity types and stacks to
 * plain numbers and strings, so the assertions compare values and print readable failures.
 */
package net.mcreator.roaring;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Set;

import org.junit.jupiter.api.Test;

import com.google.gson.JsonParser;

import net.mcreator.roaring.entity.RoaringKnightEntity;
import net.mcreator.roaring.init.RoaringModBlocks;
import net.mcreator.roaring.init.RoaringModEntities;
import net.mcreator.roaring.init.RoaringModGameRules;
import net.mcreator.roaring.init.RoaringModItems;
import net.mcreator.roaring.init.RoaringModMobEffects;
import net.mcreator.roaring.init.RoaringModSounds;
import net.mcreator.roaring.init.RoaringModTabs;
import net.minecraft.client.Minecraft;
import net.minecraft.client.particle.Particle;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.RecordItem;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.common.ForgeSpawnEggItem;
import net.minecraftforge.registries.ForgeRegistries;

class StartTest {
	@Test
	void loadingTheModFillsEveryRegistry() {
		TestGame game = TestGame.start();
		// Each count covers only the roaring namespace, so the expected numbers hold however many
		// vanilla entries the same registries hold.
		assertEquals(2, count(ForgeRegistries.BLOCKS.getKeys()));
		assertEquals(27, count(ForgeRegistries.ITEMS.getKeys()));
		assertEquals(41, count(ForgeRegistries.SOUND_EVENTS.getKeys()));
		assertEquals(33, count(ForgeRegistries.ENTITY_TYPES.getKeys()));
		// All but the star shard have attributes and are fire immune.
		List<EntityType<?>> types = ForgeRegistries.ENTITY_TYPES.getKeys().stream().filter(k -> k.m_135827_().equals("roaring")).<EntityType<?>>map(ForgeRegistries.ENTITY_TYPES::getValue).toList();
		// The filtered types go through ids, so a failure names every type that breaks the rule;
		// the expected list holds star_shard alone.
		assertEquals(List.of("roaring:star_shard"), ids(types.stream().filter(t -> !DefaultAttributes.m_22301_(t)).toList()));
		assertEquals(List.of("roaring:star_shard"), ids(types.stream().filter(t -> !t.m_20672_()).toList()));
		assertEquals(21, count(ForgeRegistries.PARTICLE_TYPES.getKeys()));
		assertEquals(2, count(ForgeRegistries.MOB_EFFECTS.getKeys()));
		assertTrue(DefaultAttributes.m_22301_(RoaringModEntities.ROARING_KNIGHT.get()));
		// The three game rules are read from a level no test has changed, so these are their
		// defaults: both toggles on, the random attack pattern off.
		assertTrue(game.level().m_46469_().m_46207_(RoaringModGameRules.SCREEN_SHAKE));
		assertTrue(game.level().m_46469_().m_46207_(RoaringModGameRules.ROARING_KNIGHT_MUSIC));
		assertFalse(game.level().m_46469_().m_46207_(RoaringModGameRules.ROARING_KNIGHT_RANDOM_ATTACK_PATTERN));
	}

	/**
	 * Matching the namespace exactly keeps vanilla entries and keys from any other mod out of the
	 * total.
	 */
	private static long count(java.util.Collection<ResourceLocation> keys) {
		return keys.stream().filter(k -> k.m_135827_().equals("roaring")).count();
	}

	/**
	 * Maps each type back to its full registry id, e.g. roaring:star_shard, so list equality
	 * compares strings rather than type objects.
	 */
	private static List<String> ids(List<EntityType<?>> types) {
		return types.stream().map(t -> ForgeRegistries.ENTITY_TYPES.getKey(t).toString()).toList();
	}

	/**
	 * Gives the item's id without its namespace, e.g. dark_stone, which is how the tab test spells
	 * its expected entries.
	 */
	private static String id(ItemStack stack) {
		return ForgeRegistries.ITEMS.getKey(stack.m_41720_()).m_135815_();
	}

	@Test
	void creativeTabListsItsThirteenEntriesInOrder() {
		TestGame.start();
		var tab = RoaringModTabs.ROARING.get();
		// List equality also checks order, so the same thirteen items shown in another order fail
		// the test.
		assertEquals(List.of("dark_stone", "shadow_block", "knife", "butterscotch_pie", "shade_apple", "living_shadow", "shadow_crystal", "black_knife",
				"shadow_mantle_chestplate", "black_knife_tool", "roaring_blade_tool", "roaring_knight_spawn_egg", "shade_spawn_egg"), tab.m_261235_().stream().map(StartTest::id).toList());
		// The icon, knight_head, is not among the thirteen listed entries, so the icon and the
		// entry list are checked apart.
		assertEquals("knight_head", id(tab.m_40787_()));
		assertEquals("item_group.roaring.roaring", tab.m_40786_().getString());
		assertEquals(64, RoaringModItems.LIVING_SHADOW.get().m_41459_());
		assertEquals(1, RoaringModItems.SHADOW_CRYSTAL.get().m_41459_());
	}

	@Test
	void spawnEggsCarryTheirColoursAndOnlyTwoAreInTheTab() {
		TestGame.start();
		List<String> tab = RoaringModTabs.ROARING.get().m_261235_().stream().map(StartTest::id).toList();
		// The expected values carry the 0xFF top byte, so the knight's black egg compares as
		// 0xFF000000 rather than 0.
		assertEquals(0xFF000000, ((ForgeSpawnEggItem) RoaringModItems.ROARING_KNIGHT_SPAWN_EGG.get()).getColor(0));
		assertEquals(0xFF292222, ((ForgeSpawnEggItem) RoaringModItems.SHADE_SPAWN_EGG.get()).getColor(0));
		for (String blade : List.of("", "_north", "_east", "_west", "_northwest", "_northeast", "_southwest", "_southeast", "darkness_fountain")) {
			// Builds each egg id from the loop value: "" gives roaring_blade_spawn_egg, "_north"
			// gives roaring_blade_north_spawn_egg, and "darkness_fountain", the only value
			// starting with "dark", gives darkness_fountain_spawn_egg.
			String egg = blade.startsWith("dark") ? blade + "_spawn_egg" : "roaring_blade" + blade + "_spawn_egg";
			ForgeSpawnEggItem item = (ForgeSpawnEggItem) ForgeRegistries.ITEMS.getValue(new ResourceLocation("roaring", egg));
			// The egg id is passed as the message, so a failure says which of the nine eggs broke;
			// all nine must give -1 for both colour indexes and be left out of the tab.
			assertEquals(-1, item.getColor(0), egg);
			assertEquals(-1, item.getColor(1), egg);
			assertFalse(tab.contains(egg), egg);
		}
	}

	@Test
	void musicDiscPlaysTheBossTheme() {
		TestGame.start();
		// assertInstanceOf returns its argument already cast, so the disc's sound can be read on
		// the next line without a separate cast.
		RecordItem disc = assertInstanceOf(RecordItem.class, RoaringModItems.BLACK_KNIFE.get());
		assertSame(RoaringModSounds.MUSIC_BLACK_KNIFE_BOSS.get(), disc.getSound());
		assertEquals(2360, disc.m_43051_());
		assertEquals(1, disc.m_41459_());
	}

	@Test
	void darkStoneGlowsAndIsUnbreakableAndBothBlocksHaveItems() {
		TestGame game = TestGame.start();
		ServerLevel level = game.level();
		BlockPos pos = new BlockPos(5, -62, 5);
		// The position is read before and after the dark stone is placed, so the light measured
		// afterwards can only come from that block.
		assertEquals(0, level.m_46803_(pos));
		level.m_46597_(pos, RoaringModBlocks.DARK_STONE.get().m_49966_());
		assertEquals(4, level.m_46803_(pos));
		// The neighbouring position reads 3, one less than the block's own 4, since block light
		// falls by one for each step away from its source.
		assertEquals(3, level.m_46803_(pos.m_7495_()));
		// A hardness of -1.0F is vanilla's mark for a block that cannot be broken; the shadow
		// block, at 1.0F, can be.
		assertEquals(-1.0F, level.m_8055_(pos).m_60800_(level, pos));
		assertEquals(1.0F, RoaringModBlocks.SHADOW_BLOCK.get().m_49966_().m_60800_(level, pos));
		// For each block, the item registered under the block's own id must be a BlockItem that
		// places that very block.
		for (Block block : List.of(RoaringModBlocks.DARK_STONE.get(), RoaringModBlocks.SHADOW_BLOCK.get()))
			assertSame(block, ((BlockItem) ForgeRegistries.ITEMS.getValue(ForgeRegistries.BLOCKS.getKey(block))).m_40614_());
	}

	// Each type sent near the local player is made on the client by its own provider's particle class.
	@Test
	void everyParticleTypeHasAClientProvider() {
		TestGame game = TestGame.start();
		// Client particle engine's record of every particle it made; the test compares its size
		// before and after each send.
		List<Particle> created = Minecraft.getInstance().f_91061_.created;
		int types = 0;
		for (ResourceLocation key : ForgeRegistries.PARTICLE_TYPES.getKeys()) {
			if (!key.m_135827_().equals("roaring"))
				continue;
			// Taking the size before each send lets the loop check that exactly one new particle
			// is made and look at that particle alone.
			int before = created.size();
			game.level().m_8767_((SimpleParticleType) ForgeRegistries.PARTICLE_TYPES.getValue(key), game.player.m_20185_(), game.player.m_20186_() + 1, game.player.m_20189_(), 1, 0, 0, 0, 0);
			assertEquals(before + 1, created.size(), key.toString());
			StringBuilder name = new StringBuilder();
			// Builds the expected class name from the id's path by capitalising each part between
			// underscores, so a path like star_trail would need StarTrailParticle.
			for (String part : key.m_135815_().split("_"))
				name.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
			assertEquals(name + "Particle", created.get(before).getClass().getSimpleName(), key.toString());
			types++;
		}
		// 21 matches the particle count in the registry test, so no roaring particle type was
		// skipped by the loop.
		assertEquals(21, types);
		// Five server ticks then run with the new particles in place; any exception they throw
		// fails the test.
		game.tick(5);
	}

	// Every registered sound has audio in sounds.json; the finale's final burst, not registered, is played by its id and heard.
	@Test
	void soundsHaveAudioAndTheFinalBurstPlaysById() throws Exception {
		TestGame game = TestGame.start();
		Set<String> defined;
		// The top-level keys of sounds.json are sound ids without namespace, which is why each
		// registered key's path, not its full id, is looked up.
		try (var in = getClass().getClassLoader().getResourceAsStream("assets/roaring/sounds.json")) {
			defined = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject().keySet();
		}
		for (ResourceLocation key : ForgeRegistries.SOUND_EVENTS.getKeys())
			if (key.m_135827_().equals("roaring"))
				assertTrue(defined.contains(key.m_135815_()), key.toString());

		RoaringKnightEntity knight = game.summon(RoaringModEntities.ROARING_KNIGHT, 4, 0, 0);
		// Putting the timer at 359 with the star wave active makes the single tick below the one
		// at which the final burst plays.
		knight.getPersistentData().m_128379_("starWaveActive", true);
		knight.getPersistentData().m_128405_("starWaveTimer", 359);
		// Counting the client's played sounds first means only sounds heard during the tick below
		// are searched.
		int from = Minecraft.getInstance().m_91106_().played.size();
		game.tick(1);
		assertTrue(TestGame.played(game.level(), "roaring:entity.knight.final_burst"));
		var heard = Minecraft.getInstance().m_91106_().played;
		// The server level's record and the client's heard list are both checked, so the sound
		// must be both played and heard by id though it is not registered.
		assertTrue(heard.subList(from, heard.size()).stream().anyMatch(s -> s.m_7904_().toString().equals("roaring:entity.knight.final_burst")));
	}

	@Test
	void boundHandsIsAHarmfulEffectThatMilkDoesNotCure() {
		TestGame game = TestGame.start();
		MobEffect bound = RoaringModMobEffects.BOUND_HANDS.get();
		assertEquals(new ResourceLocation("roaring", "bound_hands"), ForgeRegistries.MOB_EFFECTS.getKey(bound));
		assertEquals(new ResourceLocation("roaring", "shaded"), ForgeRegistries.MOB_EFFECTS.getKey(RoaringModMobEffects.SHADED.get()));
		assertEquals(MobEffectCategory.HARMFUL, bound.m_19483_());
		// Two effects, 200 ticks each, give the cure a control: the vanilla one must be removed
		// while bound hands stays.
		game.player.m_7292_(new MobEffectInstance(bound, 200));
		game.player.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 200));
		game.player.curePotionEffects(new ItemStack(Items.f_42455_));
		assertTrue(game.player.m_21023_(bound));
		assertFalse(game.player.m_21023_(MobEffects.f_19597_));
	}
}
