/*
 * Tests the roaring knight's combat: picking up a target, damage caps and immunities, the health
 * floor that puts death off, movement between attacks, the attack manager's fixed and random
 * orders, and each attack's damage, effects and ending. A LOWEST-priority LivingHurtEvent listener
 * records every hit in HITS, so the amounts are those left after the mod's own handlers have run.
 * Tests either tick a live knight or call the attack manager directly on a knight never added to
 * the level. The begin and finish helpers write the persistent-data keys the manager reads, so a
 * single phase can be started or stopped at will.
 */
package net.mcreator.roaring;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import net.mcreator.roaring.entity.RoaringKnightEntity;
import net.mcreator.roaring.init.RoaringModEntities;
import net.mcreator.roaring.init.RoaringModGameRules;
import net.mcreator.roaring.procedures.RoaringKnightAttackManagerProcedure;
import net.mcreator.roaring.procedures.RoaringKnightCrystalBarrageProcedure;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.GameType;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;

class RoaringKnightTest {
	/**
	 * The running-attack flags that finish clears along with isBusy.
	 */
	private static final String[] ATTACK_FLAGS = { "isSlashing", "knifeDanceActive", "prismRainActive", "homingPrismActive", "crystalBarrageActive", "airCutActive", "rappidCutActive" };

	/**
	 * One recorded LivingHurtEvent: the victim, the source and the amount at the last handler.
	 */
	private record Hit(LivingEntity victim, DamageSource source, float amount) {
	}

	// Every LivingHurtEvent after all other handlers, i.e. the damage as the game goes on to apply it.
	private static final List<Hit> HITS = new ArrayList<>();

	/**
	 * Static, because the class itself rather than an instance is registered on the event bus.
	 */
	@SubscribeEvent(priority = EventPriority.LOWEST)
	public static void record(LivingHurtEvent event) {
		HITS.add(new Hit(event.getEntity(), event.getSource(), event.getAmount()));
	}

	private TestGame game;
	private ServerLevel level;

	@BeforeEach
	void start() {
		game = TestGame.start();
		level = game.level();
		// Cleared after registering, so each test counts hits from zero.
		MinecraftForge.EVENT_BUS.register(RoaringKnightTest.class);
		HITS.clear();
	}

	@Test
	void aKnightSummonedNearThePlayerStartsAnAttackAndHurtsThemWithDarkDamage() {
		RoaringKnightEntity knight = game.summon(RoaringModEntities.ROARING_KNIGHT, 12, 0, 0);
		// Summoned 12 blocks away, the knight begins an attack within 200 ticks and targets the
		// player.
		assertTrue(tickUntil(200, () -> busy(knight)) > 0, "the knight began no attack");
		assertEquals(game.player, knight.m_5448_());
		// The fixed order opens with the crystal barrage: a beam, then volleys of dark crystals.
		assertEquals(6, data(knight).m_128451_("attack_phase"));
		// The beam comes first, then crystals, all within 60 ticks.
		assertTrue(tickUntil(60, () -> TestGame.added(level, "roaring:dark_crystal") > 0) > 0);
		assertEquals(1, TestGame.added(level, "roaring:beam"));
		assertTrue(TestGame.played(level, "roaring:entity.knight.beam"));
		// The volleys scatter, so the player steps into one crystal's straight path, 2 ticks ahead of it.
		Entity crystal = TestGame.addedOf(level, "roaring:dark_crystal").get(0);
		Vec3 ahead = crystal.m_20182_().m_82549_(crystal.m_20184_().m_82490_(2));
		// The player is moved to the point the crystal's velocity reaches in two ticks, one block
		// lower.
		game.player.m_6021_(ahead.f_82479_, ahead.f_82480_ - 1.0, ahead.f_82481_);
		// Ten plain ticks, with the player kept at full health; the result is ignored.
		tickUntil(10, () -> false);
		// findFirst takes the first dark hit on the player, expected to be 10.
		assertEquals(10F, HITS.stream().filter(h -> h.victim() == game.player && h.source().m_276093_(TestGame.DARK_DAMAGE)).findFirst().get().amount());
	}

