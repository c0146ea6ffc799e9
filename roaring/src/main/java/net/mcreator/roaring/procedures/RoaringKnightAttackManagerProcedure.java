/*
 * Chooses and launches the knight's attacks, one call per tick, keeping all its state in the
 * entity's persistent data. Each call first runs any 80-tick star-wave charge-up. Otherwise,
 * unless isBusy is set, it counts attack_timer up and every cooldown down. Once attack_timer
 * passes a health-scaled limit, it moves to a new phase: either a weighted random pick or a fixed
 * cycle, depending on a game rule. On every call that gets past the busy check, it fires the
 * current phase's attack if that attack's cooldown is spent and the target's horizontal distance
 * fits its band. Star-wave charge-ups start at health thresholds in random mode and after every
 * third prism rain in the fixed cycle.
 */
package net.mcreator.roaring.procedures;

import java.util.ArrayList;
import java.util.List;

import net.mcreator.roaring.init.RoaringModGameRules;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;

public class RoaringKnightAttackManagerProcedure {
	/**
	 * Phase ids stored in attack_phase. A stored 0 means no phase has been chosen yet.
	 */
	private static final int PHASE_SLASH = 2;
	private static final int PHASE_KNIFE = 3;
	private static final int PHASE_PRISM_RAIN = 4;
	private static final int PHASE_HOMING = 5;
	private static final int PHASE_BARRAGE = 6;
	private static final int PHASE_AIR_CUT = 7;
	private static final int PHASE_RAPPID_CUT = 8;

	private static final String KEY_RAPPID_ROUND = "rappidRoundActive";

	/**
	 * The last two random picks, kept so repeats can be damped.
	 */
	private static final String KEY_LAST_PHASE = "rk_lastPhase";
	private static final String KEY_PREV_PHASE = "rk_prevPhase";

	/**
	 * Fixed order: barrage, knife, air cut, rapid cut only while a rappid round is active, homing,
	 * slash, prism rain, then back to barrage.
	 */
	private static int nextPhaseLinear(int current, boolean rappidRoundActive) {
		return switch (current) {
			case 0 -> PHASE_BARRAGE; // safety
			case PHASE_SLASH -> PHASE_PRISM_RAIN;
			case PHASE_PRISM_RAIN -> PHASE_BARRAGE;
			case PHASE_BARRAGE -> PHASE_KNIFE;
			case PHASE_KNIFE -> PHASE_AIR_CUT;
			case PHASE_AIR_CUT -> rappidRoundActive ? PHASE_RAPPID_CUT : PHASE_HOMING;
			case PHASE_RAPPID_CUT -> PHASE_HOMING;
			case PHASE_HOMING -> PHASE_SLASH;
			default -> PHASE_BARRAGE;
		};
	}

