/*
 * Tests the knife's charged use. The tests cover where a use is allowed, and how holding the
 * charge to its end opens one fountain ahead of the player, with its sound, advancement, one point
 * of wear and a long cooldown. Releasing early costs only a short cooldown, and the charge
 * animation is sent to players. Each test drives a TestGame tick by tick, checks state at exact
 * tick counts, and reads back the level's recorded entities, sounds, particles and delivered
 * packets. The helpers put the one knife stack in the main hand and use it on the server side, so
 * every check reads the stack the game changed.
 */
package net.mcreator.roaring;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

import dev.kosmx.playerAnim.core.data.KeyframeAnimation;
import dev.kosmx.playerAnim.minecraftApi.PlayerAnimationRegistry;
import net.mcreator.roaring.entity.FountainEntity;
import net.mcreator.roaring.init.RoaringModBlocks;
import net.mcreator.roaring.init.RoaringModEntities;
import net.mcreator.roaring.init.RoaringModItems;
import net.mcreator.roaring.procedures.PlayerKnifeAnimationPlayerProcedure;
import net.mcreator.roaring.procedures.SetupAnimationsProcedure.RoaringModAnimationMessage;
import net.minecraft.client.CameraType;
import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.network.NetworkEvent;

class KnifeTest {
	/**
	 * JUnit's default lifecycle builds a new instance for each test, so every test starts its own
	 * game and its own knife stack; the fields below are read from that game once, at
	 * construction.
	 */
	private final TestGame game = TestGame.start();
	private final ServerPlayer player = game.player;
	private final ServerLevel level = game.level();
	/**
	 * Captured before any tick, so DarkRoom.build and every block offset in the tests are relative
	 * to where the player first stood.
	 */
	private final BlockPos feet = player.m_20183_();
	private final ItemStack knife = new ItemStack(RoaringModItems.KNIFE.get());

	private void holdKnife() {
		player.m_21008_(InteractionHand.MAIN_HAND, knife);
		game.tick(2); // lands on the floor

	}

	private void use() {
		// Calls the stack's use directly with the server level and player, so no client input is
		// involved.
		knife.m_41682_(level, player, InteractionHand.MAIN_HAND);
	}

	private boolean onCooldown() {
		// Passes the item from RoaringModItems.KNIFE, not this stack, so the answer does not
		// depend on which knife stack is held.
		return player.m_36335_().m_41519_(RoaringModItems.KNIFE.get());
	}

	@Test
	void holdingTheKnifeInAnEnclosedDarkRoomOpensAFountain() {
		DarkRoom.build(level, feet, 3);
		holdKnife();
		use();
		assertTrue(player.m_6117_());
		// Forty-one ticks after the use nothing has been added, and the next tick adds the
		// fountain: it opens on the 42nd tick of the charge.
		game.tick(41);
		assertEquals(0, TestGame.added(level, "roaring:fountain"));
		game.tick(1);
		// Read from the live entity list rather than the added record, to reach the FountainEntity
		// itself and its owner.
		List<FountainEntity> fountains = level.entities().stream().filter(FountainEntity.class::isInstance).map(FountainEntity.class::cast).toList();
		assertEquals(1, fountains.size());
		FountainEntity fountain = fountains.get(0);
		assertEquals(player.m_20148_(), fountain.getOwnerUUID());
		// one block ahead of the player facing south (yaw 0), centred on the block
		assertEquals(0.5, fountain.m_20185_(), 1e-6);
		assertEquals(1.5, fountain.m_20189_(), 1e-6);
		assertTrue(TestGame.played(level, "roaring:misc.dark_fountain.create"));
		assertTrue(player.grantedAdvancements.contains(new ResourceLocation("roaring", "let_there_be_dark")));
		assertEquals(1, knife.m_41773_());
		assertTrue(TestGame.sent(level, "roaring:knife_charge") >= 16);

		// Released only after the fountain opened. The cooldown still holds 101 ticks later and is
		// gone 300 ticks after that, so it lasts longer than the 100 ticks an early release costs
		// in the next test.
		player.m_5810_();
		game.tick(101);
		assertTrue(onCooldown());
		game.tick(300);
		assertFalse(onCooldown());
	}

	@Test
	void useIsRefusedWhereTheDarkCannotBeCalled() {
		holdKnife();
		use(); // under the open sky
		assertEquals("It is too bright here.", last());

		DarkRoom.build(level, feet, 3);
		level.m_46597_(feet.m_7918_(3, 0, 0), Blocks.f_50016_.m_49966_());
		use(); // the east wall open
		assertEquals("you cannot open a dark fountain here", last());

		// Rebuilding closes the wall again, so the platform hole is the only fault in the next
		// case.
		DarkRoom.build(level, feet, 3);
		level.m_46597_(feet.m_7918_(2, -1, -2), Blocks.f_50016_.m_49966_());
		// Cleared because the expected message equals the previous one; without this, last() would
		// pass on the old message even if this use printed nothing.
		player.receivedMessages.clear();
		use(); // a hole in the 5x5 platform
		assertEquals("you cannot open a dark fountain here", last());

		// Filling the hole with a shadow block makes the room acceptable again, so m_6853_(false)
		// is left as the only cause of refusal.
		level.m_46597_(feet.m_7918_(2, -1, -2), RoaringModBlocks.SHADOW_BLOCK.get().m_49966_());
		player.m_6853_(false);
		use();
		assertEquals("You must be grounded to call forth the Dark.", last());
		// The refused use does not set m_6117_, unlike the accepted use just after it.
		assertFalse(player.m_6117_());

		player.m_6853_(true);
		use();
		assertTrue(player.m_6117_());
	}

