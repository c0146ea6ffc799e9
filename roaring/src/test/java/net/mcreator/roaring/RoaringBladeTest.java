/*
 * Tests the roaring blade. Melee hits build a per-stack charge kept in the stack's tag, capped at
 * 40, and wear the blade outside creative. A full-strength hit sweeps a nearby player and briefly
 * mutes vanilla attack sounds, a wielder at low health can swoon a target, and right-click spends
 * the charge on prism shots. Prisms burst on a living target or on the ground while sparing their
 * shooter, and death strips the blade keys from every blade the player carries. Each test starts
 * its own game and reads the level's records, plus the client SoundManager where only what the
 * client hears matters.
 */
package net.mcreator.roaring;

import static net.mcreator.roaring.TestGame.added;
import static net.mcreator.roaring.TestGame.played;
import static net.mcreator.roaring.TestGame.sent;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import dev.kosmx.playerAnim.minecraftApi.PlayerAnimationRegistry;
import net.mcreator.roaring.entity.PrismEntity;
import net.mcreator.roaring.entity.ShadeEntity;
import net.mcreator.roaring.init.RoaringModEntities;
import net.mcreator.roaring.init.RoaringModItems;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameType;

class RoaringBladeTest {
	/**
	 * Tag keys the blade uses: CHARGE holds the charge, and SUPPRESS holds a level time, compared
	 * with m_46467_ below, that bounds the muting window.
	 */
	private static final String CHARGE = "roaring_blade_charge_px";
	private static final String SUPPRESS = "rb_suppress_attack_sounds_until";

	/**
	 * Returns the stack put in the hand; the tests read its tag and m_41773_ afterwards, so they
	 * rely on the held stack being this same instance.
	 */
	private static ItemStack hold(ServerPlayer player, int charge) {
		ItemStack blade = new ItemStack(RoaringModItems.ROARING_BLADE_TOOL.get());
		blade.m_41784_().m_128405_(CHARGE, charge);
		player.m_21008_(InteractionHand.MAIN_HAND, blade);
		return blade;
	}

	private static int charge(ItemStack blade) {
		return blade.m_41784_().m_128451_(CHARGE);
	}

	private static boolean heardAttackSound(SoundManager sounds, int from) {
		// Looks only at sounds played from index from onward, and matches any vanilla player
		// attack sound by its id prefix.
		return sounds.played.subList(from, sounds.played.size()).stream().anyMatch(s -> s.m_7904_().toString().startsWith("minecraft:entity.player.attack."));
	}

	@Test
	void hitsAddChargeCappedAtFortyAndCostDurability() {
		TestGame game = TestGame.start();
		ServerPlayer player = game.player;
		ServerPlayer other = game.server.joinPlayer("Other");
		ItemStack blade = hold(player, 0);
		// Waits 15 ticks before each swing, so every hit comes after the same pause.
		game.tick(15);
		player.m_5706_(other);
		// One hit from 0 gives a charge between 3 and 7.
		assertTrue(charge(blade) >= 3 && charge(blade) <= 7, "charge " + charge(blade));
		assertEquals(1, blade.m_41773_());

		// 38 plus any hit of 3 or more would pass 40, so reading exactly 40 shows the cap.
		blade.m_41784_().m_128405_(CHARGE, 38);
		// Health is reset so the target stays alive and takes every hit.
		other.m_21153_(20.0F);
		game.tick(15);
		player.m_5706_(other);
		assertEquals(40, charge(blade));
		assertEquals(2, blade.m_41773_());

		player.m_143403_(GameType.CREATIVE);
		other.m_21153_(20.0F);
		game.tick(15);
		player.m_5706_(other);
		assertEquals(2, blade.m_41773_(), "no wear in creative");
	}

