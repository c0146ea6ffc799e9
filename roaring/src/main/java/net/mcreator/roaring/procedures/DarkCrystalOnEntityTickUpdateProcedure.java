/*
 * Drives a thrown crystal each server tick through three phases kept in its persistent data: a
 * straight launch, a pullback toward its owner, and a short delay after striking a solid block.
 * The spawner must supply "ownerUUID" and the "vx"/"vy"/"vz" velocity. This code only reads
 * "pullingBack", and sets "detonationPending" itself on impact. Contact damage runs during both
 * launch and pullback. Pullback ends in explodeAround, impact ends in handleGroundDetonation, and
 * both discard the entity.
 */
package net.mcreator.roaring.procedures;

import java.util.List;
import java.util.UUID;

import net.mcreator.roaring.entity.RoaringKnightEntity;
import net.mcreator.roaring.entity.StarShardEntity;
import net.mcreator.roaring.init.RoaringModEntities;
import net.mcreator.roaring.init.RoaringModParticleTypes;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.TagKey;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.phys.Vec3;

public class DarkCrystalOnEntityTickUpdateProcedure {
	public static void execute(Entity entity) {
		// Client ticks return here, so every counter below advances only on the server.
		if (!(entity.level() instanceof ServerLevel level)) return;

		// lifetime guard (10s)
		int life = entity.getPersistentData().getInt("life") + 1;
		entity.getPersistentData().putInt("life", life);
		// With one increment per tick, life first exceeds 200 on the 201st tick, so the crystal
		// lasts 10 seconds at 20 ticks per second, whatever its phase.
		if (life > 200) { entity.discard(); return; }

		if (!entity.getPersistentData().contains("ownerUUID")) { entity.discard(); return; }
		UUID ownerId = entity.getPersistentData().getUUID("ownerUUID");
		Entity owner = level.getEntity(ownerId);
		// level.getEntity gives null for an unloaded or removed owner, so an absent owner, or an
		// owner that is not a Mob, removes the crystal.
		if (!(owner instanceof Mob knight)) { entity.discard(); return; }
		// Phase: detonation after impact
		if (entity.getPersistentData().getBoolean("detonationPending")) {
			handleGroundDetonation(level, entity);
			return;
		}

		// Phase: pullback
		if (entity.getPersistentData().getBoolean("pullingBack")) {
			handlePullback(level, entity, knight);
			// Also ensure collision while pulling back
			handleCrystalCollision(level, entity, knight);
			return;
		}

		// Phase: launch (gravity disabled, straight motion)
		entity.noPhysics = true;
		entity.setNoGravity(true);
		entity.setOnGround(false);

		double vx = entity.getPersistentData().getDouble("vx");
		double vy = entity.getPersistentData().getDouble("vy");
		double vz = entity.getPersistentData().getDouble("vz");
		Vec3 vel = new Vec3(vx, vy, vz);
		// Unset keys read as 0.0, so a crystal with no velocity falls back to 0.2 blocks per tick
		// along +Z instead of hanging in place.
		if (vel.lengthSqr() < 1.0E-6) vel = new Vec3(0.0, 0.0, 0.2);
		Vec3 newPos = entity.position().add(vel);
		entity.setDeltaMovement(vel);
		entity.setPos(newPos.x, newPos.y, newPos.z);

		// safety despawn if far
		if (entity.distanceTo(knight) > 46) { entity.discard(); return; }

		// Collision check (entity) — keeps damage even during launch
		handleCrystalCollision(level, entity, knight);
		// Impact is judged only by the block containing the crystal after this tick's move.
		boolean hitGround = level.getBlockState(entity.blockPosition()).isSolid();
		if (hitGround) {
			// detonationDelay restarts at 0, so handleGroundDetonation finishes on the fifth
			// following tick.
			entity.getPersistentData().putBoolean("detonationPending", true);
			entity.getPersistentData().putInt("detonationDelay", 0);
			entity.setDeltaMovement(Vec3.ZERO);
		}
	}

