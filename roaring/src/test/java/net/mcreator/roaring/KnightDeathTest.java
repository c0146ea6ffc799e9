/*
 * Tests the knight's drawn-out death. A hit that would kill floors its health at 1 and starts a
 * 150-tick sequence, during which the knight takes no hits and is held still. At the end it is
 * removed with its drops, experience, advancement, message, music stop and spawn cooldown, and 40
 * ticks later a darkness fountain appears near it. Further cases cover a kill in the overworld
 * with no player behind it, a save and reload mid-death, and a death near an existing fountain.
 * All reads go through TestGame's records of added entities, sounds, particles, messages and spawn
 * data.
 */
package net.mcreator.roaring;

import static net.mcreator.roaring.TestGame.added;
import static net.mcreator.roaring.TestGame.played;
import static net.mcreator.roaring.TestGame.sent;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import net.mcreator.roaring.entity.RoaringKnightEntity;
import net.mcreator.roaring.init.RoaringModEntities;
import net.mcreator.roaring.system.RoaringKnightDarkWorldSpawnData;
import net.minecraft.client.Minecraft;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.game.ClientboundStopSoundPacket;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.level.Level;

class KnightDeathTest {
	/**
	 * The advancement expected for the player who brings the knight down.
	 */
	private static final ResourceLocation FRAUD = new ResourceLocation("roaring", "roaring_fraud");

	@Test
	void aKnightKilledInTheDarkWorldDiesOver150TicksDropsItsLootAndLeavesAFountain() {
		TestGame game = TestGame.start();
		ServerLevel dark = game.darkWorld();
		TestGame.enterDarkWorld(game.player);
		RoaringKnightEntity knight = game.summon(RoaringModEntities.ROARING_KNIGHT, dark, 4.5, 5.0, 0.5);
		// Health 5 against a hit of 30 makes the hit lethal, and the knight turns that into the
		// floor of 1 checked next.
		knight.m_21153_(5.0F);

		assertTrue(knight.m_6469_(game.player.m_269291_().m_269075_(game.player), 30.0F));
		assertEquals(1.0F, knight.m_21223_());
		assertTrue(played(dark, "roaring:entity.knight.death"));
		// Dying, the knight takes no more hits, has no target or AI and is held in place.
		assertFalse(knight.m_6469_(game.player.m_269291_().m_269075_(game.player), 30.0F));
		assertNull(knight.m_5448_());
		assertTrue(knight.m_21525_());

		// The long shake queued for tick 30 turns the local player's view.
		game.tick(29);
		// Before the queued shake, the local player's m_146909_ is still exactly 0.
		assertEquals(0.0F, Minecraft.getInstance().f_91074_.m_146909_());
		game.tick(1);
		assertNotEquals(0.0F, Minecraft.getInstance().f_91074_.m_146909_());
		// 29 + 1 + 119 = 149 ticks after the hit: the knight is still present, has not moved and
		// has dropped nothing.
		game.tick(119);
		assertFalse(knight.m_213877_());
		assertEquals(4.5, knight.m_20185_());
		assertEquals(5.0, knight.m_20186_());
		assertTrue(sent(dark, "roaring:shockwave") > 30);
		assertEquals(0, items(dark, "roaring:shadow_crystal"));
		assertFalse(game.player.grantedAdvancements.contains(FRAUD));

		// The 150th tick ends the sequence, and everything checked below happens on that tick.
		game.tick(1);
		assertTrue(knight.m_213877_());
		assertTrue(game.player.grantedAdvancements.contains(FRAUD));
		assertTrue(played(dark, "minecraft:entity.generic.explode"));
		assertEquals(1, items(dark, "roaring:shadow_crystal"));
		// Summed over the stacks, so the 6 to 14 range holds however the drop is split into
		// entities.
		long shadows = dark.addedEntities.stream().filter(e -> e instanceof ItemEntity i && id(i).equals("roaring:living_shadow")).mapToInt(e -> ((ItemEntity) e).m_32055_().m_41613_()).sum();
		assertTrue(shadows >= 6 && shadows <= 14, "living shadows " + shadows);
		// Summed over every orb in the same way, giving 300 in total.
		assertEquals(300, dark.addedEntities.stream().filter(e -> e instanceof ExperienceOrb).mapToInt(e -> ((ExperienceOrb) e).m_20801_()).sum());
		assertTrue(TestGame.messages(game.player).contains("The Roaring Knight will return..."));
		assertTrue(game.player.f_8906_.sentPackets.stream().anyMatch(p -> p instanceof ClientboundStopSoundPacket s && s.name().toString().equals("roaring:music.black_knife_boss")));
		RoaringKnightDarkWorldSpawnData data = TestGame.spawnData(dark);
		// The spawn cooldown is set to overworld day 1, the boss uuid is cleared and the stage
		// returns to 0.
		assertEquals(1L, data.cooldownUntilOverworldDay);
		assertEquals("", data.activeBossUuid);
		assertEquals(0, data.stage);

		// The fountain is queued from the work that ran at tick 150, 40 ticks after it.
		game.tick(39);
		assertEquals(0, added(dark, "roaring:darkness_fountain"));
		game.tick(1);
		assertEquals(1, added(dark, "roaring:darkness_fountain"));
		Entity fountain = TestGame.addedOf(dark, "roaring:darkness_fountain").get(0);
		// The fountain may land up to 11 blocks from the knight on x and on z, but its height must
		// be 3.0.
		assertTrue(Math.abs(fountain.m_20185_() - 4.5) <= 11 && Math.abs(fountain.m_20189_() - 0.5) <= 11);
		assertEquals(3.0, fountain.m_20186_());
		// The cooldown holds the intro back.
		game.tick(200);
		assertEquals(0, TestGame.spawnData(dark).stage);
		assertFalse(TestGame.messages(game.player).contains("It knows you're here..."));
	}