	public static void execute(Entity entity) {
		if (!(entity instanceof Mob mob)) {
			return;
		}
		if (!(entity.m_9236_() instanceof ServerLevel _ser)) {
			return;
		}
		if (mob.m_5448_() == null) {
			return;
		}
		Entity target = mob.m_5448_();

		// Star wave charge-up
		boolean preparing = entity.getPersistentData().m_128471_("preparingStarWave");
		int starTimer = entity.getPersistentData().m_128451_("starWavePrepTimer");
		// While charging, the call does nothing else. No cooldown ticks and attack_timer does not
		// advance for the 80 ticks. After that the star wave fires and normal selection resumes on
		// the next call.
		if (preparing) {
			starTimer++;
			entity.getPersistentData().m_128405_("starWavePrepTimer", starTimer);
			if (starTimer >= 80) {
				entity.getPersistentData().m_128379_("preparingStarWave", false);
				entity.getPersistentData().m_128405_("starWavePrepTimer", 0);
				RoaringKnightStarWaveProcedure.execute(entity);
			}
			return;
		}

		// While another attack holds isBusy, attack_timer and all cooldowns are frozen as well.
		if (entity.getPersistentData().m_128471_("isBusy")) {
			return;
		}

		double timer = entity.getPersistentData().m_128459_("attack_timer") + 1;
		entity.getPersistentData().m_128347_("attack_timer", timer);
		int phase = entity.getPersistentData().m_128451_("attack_phase");

		// Each cooldown drops by one per non-busy tick, so a value set to 50 takes 50 such ticks
		// to reach 0.
		double slashCooldown = tickDown(entity, "slash_cooldown");
		double knifeCooldown = tickDown(entity, "knife_cooldown");
		double prismCooldown = tickDown(entity, "prism_cooldown");
		double bulletCooldown = tickDown(entity, "bullet_cooldown");
		double barrageCooldown = tickDown(entity, "barrage_cooldown");
		double airCutCooldown = tickDown(entity, "aircut_cooldown");
		double rappidCutCooldown = tickDown(entity, "rappidcut_cooldown");

		float hpRatio = mob.m_21223_() / mob.m_21233_();
		// Cooldowns set below shrink with lost health. Above 75% health a slash waits 50 ticks; at
		// or below 25% it waits 30.
		double cooldownMultiplier = hpRatio > 0.75f ? 1.0 : (hpRatio > 0.25f ? 0.8 : 0.6);

		boolean randomPattern = _ser.m_46469_().m_46207_(RoaringModGameRules.ROARING_KNIGHT_RANDOM_ATTACK_PATTERN);
		// Ticks before a phase change: 30 at full health, 22.5 at half, 15 at none.
		double dynamicTimer = 30 - 15 * (1 - Math.min(1.0, hpRatio));

		if (randomPattern) {
			// Random pattern with weighted fair picks
			if (hpRatio <= 0.7f && hpRatio > 0.4f && !entity.getPersistentData().m_128471_("star70Done")) {
				startStarWavePrep(entity, _ser, "star70Done");
				return;
			} else if (hpRatio <= 0.35f && hpRatio > 0.05f && !entity.getPersistentData().m_128471_("star40Done")) {
				startStarWavePrep(entity, _ser, "star40Done");
				return;
			} else if (hpRatio <= 0.05f && !entity.getPersistentData().m_128471_("star5Done")) {
				startStarWavePrep(entity, _ser, "star5Done");
				return;
			} else if (timer > dynamicTimer) {
				boolean below50 = (hpRatio <= 0.5f);
				// Unlike the fixed cycle, the random mode leaves the slash phase after one timer
				// period, however many slashes landed.
				phase = pickRandomPhaseFair(entity, _ser, mob, target, below50, slashCooldown, knifeCooldown, prismCooldown, bulletCooldown, barrageCooldown, airCutCooldown, rappidCutCooldown);
				if (phase == PHASE_SLASH) {
					entity.getPersistentData().m_128405_("slashBurstCount", 0);
				}
				entity.getPersistentData().m_128405_("attack_phase", phase);
				entity.getPersistentData().m_128347_("attack_timer", 0);
			}
		} else {
			// Дэс дараалал
			if (phase == 0) {
				phase = PHASE_BARRAGE;
				entity.getPersistentData().m_128405_("attack_phase", phase);
				entity.getPersistentData().m_128347_("attack_timer", 0);
			}
			if (timer > dynamicTimer) {
				int linearCycle = entity.getPersistentData().m_128451_("linearCycle");
				int slashBurst = entity.getPersistentData().m_128451_("slashBurstCount");
				boolean rappidRoundActive = entity.getPersistentData().m_128471_(KEY_RAPPID_ROUND);

				// Stay on slash until 3 slashes, then prism rain
				if (phase == PHASE_SLASH && slashBurst < 3) {
					// Resetting attack_timer keeps the slash phase for another full period. This
					// repeats until slashBurstCount, which rises only when a slash actually fires,
					// reaches 3.
					entity.getPersistentData().m_128347_("attack_timer", 0);
				} else {
					if (phase == PHASE_SLASH && slashBurst >= 3) {
						phase = PHASE_PRISM_RAIN;
					} else if (phase == PHASE_PRISM_RAIN) {
						// Counts completed prism rains. The second one turns the rappid round on
						// so the next loop includes rapid cut. The third clears it and starts a
						// star-wave charge-up instead of going to barrage.
						linearCycle++;
						entity.getPersistentData().m_128405_("linearCycle", linearCycle);
						if (linearCycle >= 3) {
							phase = PHASE_BARRAGE;
							entity.getPersistentData().m_128405_("linearCycle", 0);
							entity.getPersistentData().m_128379_(KEY_RAPPID_ROUND, false);
							// attack_phase is not rewritten and attack_timer is not reset here, so
							// the phase stays at prism rain. The first call that gets past the
							// charge-up takes this branch again with linearCycle 0, counts 1 and
							// moves to barrage.
							startStarWavePrep(entity, _ser, "linearStarWave");
							return;
						}
						if (linearCycle == 2) {
							entity.getPersistentData().m_128379_(KEY_RAPPID_ROUND, true);
						}
						phase = PHASE_BARRAGE;
					} else {
						phase = nextPhaseLinear(phase, rappidRoundActive);
						if (phase == PHASE_SLASH) {
							entity.getPersistentData().m_128405_("slashBurstCount", 0);
						}
					}

					entity.getPersistentData().m_128405_("attack_phase", phase);
					entity.getPersistentData().m_128347_("attack_timer", 0);
				}
			}
		}

		// Run the current phase's attack
		switch (phase) {
			// This switch runs on every non-busy tick, not only on a phase change. An attack that
			// is out of range or on cooldown simply waits, and if the phase changes first, it is
			// skipped for that round.
			case PHASE_SLASH -> {
				if (slashCooldown <= 0 && dist2D(entity, target) <= 7.0) {
					RoaringKnightSlashAttackProcedure.execute(entity);
					entity.getPersistentData().m_128347_("slash_cooldown", 50 * cooldownMultiplier);
					// slashBurstCount counts fired slashes, and the fixed cycle uses it to leave
					// the slash phase.
					entity.getPersistentData().m_128405_("slashBurstCount", entity.getPersistentData().m_128451_("slashBurstCount") + 1);
				}
			}
			case PHASE_KNIFE -> {
				double d = dist2D(entity, target);
				if (knifeCooldown <= 0 && d >= 4.0 && d <= 14.0) {
					RoaringKnightKnifeDanceProcedure.execute(entity);
					entity.getPersistentData().m_128347_("knife_cooldown", 150 * cooldownMultiplier);
				}
			}
			case PHASE_PRISM_RAIN -> {
				double d = dist2D(entity, target);
				if (prismCooldown <= 0 && d >= 5.0 && d <= 16.0) {
					RoaringKnightPrismRainProcedure.execute(entity);
					entity.getPersistentData().m_128347_("prism_cooldown", 200 * cooldownMultiplier);
				}
			}
			case PHASE_HOMING -> {
				double d = dist2D(entity, target);
				if (bulletCooldown <= 0 && d >= 6.0 && d <= 14.0) {
					RoaringKnightHomingPrismProcedure.execute(entity);
					entity.getPersistentData().m_128347_("bullet_cooldown", 240 * cooldownMultiplier);
				}
			}
			case PHASE_BARRAGE -> {
				double d = dist2D(entity, target);
				if (barrageCooldown <= 0 && d >= 2.0 && d <= 20.0) {
					RoaringKnightCrystalBarrageProcedure.execute(entity);
					entity.getPersistentData().m_128347_("barrage_cooldown", 260 * cooldownMultiplier);
				}
			}
			case PHASE_AIR_CUT -> {
				double d = dist2D(entity, target);
				if (airCutCooldown <= 0 && d >= 4.0 && d <= 16.0) {
					RoaringKnightAirCutProcedure.execute(entity);
					entity.getPersistentData().m_128347_("aircut_cooldown", 260 * cooldownMultiplier);
				}
			}
			case PHASE_RAPPID_CUT -> {
				double d = dist2D(entity, target);
				if (rappidCutCooldown <= 0 && d >= 4.0 && d <= 16.0) {
					RoaringKnightRappidCutProcedure.execute(entity);
					entity.getPersistentData().m_128347_("rappidcut_cooldown", 260 * cooldownMultiplier);
				}
			}
		}
	}

