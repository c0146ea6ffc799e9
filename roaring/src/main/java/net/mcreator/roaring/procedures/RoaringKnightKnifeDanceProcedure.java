/*
 * Runs a blade-summoning attack: execute arms it for a mob with a target, and tick must then run
 * every server tick while knifeDanceActive is set. State lives in the mob's persistent data: a
 * tick counter, a spawn cooldown, the distance to the target at the start, and a comma-separated
 * list of compass slots already used. Each tick pins the mob above the target on its current side
 * and spawns one blade at an unused slot around the target whenever the cooldown reaches 0, up to
 * tick 190. At tick 200 tick clears the state and stops the animation, and isBusy stays set until
 * then so the hover procedure leaves the mob alone.
 */
package net.mcreator.roaring.procedures;

import java.util.HashSet;
import java.util.Set;

import net.mcreator.roaring.init.RoaringModEntities;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.phys.Vec3;

public class RoaringKnightKnifeDanceProcedure {
	public static void execute(Entity entity) {
		if (!(entity instanceof Mob mob)) return;
		if (!(entity.m_9236_() instanceof ServerLevel level)) return;

		LivingEntity target = mob.m_5448_();
		// Jika target hilang, stop animasi
		if (target == null) {
			// Without a target nothing is armed, and the stop procedure runs instead.
			RoaringKnightStopAnimationProcedure.execute(entity);
			return;
		}

		entity.getPersistentData().m_128379_("isBusy", true);
		entity.getPersistentData().m_128379_("knifeDanceActive", true);
		entity.getPersistentData().m_128405_("knifeDanceTimer", 0);
		entity.getPersistentData().m_128405_("knifeDanceSpawnCooldown", 0);
		// The distance at the start is frozen here; tick keeps the mob at this distance plus 2.5
		// from the target for the whole attack.
		entity.getPersistentData().m_128347_("knifeDanceBaseDist", entity.m_20270_(target));
		// An empty string means no slots are taken yet.
		entity.getPersistentData().m_128359_("knifeDanceOccupiedSides", "");
		RoaringKnightSummonAnimationPlayerProcedure.execute(entity);
		level.m_5594_(null, entity.m_20183_(),
				SoundEvent.m_262824_(new ResourceLocation("roaring:entity.knight.summon_blade")),
				SoundSource.HOSTILE, 1f, 1f);
		entity.m_20256_(Vec3.f_82478_);
	}

