package net.mcreator.roaring;

import net.mcreator.roaring.init.RoaringModBlocks;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

/** A closed room of shadow blocks standing on a level's floor: walls r blocks out from the centre, roof 3 blocks above the floor top. */
final class DarkRoom {
	private DarkRoom() {
	}

	static void build(Level level, BlockPos floorTop, int r) {
		BlockState wall = RoaringModBlocks.SHADOW_BLOCK.get().m_49966_();
		for (int dx = -r; dx <= r; dx++) {
			for (int dz = -r; dz <= r; dz++) {
				level.m_46597_(floorTop.m_7918_(dx, 3, dz), wall);
				if (Math.abs(dx) == r || Math.abs(dz) == r)
					for (int dy = 0; dy < 3; dy++)
						level.m_46597_(floorTop.m_7918_(dx, dy, dz), wall);
			}
		}
	}
}