	@Test
	void eachHitIsCappedAt30Or20WhileAnAttackRunsButKillDamageIsNot() {
		RoaringKnightEntity knight = knight(6);
		// Between attacks, 100 is cut to 30 and 25 passes unchanged, while m_287172_ and
		// DamageTypes.f_268724_ sources are not capped.
		assertEquals(30F, hurt(knight, game.player.m_269291_().m_269075_(game.player), 100));
		assertEquals(25F, hurt(knight, game.player.m_269291_().m_269075_(game.player), 25));
		assertEquals(100F, hurt(knight, knight.m_269291_().m_287172_(), 100));
		assertEquals(100F, hurt(knight, knight.m_269291_().m_269079_(DamageTypes.f_268724_), 100));

		// The barrage sets isBusy, which lowers the cap to 20.
		RoaringKnightCrystalBarrageProcedure.execute(knight);
		assertEquals(20F, hurt(knight, game.player.m_269291_().m_269075_(game.player), 100));
	}

	@Test
	void aLethalHitLeavesOneHealthAndStartsTheDeathSequenceUnlessBusy() {
		RoaringKnightEntity knight = knight(6);
		knight.m_21153_(10);
		// 10 health against 25 lands on the floor of 1, and the hit still reports true.
		assertTrue(knight.m_6469_(game.player.m_269291_().m_269075_(game.player), 25));
		assertEquals(1F, knight.m_21223_());
		assertTrue(knight.m_20088_().m_135370_(RoaringKnightEntity.RK_DYING));
		// Zeroed, as hurt() does, so the dying state is the only thing left to refuse the next
		// hit.
		knight.f_19802_ = 0;
		assertFalse(knight.m_6469_(game.player.m_269291_().m_269075_(game.player), 5), "a dying knight takes no more hits");

		// /kill deals genericKill, whose message id is "genericKill", not the "kill" the bypass compares.
		RoaringKnightEntity killed = knight(8);
		assertTrue(killed.m_6469_(killed.m_269291_().m_287172_(), Float.MAX_VALUE));
		assertEquals(1F, killed.m_21223_());
		assertTrue(killed.m_20088_().m_135370_(RoaringKnightEntity.RK_DYING));

		// An attack procedure's "isBusy" holds the floor at 1 but puts the death off.
		RoaringKnightEntity busy = knight(10);
		RoaringKnightCrystalBarrageProcedure.execute(busy);
		busy.m_21153_(10);
		// While busy, 15 against 10 also floors at 1 but sets no RK_DYING.
		assertTrue(busy.m_6469_(game.player.m_269291_().m_269075_(game.player), 15));
		assertEquals(1F, busy.m_21223_());
		assertFalse(busy.m_20088_().m_135370_(RoaringKnightEntity.RK_DYING));
		busy.f_19802_ = 0;
		// Busy and at 1 health, the knight refuses a further hit and its health stays 1.
		assertFalse(busy.m_6469_(game.player.m_269291_().m_269075_(game.player), 15));
		assertEquals(1F, busy.m_21223_());
	}

	@Test
	void theKnightRefusesFireFallAndTheOtherListedDamage() {
		RoaringKnightEntity knight = knight(6);
		// Each of the eight listed types is refused.
		for (ResourceKey<DamageType> type : List.of(DamageTypes.f_268631_, DamageTypes.f_268671_, DamageTypes.f_268585_, DamageTypes.f_268722_, DamageTypes.f_268526_, DamageTypes.f_268482_,
				DamageTypes.f_268493_, DamageTypes.f_268641_))
			assertFalse(knight.m_6469_(knight.m_269291_().m_269079_(type), 10), type.toString());
		// None of the refused hits lowered health from 700.
		assertEquals(700F, knight.m_21223_());
		// A m_269425_ source of 10 does land: 700 - 10 = 690.
		assertTrue(knight.m_6469_(knight.m_269291_().m_269425_(), 10));
		assertEquals(690F, knight.m_21223_());
	}

