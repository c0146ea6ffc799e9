/*
 * Registers one creative tab named "roaring" in the mod's own DeferredRegister and configures it
 * through the CreativeModeTab builder. Its icon and item list are passed as lambdas, so the get()
 * calls on RoaringModItems and RoaringModBlocks entries inside them are deferred until the builder
 * runs those lambdas, not performed at class load.
 */
package net.mcreator.roaring.init;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

public class RoaringModTabs {
	public static final DeferredRegister<CreativeModeTab> REGISTRY = DeferredRegister.create(Registries.f_279569_, "roaring");
	public static final RegistryObject<CreativeModeTab> ROARING = REGISTRY.register("roaring",
			() -> CreativeModeTab.builder().m_257941_(Component.m_237115_("item_group.roaring.roaring")).m_257737_(() -> new ItemStack(RoaringModItems.KNIGHT_HEAD.get())).m_257501_((parameters, tabData) -> {
				// Block entries go through m_5456_ on the block to get the Item that
				// tabData.m_246326_ accepts, while item entries pass their Item directly; entries
				// are added in the order written.
				tabData.m_246326_(RoaringModBlocks.DARK_STONE.get().m_5456_());
				tabData.m_246326_(RoaringModBlocks.SHADOW_BLOCK.get().m_5456_());
				tabData.m_246326_(RoaringModItems.KNIFE.get());
				tabData.m_246326_(RoaringModItems.BUTTERSCOTCH_PIE.get());
				tabData.m_246326_(RoaringModItems.SHADE_APPLE.get());
				tabData.m_246326_(RoaringModItems.LIVING_SHADOW.get());
				tabData.m_246326_(RoaringModItems.SHADOW_CRYSTAL.get());
				tabData.m_246326_(RoaringModItems.BLACK_KNIFE.get());
				tabData.m_246326_(RoaringModItems.SHADOW_MANTLE_CHESTPLATE.get());
				tabData.m_246326_(RoaringModItems.BLACK_KNIFE_TOOL.get());
				tabData.m_246326_(RoaringModItems.ROARING_BLADE_TOOL.get());
				tabData.m_246326_(RoaringModItems.ROARING_KNIGHT_SPAWN_EGG.get());
				tabData.m_246326_(RoaringModItems.SHADE_SPAWN_EGG.get());
			}).withSearchBar().m_257652_());
}
