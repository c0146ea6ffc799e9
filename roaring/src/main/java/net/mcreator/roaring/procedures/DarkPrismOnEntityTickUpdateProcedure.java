package net.mcreator.roaring.procedures;

import java.util.List;
import java.util.UUID;

import net.mcreator.roaring.entity.DarkPrismEntity;
import net.mcreator.roaring.init.RoaringModParticleTypes;
import net.minecraft.core.BlockPos;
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
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

/**
 * Server-side tick for a dark prism. It hangs for 10 ticks, then falls 0.35 per tick. On touching
 * a block or entity it waits, then hurts the recorded target and is discarded.
 */
public class DarkPrismOnEntityTickUpdateProcedure {
	public static void execute(Entity entity) {
		if (entity == null) return;
		if (!(entity.level() instanceof ServerLevel level)) return;
		
		// Increment lifetime counter
		int lifetime = entity.getPersistentData().getInt("lifetime") + 1;
		// Incremented before the check, so the prism is discarded on tick 121, even if a
		// detonation is still pending.
		entity.getPersistentData().putInt("lifetime", lifetime);
		
		// Despawn after 6 seconds (120 ticks)
		if (lifetime > 120) {
			entity.discard();
			return;
		}
		
		// Silent and unaffected by gravity
		entity.setSilent(true);
		entity.setNoGravity(true);
		
		// Hold still briefly after spawn, then start falling
		if (lifetime <= 10) { // ~0.5s delay
			entity.setDeltaMovement(Vec3.ZERO);
			return;
		}
		
		// Fall downward unless a ground detonation is pending
		if (!entity.getPersistentData().getBoolean("detonationPending")) {
			// Gravity is off, so the fall is applied by moving the position directly.
			Vec3 motion = new Vec3(0, -0.35, 0);
			entity.setDeltaMovement(motion);
			entity.setPos(entity.position().add(motion));
		}
		
		// Look up the owner, if any
		Entity owner;
		if (entity.getPersistentData().contains("ownerUUID")) {
			UUID ownerID = entity.getPersistentData().getUUID("ownerUUID");
			// This is null when the key is missing or the owner is not loaded. The owner exclusion
			// in the filter then has no effect.
			owner = level.getEntity(ownerID);
		} else {
			owner = null;
		}
		
		// Check for ground or entity collision, but only if not already pending detonation
		if (!entity.getPersistentData().getBoolean("detonationPending")) {
			// Check for collisions with entities (excluding the owner and other Prisms)
			AABB hitbox = entity.getBoundingBox().inflate(0.75, 0.75, 0.75); // Slightly bigger box for better collision detection
			
			// List of entities to check for collision
			List<Entity> hitEntities = level.getEntities(entity, hitbox, e -> 
				e instanceof LivingEntity && 
				e != entity && 
				e != owner && // Ignore owner
				!(e instanceof DarkPrismEntity) // Ignore other Dark Prisms
			);
			
			BlockPos blockPos = entity.blockPosition();
			// Any non-air block counts as ground, including non-solid blocks and fluids.
			boolean hitGround = !level.isEmptyBlock(blockPos);
			boolean hitEntity = !hitEntities.isEmpty();
			
			// If hit ground or entity, start detonation delay
			if (hitGround || hitEntity) {
				entity.getPersistentData().putBoolean("detonationPending", true);
				entity.getPersistentData().putInt("detonationDelay", 0);
				
				// Record what we hit (if entity)
				if (hitEntity) {
					entity.getPersistentData().putBoolean("detonationHitEntity", true);
					// Store the UUID of what we hit
					Entity hitEntityObj = hitEntities.get(0);
					entity.getPersistentData().putUUID("detonationTarget", hitEntityObj.getUUID());
				} else {
					entity.getPersistentData().putBoolean("detonationHitEntity", false);
				}
				
				// Don't move anymore during detonation
				entity.setDeltaMovement(Vec3.ZERO);
			}
		}
		
		// Handle detonation delay if pending
		if (entity.getPersistentData().getBoolean("detonationPending")) {
			// The delay is set to 0 and then incremented on the same tick, so detonation happens
			// on the fifth tick counting the impact tick.
			int detonationDelay = entity.getPersistentData().getInt("detonationDelay") + 1;
			entity.getPersistentData().putInt("detonationDelay", detonationDelay);
			
			// Keep prism in place during delay
			entity.setDeltaMovement(Vec3.ZERO);
			
			if (detonationDelay >= 5) {
				// Damage target if we hit an entity
				boolean wasHitEntity = entity.getPersistentData().getBoolean("detonationHitEntity");
				// If the target has left or unloaded, no damage is dealt, but the sound and burst
				// still play.
				if (wasHitEntity && entity.getPersistentData().contains("detonationTarget")) {
					UUID targetUUID = entity.getPersistentData().getUUID("detonationTarget");
					Entity target = level.getEntity(targetUUID);
					
					// A special_effect target discards the prism with no damage, sound or
					// particles.
					if (target instanceof LivingEntity livingEntity && target != owner) {
						// Check if the target is special_effect
						if (target.getType().is(TagKey.create(Registries.ENTITY_TYPE, new ResourceLocation("roaring:special_effect")))) {
							// Skip - remove prism without dealing damage
							entity.discard();
							return;
						}
						
						// Create Roaring dark damage
						DamageSource darkDamageSource = new DamageSource(
								level.registryAccess().registryOrThrow(Registries.DAMAGE_TYPE).getHolderOrThrow(
										ResourceKey.create(Registries.DAMAGE_TYPE, new ResourceLocation("roaring:dark"))));
						
						// Deal 10 damage at detonation
						livingEntity.hurt(darkDamageSource, 10);
						
						// If owner exists, set target for mobs to help the owner
						if (owner instanceof LivingEntity livingOwner && livingEntity instanceof Mob mobTarget) {
							// The struck mob's target is set to the prism's owner.
							mobTarget.setTarget(livingOwner);
						}
					}
				}

				// Sound (only once)
				if (!entity.getPersistentData().getBoolean("soundPlayed")) {
					entity.getPersistentData().putBoolean("soundPlayed", true);
					SoundEvent explosionSound = SoundEvent.createVariableRangeEvent(new ResourceLocation("roaring:generic.dark_prism.explode"));
					level.playSound(null, entity.getX(), entity.getY(), entity.getZ(),
							explosionSound, SoundSource.HOSTILE, 1.8f, 1.0f);
				}

				// Visual burst
				{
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
				}

				// Remove the prism entity
				entity.discard();
			}
		}
	}
}