	@Test
	void betweenAttacksTheKnightBacksOffFromAPlayerWhoStandsStill() {
		RoaringKnightEntity knight = knight(2);
		// All seven cooldowns are pushed to 1000, so no attack can begin within the 60 ticks.
		for (String cooldown : List.of("slash", "knife", "prism", "bullet", "barrage", "aircut", "rappidcut"))
			data(knight).m_128347_(cooldown + "_cooldown", 1000);
		// Flat distance, ignoring y: starting 2 blocks away, the knight must get more than 3.8
		// blocks off.
		assertTrue(tickUntil(60, () -> Math.hypot(knight.m_20185_() - game.player.m_20185_(), knight.m_20189_() - game.player.m_20189_()) > 3.8) > 0);
		assertFalse(busy(knight));
	}

	@Test
	void aFarKnightBlinksBackBesideItsTarget() {
		RoaringKnightEntity knight = knight(35);
		// From 35 blocks away, one tick is enough for the knight to reappear 4 to 7 blocks from
		// the player, with 0.1 of slack on each bound.
		game.tick(1);
		double dx = knight.m_20185_() - game.player.m_20185_(), dz = knight.m_20189_() - game.player.m_20189_();
		double flat = Math.sqrt(dx * dx + dz * dz);
		assertTrue(flat >= 3.9 && flat <= 7.1, "flat distance " + flat);
		assertTrue(TestGame.played(level, "roaring:entity.knight.warp"));
		assertTrue(TestGame.sent(level, "roaring:dark_smoke") >= 50);
		assertTrue(knight.m_21023_(MobEffects.f_19609_));
	}

	// Fixed order: barrage, knife, air cut, homing, slash x3, prism rain; the 2nd rain adds a rapid cut
	// after the air cut of the next round, the 3rd charges a star wave. Each attack ends at once here.
	@Test
	void withTheRandomPatternOffTheAttacksFollowTheFixedOrder() {
		// Not in the level, so each manager call is one step and nothing else moves its state on.
		RoaringKnightEntity knight = unplacedKnight(6.5);
		List<Integer> order = new ArrayList<>();
		// At most 3000 calls; the loop stops once a star wave is being prepared, so a broken order
		// shows up as a list mismatch rather than a hang.
		for (int call = 0; call < 3000 && !data(knight).m_128471_("preparingStarWave"); call++) {
			RoaringKnightAttackManagerProcedure.execute(knight);
			if (busy(knight)) {
				if (order.isEmpty()) {
					// The first pick is the barrage, with its cooldown of 260 already set.
					assertEquals(260.0, data(knight).m_128459_("barrage_cooldown"));
					RoaringKnightAttackManagerProcedure.execute(knight);
					assertEquals(260.0, data(knight).m_128459_("barrage_cooldown"), "a busy knight's cooldowns stand still");
					assertEquals(0.0, data(knight).m_128459_("attack_timer"));
				}
				// Phase ids in the fixed order: barrage 6, knife 3, air cut 7, homing 5, slash 2,
				// prism rain 4, and the rapid cut 8.
				order.add(data(knight).m_128451_("attack_phase"));
				finish(knight);
			}
		}
		List<Integer> round = List.of(6, 3, 7, 5, 2, 2, 2, 4);
		List<Integer> expected = new ArrayList<>(round);
		expected.addAll(round);
		// The third round inserts the rapid cut, 8, after the air cut, 7.
		expected.addAll(List.of(6, 3, 7, 8, 5, 2, 2, 2, 4));
		assertEquals(expected, order);
		assertTrue(data(knight).m_128471_("linearStarWave"));
		// 80 more calls finish the preparation.
		for (int i = 0; i < 80; i++)
			RoaringKnightAttackManagerProcedure.execute(knight);
		assertTrue(data(knight).m_128471_("starWaveActive"));
	}

