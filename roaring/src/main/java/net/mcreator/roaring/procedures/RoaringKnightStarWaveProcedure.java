package net.mcreator.roaring.procedures;

import java.util.List;

import net.mcreator.roaring.entity.DarkCrystalEntity;
import net.mcreator.roaring.entity.StarCrystalEntity;
import net.mcreator.roaring.init.RoaringModEntities;
import net.mcreator.roaring.init.RoaringModParticleTypes;
import net.mcreator.roaring.network.RoaringKnightScreenShakeMessage;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Roaring Knight – Finale: Star Wave + field containment.
 *
 * - execute() starts the attack (finale animation, sound) and freezes the knight's AI.
 * - tick() drives the attack timeline:
 *   - Star crystals spawn on a sphere around the knight and fly inward, faster as the attack progresses.
 *   - Dark crystals then blast outward and are later pulled back.
 * - A square FIELD is created around the knight's starting position:
 *   - 9 blocks each direction from center (X and Z).
 *   - An END_ROD (white) particle border is drawn at the tracked target height.
 *   - Living entities inside can move but cannot exit; those outside are clamped back in.
 *   - Entities with the special_effect tag, creative and spectator players are not contained.
 */
public class RoaringKnightStarWaveProcedure {

	/* ===================== Field config ===================== */
	private static final double FIELD_RADIUS = 9.0; // blocks per direction => total square is 18x18
	/**
	 * The border is redrawn when the timer is a multiple of this value, so 2 draws on ticks 2, 4,
	 * 6 and so on.
	 */
	private static final int FIELD_EDGE_PARTICLE_EVERY = 2; // 1 = every tick, 2 = every other tick
	/**
	 * Field state is kept in the knight's persistent data. tick() only draws or contains when the
	 * active flag and all three coordinates are present.
	 */
	private static final String KEY_FIELD_ACTIVE = "starWaveFieldActive";
	private static final String KEY_FIELD_X = "starWaveFieldX";
	private static final String KEY_FIELD_Z = "starWaveFieldZ";
	private static final String KEY_FIELD_Y = "starWaveFieldY";

	// Entities with this tag are not contained by the field
	private static final TagKey<EntityType<?>> SPECIAL_EFFECT_TAG = TagKey.create(
			Registries.ENTITY_TYPE, new ResourceLocation("roaring", "special_effect"));

	/* ===================== Entry ===================== */
	public static void execute(Entity entity) {
		// Only mobs qualify, because the attack needs getTarget() and setNoAi().
		if (!(entity instanceof Mob mob)) return;
		if (!(entity.level() instanceof ServerLevel serverLevel)) return;

		// This stops a second call from restarting a running wave, which would reset the timer and
		// move the field center.
		if (entity.getPersistentData().getBoolean("starWaveActive")) return;

		LivingEntity target = mob.getTarget();
		// Without a live target there is no height for the field, so the attack does not start.
		if (target == null || !target.isAlive()) return;

		entity.getPersistentData().putBoolean("starWaveActive", true);
		entity.getPersistentData().putInt("starWaveTimer", 0);
		entity.getPersistentData().putBoolean("isBusy", true);

		// Create a new FIELD anchored around the knight (center at current knight XZ)
		entity.getPersistentData().putBoolean(KEY_FIELD_ACTIVE, true);
		// The center is fixed at the knight's position when the attack starts. Only the height is
		// updated later.
		entity.getPersistentData().putDouble(KEY_FIELD_X, entity.getX());
		entity.getPersistentData().putDouble(KEY_FIELD_Z, entity.getZ());
		// The field height starts one block above the target's feet and follows the target each
		// tick.
		entity.getPersistentData().putDouble(KEY_FIELD_Y, target.getY() + 1.0);

		// AI is switched off so the timeline alone drives the knight. end() switches it back on.
		mob.setNoAi(true);
		entity.setInvulnerable(true);

		// finale animation + big sound
		RoaringKnightFinaleAnimationPlayerProcedure.execute(entity);
		serverLevel.playSound(null, entity.blockPosition(),
				SoundEvent.createVariableRangeEvent(new ResourceLocation("roaring:entity.knight.strong_charge")),
				SoundSource.HOSTILE, 2.2f, 1.0f);
	}