	// ---- Weighted phase pick that avoids repeats ----
	private static int pickRandomPhaseFair(Entity entity, ServerLevel level, Mob mob, Entity target, boolean below50, double slashCd, double knifeCd, double prismCd, double homingCd, double barrageCd,
			double airCutCd, double rappidCd) {
		// Base weights. A phase still on cooldown keeps 15% of its weight, so it can still be
		// chosen, but rarely. Rapid cut weighs 0 above half health.
		double wSlash = 1.2, wKnife = 0.95, wPrism = 0.90, wHoming = 0.95, wBarrage = 0.85, wAirCut = 0.90;
		double wRappid = below50 ? 0.99 : 0.0;

		wSlash *= (slashCd <= 0 ? 1.0 : 0.15);
		wKnife *= (knifeCd <= 0 ? 1.0 : 0.15);
		wPrism *= (prismCd <= 0 ? 1.0 : 0.15);
		wHoming *= (homingCd <= 0 ? 1.0 : 0.15);
		wBarrage *= (barrageCd <= 0 ? 1.0 : 0.15);
		wAirCut *= (airCutCd <= 0 ? 1.0 : 0.15);
		wRappid *= (rappidCd <= 0 ? 1.0 : 0.15);

		double d = dist2D(entity, target);
		// Only phases whose distance band contains the current horizontal distance become
		// candidates. These are the same bands execute checks before firing.
		List<Integer> phases = new ArrayList<>();
		List<Double> weights = new ArrayList<>();
		// Зайн шалгалтай Rappid Cut-г below50-д идэвхжүүлсэн
		if (d <= 7.0)
			add(phases, weights, PHASE_SLASH, wSlash);
		if (d >= 4.0 && d <= 14.0)
			add(phases, weights, PHASE_KNIFE, wKnife);
		if (d >= 5.0 && d <= 16.0)
			add(phases, weights, PHASE_PRISM_RAIN, wPrism);
		if (d >= 6.0 && d <= 14.0)
			add(phases, weights, PHASE_HOMING, wHoming);
		if (d >= 2.0 && d <= 20.0)
			add(phases, weights, PHASE_BARRAGE, wBarrage);
		if (d >= 4.0 && d <= 16.0)
			add(phases, weights, PHASE_AIR_CUT, wAirCut);
		if (below50 && d >= 4.0 && d <= 16.0)
			add(phases, weights, PHASE_RAPPID_CUT, wRappid);

		// With the target beyond 20 blocks no band matches, and barrage is returned without being
		// remembered.
		if (phases.isEmpty())
			return PHASE_BARRAGE;

		// Давтамж бууруулна
		int last = entity.getPersistentData().m_128451_(KEY_LAST_PHASE);
		int prev = entity.getPersistentData().m_128451_(KEY_PREV_PHASE);
		for (int i = 0; i < phases.size(); i++) {
			int p = phases.get(i);
			double w = weights.get(i);
			if (p == last)
				w *= 0.20;
			else if (p == prev)
				w *= 0.55;
			weights.set(i, w);
		}

		double total = 0.0;
		for (double w : weights)
			total += Math.max(0.0, w);
		// Falls back to a uniform pick among the candidates when the weights sum to effectively
		// zero.
		if (total <= 1e-6) {
			int pick = phases.get(level.f_46441_.m_188503_(phases.size()));
			rememberPick(entity, pick);
			return pick;
		}

		// Roulette pick: a roll in [0, total) is reduced by each weight in turn, and the entry
		// where it reaches 0 or below wins. With weights 0.24 and 0.85, a roll of 0.5 passes slash
		// and lands on barrage.
		double roll = level.f_46441_.m_188500_() * total;
		for (int i = 0; i < phases.size(); i++) {
			roll -= Math.max(0.0, weights.get(i));
			if (roll <= 0.0) {
				int pick = phases.get(i);
				rememberPick(entity, pick);
				return pick;
			}
		}
		// Guards against rounding leaving the roll slightly above 0 after the loop by taking the
		// last candidate.
		int pick = phases.get(phases.size() - 1);
		rememberPick(entity, pick);
		return pick;
	}

