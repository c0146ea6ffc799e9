/*
 * Checks the shadow mantle chestplate in three ways. On the chest it cuts damage of the dark type
 * only. While the wearer moves on the server it leaves a trail of shade-piece particles. On the
 * client its own armour model is baked and used in place of the default humanoid model passed in.
 */
package net.mcreator.roaring;

import static net.mcreator.roaring.TestGame.sent;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import net.mcreator.roaring.init.RoaringModItems;
import net.minecraft.client.Minecraft;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;

class ShadowMantleTest {
	private static ItemStack mantle() {
		return new ItemStack(RoaringModItems.SHADOW_MANTLE_CHESTPLATE.get());
	}

	/**
	 * Before each hit the helper waits 12 ticks so it stays clear of the previous hit, then resets
	 * health to 20 and returns how much one 10-point hit took off.
	 */
	private static float damageTaken(TestGame game, ServerPlayer player, DamageSource source) {
		game.tick(12);
		player.m_21153_(20.0F);
		player.m_6469_(source, 10.0F);
		return 20.0F - player.m_21223_();
	}

	@Test
	void wornOnTheChestItCutsOnlyDarkDamage() {
		TestGame game = TestGame.start();
		ServerPlayer player = game.player;
		DamageSource dark = game.level().m_269111_().m_269079_(TestGame.DARK_DAMAGE);
		DamageSource magic = game.level().m_269111_().m_269425_();
		player.m_8061_(EquipmentSlot.CHEST, mantle());
		// A 10-point dark hit costs only 4, a 60% cut, while magic costs the full 10.
		assertEquals(4.0F, damageTaken(game, player, dark), 1.0E-4);
		assertEquals(10.0F, damageTaken(game, player, magic), 1.0E-4);
		player.m_8061_(EquipmentSlot.CHEST, ItemStack.f_41583_);
		// Held in the main hand instead of worn on the chest, the mantle gives no cut.
		player.m_8061_(EquipmentSlot.MAINHAND, mantle());
		assertEquals(10.0F, damageTaken(game, player, dark), 1.0E-4);
	}

	@Test
	void shadePiecesTrailOnlyWhileTheWearerMoves() {
		TestGame game = TestGame.start();
		ServerPlayer player = game.player;
		ServerLevel level = game.level();
		player.m_8061_(EquipmentSlot.CHEST, mantle());
		game.tick(60);
		// Sixty ticks of standing still must send no shade pieces.
		assertEquals(0, sent(level, "roaring:shade_piece"), "standing still");
		for (int i = 0; i < 100 && sent(level, "roaring:shade_piece") == 0; i++) {
			// Motion is set again on every tick so the player keeps moving for up to 100 ticks,
			// until the first trail send.
			player.m_20256_(new Vec3(0.2, 0.0, 0.0));
			game.tick(1);
		}
		assertTrue(sent(level, "roaring:shade_piece") > 0, "no trail while moving");
		ServerLevel.SentParticle burst = level.sentParticles.get(level.sentParticles.size() - 1);
		// The newest send carries 6 particles about 1 block above the player's feet.
		assertEquals(6, burst.count());
		assertEquals(player.m_20186_() + 1.0, burst.y(), 0.01);
	}

	// Rendering the local player wearing it bakes Modelshadow_mantle_layer_1 (an unregistered layer throws) into its own armour model.
	@Test
	void armourModelIsBakedFromItsLayerOnTheClient() {
		TestGame game = TestGame.start();
		game.player.m_8061_(EquipmentSlot.CHEST, mantle());
		game.tick(3);
		// After 3 ticks the client's local player shows the chestplate equipped on the server.
		LocalPlayer local = Minecraft.getInstance().f_91074_;
		ItemStack worn = local.m_6844_(EquipmentSlot.CHEST);
		assertTrue(worn.m_150930_(RoaringModItems.SHADOW_MANTLE_CHESTPLATE.get()));
		// A plain humanoid model is built from a 64×32 mesh and passed in as the default.
		HumanoidModel<?> original = new HumanoidModel<>(net.minecraft.client.model.geom.builders.LayerDefinition.m_171565_(HumanoidModel.m_170681_(net.minecraft.client.model.geom.builders.CubeDeformation.f_171458_, 0.0F), 64, 32).m_171564_());
		HumanoidModel<?> model = IClientItemExtensions.of(worn).getHumanoidArmorModel(local, worn, EquipmentSlot.CHEST, original);
		// The returned model and its f_102810_ part are different objects from the default, so the
		// item supplies its own baked model.
		assertNotSame(original, model);
		assertNotSame(original.f_102810_, model.f_102810_);
	}
}
