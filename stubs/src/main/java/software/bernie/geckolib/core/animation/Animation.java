// Stand-in for software.bernie.geckolib.core.animation.Animation (GeckoLib 4), which no registry here serves.
package software.bernie.geckolib.core.animation;

import software.bernie.geckolib.core.animatable.GeoAnimatable;

// A baked clip reduced to what the stand-in plays: its name, its length in ticks and its own loop type.
public record Animation(String name, double length, LoopType loopType) {
	public static Animation generateWaitAnimation(double length) {
		return new Animation(RawAnimation.Stage.WAIT, length, LoopType.PLAY_ONCE);
	}

	@FunctionalInterface
	public interface LoopType {
		LoopType PLAY_ONCE = (animatable, controller, currentAnimation) -> false;
		LoopType HOLD_ON_LAST_FRAME = (animatable, controller, currentAnimation) -> {
			controller.animationState = AnimationController.State.PAUSED;
			return true;
		};
		LoopType LOOP = (animatable, controller, currentAnimation) -> true;

		boolean shouldPlayAgain(GeoAnimatable animatable, AnimationController<? extends GeoAnimatable> controller, Animation currentAnimation);
	}
}
