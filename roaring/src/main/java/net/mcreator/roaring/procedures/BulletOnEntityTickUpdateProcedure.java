/*
 * Drives a homing bullet each server tick and keeps all of its state in the entity's persistent
 * data: a lifetime counter that removes it after 160 ticks, a homing delay, a retarget countdown
 * and a cached aim point. Once the delay has passed and its owning mob has a target, it steers
 * toward the cached point, then sets its own velocity, facing and position directly. It damages
 * and removes itself on the first eligible living entity it overlaps.
 */
package net.mcreator.roaring.procedures;

import java.util.List;

import net.mcreator.roaring.init.RoaringModParticleTypes;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.TagKey;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class BulletOnEntityTickUpdateProcedure {
	public static void execute(Entity entity) {
		if (!(entity.m_9236_() instanceof ServerLevel level)) return;

		// increment lifetime counter
		int life = entity.getPersistentData().m_128451_("lifeTime");
		// Pre-increment stores the new count, so the first tick records 1 and the bullet is
		// removed on the tick the count reaches 161.
		entity.getPersistentData().m_128405_("lifeTime", ++life);
		if (life > 160) {
			entity.m_146870_();
			return;
		}

		// bullet ops
		entity.f_19794_ = true;
		entity.m_20242_(true);
		entity.m_6853_(false);

		// trail particle
		Vec3 motion = entity.m_20184_();
		double speed = motion.m_82553_();
		// The trail sits behind the bullet by 1.5 times its speed, at least 0.10 blocks; at speed
		// 0.39 that is about 0.585 blocks back.
		Vec3 trailPos = entity.m_20182_().m_82546_(motion.m_82541_().m_82490_(Math.max(0.10, speed * 1.5)));
		level.m_8767_(RoaringModParticleTypes.TRAIL.get(), trailPos.f_82479_, trailPos.f_82480_ + entity.m_20206_() * 0.5, trailPos.f_82481_, 1, 0, 0, 0, 0);

		// Bullets without an owner UUID, a mob owner or a target return before the collision
		// check, so they never deal damage.
		if (!entity.getPersistentData().m_128441_("ownerUUID"))
			return;

		Entity owner = level.m_8791_(entity.getPersistentData().m_128342_("ownerUUID"));
		if (!(owner instanceof Mob mobOwner))
			return;

		LivingEntity target = mobOwner.m_5448_();
		if (target == null || target == mobOwner)
			return;

		// delay before homing starts
		int homingDelay = entity.getPersistentData().m_128451_("homingDelay");
		// A missing or non-positive delay defaults to 4 and is written back, so homing starts when
		// the lifetime reaches 4.
		if (homingDelay <= 0) homingDelay = 4;
		entity.getPersistentData().m_128405_("homingDelay", homingDelay);
		if (life < homingDelay) return;

		Vec3 bulletPos = entity.m_20182_();
		Vec3 currentVel = entity.m_20184_();
		// Guards against normalizing a zero velocity; a stalled bullet is treated as heading along
		// +Z.
		if (currentVel.m_82556_() < 1.0e-6)
			currentVel = new Vec3(0, 0, 0.1);

		// periodically refresh the locked target position
		int retargetCd = entity.getPersistentData().m_128451_("homingTick");

		// The aim point is refreshed when the countdown is zero and the countdown is reset to 5,
		// so it refreshes every sixth tick. The countdown key is absent on the first homing tick,
		// which forces a refresh before the lock keys are read.
		if (retargetCd <= 0) {
			Vec3 targetPos = target.m_20182_().m_82520_(0, target.m_20206_() * 0.6, 0);
			entity.getPersistentData().m_128347_("lockX", targetPos.f_82479_);
			entity.getPersistentData().m_128347_("lockY", targetPos.f_82480_);
			entity.getPersistentData().m_128347_("lockZ", targetPos.f_82481_);
			entity.getPersistentData().m_128405_("homingTick", 5);
		} else {
			entity.getPersistentData().m_128405_("homingTick", retargetCd - 1);
		}

		Vec3 lockPos = new Vec3(
				entity.getPersistentData().m_128459_("lockX"),
				entity.getPersistentData().m_128459_("lockY"),
				entity.getPersistentData().m_128459_("lockZ")
		);

		// homing logic
		Vec3 toLock = lockPos.m_82546_(bulletPos);
		double distance = toLock.m_82553_();
		Vec3 desiredDir = toLock.m_82541_();

		double baseSpeed = 0.39;
		// Steers harder, with a 0.30 blend, when more than 5.5 blocks from the aim point, and with
		// 0.20 when closer.
		double steeringStrength = distance > 5.5 ? 0.30 : 0.20;
		double verticalStrength = 0.12;

		// adjust speed depending on how sharply the bullet turns
		double angleDiff = currentVel.m_82541_().m_82526_(desiredDir);
		double turnIntensity = 1.0 - angleDiff;
		// angleDiff is the cosine between the current and the wanted heading. Straight ahead gives
		// speed 0.39; a right-angle turn gives 0.39 × 0.8 + 0.12 = 0.432; a full reversal gives
		// 0.39 × 0.6 + 0.24 = 0.474.
		double dynamicSpeed = baseSpeed * (1.0 - turnIntensity * 0.20) + turnIntensity * 0.12;

		// rotate toward target
		Vec3 blendedDir = currentVel.m_82541_().m_165921_(desiredDir, steeringStrength).m_82541_();
		double dy = (lockPos.f_82480_ - bulletPos.f_82480_);
		double vy = dy * verticalStrength;
		// Vertical speed is 12% of the height gap, capped at ±0.25; a 3-block gap gives 0.36,
		// which is clipped to 0.25.
		vy = Math.max(-0.25, Math.min(0.25, vy));
		Vec3 newVel = new Vec3(blendedDir.f_82479_ * dynamicSpeed, vy, blendedDir.f_82481_ * dynamicSpeed);
		entity.m_20256_(newVel);

		// rotation
		float yaw = (float) (Math.toDegrees(Math.atan2(newVel.f_82481_, newVel.f_82479_)) - 90);
		entity.m_146922_(yaw);
		entity.m_5618_(yaw);
		entity.m_5616_(yaw);

		// move
		entity.m_6034_(entity.m_20185_() + newVel.f_82479_,
				entity.m_20186_() + newVel.f_82480_,
				entity.m_20189_() + newVel.f_82481_);

		// collision
		AABB hitbox = entity.m_20191_().m_82400_(0.45);
		// The hitbox grows by 0.45 on each side; the owner and entities of the bullet's own type
		// are excluded.
		List<Entity> hits = level.m_6249_(entity, hitbox, e -> e instanceof LivingEntity && e != owner && e.m_6095_() != entity.m_6095_());
		if (!hits.isEmpty()) {
			for (Entity e : hits)
				if (e instanceof LivingEntity victim && !victim.m_20147_() && victim.f_19802_ <= 0 && !victim.m_6095_().m_204039_(TagKey.m_203882_(Registries.f_256939_, new ResourceLocation("roaring:special_effect")))) {
					// Deals 9 damage of the roaring:dark damage type, then removes the bullet, so
					// each bullet hits at most one entity.
					victim.m_6469_(new DamageSource(level.m_9598_().m_175515_(Registries.f_268580_)
							.m_246971_(ResourceKey.m_135785_(Registries.f_268580_, new ResourceLocation("roaring:dark")))), 9);
					entity.m_146870_();
					return;
				}
		}
	}
}