	/**
	 * Hits every living entity within 0.3 blocks of the crystal's box for 10 "roaring:dark"
	 * damage, skipping the owner by UUID, any RoaringKnightEntity and types tagged
	 * roaring:special_effect. The crystal keeps no record of hits, so it tries to damage the same
	 * target on every tick of contact.
	 */
	private static void handleCrystalCollision(ServerLevel level, Entity entity, Entity owner) {
		List<Entity> affected = level.getEntities(entity,
				entity.getBoundingBox().inflate(0.3),
				e -> e instanceof LivingEntity && e != entity);
		UUID ownerUUID = entity.getPersistentData().contains("ownerUUID")
				? entity.getPersistentData().getUUID("ownerUUID") : null;
		for (Entity e : affected) {
			if (ownerUUID != null && e.getUUID().equals(ownerUUID)) continue;
			if (e instanceof RoaringKnightEntity) continue;
			if (e.getType().is(TagKey.create(Registries.ENTITY_TYPE, new ResourceLocation("roaring:special_effect")))) continue;
			if (e instanceof LivingEntity living) {
				living.hurt(new DamageSource(
					level.registryAccess().registryOrThrow(Registries.DAMAGE_TYPE)
						.getHolderOrThrow(ResourceKey.create(Registries.DAMAGE_TYPE,
							new ResourceLocation("roaring:dark")))), 10f);
			}
		}
	}

	/**
	 * Steers toward a point 1.2 blocks above the knight's feet, at 0.03 plus 0.03 per block of
	 * distance, capped at 0.14. For example, 2 blocks away gives 0.09, and from about 3.67 blocks
	 * away the cap applies.
	 */
	private static void handlePullback(ServerLevel level, Entity entity, Mob knight) {
		int pullTimer = entity.getPersistentData().getInt("pullTimer") + 1;
		entity.getPersistentData().putInt("pullTimer", pullTimer);
		Vec3 toKnight = knight.position().add(0, 1.2, 0).subtract(entity.position());
		double distance = toKnight.length();
		// If the crystal sits exactly on the target point, normalize yields a zero vector, and the
		// crystal holds still.
		Vec3 dir = toKnight.normalize();
		double speed = Math.min(0.14, 0.03 + distance * 0.03);
		Vec3 move = dir.scale(speed);
		entity.setDeltaMovement(move);
		entity.setPos(entity.getX() + move.x, entity.getY() + move.y, entity.getZ() + move.z);

		if (level.random.nextFloat() < 0.6f) {
			level.sendParticles(RoaringModParticleTypes.CHARGE.get(), entity.getX(), entity.getY(), entity.getZ(), 1,
					(level.random.nextDouble() - 0.5) * 0.1,
					(level.random.nextDouble() - 0.5) * 0.1,
					(level.random.nextDouble() - 0.5) * 0.1, 0);
		}

		// The player explosion procedure runs only on the first pullback tick.
		if (pullTimer == 1) {
			net.mcreator.roaring.procedures.DarkCrystalExplosionPlayerProcedure.execute(entity);
		}

		// explodeAround discards the crystal, so the 30th tick ends the pullback even if the
		// crystal never reaches the knight.
		if (pullTimer >= 30) { // ~1.5s safety
			explodeAround(level, entity);
		}
	}

