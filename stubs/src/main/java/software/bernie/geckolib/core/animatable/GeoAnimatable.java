// Stand-in for software.bernie.geckolib.core.animatable.GeoAnimatable (GeckoLib 4), which no registry here serves.
package software.bernie.geckolib.core.animatable;

import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;

/**
 * Lacks GeckoLib's getBoneResetTime and animation-data defaults.
 */
public interface GeoAnimatable {
	void registerControllers(AnimatableManager.ControllerRegistrar controllers);

	AnimatableInstanceCache getAnimatableInstanceCache();

	double getTick(Object object);

	default AnimatableInstanceCache animatableCacheOverride() {
		return null;
	}
}
