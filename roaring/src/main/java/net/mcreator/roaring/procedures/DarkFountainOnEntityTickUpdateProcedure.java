/*
 * Emits FountainSmoke particles from the entity's position on the server every third game tick.
 * Each pass sends two particles, each pushed sideways in a random horizontal direction with a tiny
 * vertical jitter.
 */
package net.mcreator.roaring.procedures;

import net.mcreator.roaring.init.RoaringModParticleTypes;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;

public class DarkFountainOnEntityTickUpdateProcedure {

	// Throttle + tuning:
	// - Lower interval spawns FountainSmoke more often.
	// - Lower drift keeps it rising instead of scattering sideways.
	private static final int SMOKE_INTERVAL_TICKS = 3;
	private static final double DRIFT_XZ = 0.035;
	private static final double DRIFT_Y   = 0.003;

	public static void execute(LevelAccessor world, Entity entity) {
		if (entity == null) return;
		if (!(world instanceof ServerLevel level)) return;

		final long time = level.getGameTime();
		// The gate uses global game time rather than the entity's age, so every fountain puffs on
		// the same ticks, such as 0, 3 and 6.
		if (time % SMOKE_INTERVAL_TICKS != 0L) return;

		final SimpleParticleType type = RoaringModParticleTypes.FOUNTAINSMOKE.get();

		final double px = entity.getX();
		final double py = entity.getY() + 0.10; // small start height adjustment
		final double pz = entity.getZ();

		final RandomSource r = level.getRandom();

		for (int i = 0; i < 2; i++) {
			final double angle = r.nextDouble() * Math.PI * 2.0;
			// Strength ranges from 0.6 to 1.0 of DRIFT_XZ, that is 0.021 to 0.035 per particle.
			final double strength = DRIFT_XZ * (0.6 + r.nextDouble() * 0.4);

			final double vx = Math.cos(angle) * strength;
			final double vz = Math.sin(angle) * strength;

			// Slight vertical variance to avoid ultra-uniform rise
			final double vy = (r.nextDouble() - 0.5) * 0.006;

			// With a count of 0, sendParticles treats vx, vy and vz as the particle's motion
			// scaled by the speed of 1.0, not as a random spread.
			level.sendParticles(type, px, py, pz, 0, vx, vy, vz, 1.0);
		}
	}
}