	/* ===================== Tick ===================== */
	public static void tick(Entity entity) {
		if (!(entity instanceof Mob mob)) return;
		if (!(entity.level() instanceof ServerLevel serverLevel)) return;
		// tick() can be called every tick, because it does nothing until execute() has set
		// starWaveActive.
		if (!entity.getPersistentData().getBoolean("starWaveActive")) return;

		// The first tick after execute() sees 1. Every phase threshold below is measured against
		// this value.
		int timer = entity.getPersistentData().getInt("starWaveTimer") + 1;
		entity.getPersistentData().putInt("starWaveTimer", timer);

		// Invulnerability is set again each tick in case something cleared it mid-attack.
		if (!entity.isInvulnerable()) entity.setInvulnerable(true);

		// nearby mobs without a target turn on the knight
		maintainTargetLock(serverLevel, mob);

		Vec3 chest = new Vec3(entity.getX(), entity.getY() + 1.4, entity.getZ());

		LivingEntity target = mob.getTarget();
		if (target != null) {
			Vec3 lookVec = target.position().subtract(entity.position());
			// Minecraft yaw 0 faces +Z, hence atan2(z, x) minus 90. A target straight along +Z
			// gives 90 - 90 = 0.
			entity.setYRot((float) (Math.toDegrees(Math.atan2(lookVec.z, lookVec.x)) - 90.0));
			// The pitch is negated because Minecraft pitch is negative when looking up.
			entity.setXRot((float) (-Math.toDegrees(Math.atan2(
					lookVec.y,
					Math.sqrt(lookVec.x * lookVec.x + lookVec.z * lookVec.z)
			))));
			// With AI off, body and head are turned by hand so the model faces the target.
			entity.setYBodyRot(entity.getYRot());
			entity.setYHeadRot(entity.getYRot());
		}

		// Field center stays fixed; track target Y for particles + containment
		if (target != null && target.isAlive()) {
			entity.getPersistentData().putDouble(KEY_FIELD_Y, target.getY() + 1.0);
		}

		// Draw border + apply containment while the field is active
		if (entity.getPersistentData().getBoolean(KEY_FIELD_ACTIVE)
				&& entity.getPersistentData().contains(KEY_FIELD_X)
				&& entity.getPersistentData().contains(KEY_FIELD_Z)
				&& entity.getPersistentData().contains(KEY_FIELD_Y)) {

			double cx = entity.getPersistentData().getDouble(KEY_FIELD_X);
			double cz = entity.getPersistentData().getDouble(KEY_FIELD_Z);
			double fy = entity.getPersistentData().getDouble(KEY_FIELD_Y);

			// re-render border (throttled)
			if (timer % FIELD_EDGE_PARTICLE_EVERY == 0) {
				spawnFieldEdgeParticles(serverLevel, cx, fy, cz, FIELD_RADIUS);
			}

			// Containment runs every tick, unlike the throttled border.
			applyFieldContainment(serverLevel, cx, fy, cz, FIELD_RADIUS);
		}

		// 1) Pull particles (ticks 20-180, every 8 ticks)
		if (timer >= 20 && timer <= 180) {
			if (timer % 8 == 0) {
				serverLevel.sendParticles(RoaringModParticleTypes.PULL.get(),
						chest.x, chest.y, chest.z,
						1, 0, 0, 0, 0);
			}
		}

		// 2) Inward star wave, accelerating over time
		if (timer <= 140 && timer % 3 == 0) {
			// A wave spawns every 3rd tick up to 140, which gives 46 waves.
			spawnInwardStarsScaling(serverLevel, entity, chest, timer);
			spawnInwardChargeParticles(serverLevel, chest);
		}

		// 3) Right before shockwave begins: slow down nearby players
		if (timer == 195) {
			double radius = 32f;
			for (Entity e : serverLevel.players()) {
				if (e.distanceToSqr(entity) <= radius * radius) {
					// This is a single 30% scale of the current velocity on tick 195. It does not
					// persist. Marked so the new velocity reaches the player's client.
					e.setDeltaMovement(e.getDeltaMovement().scale(0.3));
					e.hurtMarked = true;
				}
			}
		}

		// 4) Huge shockwave + strong sounds
		if (timer == 200 && !entity.getPersistentData().getBoolean("starWaveRoared")) {
			// This flag makes the roar fire only once. end() removes it so the next wave can roar
			// again.
			entity.getPersistentData().putBoolean("starWaveRoared", true);

			serverLevel.playSound(null, entity.blockPosition(),
					SoundEvent.createVariableRangeEvent(new ResourceLocation("roaring:entity.knight.roar")),
					SoundSource.HOSTILE, 2.4f, 0.9f);

			serverLevel.playSound(null, entity.blockPosition(),
					SoundEvent.createVariableRangeEvent(new ResourceLocation("roaring:entity.knight.strong_beam")),
					SoundSource.HOSTILE, 2.0f, 1.0f);
		}

		// From tick 200 to 340 a shockwave particle appears every 6 ticks and shake runs every 2
		// ticks.
		if (timer >= 200 && timer <= 340) {
			if (timer % 6 == 0) {
				serverLevel.sendParticles(RoaringModParticleTypes.SHOCKWAVE.get(),
						chest.x, chest.y, chest.z,
						1, 0.15, 0.15, 0.15, 0);
			}

			if (timer % 2 == 0) {
				double radius = 32f;
				for (Player p : serverLevel.players()) {
					if (p.distanceToSqr(entity) <= radius * radius) {
						RoaringKnightScreenShakeMessage.send(p, true, 2.8f, 120);
					}
				}
			}
		}

		// 5) Dark crystals blast outward
		if (timer >= 200 && timer <= 370) {
			// This is called through tick 370, but spawnOutwardDarkCrystals stops after 320.
			// Charge particles continue to 370.
			spawnOutwardDarkCrystals(serverLevel, entity, chest);
			spawnOutwardChargeParticles(serverLevel, chest);
		}

		// 6) Pull this knight's dark crystals back at t=340
		if (timer == 340) {
			pullAllDarkCrystals(serverLevel, mob);
			serverLevel.playSound(null, entity.blockPosition(),
					SoundEvent.createVariableRangeEvent(new ResourceLocation("roaring:entity.knight.reverse_charge")),
					SoundSource.HOSTILE, 2.0f, 1.0f);
		}

		// 7) Final burst sound at t=360
		if (timer == 360) {
			serverLevel.playSound(null, entity.blockPosition(),
					SoundEvent.createVariableRangeEvent(new ResourceLocation("roaring:entity.knight.final_burst")),
					SoundSource.HOSTILE, 2.5f, 1.0f);
		}

		// End
		if (timer > 400) {
			// Cleanup runs on tick 401.
			end(entity);
		}
	}