	// A full-strength left click on a player: the sweep of the one beside them, its charge, and the window that mutes later swings.
	@Test
	void fullStrengthHitSweepsAndMutesVanillaAttackSounds() {
		TestGame game = TestGame.start();
		ServerPlayer player = game.player;
		ServerLevel level = game.level();
		player.m_143403_(GameType.CREATIVE);
		ItemStack blade = hold(player, 0);
		game.tick(15);
		ServerPlayer target = game.server.joinPlayer("Target");
		ServerPlayer near = game.server.joinPlayer("Near");
		target.m_6021_(player.m_20185_() + 2, player.m_20186_(), player.m_20189_());
		near.m_6021_(player.m_20185_() + 3, player.m_20186_(), player.m_20189_());
		ShadeEntity far = game.summon(RoaringModEntities.SHADE, 6, 0, 0);
		player.m_5706_(target);
		// The muting window ends 3 ticks after the strong hit.
		assertEquals(level.m_46467_() + 3, blade.m_41783_().m_128454_(SUPPRESS));
		// Near, one block beyond the target, takes 3.5 from the sweep, while the shade 6 blocks
		// away is untouched.
		assertEquals(20.0F - 3.5F, near.m_21223_(), 1.0E-4);
		assertEquals(20.0F, far.m_21223_());
		assertEquals(7 + 2, charge(blade), "7 for the hit and 2 for one extra victim");
		assertTrue(played(level, "roaring:item.roaring_blade.sweep"));
		assertEquals(1, sent(level, "roaring:sword_slash"));

		SoundManager sounds = Minecraft.getInstance().m_91106_();
		game.tick(1);
		// Marks the sounds heard from here on: the weak swing is still recorded by the level but
		// is not heard by the client.
		int from = sounds.played.size();
		player.m_5706_(far);
		assertTrue(played(level, "minecraft:entity.player.attack.weak"));
		assertFalse(heardAttackSound(sounds, from), "muted inside the window");
		assertEquals(1, sent(level, "roaring:sword_slash"), "a weak swing does not sweep");
		// Twelve ticks after the strong hit, well past its 3-tick window, so the next swing is
		// heard.
		game.tick(11);
		player.m_5706_(far);
		// from is unchanged, so this looks at both later swings together; the first was silent, so
		// only the second can pass this check.
		assertTrue(heardAttackSound(sounds, from), "heard again once the window is over");
	}

	@Test
	void swoonOnlyBelowHalfHealth() {
		TestGame game = TestGame.start();
		ServerPlayer player = game.player;
		ServerLevel level = game.level();
		ItemStack blade = hold(player, 0);
		// Ten hits at full health never give the shade the f_19597_ effect.
		for (int i = 0; i < 10; i++) {
			ShadeEntity shade = game.summon(RoaringModEntities.SHADE, 2, 0, 0);
			player.m_5706_(shade);
			assertFalse(shade.m_21023_(MobEffects.f_19597_));
		}
		assertFalse(played(level, "roaring:generic.swoon"));

		// 1 health out of 20 is the 5 % named in the failure message.
		player.m_21153_(1.0F);
		ShadeEntity swooned = null;
		// The loop stops at the first swoon, so exactly one swoon happens, matching the single
		// swoon particle packet below.
		for (int i = 0; i < 40 && swooned == null; i++) {
			ShadeEntity shade = game.summon(RoaringModEntities.SHADE, 2, 0, 0);
			player.m_5706_(shade);
			if (shade.m_21023_(MobEffects.f_19597_))
				swooned = shade;
		}
		assertNotNull(swooned, "no swoon in 40 hits at 5 % health");
		MobEffectInstance slow = swooned.m_21124_(MobEffects.f_19597_);
		assertEquals(1, slow.m_19564_());
		assertEquals(60, slow.m_19557_());
		// The many hits have filled the charge to its cap of 40.
		assertEquals(40, charge(blade));
		assertTrue(played(level, "roaring:generic.swoon"));
		assertEquals(15, sent(level, "roaring:blood"));
		assertEquals(10, sent(level, "roaring:shade_piece"));
		assertEquals(1, sent(level, "roaring:swoon"));
	}

	@Test
	void rightClickFiresPrismsByCharge() {
		TestGame game = TestGame.start();
		ServerPlayer player = game.player;
		ServerLevel level = game.level();
		ItemStack blade = hold(player, 40);
		// A full charge of 40 fires 20 prisms, spends all of it and costs 2 points of m_41773_.
		assertEquals(InteractionResult.SUCCESS, blade.m_41682_(level, player, InteractionHand.MAIN_HAND).m_19089_());
		assertEquals(20, added(level, "roaring:prism"));
		assertEquals(0, charge(blade));
		assertEquals(2, blade.m_41773_());
		assertTrue(player.m_36335_().m_41519_(blade.m_41720_()));
		assertTrue(played(level, "roaring:item.roaring_blade.strong_shoot"));
		assertSame(PlayerAnimationRegistry.getAnimation(new ResourceLocation("roaring", "blade")), TestGame.playerAnimation());

		// The 11-tick wait lets the next shot go through.
		game.tick(11);
		blade.m_41784_().m_128405_(CHARGE, 15);
		// A charge of 15 fires 8 more prisms (28 in total), keeps 5 and costs 1 more point.
		assertEquals(InteractionResult.SUCCESS, blade.m_41682_(level, player, InteractionHand.MAIN_HAND).m_19089_());
		assertEquals(28, added(level, "roaring:prism"));
		assertEquals(5, charge(blade));
		assertEquals(3, blade.m_41773_());
		assertTrue(played(level, "roaring:item.roaring_blade.shoot"));

		game.tick(11);
		// With only 5 left nothing fires: the result is PASS, no prism is added and the charge is
		// unchanged.
		assertEquals(InteractionResult.PASS, blade.m_41682_(level, player, InteractionHand.MAIN_HAND).m_19089_());
		assertEquals(28, added(level, "roaring:prism"));
		assertEquals(5, charge(blade));

		blade.m_41784_().m_128405_(CHARGE, 15);
		// One tick copies the charge of 15 to the client's stack.
		game.tick(1);
		LocalPlayer local = Minecraft.getInstance().f_91074_;
		ItemStack copy = local.m_21205_();
		// The client copy returns PASS and keeps its charge, so only the server side fires.
		assertEquals(InteractionResult.PASS, copy.m_41682_(local.m_9236_(), local, InteractionHand.MAIN_HAND).m_19089_());
		assertEquals(15, charge(copy));
	}

