/*
 * Checks what the SHADED effect does on the server and on the client. On the server it makes the
 * player immune to hurting and knockback, faster and a higher jumper, and it repeats a loop sound
 * that is stopped when the effect ends. On the client it widens the field of view and makes shaded
 * entities' eyes shine. Small helpers build effect instances, count loop-sound plays, read a
 * jump's effect on motion and count eye-shine particles.
 */
package net.mcreator.roaring;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import net.mcreator.roaring.entity.DarknessFountainEntity;
import net.mcreator.roaring.init.RoaringModEntities;
import net.mcreator.roaring.init.RoaringModMobEffects;
import net.minecraft.client.CameraType;
import net.minecraft.client.Minecraft;
import net.minecraft.network.protocol.game.ClientboundStopSoundPacket;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.client.event.ComputeFovModifierEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;

class ShadedEffectTest {
	private static MobEffectInstance shaded(int ticks, int amplifier) {
		return new MobEffectInstance(RoaringModMobEffects.SHADED.get(), ticks, amplifier);
	}

	private static long loops(TestGame game) {
		return TestGame.plays(game.level(), "roaring:generic.shade_effect.loop");
	}

	private static double jumpBoost(ServerPlayer player) {
		// Motion is zeroed first so the returned f_82481_ value is only what the jump listeners
		// add; without SHADED that is 0.
		player.m_20334_(0.0, 0.0, 0.0);
		MinecraftForge.EVENT_BUS.post(new LivingEvent.LivingJumpEvent(player));
		return player.m_20184_().f_82481_;
	}

	@Test
	void aShadedPlayerCannotBeHurtOrPushedAndMovesAndLeapsFurther() {
		TestGame game = TestGame.start();
		ServerPlayer player = game.player;
		assertEquals(0.0, jumpBoost(player), 1e-9);
		player.m_7292_(shaded(100, 0));
		game.tick(1);
		// The f_22279_ attribute goes from 0.1 to 0.135 at amplifier 0, to 0.15 at amplifier 1,
		// and back to 0.1 once the effect ends.
		assertEquals(0.135, player.m_21133_(Attributes.f_22279_), 1e-9);
		assertEquals(0.35, jumpBoost(player), 1e-9);

		// Three different sources, two of them at 1000 points, are all refused and health stays at
		// 20.
		assertFalse(player.m_6469_(player.m_269291_().m_269425_(), 5.0F));
		assertFalse(player.m_6469_(player.m_269291_().m_269079_(DamageTypes.f_268724_), 1000.0F));
		assertFalse(player.m_6469_(player.m_269291_().m_287172_(), 1000.0F));
		assertEquals(20.0F, player.m_21223_());
		LivingHurtEvent hurt = new LivingHurtEvent(player, player.m_269291_().m_269425_(), 5.0F);
		// A posted hurt event for a shaded player comes back cancelled.
		assertTrue(MinecraftForge.EVENT_BUS.post(hurt));
		player.m_20334_(0.0, 0.0, 0.0);
		// The knockback call must leave the motion at exactly zero.
		player.m_147240_(0.4, 1.0, 0.0);
		assertEquals(Vec3.f_82478_, player.m_20184_());

		// The loop sound plays again 46 ticks later; a stronger level gives more speed and leap.
		assertEquals(1, loops(game));
		// The first play comes with the effect's first tick. After 45 more ticks there is still
		// one play, and the second comes on the tick after that, 46 ticks apart.
		game.tick(45);
		assertEquals(1, loops(game));
		game.tick(1);
		assertEquals(2, loops(game));
		// Applying amplifier 1 raises speed and leap at once, with no tick in between.
		player.m_7292_(shaded(100, 1));
		assertEquals(0.15, player.m_21133_(Attributes.f_22279_), 1e-9);
		assertEquals(0.47, jumpBoost(player), 1e-9);

		// Once it runs out the loop is stopped and the player is plain again.
		assertFalse(player.f_8906_.sentPackets.stream().anyMatch(p -> p instanceof ClientboundStopSoundPacket));
		// 101 ticks are enough for the 100-tick instance to run out.
		game.tick(101);
		assertFalse(player.m_21023_(RoaringModMobEffects.SHADED.get()));
		assertTrue(player.f_8906_.sentPackets.stream().anyMatch(p -> p instanceof ClientboundStopSoundPacket s && s.name().toString().equals("roaring:generic.shade_effect.loop")));
		assertEquals(0.1, player.m_21133_(Attributes.f_22279_), 1e-9);
		// Now 5 points of damage land, leaving 15 health.
		assertTrue(player.m_6469_(player.m_269291_().m_269425_(), 5.0F));
		assertEquals(15.0F, player.m_21223_());
	}

	@Test
	void theShadedClientSeesAWiderViewAndShiningEyes() {
		TestGame game = TestGame.start();
		Minecraft mc = Minecraft.getInstance();
		DarknessFountainEntity other = game.summon(RoaringModEntities.DARKNESS_FOUNTAIN, 4.0, 0.0, 0.0);
		game.player.m_7292_(shaded(200, 0));
		game.tick(2);
		ComputeFovModifierEvent fov = new ComputeFovModifierEvent(mc.f_91074_, 1.0F);
		MinecraftForge.EVENT_BUS.post(fov);
		// With SHADED active the field-of-view modifier becomes 1.12 instead of the base 1.0.
		assertEquals(1.12F, fov.getNewFovModifier(), 1e-6);
		// In first person the player's own eyes do not shine.
		assertEquals(0, eyeShine(mc));

		other.m_7292_(shaded(200, 1));
		int before = eyeShine(mc);
		game.tick(1);
		// A shaded darkness fountain at amplifier 1 adds 8 eye-shine particles per tick. The count
		// rises to 14 per tick once the camera is in third person.
		assertEquals(8, eyeShine(mc) - before);
		mc.f_91066_.m_92157_(CameraType.THIRD_PERSON_BACK);
		before = eyeShine(mc);
		game.tick(1);
		assertEquals(14, eyeShine(mc) - before);
	}

	private static int eyeShine(Minecraft mc) {
		// Matching on the simple class name counts the particle whatever package it is in.
		return (int) mc.f_91061_.created.stream().filter(p -> p.getClass().getSimpleName().equals("EyeShineParticle")).count();
	}
}
