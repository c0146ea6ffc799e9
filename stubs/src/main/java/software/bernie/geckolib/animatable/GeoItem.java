// Stand-in for software.bernie.geckolib.animatable.GeoItem (GeckoLib 4), which no registry here serves.
package software.bernie.geckolib.animatable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.ItemStack;
import software.bernie.geckolib.cache.AnimatableIdCache;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.util.RenderUtils;

public interface GeoItem extends SingletonGeoAnimatable {
	String ID_NBT_KEY = "GeckoLibID";

	static void registerSyncedAnimatable(GeoAnimatable animatable) {
		SingletonGeoAnimatable.registerSyncedAnimatable(animatable);
	}

	static long getId(ItemStack stack) {
		CompoundTag tag = stack.m_41783_();
		return tag == null ? Long.MAX_VALUE : tag.m_128454_(ID_NBT_KEY);
	}

	static long getOrAssignId(ItemStack stack, ServerLevel level) {
		CompoundTag tag = stack.m_41784_();
		if (tag.m_128441_(ID_NBT_KEY))
			return tag.m_128454_(ID_NBT_KEY);
		long id = AnimatableIdCache.getFreeId(level);
		tag.m_128356_(ID_NBT_KEY, id);
		return id;
	}

	@Override
	default double getTick(Object itemStack) {
		return RenderUtils.getCurrentTick();
	}
}