	@Test
	void withTheRandomPatternOnHealthBandsChargeStarWavesAndPicksKeepToRange() {
		RoaringKnightEntity off = unplacedKnight(18);
		// 420 of the full 700 is 60 %, below the 70 % band.
		off.m_21153_(420);
		RoaringKnightAttackManagerProcedure.execute(off);
		assertFalse(data(off).m_128471_("preparingStarWave"));

		// Switches the random-pattern game rule on for this level.
		level.m_46469_().m_46170_(RoaringModGameRules.ROARING_KNIGHT_RANDOM_ATTACK_PATTERN).m_46246_(true, game.server);
		RoaringKnightEntity knight = unplacedKnight(18);
		knight.m_21153_(420);
		RoaringKnightAttackManagerProcedure.execute(knight);
		// Only with the rule on does the 70 % band mark star70Done and start a preparation.
		assertTrue(data(knight).m_128471_("star70Done"));
		assertTrue(data(knight).m_128471_("preparingStarWave"));
		assertTrue(TestGame.played(level, "roaring:entity.knight.draw_strong_power"));
		for (int i = 0; i < 80; i++)
			RoaringKnightAttackManagerProcedure.execute(knight);
		assertTrue(data(knight).m_128471_("starWaveActive"));

		// At 18 blocks only the barrage is in range; at 20 % health its cooldown is 260 x 0.6.
		RoaringKnightEntity low = unplacedKnight(18);
		// 140 is 20 % of 700; with all three bands marked done, the 600 calls are left to ordinary
		// picks.
		low.m_21153_(140);
		for (String band : List.of("star70Done", "star40Done", "star5Done"))
			data(low).m_128379_(band, true);
		int picks = 0;
		for (int call = 0; call < 600; call++) {
			RoaringKnightAttackManagerProcedure.execute(low);
			if (busy(low)) {
				assertEquals(6, data(low).m_128451_("attack_phase"));
				// 260 × 0.6 = 156.
				assertEquals(156.0, data(low).m_128459_("barrage_cooldown"), 1e-9);
				picks++;
				finish(low);
			}
		}
		// At least two picks in 600 calls shows that the barrage comes round again.
		assertTrue(picks >= 2, "picks " + picks);
	}

	@Test
	void theSlashStrikesTheLockedSpotFacingTheWayTheKnightLunges() {
		// West of the player, the knight lunges east; the player has stepped on east past the spot.
		RoaringKnightEntity knight = stillKnight(-4);
		// Phase 2 is the slash.
		begin(knight, 2);
		game.tick(1);
		assertTrue(data(knight).m_128471_("isSlashing"));
		assertTrue(TestGame.played(level, "roaring:entity.knight.prepare_slash"));
		game.tick(10);
		// The spot has been locked by tick 11.
		double lockX = data(knight).m_128459_("slash_target_x"), lockZ = data(knight).m_128459_("slash_target_z");
		// 1.5 blocks east of the lock, past it in the direction of the lunge.
		game.player.m_6021_(lockX + 1.5, game.player.m_20186_(), lockZ);
		game.tick(10);
		// The knight ends on the locked spot, not on the player's new position.
		assertEquals(lockX, knight.m_20185_(), 0.1);
		assertEquals(lockZ, knight.m_20189_(), 0.1);
		assertTrue(TestGame.played(level, "roaring:entity.knight.slash"));
		assertEquals(1, TestGame.sent(level, "roaring:slash"));
		// Standing 1.5 blocks past the lock, the player still takes 18, so the strike reaches
		// ahead along the lunge.
		assertEquals(18F, darkDamage(game.player));
		// The slash has ended 27 ticks after it began.
		game.tick(6);
		assertFalse(busy(knight));

		// North of the player, the knight lunges south; the player has stepped back, behind it.
		knight.m_146870_();
		// darkDamage totals every hit since the last clear, so the first slash's 18 must be
		// dropped.
		HITS.clear();
		// Four blocks toward negative z, set up by hand in the same way as stillKnight.
		RoaringKnightEntity south = game.summon(RoaringModEntities.ROARING_KNIGHT, 0, 0, -4);
		south.m_6710_(game.player);
		south.m_21557_(true);
		begin(south, 2);
		game.tick(11);
		lockZ = data(south).m_128459_("slash_target_z");
		// 1.5 blocks toward negative z from the lock, behind the knight as it moves the other way.
		game.player.m_6021_(data(south).m_128459_("slash_target_x"), game.player.m_20186_(), lockZ - 1.5);
		game.tick(10);
		assertEquals(lockZ, south.m_20189_(), 0.1);
		// The slash still happens, two in all, but it misses.
		assertEquals(2, TestGame.sent(level, "roaring:slash"));
		assertEquals(0F, darkDamage(game.player));

		// A target lost before the spot is locked leaves nothing to strike: no lunge, no slash.
		south.m_146870_();
		RoaringKnightEntity lost = stillKnight(4);
		begin(lost, 2);
		game.tick(1);
		assertTrue(data(lost).m_128471_("isSlashing"));
		// The target is cleared one tick in, before the spot is locked at tick 11.
		lost.m_6710_(null);
		Vec3 before = lost.m_20182_();
		game.tick(20);
		// Less than 2 blocks of drift over 20 ticks, and no third slash.
		assertTrue(lost.m_20182_().m_82554_(before) < 2.0, "moved to " + lost.m_20182_());
		assertEquals(2, TestGame.sent(level, "roaring:slash"));
	}