	@Test
	void releasingBeforeTheChargeEndsCostsTheShortCooldownAndOpensNothing() {
		DarkRoom.build(level, feet, 3);
		holdKnife();
		use();
		// Ten ticks is far short of the 42 that the full charge needs.
		game.tick(10);
		player.m_5810_();
		assertEquals("empty", knife.m_41783_().m_128461_("geckoAnim"));
		// The short cooldown still holds after 99 ticks and is gone on the 100th.
		game.tick(99);
		assertTrue(onCooldown());
		game.tick(1);
		assertFalse(onCooldown());
		assertEquals(0, TestGame.added(level, "roaring:fountain"));
		assertEquals(0, knife.m_41773_());
	}

	@Test
	void theKnifeChargePlaysTheKnifeAnimationOnThePlayer() {
		DarkRoom.build(level, feet, 3);
		holdKnife();
		// The delivered list only grows, so this test's packets are counted from this index.
		int before = RoaringMod.PACKET_HANDLER.delivered.size();
		use();
		// For the first 19 ticks of the charge, no packet is sent and no player animation runs;
		// the 20th tick sends exactly one.
		game.tick(19);
		assertEquals(before, RoaringMod.PACKET_HANDLER.delivered.size());
		assertNull(TestGame.playerAnimation());
		game.tick(1);
		KeyframeAnimation knifeAnimation = PlayerAnimationRegistry.getAnimation(new ResourceLocation("roaring", "knife"));
		assertNotNull(knifeAnimation);
		assertSame(knifeAnimation, TestGame.playerAnimation());
		List<Object> sent = RoaringMod.PACKET_HANDLER.delivered.subList(before, RoaringMod.PACKET_HANDLER.delivered.size());
		assertEquals(1, sent.size());
		RoaringModAnimationMessage message = (RoaringModAnimationMessage) sent.get(0);
		assertEquals("knife", message.getAnimation().getString());
		assertEquals(player.m_19879_(), message.getTarget());
		assertTrue(TestGame.played(level, "roaring:item.knife.charge"));

		// Without override, a running animation stays.
		RoaringModAnimationMessage.handler(new RoaringModAnimationMessage(Component.m_237113_("blade"), player.m_19879_(), false), NetworkEvent.Context::new);
		assertSame(knifeAnimation, TestGame.playerAnimation());
	}

	@Test
	void onTheClientTheKnifesUseAnimationPlaysOnlyInFirstPerson() {
		DarkRoom.build(level, feet, 3);
		holdKnife();
		// Works on the client copies, the local player's held stack and the client level, not on
		// the server-side knife field.
		Minecraft mc = Minecraft.m_91087_();
		ItemStack held = mc.f_91074_.m_21205_();
		held.m_41682_(mc.f_91073_, mc.f_91074_, InteractionHand.MAIN_HAND);
		assertEquals("animation.knife.use", held.m_41783_().m_128461_("geckoAnim"));
		mc.f_91074_.m_5810_();
		// Removing the tag lets the later check tell whether the third-person use writes it again.
		held.m_41783_().m_128473_("geckoAnim");
		mc.f_91066_.m_92157_(CameraType.THIRD_PERSON_BACK);
		held.m_41682_(mc.f_91073_, mc.f_91074_, InteractionHand.MAIN_HAND);
		// Set back to first person before any assertion, so the camera is restored even when an
		// assertion fails.
		mc.f_91066_.m_92157_(CameraType.FIRST_PERSON);
		assertTrue(mc.f_91074_.m_6117_());
		// In third person the use still starts (m_6117_ is true), but it leaves geckoAnim unset.
		assertFalse(held.m_41783_().m_128441_("geckoAnim"));
	}

	@Test
	void hittingWithTheKnifeWearsIt() {
		holdKnife();
		// The shade stands one block east; a single hit raises m_41773_ from 0 to 1.
		player.m_5706_(game.summon(RoaringModEntities.SHADE, 1, 0, 0));
		assertEquals(1, knife.m_41773_());
	}

	// The animation is sent only from the server and only for players.
	@Test
	void theKnifeAnimationIsNotSentFromTheClientOrForNonPlayers() {
		int before = RoaringMod.PACKET_HANDLER.delivered.size();
		Minecraft mc = Minecraft.m_91087_();
		PlayerKnifeAnimationPlayerProcedure.execute(mc.f_91073_, mc.f_91074_);
		PlayerKnifeAnimationPlayerProcedure.execute(level, game.summon(RoaringModEntities.SHADE, 3, 0, 0));
		PlayerKnifeAnimationPlayerProcedure.execute(level, player);
		// Three calls but one packet: the client-level call and the shade call send nothing.
		assertEquals(before + 1, RoaringMod.PACKET_HANDLER.delivered.size());
	}

	private String last() {
		List<String> messages = TestGame.messages(player);
		// Returns an empty string instead of throwing when no message arrived, so assertEquals
		// reports the mismatch.
		return messages.isEmpty() ? "" : messages.get(messages.size() - 1);
	}
}
