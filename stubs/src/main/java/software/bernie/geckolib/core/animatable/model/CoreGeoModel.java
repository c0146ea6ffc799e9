// Stand-in for software.bernie.geckolib.core.animatable.model.CoreGeoModel (GeckoLib 4), which no registry here serves.
package software.bernie.geckolib.core.animatable.model;

import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animation.Animation;
import software.bernie.geckolib.core.animation.AnimationProcessor;
import software.bernie.geckolib.core.animation.AnimationState;

/**
 * Lacks GeckoLib's getBone and applyMolangQueries.
 */
public interface CoreGeoModel<E extends GeoAnimatable> {
	AnimationProcessor<E> getAnimationProcessor();

	Animation getAnimation(E animatable, String name);

	void handleAnimations(E animatable, long instanceId, AnimationState<E> animationState);

	default void setCustomAnimations(E animatable, long instanceId, AnimationState<E> animationState) {
	}
}