	@Test
	void theKnifeDanceSendsBladesThatDashThroughThePlayer() {
		RoaringKnightEntity knight = knight(8);
		begin(knight, 3);
		// Phase 3: the first dark damage comes within 80 ticks.
		assertTrue(tickUntil(80, () -> darkDamage(game.player) > 0) > 0);
		// 15 on the tick the blades first land.
		assertEquals(15F, darkDamage(game.player));
		assertTrue(busy(knight));
		assertTrue(level.addedEntities.stream().anyMatch(e -> e.m_6095_().toString().startsWith("roaring:roaring_blade")));
		assertTrue(TestGame.played(level, "roaring:entity.knight.summon_blade"));
	}

	@Test
	void prismRainDropsDarkPrismsThatBurstOnThePlayer() {
		RoaringKnightEntity knight = knight(8);
		begin(knight, 4);
		assertTrue(tickUntil(200, () -> darkDamage(game.player) > 0) > 0);
		// Phase 4: 10 on the first tick any prism hits the player.
		assertEquals(10F, darkDamage(game.player));
		assertTrue(TestGame.added(level, "roaring:dark_prism") > 5);
		assertTrue(TestGame.played(level, "roaring:generic.dark_prism.explode"));
		assertTrue(TestGame.sent(level, "roaring:explosion") >= 7);
	}

	// Both hold the knight on a ring round its target, turned to face it: here the target is due south.
	@Test
	void theKnifeDanceAndPrismRainTurnTheKnightToFaceItsTarget() {
		RoaringKnightEntity knight = game.summon(RoaringModEntities.ROARING_KNIGHT, 0, 0, -8);
		knight.m_6710_(game.player);
		knight.m_21557_(true);
		// The same knight runs phase 3 and then phase 4; finish clears the first attack before the
		// second begins.
		for (int phase : new int[] { 3, 4 }) {
			begin(knight, phase);
			tickUntil(30, () -> false);
			// A horizontal unit vector from the knight to the player, compared with the facing
			// built from m_146908_.
			Vec3 toPlayer = game.player.m_20182_().m_82546_(knight.m_20182_()).m_82542_(1, 0, 1).m_82541_();
			assertTrue(Vec3.m_82498_(0, knight.m_146908_()).m_82526_(toPlayer) > 0.9, "phase " + phase + ", yaw " + knight.m_146908_());
			finish(knight);
		}
	}

	@Test
	void homingPrismsSpawnBulletsThatHitThePlayer() {
		RoaringKnightEntity knight = stillKnight(8);
		// Phase 5, the homing prisms, with the knight kept from closing in.
		begin(knight, 5);
		assertTrue(tickUntil(200, () -> darkDamage(game.player) > 0) > 0);
		assertEquals(9F, darkDamage(game.player));
		long bullets = TestGame.added(level, "roaring:bullet");
		// 5 or 6 bullets have been added by the first hit, which deals 9.
		assertTrue(bullets >= 5 && bullets <= 6, "bullets " + bullets);
		assertTrue(TestGame.played(level, "roaring:entity.knight.swing"));
	}

	// The cast shakes the views of the players within 18 blocks of the knight, and no other.
	@Test
	void theHomingPrismsShakeOnlyTheViewsOfPlayersNearTheKnight() {
		RoaringKnightEntity knight = stillKnight(30);
		ServerPlayer other = game.server.joinPlayer("Other");
		// Other stands 8 blocks west of the knight, 22 blocks from the local player, and becomes
		// the target.
		other.m_6021_(knight.m_20185_() - 8, game.player.m_20186_(), knight.m_20189_());
		knight.m_6710_(other);
		LocalPlayer local = TestGame.lookAhead();
		begin(knight, 5);
		game.tick(40);
		assertTrue(TestGame.added(level, "roaring:bullet") >= 5);
		// The local player, 30 blocks from the knight and so beyond 18, keeps a still view.
		TestGame.assertView(local, 0.0);
	}