	/* ===================== End ===================== */
	private static void end(Entity entity) {
		if (!(entity.level() instanceof ServerLevel)) return;

		if (entity instanceof Mob mob) mob.setNoAi(false);

		entity.setInvulnerable(false);

		entity.getPersistentData().putBoolean("starWaveActive", false);
		entity.getPersistentData().putInt("starWaveTimer", 0);
		entity.getPersistentData().putBoolean("isBusy", false);
		// The roar flag is removed so that the next wave's roar can fire.
		entity.getPersistentData().remove("starWaveRoared");

		// clear field (stops particles + containment)
		entity.getPersistentData().putBoolean(KEY_FIELD_ACTIVE, false);
		entity.getPersistentData().remove(KEY_FIELD_X);
		entity.getPersistentData().remove(KEY_FIELD_Z);
		entity.getPersistentData().remove(KEY_FIELD_Y);

		RoaringKnightStopAnimationProcedure.execute(entity);
	}

	/* ===================== Star wave (scaling inward starting farther) ===================== */
	private static void spawnInwardStarsScaling(ServerLevel serverLevel, Entity knight, Vec3 chest, int timer) {
		// Progress rises from 0 to 1 over ticks 0 to 140. At tick 70, progress is 0.5, giving 9
		// stars (10 with a 40% chance) and a multiplier of 1 + 0.25 × 2.5 = 1.625.
		double progress = Math.min(1.0, timer / 140.0);
		int count = 6 + (int) Math.floor(progress * 6.0);
		if (serverLevel.random.nextFloat() < 0.4f) count += 1;

		double accelerationMultiplier = 1.0 + progress * progress * 2.5;

		for (int i = 0; i < count; i++) {
			// Stars start 30 to 40 blocks from the chest.
			double r = 30.0 + serverLevel.random.nextDouble() * 10.0;

			Vec3 dir = randomUnit(serverLevel);
			Vec3 spawnPos = chest.add(dir.scale(r));

			Entity e = RoaringModEntities.STAR_CRYSTAL.get().create(serverLevel);
			if (e instanceof StarCrystalEntity star) {
				star.moveTo(spawnPos.x, spawnPos.y, spawnPos.z, 0, 0);
				star.setNoGravity(true);
				star.noPhysics = true;

				// The base speed is 0.3 to 0.4 blocks per tick. At tick 140 the multiplier is 3.5,
				// giving 1.05 to 1.4.
				double speed = (0.3 + serverLevel.random.nextDouble() * 0.1) * accelerationMultiplier;
				Vec3 toChest = chest.subtract(spawnPos).normalize().scale(speed);
				star.setDeltaMovement(toChest);

				// Each star is tagged with its knight and with the inward phase.
				star.getPersistentData().putUUID("ownerUUID", knight.getUUID());
				star.getPersistentData().putBoolean("starwaveInward", true);
				star.getPersistentData().putInt("life", 0);

				serverLevel.addFreshEntity(star);
			}
		}
	}