	/**
	 * Shifts last into prev before storing the new pick, and starts a fresh slash burst count when
	 * slash is chosen.
	 */
	private static void rememberPick(Entity entity, int pick) {
		int last = entity.getPersistentData().m_128451_(KEY_LAST_PHASE);
		entity.getPersistentData().m_128405_(KEY_PREV_PHASE, last);
		entity.getPersistentData().m_128405_(KEY_LAST_PHASE, pick);
		if (pick == PHASE_SLASH)
			entity.getPersistentData().m_128405_("slashBurstCount", 0);
	}

	private static void add(List<Integer> phases, List<Double> weights, int phase, double weight) {
		if (weight <= 0)
			return;
		phases.add(phase);
		weights.add(weight);
	}

	/**
	 * Returns the value after this tick's decrement, never below 0. A stored 1 becomes 0 and
	 * returns 0, so the attack can fire on that same tick; a stored 0 stays 0.
	 */
	private static double tickDown(Entity e, String key) {
		double v = e.getPersistentData().m_128459_(key);
		if (v > 0)
			e.getPersistentData().m_128347_(key, v - 1);
		return Math.max(v - 1, 0);
	}

	/**
	 * Horizontal distance only; the height difference between knight and target is ignored.
	 */
	private static double dist2D(Entity a, Entity b) {
		double dx = b.m_20185_() - a.m_20185_();
		double dz = b.m_20189_() - a.m_20189_();
		return Math.sqrt(dx * dx + dz * dz);
	}

	/**
	 * Sets the given flag at once; the health checks in execute read these flags so each threshold
	 * fires only once. It then arms the 80-tick charge-up and plays the charge sound at volume
	 * 2.5.
	 */
	private static void startStarWavePrep(Entity entity, ServerLevel _ser, String flagName) {
		entity.getPersistentData().m_128379_(flagName, true);
		entity.getPersistentData().m_128379_("preparingStarWave", true);
		entity.getPersistentData().m_128405_("starWavePrepTimer", 0);
		_ser.m_5594_(null, entity.m_20183_(), SoundEvent.m_262824_(new ResourceLocation("roaring:entity.knight.draw_strong_power")), SoundSource.HOSTILE, 2.5f, 1f);
	}
}