	/**
	 * Plays the explode sound and deals 10 dark damage within 0.45 blocks, with the same
	 * exclusions as contact damage. It then sprays 12 charge particles, may fire star shards, and
	 * always discards the crystal.
	 */
	private static void explodeAround(ServerLevel level, Entity entity) {
		// Play explosion sound at location
		SoundEvent sound = SoundEvent.createVariableRangeEvent(
				new ResourceLocation("roaring:generic.dark_prism.explode"));
		level.playSound(null, entity.getX(), entity.getY(), entity.getZ(), sound,
				SoundSource.HOSTILE, 1.2f, 1.0f);

		// Area damage around the crystal
		UUID ownerUUID = entity.getPersistentData().contains("ownerUUID")
				? entity.getPersistentData().getUUID("ownerUUID") : null;
		List<Entity> affected = level.getEntities(entity,
				entity.getBoundingBox().inflate(0.45),
				e -> e instanceof LivingEntity && e != entity);
		for (Entity e : affected) {
			if (ownerUUID != null && e.getUUID().equals(ownerUUID)) continue;
			if (e instanceof RoaringKnightEntity) continue;
			if (e.getType().is(TagKey.create(Registries.ENTITY_TYPE, new ResourceLocation("roaring:special_effect")))) continue;
			if (e instanceof LivingEntity living) {
				living.hurt(new DamageSource(
					level.registryAccess().registryOrThrow(Registries.DAMAGE_TYPE)
						.getHolderOrThrow(ResourceKey.create(Registries.DAMAGE_TYPE,
							new ResourceLocation("roaring:dark")))), 10f);
			}
		}

		// Explosion particles
		for (int i = 0; i < 12; i++) {
			double px = entity.getX() + (level.random.nextDouble() - 0.5) * 1.2;
			double py = entity.getY() + (level.random.nextDouble() * 1.0);
			double pz = entity.getZ() + (level.random.nextDouble() - 0.5) * 1.2;
			double vx = (level.random.nextDouble() - 0.5) * 0.4;
			// Subtracting 0.2 instead of 0.5 gives vy a range of -0.08 to 0.32, so most particles
			// drift upward.
			double vy = (level.random.nextDouble() - 0.2) * 0.4;
			double vz = (level.random.nextDouble() - 0.5) * 0.4;
			level.sendParticles(RoaringModParticleTypes.CHARGE.get(), px, py, pz, 1, vx, vy, vz, 0);
		}

		// Star shard burst (50% chance): 4 directions, damage 5, 0 pierce
		if (!entity.getPersistentData().getBoolean("starshardBurstDone")) {
			// The flag is set before the 50% roll, so the burst is tried at most once per crystal,
			// even when the roll fails.
			entity.getPersistentData().putBoolean("starshardBurstDone", true);
			if (level.random.nextFloat() < 0.5f) {
				double sx = entity.getX();
				double sy = entity.getY() + 0.35;
				double sz = entity.getZ();
				float speed = 0.6f;
				// The four horizontal unit directions send one shard each along -Z, +Z, -X and +X.
				Vec3[] dirs = new Vec3[] {
					new Vec3(0, 0, -1), new Vec3(0, 0, 1), new Vec3(-1, 0, 0), new Vec3(1, 0, 0)};
				UUID ownerUUID2 = entity.getPersistentData().contains("ownerUUID")
						? entity.getPersistentData().getUUID("ownerUUID") : null;
				Entity ownerEntity = ownerUUID2 != null ? level.getEntity(ownerUUID2) : null;
				for (Vec3 d : dirs) {
					StarShardEntity shard = new StarShardEntity(RoaringModEntities.STAR_SHARD.get(), sx, sy, sz, level);
					// A shard has no owner set when the crystal's owner is missing or not a
					// LivingEntity.
					if (ownerEntity instanceof LivingEntity le) shard.setOwner(le);
					shard.setSilent(true);
					shard.setNoGravity(true);
					// No physics and no gravity keep each shard flying straight at 0.6 with zero
					// inaccuracy, and the shards cannot be picked up.
					shard.noPhysics = true;
					shard.pickup = AbstractArrow.Pickup.DISALLOWED;
					shard.setBaseDamage(5);
					shard.setPierceLevel((byte) 0);
					shard.shoot(d.x, d.y, d.z, speed, 0.0f);
					level.addFreshEntity(shard);
				}
			}
		}

		entity.discard();
	}

	/**
	 * Holds the crystal still while the counter started at impact climbs. On the tick it reaches
	 * 5, this plays the sound once, shows the particle burst and discards the crystal. This path
	 * deals no damage.
	 */
	private static void handleGroundDetonation(ServerLevel level, Entity entity) {
		int delay = entity.getPersistentData().getInt("detonationDelay") + 1;
		entity.getPersistentData().putInt("detonationDelay", delay);
		entity.setDeltaMovement(Vec3.ZERO);
		if (delay >= 5) {
			// Explosion sound (only once)
			if (!entity.getPersistentData().getBoolean("soundPlayed")) {
				entity.getPersistentData().putBoolean("soundPlayed", true);
				SoundEvent sound = SoundEvent.createVariableRangeEvent(
						new ResourceLocation("roaring:generic.dark_prism.explode"));
				level.playSound(null, entity.getX(), entity.getY(), entity.getZ(), sound,
						SoundSource.HOSTILE, 1.0f, 1.0f);
			}
			// Smaller explosion particles (7-9)
			int count = 7 + level.random.nextInt(3);
			for (int i = 0; i < count; i++) {
				double px = entity.getX() + (level.random.nextDouble() - 0.5) * 0.8;
				double py = entity.getY() + level.random.nextDouble() * 0.5;
				double pz = entity.getZ() + (level.random.nextDouble() - 0.5) * 0.8;
				double vx = (level.random.nextDouble() - 0.5) * 0.1;
				double vy = level.random.nextDouble() * 0.1;
				double vz = (level.random.nextDouble() - 0.5) * 0.1;
				level.sendParticles(RoaringModParticleTypes.EXPLOSION.get(), px, py, pz, 1, vx, vy, vz, 0);
			}
			entity.discard();
		}
	}
}