	private static void spawnInwardChargeParticles(ServerLevel serverLevel, Vec3 chest) {
		// Each call sends 6 to 8 particles on a shell 16 to 18 blocks out.
		int pcount = 6 + serverLevel.random.nextInt(3);

		for (int i = 0; i < pcount; i++) {
			double r = 16.0 + serverLevel.random.nextDouble() * 2.0;
			Vec3 dir = randomUnit(serverLevel);
			Vec3 p = chest.add(dir.scale(r));
			Vec3 v = chest.subtract(p).normalize().scale(0.25 + serverLevel.random.nextDouble() * 0.15);

			serverLevel.sendParticles(
					RoaringModParticleTypes.CHARGE.get(),
					p.x, p.y, p.z,
					1, v.x, v.y, v.z, 0);
		}
	}

	/* ===================== Target lock ===================== */
	private static void maintainTargetLock(ServerLevel serverLevel, Mob knight) {
		// Mobs within 30 blocks that already have a target keep it. The knight itself is skipped.
		List<Mob> nearbyMobs = serverLevel.getEntitiesOfClass(Mob.class, knight.getBoundingBox().inflate(30));
		for (Mob m : nearbyMobs) {
			if (m.getTarget() == null && m != knight) m.setTarget(knight);
		}
	}

	/* ===================== Dark crystals ===================== */
	private static void spawnOutwardDarkCrystals(ServerLevel serverLevel, Entity knight, Vec3 chest) {
		int timer = knight.getPersistentData().getInt("starWaveTimer");
		// Crystals spawn only from tick 200 to 320, 3 per tick, which is 363 in total.
		if (timer > 320) return;

		for (int i = 0; i < 3; i++) {
			Entity e = RoaringModEntities.DARK_CRYSTAL.get().create(serverLevel);
			if (e instanceof DarkCrystalEntity dc) {
				dc.moveTo(chest.x, chest.y, chest.z, 0, 0);
				dc.setNoGravity(true);
				dc.noPhysics = true;

				Vec3 dir = randomUnit(serverLevel);
				// The outward speed is 0.35 to 0.40 blocks per tick.
				double speed = 0.35 + serverLevel.random.nextDouble() * 0.05;
				Vec3 v = dir.scale(speed);

				dc.setDeltaMovement(v);
				dc.getPersistentData().putUUID("ownerUUID", knight.getUUID());
				dc.getPersistentData().putInt("life", 0);
				// The launch velocity is stored on the crystal alongside its owner.
				dc.getPersistentData().putDouble("vx", v.x);
				dc.getPersistentData().putDouble("vy", v.y);
				dc.getPersistentData().putDouble("vz", v.z);

				serverLevel.addFreshEntity(dc);
			}
		}
	}