	public static void tick(Entity entity) {
		if (!(entity instanceof Mob mob)) return;
		if (!(entity.m_9236_() instanceof ServerLevel level)) return;
		if (!entity.getPersistentData().m_128471_("knifeDanceActive")) return;

		LivingEntity target = mob.m_5448_();
		if (target == null) {
			entity.getPersistentData().m_128379_("knifeDanceActive", false);
			entity.getPersistentData().m_128379_("isBusy", false);
			RoaringKnightStopAnimationProcedure.execute(entity);
			return;
		}
		// isBusy is set again on every tick, so if anything clears it mid-attack, hovering still
		// does not resume.
		entity.getPersistentData().m_128379_("isBusy", true);

		int timer = entity.getPersistentData().m_128451_("knifeDanceTimer") + 1;
		// The cooldown is decremented before the spawn check and floored at 0, so after execute
		// stores 0 the first tick already spawns a blade.
		int spawnCd = Math.max(0, entity.getPersistentData().m_128451_("knifeDanceSpawnCooldown") - 1);
		entity.getPersistentData().m_128405_("knifeDanceTimer", timer);
		entity.getPersistentData().m_128405_("knifeDanceSpawnCooldown", spawnCd);

		double baseDist = entity.getPersistentData().m_128459_("knifeDanceBaseDist");

		double dx = target.m_20185_() - entity.m_20185_();
		double dz = target.m_20189_() - entity.m_20189_();
		double ang = Math.atan2(dz, dx);

		// ang points from the mob to the target, so stepping back along it keeps the mob on the
		// side it is already on, horizontally baseDist + 2.5 from the target and 2.6 above its
		// feet. Example: baseDist 5 places the mob 7.5 blocks away.
		double nx = target.m_20185_() - Math.cos(ang) * (baseDist + 2.5);
		double nz = target.m_20189_() - Math.sin(ang) * (baseDist + 2.5);
		double ny = target.m_20186_() + 2.6;
		// The position is set directly on each tick, and motion is zeroed below, so no drift
		// builds up.
		entity.m_6021_(nx, ny, nz);

		double dy = (target.m_20186_() + 1.4) - entity.m_20186_();
		float desiredYaw = (float)(Math.toDegrees(Math.atan2(dz, dx)) - 90f);
		float desiredPitch = (float)(-Math.toDegrees(Math.atan2(dy, Math.sqrt(dx*dx + dz*dz))));
		float currentYaw = entity.m_146908_();
		// Yaw eases 20% of the shorter way toward the target yaw each tick. Pitch below is set
		// directly, aimed 1.4 above the target's feet.
		float newYaw = currentYaw + Mth.m_14177_(desiredYaw - currentYaw) * 0.2f;
		entity.m_146922_(newYaw);
		entity.m_5618_(newYaw);
		entity.m_5616_(newYaw);
		entity.m_146926_(desiredPitch);

		entity.m_20256_(Vec3.f_82478_);

		// === Blade Spawn Logic ===
		Set<Integer> occupiedSides = new HashSet<>();
		String occStr = entity.getPersistentData().m_128461_("knifeDanceOccupiedSides");
		// Entries that fail to parse are dropped silently.
		if (!occStr.isEmpty()) {
			for (String s : occStr.split(",")) {
				try {occupiedSides.add(Integer.parseInt(s));} catch(Exception e) {}
			}
		}

		// Health over max health: for example, 40 of 100 gives 0.4, which selects the shorter
		// cooldown below.
		double hpRatio = mob.m_21223_() / mob.m_21233_();
		int maxBladesPerWave = 1;

		if (timer <= 190 && spawnCd == 0) {

			for (int bladesSpawnedThisTick = 0; bladesSpawnedThisTick < maxBladesPerWave; bladesSpawnedThisTick++) {
				// If the random slot is taken, it hops 1 to 7 slots onward, up to 10 times; after
				// that the slot is used even if it is still taken.
				int side = (int)(Math.random() * 8);
				int tries = 0;
				while (occupiedSides.contains(side) && tries < 10) {
					side = (side + 1 + (int)(Math.random() * 7)) % 8;
					tries++;
				}
				// Once all 8 slots have been used, the set is emptied before adding, so the ninth
				// blade starts a new round.
				if (occupiedSides.size() >= 8) occupiedSides.clear();
				occupiedSides.add(side);

				// HANYA 8 arah
				double radius = 3.8 + Math.random() * 0.4;
				double ox = 0, oz = 0;
				switch (side) {
					case 0: ox = 0; oz = -radius; break; // utara
					case 1: ox = 0; oz = radius; break;  // selatan
					case 2: ox = radius; oz = 0; break;  // timur
					case 3: ox = -radius; oz = 0; break; // barat
					// 0.7071 is about 1/√2, so diagonal slots sit at the same radius: radius 4
					// gives about 2.83 on each axis.
					case 4: ox = radius * 0.7071; oz = -radius * 0.7071; break;  // timur laut
					case 5: ox = -radius * 0.7071; oz = -radius * 0.7071; break; // barat laut
					case 6: ox = radius * 0.7071; oz = radius * 0.7071; break;   // tenggara
					case 7: ox = -radius * 0.7071; oz = radius * 0.7071; break;  // barat daya
				}
				double bx = target.m_20185_() + ox + (Math.random() - 0.5) * 0.25;
				double by = target.m_20186_() + 1.0;
				double bz = target.m_20189_() + oz + (Math.random() - 0.5) * 0.25;

				// Each slot index selects its own blade entity type, and any index other than 0 to
				// 6 falls to the default type.
				Entity blade = switch (side) {
					case 0 -> RoaringModEntities.ROARING_BLADE.get().m_20615_(level);
					case 1 -> RoaringModEntities.ROARING_BLADE_NORTH.get().m_20615_(level);
					case 2 -> RoaringModEntities.ROARING_BLADE_WEST.get().m_20615_(level);
					case 3 -> RoaringModEntities.ROARING_BLADE_EAST.get().m_20615_(level);
					case 4 -> RoaringModEntities.ROARING_BLADE_NORTHEAST.get().m_20615_(level);
					case 5 -> RoaringModEntities.ROARING_BLADE_NORTHWEST.get().m_20615_(level);
					case 6 -> RoaringModEntities.ROARING_BLADE_SOUTHEAST.get().m_20615_(level);
					default -> RoaringModEntities.ROARING_BLADE_SOUTHWEST.get().m_20615_(level);
				};
				// Blades are only configured and added if the created entity is a LivingEntity;
				// otherwise nothing spawns, but the slot still counts as used.
				if (blade instanceof LivingEntity livingBlade) {
					livingBlade.m_7678_(bx, by, bz, 0, 0);
					livingBlade.m_20242_(true);
					livingBlade.m_20256_(Vec3.f_82478_);
					livingBlade.getPersistentData().m_128362_("ownerUUID", entity.m_20148_());
					// The chosen offset, a shoot delay of 25 and cleared launch flags go into the
					// blade's persistent data alongside the owner's UUID.
					livingBlade.getPersistentData().m_128347_("lockOffsetX", ox);
					livingBlade.getPersistentData().m_128347_("lockOffsetZ", oz);
					livingBlade.getPersistentData().m_128405_("shootDelay", 25);
					livingBlade.getPersistentData().m_128379_("hasLaunched", false);
					livingBlade.getPersistentData().m_128379_("stoppedLocking", false);
					level.m_7967_(livingBlade);
					level.m_6263_(null, bx, by, bz,
							SoundEvent.m_262824_(new ResourceLocation("roaring:entity.knight.summon_blade")),
							SoundSource.HOSTILE, 1f, 1f);
				}
			}
			// Writing the set back keeps slot usage across ticks; the parser above does not depend
			// on the order of entries.
			entity.getPersistentData().m_128359_("knifeDanceOccupiedSides", String.join(",", occupiedSides.stream().map(String::valueOf).toList()));

			// --- Progresif cooldown ---
			if (hpRatio > 0.5) {
				// nextInt(6) gives 15 to 20 ticks between blades above half health, and nextInt(5)
				// gives 11 to 15 at or below it, so the attack speeds up as health drops.
				entity.getPersistentData().m_128405_("knifeDanceSpawnCooldown", 15 + level.f_46441_.m_188503_(6));
			} else {
				entity.getPersistentData().m_128405_("knifeDanceSpawnCooldown", 11 + level.f_46441_.m_188503_(5));
			}
		}

		// Spawning has already stopped after tick 190; at 200 every key is reset and the stop
		// animation runs.
		if (timer >= 200) {
			entity.getPersistentData().m_128379_("knifeDanceActive", false);
			entity.getPersistentData().m_128379_("isBusy", false);
			entity.getPersistentData().m_128405_("knifeDanceTimer", 0);
			entity.getPersistentData().m_128405_("knifeDanceSpawnCooldown", 0);
			entity.getPersistentData().m_128347_("knifeDanceBaseDist", 0.0);
			entity.getPersistentData().m_128359_("knifeDanceOccupiedSides", "");
			RoaringKnightStopAnimationProcedure.execute(entity);
		}
	}
}
