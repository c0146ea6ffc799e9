// Stand-in for net.minecraft.world.level.dimension.DimensionType (Minecraft 1.20.1), which no registry here serves.
package net.minecraft.world.level.dimension;

import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.state.BlockState;

/** A dimension's type (from dimension_type/) with the flat layers of its generator, bottom first. */
public record DimensionType(boolean hasSkyLight, int minY, int height, ResourceLocation effectsLocation, List<BlockState> layers) {
}
