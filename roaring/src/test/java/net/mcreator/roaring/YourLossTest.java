/*
 * Kills three players with 100 damage each and checks which of them is granted roaring:your_loss,
 * by reading each player's list of granted advancements. The player helper joins a named player
 * and moves it along x to z 0.5, keeping its y; dark builds a source of the mod's dark damage type
 * from the player's own level.
 */
package net.mcreator.roaring;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

import net.mcreator.roaring.entity.RoaringKnightEntity;
import net.mcreator.roaring.init.RoaringModEntities;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;

class YourLossTest {
	// Of three players, only the one killed by dark damage within 32 blocks of a knight earns it: not the one 50 blocks away, nor the one killed by the knight's own blow.
	@Test
	void yourLossNeedsDarkDamageAndAKnightWithin32Blocks() {
		TestGame game = TestGame.start();
		ServerPlayer far = game.player;
		ServerPlayer struck = player(game, "Struck", 40.5);
		ServerPlayer victim = player(game, "Victim", 60.5);
		RoaringKnightEntity knight = game.summon(RoaringModEntities.ROARING_KNIGHT, 50, 3, 0);
		// The same call that TestGame.idleKnight uses to make a knight NoAI, so the knight stays
		// put and any deaths come only from the damage dealt below.
		knight.m_21557_(true);

		far.m_6469_(dark(far), 100.0F);
		struck.m_6469_(struck.m_269291_().m_269333_(knight), 100.0F);
		victim.m_6469_(dark(victim), 100.0F);
		// All three must be dead first, so the empty and single-entry advancement lists below
		// depend only on the cause of death and the distance.
		assertTrue(far.m_21224_() && struck.m_21224_() && victim.m_21224_());
		assertTrue(far.grantedAdvancements.isEmpty());
		assertTrue(struck.grantedAdvancements.isEmpty());
		assertEquals(List.of(new ResourceLocation("roaring", "your_loss")), victim.grantedAdvancements);
	}

	private static ServerPlayer player(TestGame game, String name, double x) {
		ServerPlayer player = game.server.joinPlayer(name);
		player.m_6034_(x, player.m_20186_(), 0.5);
		return player;
	}

	private static DamageSource dark(ServerPlayer player) {
		return player.m_284548_().m_269111_().m_269079_(TestGame.DARK_DAMAGE);
	}
}
