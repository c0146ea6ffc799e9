/*
 * Each block is built lazily by its supplier only when Forge fires block registration, which
 * happens only once REGISTRY has been attached to a mod event bus.
 */
package net.mcreator.roaring.init;

import net.mcreator.roaring.block.DarkStoneBlock;
import net.mcreator.roaring.block.ShadowBlockBlock;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class RoaringModBlocks {
	public static final DeferredRegister<Block> REGISTRY = DeferredRegister.create(ForgeRegistries.BLOCKS, "roaring");
	public static final RegistryObject<Block> DARK_STONE = REGISTRY.register("dark_stone", () -> new DarkStoneBlock());
	public static final RegistryObject<Block> SHADOW_BLOCK = REGISTRY.register("shadow_block", () -> new ShadowBlockBlock());
}
