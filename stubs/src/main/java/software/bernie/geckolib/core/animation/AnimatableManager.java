// Stand-in for software.bernie.geckolib.core.animation.AnimatableManager (GeckoLib 4), which no registry here serves.
package software.bernie.geckolib.core.animation;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import software.bernie.geckolib.core.animatable.GeoAnimatable;

/**
 * Lacks GeckoLib's bone snapshots, extra data, addController and removeController, so the
 * controllers are fixed once registerControllers has run.
 */
public class AnimatableManager<T extends GeoAnimatable> {
	private final Map<String, AnimationController<T>> animationControllers;
	private double lastUpdateTime;
	private boolean isFirstTick = true;
	private double firstTickTime = -1;

	// The controllers come from the animatable's registerControllers, once.
	public AnimatableManager(GeoAnimatable animatable) {
		ControllerRegistrar registrar = new ControllerRegistrar(new ArrayList<>(2));
		animatable.registerControllers(registrar);
		this.animationControllers = registrar.build();
	}

	public Map<String, AnimationController<T>> getAnimationControllers() {
		return animationControllers;
	}

	public double getLastUpdateTime() {
		return lastUpdateTime;
	}

	public void updatedAt(double updateTime) {
		this.lastUpdateTime = updateTime;
	}

	public double getFirstTickTime() {
		return firstTickTime;
	}

	public void startedAt(double time) {
		this.firstTickTime = time;
	}

	public boolean isFirstTick() {
		return isFirstTick;
	}

	protected void finishFirstTick() {
		this.isFirstTick = false;
	}

	public void tryTriggerAnimation(String animName) {
		for (AnimationController<?> controller : animationControllers.values())
			if (controller.tryTriggerAnimation(animName))
				return;
	}

	public void tryTriggerAnimation(String controllerName, String animName) {
		if (controllerName == null || controllerName.isEmpty()) {
			tryTriggerAnimation(animName);
			return;
		}
		AnimationController<?> controller = animationControllers.get(controllerName);
		if (controller != null)
			controller.tryTriggerAnimation(animName);
	}

	public record ControllerRegistrar(List<AnimationController<? extends GeoAnimatable>> controllers) {
		/**
		 * GeckoLib's registrar also has remove(name); this one only adds.
		 */
		public ControllerRegistrar add(AnimationController<?>... controllers) {
			this.controllers.addAll(Arrays.asList(controllers));
			return this;
		}

		@SuppressWarnings("unchecked")
		private <T extends GeoAnimatable> Map<String, AnimationController<T>> build() {
			Map<String, AnimationController<T>> map = new LinkedHashMap<>(controllers.size());
			for (AnimationController<?> controller : controllers)
				map.put(controller.getName(), (AnimationController<T>) controller);
			return map;
		}
	}
}