	// The shot shakes the shooter's own view: another player's shot leaves the local view still.
	@Test
	void aShotShakesOnlyTheShootersView() {
		TestGame game = TestGame.start();
		ServerPlayer other = game.server.joinPlayer("Other");
		// TestGame.lookAhead supplies the local player whose view assertView and viewMoved read.
		LocalPlayer local = TestGame.lookAhead();
		hold(other, 15).m_41682_(game.level(), other, InteractionHand.MAIN_HAND);
		game.tick(1);
		TestGame.assertView(local, 0.0);
		hold(game.player, 15).m_41682_(game.level(), game.player, InteractionHand.MAIN_HAND);
		game.tick(1);
		assertTrue(TestGame.viewMoved(local));
	}

	@Test
	void prismExplodesOnLivingOrGroundSparingItsShooter() {
		TestGame game = TestGame.start();
		ServerPlayer player = game.player;
		ServerLevel level = game.level();
		ServerPlayer other = game.server.joinPlayer("Other");
		// Other stands 1.5 blocks east, where the first prism is summoned.
		other.m_6034_(player.m_20185_() + 1.5, player.m_20186_(), player.m_20189_());
		PrismEntity prism = game.summon(RoaringModEntities.PRISM, 1.5, 0.3, 0);
		// The shooter id marks whose prism this is; the lone prism at 12 blocks has none and is
		// expected to burst on the ground.
		prism.getPersistentData().m_128362_("shooterUUID", player.m_20148_());
		PrismEntity lone = game.summon(RoaringModEntities.PRISM, 12, 0, 0);
		// Ticks up to 30 times, stopping once both prisms are gone.
		for (int i = 0; i < 30 && !(prism.m_213877_() && lone.m_213877_()); i++)
			game.tick(1);
		assertTrue(prism.m_213877_() && lone.m_213877_());
		// 20 - 10: the burst deals 10 dark damage, credited to the shooter.
		assertEquals(10.0F, other.m_21223_(), 1.0E-4);
		assertTrue(other.m_21225_().m_276093_(TestGame.DARK_DAMAGE));
		assertSame(player, other.m_21225_().m_7639_());
		assertEquals(20.0F, player.m_21223_(), "the shooter is spared");
		assertTrue(played(level, "roaring:generic.dark_prism.explode"));
		assertTrue(sent(level, "roaring:explosion") >= 14);
	}

	@Test
	void deathClearsTheChargeKeysOfEveryBlade() {
		TestGame game = TestGame.start();
		ServerPlayer player = game.player;
		ItemStack held = hold(player, 25);
		held.m_41784_().m_128356_(SUPPRESS, 100L);
		ItemStack spare = new ItemStack(RoaringModItems.ROARING_BLADE_TOOL.get());
		spare.m_41784_().m_128405_(CHARGE, 10);
		player.m_150109_().m_36054_(spare);
		// A 1000-point hit from m_287172_, so the player's death runs with one blade in hand and
		// one in the inventory.
		player.m_6469_(player.m_269291_().m_287172_(), 1000.0F);
		for (ItemStack blade : new ItemStack[] { held, spare }) {
			// Passes whether the whole tag is gone or only the keys, for the held blade and the
			// spare alike.
			assertFalse(blade.m_41782_() && blade.m_41783_().m_128441_(CHARGE));
			assertFalse(blade.m_41782_() && blade.m_41783_().m_128441_(SUPPRESS));
		}
	}
}
