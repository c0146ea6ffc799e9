// Stand-in for software.bernie.geckolib.animatable.GeoEntity (GeckoLib 4), which no registry here serves.
package software.bernie.geckolib.animatable;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.loading.FMLEnvironment;
import software.bernie.geckolib.core.animatable.GeoAnimatable;

public interface GeoEntity extends GeoAnimatable {
	// On the server GeckoLib sends the trigger to the tracking clients: here it goes to the client copy
	// with the same id in the local client level, when one exists.
	default void triggerAnim(String controllerName, String animName) {
		Entity entity = (Entity) this;
		if (entity.m_9236_().m_5776_()) {
			getAnimatableInstanceCache().getManagerForId(entity.m_19879_()).tryTriggerAnimation(controllerName, animName);
		} else if (FMLEnvironment.dist == Dist.CLIENT) {
			ClientLevel level = Minecraft.m_91087_().f_91073_;
			Entity copy = level == null ? null : level.m_6815_(entity.m_19879_());
			if (copy instanceof GeoEntity geoEntity && copy != entity)
				geoEntity.triggerAnim(controllerName, animName);
		}
	}

	@Override
	default double getTick(Object entity) {
		return ((Entity) entity).f_19797_;
	}

	// Read by the mod's knight (@Override); the stand-in culls nothing, so nothing asks it.
	default boolean shouldPlayAnimationWhileOffscreen() {
		return false;
	}
}
