/*
 * On a ServerLevel, each call sends a small random count of SHADE_PIECE particles 1.25 above the
 * entity's position with a 0.1 spread; other levels get nothing.
 */
package net.mcreator.roaring.procedures;

import net.mcreator.roaring.init.RoaringModParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;

public class ShadeOnEntityTickUpdateProcedure {
	public static void execute(LevelAccessor world, Entity entity) {
		if (entity == null) return;
		if (world instanceof ServerLevel _level) _level.m_8767_(RoaringModParticleTypes.SHADE_PIECE.get(), entity.m_20185_(), (entity.m_20186_() + 1.25), entity.m_20189_(), Mth.m_216271_(RandomSource.m_216327_(), 2, 3), 0.1, 0.1, 0.1, 0.2);
	}
}