	// Killed in the overworld by a source with no player behind it: loot, but no advancement, message, cooldown or fountain.
	@Test
	void aKnightKilledOutsideTheDarkWorldWithoutAPlayerGivesOnlyItsLoot() {
		TestGame game = TestGame.start();
		ServerLevel level = game.level();
		RoaringKnightEntity knight = game.summon(RoaringModEntities.ROARING_KNIGHT, 4, 2, 0);
		knight.m_21153_(5.0F);
		// The source comes from the level's damage sources with TestGame.DARK_DAMAGE, so no player
		// stands behind this kill.
		knight.m_6469_(level.m_269111_().m_269079_(TestGame.DARK_DAMAGE), 30.0F);
		// 200 ticks cover the 150-tick sequence and the 40 ticks after it, so a fountain would
		// already have appeared.
		game.tick(200);
		assertTrue(knight.m_213877_());
		assertEquals(1, items(level, "roaring:shadow_crystal"));
		assertTrue(game.player.grantedAdvancements.isEmpty());
		assertTrue(TestGame.messages(game.player).isEmpty());
		assertEquals(0, added(level, "roaring:darkness_fountain"));
		// The dark world's spawn data keeps its cooldown at 0.
		assertEquals(0L, TestGame.spawnData(game.darkWorld()).cooldownUntilOverworldDay);
	}

	// A knight saved and loaded mid-death carries on from its saved tick without running the death procedure again.
	@Test
	void aKnightReloadedMidDeathFinishesOnTimeForItsKiller() {
		TestGame game = TestGame.start();
		ServerLevel level = game.level();
		RoaringKnightEntity knight = game.summon(RoaringModEntities.ROARING_KNIGHT, 4, 2, 0);
		knight.m_21153_(5.0F);
		knight.m_6469_(game.player.m_269291_().m_269075_(game.player), 30.0F);
		// Saved at tick 100 of the 150.
		game.tick(100);
		CompoundTag saved = knight.m_20240_(new CompoundTag());
		// The old entity is removed first, so the loaded copy is the only knight.
		knight.m_142687_(Entity.RemovalReason.UNLOADED_TO_CHUNK);
		RoaringKnightEntity loaded = RoaringModEntities.ROARING_KNIGHT.get().m_20615_(level);
		loaded.m_20258_(saved);
		level.m_7967_(loaded);
		// 100 + 49 ticks: the copy is still there at health 1, and the next tick makes 150.
		game.tick(49);
		assertFalse(loaded.m_213877_());
		assertEquals(1.0F, loaded.m_21223_());
		game.tick(1);
		assertTrue(loaded.m_213877_());
		// The killer survives the reload, so the advancement still goes to the player.
		assertTrue(game.player.grantedAdvancements.contains(FRAUD));
		// One death sound in all, so loading the copy did not start the death again.
		assertEquals(1, TestGame.plays(level, "roaring:entity.knight.death"));
	}

	@Test
	void noSecondFountainIsLeftNearAnExistingOne() {
		TestGame game = TestGame.start();
		ServerLevel dark = game.darkWorld();
		TestGame.enterDarkWorld(game.player);
		// The existing fountain stands 16 blocks east of where the knight will die.
		game.summon(RoaringModEntities.DARKNESS_FOUNTAIN, dark, 20.5, 3.0, 0.5);
		RoaringKnightEntity knight = game.summon(RoaringModEntities.ROARING_KNIGHT, dark, 4.5, 5.0, 0.5);
		knight.m_21153_(5.0F);
		knight.m_6469_(game.player.m_269291_().m_269075_(game.player), 30.0F);
		// Long enough for the 150-tick death and the 40-tick fountain delay.
		game.tick(250);
		assertTrue(game.player.grantedAdvancements.contains(FRAUD));
		// added also counts the fountain summoned above, so 1 means no second fountain was left.
		assertEquals(1, added(dark, "roaring:darkness_fountain"));
	}

	private static long items(Level level, String itemId) {
		// Counts item entities, not the sizes of their stacks.
		return level.addedEntities.stream().filter(e -> e instanceof ItemEntity i && id(i).equals(itemId)).count();
	}

	private static String id(ItemEntity item) {
		// The registry name of the stack's item, in the same form as the ids compared above.
		return net.minecraftforge.registries.ForgeRegistries.ITEMS.getKey(item.m_32055_().m_41720_()).toString();
	}
}