	@Test
	void theCrystalBarrageRecallsItsCrystalsIntoStarShardsAndEnds() {
		RoaringKnightEntity knight = knight(8);
		begin(knight, 6);
		// 160 ticks cover the whole barrage.
		tickUntil(160, () -> false);
		// At least three volleys of 14 crystals.
		assertTrue(TestGame.added(level, "roaring:dark_crystal") >= 14 * 3);
		assertTrue(TestGame.added(level, "roaring:star_shard") >= 4);
		assertTrue(level.removedEntities.stream().anyMatch(e -> e.m_6095_().toString().equals("roaring:beam")));
		assertTrue(TestGame.played(level, "roaring:entity.knight.reverse_charge"));
		assertFalse(busy(knight));
		// m_21525_ is false again, whereas the air cut holds it true while it runs.
		assertFalse(knight.m_21525_());
	}

	@Test
	void theAirCutPlacesSlashesOnThePlayerAndStopsForACreativeTarget() {
		RoaringKnightEntity knight = knight(8);
		begin(knight, 7);
		// Phase 7 lands 12 on its first hit, within 60 ticks.
		assertTrue(tickUntil(60, () -> darkDamage(game.player) > 0) > 0);
		assertEquals(12F, darkDamage(game.player));
		assertTrue(level.addedEntities.stream().anyMatch(e -> e.m_6095_().toString().endsWith("_slash")));
		assertTrue(TestGame.played(level, "roaring:entity.knight.prepare_cut"));
		assertTrue(knight.m_21525_());
		// A creative target ends the air cut on the next tick and releases the knight.
		game.player.m_143403_(GameType.CREATIVE);
		game.tick(1);
		assertFalse(data(knight).m_128471_("airCutActive"));
		assertFalse(busy(knight));
		assertFalse(knight.m_21525_());
	}

	@Test
	void theRapidCutRingsThePlayerWithQuickAndBetweenSlashes() {
		RoaringKnightEntity knight = knight(8);
		begin(knight, 8);
		tickUntil(70, () -> false);
		for (String between : List.of("north_to_north_west", "northwest_to_west", "west_to_southwest", "southwest_to_south"))
			assertTrue(TestGame.added(level, "roaring:between_quick_slash_" + between) > 0, between);
		// The pattern accepts ids ending in either _quickslash or _quick_slash.
		assertTrue(level.addedEntities.stream().anyMatch(e -> e.m_6095_().toString().matches("roaring:.*_quick_?slash")));
		assertTrue(HITS.stream().anyMatch(h -> h.victim() == game.player && h.source().m_276093_(TestGame.DARK_DAMAGE) && h.amount() == 8.5F), "no quick-slash hit");
		assertTrue(TestGame.sent(level, "roaring:cut") > 0);
	}

	@Test
	void theStarWaveDrawsStarCrystalsInThatHurtThePlayer() {
		RoaringKnightEntity knight = knight(1.5);
		// Sets up a preparation one step short of 80, so a single tick starts the wave.
		data(knight).m_128379_("preparingStarWave", true);
		data(knight).m_128405_("starWavePrepTimer", 79);
		game.tick(1);
		assertTrue(data(knight).m_128471_("starWaveActive"));
		assertTrue(tickUntil(260, () -> darkDamage(game.player) > 0) > 0);
		assertTrue(TestGame.added(level, "roaring:star_crystal") > 0);
		assertTrue(TestGame.played(level, "roaring:entity.knight.strong_charge"));
	}

