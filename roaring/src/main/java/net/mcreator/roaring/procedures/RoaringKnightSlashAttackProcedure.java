package net.mcreator.roaring.procedures;

import java.util.List;

import net.mcreator.roaring.init.RoaringModParticleTypes;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.phys.Vec3;

/**
 * execute arms the slash through persistent-data flags. tick advances slash_timer on each call
 * until the slash ends.
 */
public class RoaringKnightSlashAttackProcedure {
	public static void execute(Entity entity) {
		if (!(entity instanceof Mob mob))
			return;

		Entity target = mob.m_5448_();
		if (target == null)
			return;

		// Wenn bereits ein Slash aktiv ist, nicht erneut starten
		if (entity.getPersistentData().m_128471_("isSlashing"))
			return;

		// isBusy and isSlashing stay true until the timer passes 25.
		entity.getPersistentData().m_128379_("isBusy", true);
		entity.getPersistentData().m_128379_("isSlashing", true);
		entity.getPersistentData().m_128405_("slash_timer", 0);
		entity.getPersistentData().m_128379_("slash_locked", false);

		RoaringKnightPrepareAnimationPlayerProcedure.execute(entity);

		// Sound abspielen
		if (entity.m_9236_() instanceof ServerLevel)
			((ServerLevel) entity.m_9236_()).m_5594_(null, entity.m_20183_(),
					SoundEvent.m_262824_(new ResourceLocation("roaring:entity.knight.prepare_slash")), SoundSource.HOSTILE, 1, 1);
	}

	public static void tick(Entity entity) {
		if (!(entity.m_9236_() instanceof ServerLevel))
			return;

		// Nur verarbeiten, wenn noch nicht vorbei
		if (!entity.getPersistentData().m_128471_("isSlashing"))
			return;

		if (!(entity instanceof Mob mob))
			return;

		Entity target = mob.m_5448_();

		// The timer is incremented before any check, so the first tick sees 1.
		int timer = entity.getPersistentData().m_128451_("slash_timer") + 1;
		entity.getPersistentData().m_128405_("slash_timer", timer);

		// Ziel einmalig position speichern
		if (!entity.getPersistentData().m_128471_("slash_locked") && timer == 10 && target != null) {
			entity.getPersistentData().m_128347_("slash_target_x", target.m_20185_());
			entity.getPersistentData().m_128347_("slash_target_y", target.m_20186_());
			entity.getPersistentData().m_128347_("slash_target_z", target.m_20189_());
			entity.getPersistentData().m_128379_("slash_locked", true);
		}

		// Timer auf noch nicht fertig → nicht weitere Aktionen
		if (timer < 20)
			return;

		// Führe OneShot-Aktion bei 20 Ticks aus, only on a spot locked at tick 10 (a target lost by
		// then leaves nothing to strike)
		if (timer == 20 && entity.getPersistentData().m_128471_("slash_locked")) {
			// Slash Animation abspielen
			RoaringKnightSlashAnimationPlayerProcedure.execute(entity);

			// Slash-Sound abspielen
			((ServerLevel) entity.m_9236_()).m_5594_(null, entity.m_20183_(),
					SoundEvent.m_262824_(new ResourceLocation("roaring:entity.knight.slash")), SoundSource.HOSTILE, 1, 1);

			// Zur gespeicherten Zielposition teleportieren
			double tx = entity.getPersistentData().m_128459_("slash_target_x");
			double ty = entity.getPersistentData().m_128459_("slash_target_y");
			double tz = entity.getPersistentData().m_128459_("slash_target_z");
			// Blickrichtung vom Standort vor dem Teleport auf das Ziel (Yaw 0 zeigt nach +Z)
			float yaw = (float) Math.toDegrees(Math.atan2(entity.m_20185_() - tx, tz - entity.m_20189_()));
			entity.m_6021_(tx, ty, tz);

			// Blickrichtung auf Ziel ausrichten
			entity.m_146922_(yaw);
			entity.m_5618_(yaw);
			entity.m_5616_(yaw);

			// Slash-Partikel erzeugen
			Vec3 forward = Vec3.m_82498_(entity.m_146909_(), entity.m_146908_());
			double px = entity.m_20185_() + forward.f_82479_ * 1.5;
			double py = entity.m_20186_() + 1.2;
			double pz = entity.m_20189_() + forward.f_82481_ * 1.5;
			((ServerLevel) entity.m_9236_()).m_8767_(RoaringModParticleTypes.SLASH.get(), px, py, pz, 1, 0, 0, 0, 0);

			// Schadensabfrage (Kegel vor dem NPC, 2.3 Blöcke Reichweite)
			double range = 2.3;
			// Broad phase: the bounding box is grown by 2.3 on every side. The facing check below
			// narrows it down.
			List<Entity> victims = ((ServerLevel) entity.m_9236_()).m_6249_(entity, entity.m_20191_().m_82400_(range),
					e -> e instanceof LivingEntity && e != entity);

			for (Entity e : victims) {
				Vec3 toEntity = e.m_20182_().m_82546_(entity.m_20182_()).m_82541_();
				Vec3 forwardDir = Vec3.m_82498_(entity.m_146909_(), entity.m_146908_());
				// Both vectors are unit length, so dot > 0.5 means less than 60° off facing, a
				// cone under 120° wide. Each hit deals 18 roaring:dark damage.
				double dot = forwardDir.m_82526_(toEntity);

				// dot > 0.5 -> innerhalb ~60° zur Blickrichtung
				if (dot > 0.5) {
					e.m_6469_(new DamageSource(((ServerLevel) entity.m_9236_()).m_9598_().m_175515_(Registries.f_268580_)
							.m_246971_(ResourceKey.m_135785_(Registries.f_268580_, new ResourceLocation("roaring:dark")))), 18);
				}
			}
		}

		// Wenn Animation vorbei ist (angenommen: nach 5 Ticks)
		if (timer > 25) {
			// Stoppe Slash
			entity.getPersistentData().m_128379_("isBusy", false);
			entity.getPersistentData().m_128379_("isSlashing", false);
			entity.getPersistentData().m_128379_("slash_locked", false);
			// Resetting the timer lets the next execute start from zero. The slash_target_* keys
			// are kept.
			entity.getPersistentData().m_128405_("slash_timer", 0);
			// Danach in die Nähe des Ziels teleportieren
			RoaringKnightTeleportNearTargetProcedure.execute(entity);
		}
	}
}