	private static void pullAllDarkCrystals(ServerLevel serverLevel, Mob knight) {
		List<DarkCrystalEntity> crystals = serverLevel.getEntitiesOfClass(DarkCrystalEntity.class,
				knight.getBoundingBox().inflate(50));
		for (Entity e : crystals) {
			if (e instanceof DarkCrystalEntity dc) {
				// Crystals without an ownerUUID, or owned by another knight, are left alone.
				if (dc.getPersistentData().hasUUID("ownerUUID")
						&& knight.getUUID().equals(dc.getPersistentData().getUUID("ownerUUID"))) {
					dc.getPersistentData().putBoolean("pullingBack", true);
					dc.getPersistentData().putInt("pullTimer", 0);
				}
			}
		}
	}

	private static void spawnOutwardChargeParticles(ServerLevel serverLevel, Vec3 chest) {
		// Each tick sends 10 to 15 particles.
		int pcount = 10 + serverLevel.random.nextInt(6);
		for (int i = 0; i < pcount; i++) {
			Vec3 dir = randomUnit(serverLevel);
			Vec3 v = dir.scale(0.9 + serverLevel.random.nextDouble() * 0.6);

			serverLevel.sendParticles(
					RoaringModParticleTypes.CHARGE.get(),
					chest.x, chest.y, chest.z,
					1, v.x, v.y, v.z, 0);
		}
	}

	/* ===================== Field visuals ===================== */
	private static void spawnFieldEdgeParticles(ServerLevel serverLevel, double cx, double y, double cz, double r) {
		// “Glowing white” line using END_ROD particles (white sparkly)
		SimpleParticleTypeOrNull white = SimpleParticleTypeOrNull.from(new ResourceLocation("minecraft", "end_rod"));
		// If end_rod does not resolve to a SimpleParticleType, no border is drawn, but containment
		// still applies.
		if (white.type == null) return;

		double minX = cx - r;
		double maxX = cx + r;
		double minZ = cz - r;
		double maxZ = cz + r;

		// spacing tightness
		double step = 0.60;

		// Top & bottom lines: z fixed, x varies
		for (double x = minX; x <= maxX; x += step) {
			// With r = 9, each 18-block side gets about 31 points at 0.6 spacing, so a redraw
			// sends about 124 particles.
			serverLevel.sendParticles(white.type, x, y, minZ, 1, 0, 0, 0, 0);
			serverLevel.sendParticles(white.type, x, y, maxZ, 1, 0, 0, 0, 0);
		}

		// Left & right lines: x fixed, z varies
		for (double z = minZ; z <= maxZ; z += step) {
			serverLevel.sendParticles(white.type, minX, y, z, 1, 0, 0, 0, 0);
			serverLevel.sendParticles(white.type, maxX, y, z, 1, 0, 0, 0, 0);
		}
	}

