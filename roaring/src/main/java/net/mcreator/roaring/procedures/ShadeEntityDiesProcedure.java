package net.mcreator.roaring.procedures;

import net.mcreator.roaring.init.RoaringModParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;

/**
 * ShadeEntity calls this once on each side when its death animation ends; only the server call
 * sends the burst, so each death shows it once. The entity is already marked removed here, but
 * its position is still readable.
 */
public class ShadeEntityDiesProcedure {
	public static void execute(LevelAccessor world, Entity entity) {
		if (entity == null)
			return;
		if (world instanceof ServerLevel _level) {
			double x = entity.m_20185_();
			double y = entity.m_20186_() + entity.m_20206_() * 0.5;
			double z = entity.m_20189_();
			_level.m_8767_(RoaringModParticleTypes.SHADE_SMOKE.get(), x, y, z, 20, 0.3, 0.5, 0.3, 0.05);
			_level.m_8767_(RoaringModParticleTypes.SHADE_PIECE.get(), x, y, z, 30, 0.3, 0.5, 0.3, 0.4);
		}
	}
}
