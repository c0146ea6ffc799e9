// Stand-in for software.bernie.geckolib.animatable.SingletonGeoAnimatable (GeckoLib 4), which no registry here serves.
package software.bernie.geckolib.animatable;

import java.util.function.Consumer;
import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.loading.FMLEnvironment;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.network.GeckoLibNetwork;

public interface SingletonGeoAnimatable extends GeoAnimatable {
	static void registerSyncedAnimatable(GeoAnimatable animatable) {
		GeckoLibNetwork.registerSyncedAnimatable(animatable);
	}

	// On the server GeckoLib sends the trigger to the clients tracking relatedEntity; in this single-player
	// stand-in the singleton is shared with the client, so the trigger lands on it when a client level exists.
	default void triggerAnim(Entity relatedEntity, long instanceId, String controllerName, String animName) {
		if (relatedEntity.m_9236_().m_5776_() || FMLEnvironment.dist == Dist.CLIENT && Minecraft.m_91087_().f_91073_ != null)
			getAnimatableInstanceCache().getManagerForId(instanceId).tryTriggerAnimation(controllerName, animName);
	}

	default void createRenderer(Consumer<Object> consumer) {
	}

	default Supplier<Object> getRenderProvider() {
		return null;
	}
}