	@Test
	void effectEntitiesSpareTheirOwnerAndSpecialEffectTypes() {
		// Both knights are 6 blocks apart along z, with the slash midway at the origin.
		RoaringKnightEntity owner = game.summon(RoaringModEntities.ROARING_KNIGHT, 0, 0, 3);
		RoaringKnightEntity other = game.summon(RoaringModEntities.ROARING_KNIGHT, 0, 0, -3);
		owner.m_21557_(true);
		other.m_21557_(true);
		Entity slash = game.summon(RoaringModEntities.NORTH_TO_SOUTH_SLASH, 0, 0.8, 0);
		slash.getPersistentData().m_128362_("ownerUUID", owner.m_20148_());
		game.tick(21);
		// Only the owner is spared; the other knight, identical in every other way, takes 12.
		assertEquals(0F, darkDamage(owner));
		assertEquals(12F, darkDamage(other));

		// A dark prism that lands on a bullet (roaring:special_effect) vanishes without its burst.
		int sounds = level.playedSounds.size();
		Entity bullet = game.summon(RoaringModEntities.BULLET, 10, 4, 10);
		// The prism starts 2 blocks above the bullet.
		Entity prism = game.summon(RoaringModEntities.DARK_PRISM, 10, 6, 10);
		game.tick(25);
		assertTrue(prism.m_213877_());
		assertFalse(bullet.m_213877_());
		assertFalse(level.playedSounds.subList(sounds, level.playedSounds.size()).stream().anyMatch(s -> s.sound().m_11660_().m_135815_().equals("generic.dark_prism.explode")));
		assertEquals(0, TestGame.sent(level, "roaring:explosion"));
	}

	// ---- helpers

	private RoaringKnightEntity knight(double dx) {
		// Summoned dx blocks east of the player and aimed at them, with its AI left on.
		RoaringKnightEntity knight = game.summon(RoaringModEntities.ROARING_KNIGHT, dx, 0, 0);
		knight.m_6710_(game.player);
		return knight;
	}

	/**
	 * NoAI, as /data would set it: the attacks run from the knight's own tick all the same, but its
	 * melee goal no longer flies it onto the player, whose swings would mask the attack's hits.
	 */
	private RoaringKnightEntity stillKnight(double dx) {
		RoaringKnightEntity knight = knight(dx);
		knight.m_21557_(true);
		return knight;
	}

	/** A knight that is not in the level, so only the calls a test makes move its state on. */
	private RoaringKnightEntity unplacedKnight(double dx) {
		// Created from the entity type but never added to the level, so ticks leave it alone.
		RoaringKnightEntity knight = RoaringModEntities.ROARING_KNIGHT.get().m_20615_(level);
		// Placed dx blocks east, at the player's height and z, with zero rotation.
		knight.m_7678_(game.player.m_20185_() + dx, game.player.m_20186_(), game.player.m_20189_(), 0, 0);
		knight.m_6710_(game.player);
		return knight;
	}

	private static CompoundTag data(Entity entity) {
		return entity.getPersistentData();
	}

	private static boolean busy(Entity knight) {
		return data(knight).m_128471_("isBusy");
	}

	/** Sets the keys the attack manager reads so that its next tick runs the phase's attack. */
	private static void begin(Entity knight, int phase) {
		data(knight).m_128405_("attack_phase", phase);
		data(knight).m_128347_("attack_timer", 0);
	}

	/** Ends the running attack at once, as its own tick does when its time is up. */
	private static void finish(Entity knight) {
		data(knight).m_128379_("isBusy", false);
		for (String flag : ATTACK_FLAGS)
			data(knight).m_128379_(flag, false);
	}

	private static float hurt(LivingEntity entity, DamageSource source, float amount) {
		// Cleared first, so the last entry belongs to this hit; if the hit is refused before the
		// event fires, HITS stays empty and get throws.
		HITS.clear();
		// Reset before every hit, so calls made back to back are all handled the same way.
		entity.f_19802_ = 0;
		entity.m_6469_(source, amount);
		return HITS.get(HITS.size() - 1).amount();
	}

	private static float darkDamage(LivingEntity victim) {
		// Totals every dark hit on the victim since HITS was last cleared.
		return (float) HITS.stream().filter(h -> h.victim() == victim && h.source().m_276093_(TestGame.DARK_DAMAGE)).mapToDouble(Hit::amount).sum();
	}

	/** Ticks (the player kept at full health) until done holds; the tick count, or -1 at the cap. */
	private int tickUntil(int cap, BooleanSupplier done) {
		for (int t = 1; t <= cap; t++) {
			// Topped up before each tick, so hits from earlier ticks never add up to a death.
			game.player.m_21153_(game.player.m_21233_());
			game.tick(1);
			if (done.getAsBoolean())
				return t;
		}
		return -1;
	}
}