	/* ===================== Strong containment ===================== */
	private static void applyFieldContainment(ServerLevel serverLevel, double cx, double y, double cz, double r) {
		// scan an area big enough to catch anyone interacting with the field
		AABB scan = new AABB(cx - (r + 6), y - 8, cz - (r + 6), cx + (r + 6), y + 8, cz + (r + 6));
		// Only entities inside this box, 6 blocks wider than the field and ±8 around the tracked
		// height, are contained.
		List<Entity> entities = serverLevel.getEntities((Entity) null, scan);

		// A small inward nudge so they go BACK INSIDE after touching the wall
		double eps = 0.18;

		// The inner bounds sit 0.35 inside the drawn line. With cx = 0, X runs from -8.65 to 8.65.
		double minX = cx - r + 0.35;
		double maxX = cx + r - 0.35;
		double minZ = cz - r + 0.35;
		double maxZ = cz + r - 0.35;

		for (Entity e : entities) {
			// Non-living entities such as items and projectiles pass freely.
			if (!(e instanceof LivingEntity living)) continue;

			// entities with the special_effect tag are not contained
			if (e.getType().is(SPECIAL_EFFECT_TAG)) continue;

			// creative and spectator players are not contained
			if (living instanceof Player p) {
				if (p.isCreative() || p.isSpectator()) continue;
			}

			Vec3 v = e.getDeltaMovement();
			double x = e.getX();
			double z = e.getZ();

			// The next position is predicted from current velocity only.
			double nextX = x + v.x;
			double nextZ = z + v.z;

			// An entity that is already outside is clamped and skips the velocity branch below.
			boolean currentlyOutside = (x < minX || x > maxX || z < minZ || z > maxZ);
			boolean tryingToLeave = (nextX < minX || nextX > maxX || nextZ < minZ || nextZ > maxZ);

			// If they are outside, clamp immediately back inside
			if (currentlyOutside) {
				double clampedX = Math.max(minX, Math.min(maxX, x));
				double clampedZ = Math.max(minZ, Math.min(maxZ, z));

				// push inward slightly
				if (clampedX <= minX + 1e-6) clampedX += eps;
				if (clampedX >= maxX - 1e-6) clampedX -= eps;
				if (clampedZ <= minZ + 1e-6) clampedZ += eps;
				if (clampedZ >= maxZ - 1e-6) clampedZ -= eps;

				if (e instanceof ServerPlayer sp) {
					// players are teleported through their connection
					sp.connection.teleport(clampedX, e.getY(), clampedZ, sp.getYRot(), sp.getXRot());
					// Horizontal velocity is cut to 20%. hurtMarked makes the server send the new
					// motion to the client.
					sp.setDeltaMovement(v.x * 0.2, v.y, v.z * 0.2);
					sp.hurtMarked = true;
				} else {
					e.setPos(clampedX, e.getY(), clampedZ);
					e.setDeltaMovement(v.x * 0.2, v.y, v.z * 0.2);
					e.hurtMarked = true;
				}
				continue;
			}

			// If they are trying to leave, cancel outward velocity and nudge inward
			if (tryingToLeave) {
				double newVx = v.x;
				double newVz = v.z;

				// cancel outward component on each axis
				if (nextX < minX && newVx < 0) newVx = 0;
				if (nextX > maxX && newVx > 0) newVx = 0;
				if (nextZ < minZ && newVz < 0) newVz = 0;
				if (nextZ > maxZ && newVz > 0) newVz = 0;

				// inward nudge direction from which wall they hit
				double nx = 0.0;
				double nz = 0.0;
				if (nextX < minX) nx = eps;
				else if (nextX > maxX) nx = -eps;

				if (nextZ < minZ) nz = eps;
				else if (nextZ > maxZ) nz = -eps;

				// The 0.18 nudge is added each tick the entity heads outward.
				e.setDeltaMovement(newVx + nx, v.y, newVz + nz);
				e.hurtMarked = true;
			}
		}
	}

	/* ===================== Helpers ===================== */
	private static Vec3 randomUnit(ServerLevel serverLevel) {
		double x, y, z, d2;
		// Rejection sampling inside the unit ball gives uniform directions. Near-zero samples are
		// rejected so the normalization below stays finite.
		do {
			x = serverLevel.random.nextDouble() * 2.0 - 1.0;
			y = serverLevel.random.nextDouble() * 2.0 - 1.0;
			z = serverLevel.random.nextDouble() * 2.0 - 1.0;
			d2 = x * x + y * y + z * z;
		} while (d2 < 1e-6 || d2 > 1.0);

		double inv = 1.0 / Math.sqrt(d2);
		return new Vec3(x * inv, y * inv, z * inv);
	}

	/** Looks up a particle type by id; type is null if it is missing or not a SimpleParticleType. */
	private static final class SimpleParticleTypeOrNull {
		final SimpleParticleType type;
		private SimpleParticleTypeOrNull(SimpleParticleType t) { this.type = t; }

		static SimpleParticleTypeOrNull from(ResourceLocation id) {
			// The registry is looked up on every call.
			ParticleType<?> t = ForgeRegistries.PARTICLE_TYPES.getValue(id);
			return new SimpleParticleTypeOrNull(t instanceof SimpleParticleType s ? s : null);
		}
	}
}
