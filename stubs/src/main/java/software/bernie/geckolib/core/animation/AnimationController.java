// Stand-in for software.bernie.geckolib.core.animation.AnimationController (GeckoLib 4), which no registry here serves.
package software.bernie.geckolib.core.animation;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.Queue;

import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animatable.model.CoreGeoModel;
import software.bernie.geckolib.core.object.PlayState;

// Keeps the animation it was last given and steps GeckoLib's state machine once per processed frame:
// a play-once clip stops after its length in ticks, a looping clip keeps running, a held one pauses.
// Bones are not moved.
public class AnimationController<T extends GeoAnimatable> {
	protected final T animatable;
	protected final String name;
	protected AnimationStateHandler<T> stateHandler;
	protected final Map<String, RawAnimation> triggerableAnimations = new HashMap<>(0);
	protected RawAnimation triggeredAnimation = null;
	protected Queue<AnimationProcessor.QueuedAnimation> animationQueue = new LinkedList<>();
	protected boolean isJustStarting = false;
	protected boolean needsAnimationReload = false;
	protected boolean shouldResetTick = false;
	private boolean justStopped = true;
	protected boolean justStartedTransition = false;
	protected RawAnimation currentRawAnimation;
	protected AnimationProcessor.QueuedAnimation currentAnimation;
	protected State animationState = State.STOPPED;
	protected double tickOffset;
	protected double transitionLength;
	/**
	 * Always 1 here with no setter, whereas GeckoLib takes the speed from a per-animatable
	 * modifier set through setAnimationSpeed.
	 */
	protected double animationSpeed = 1;
	private CoreGeoModel<T> lastModel;

	/**
	 * GeckoLib also has constructors without a name or a transition time.
	 */
	public AnimationController(T animatable, String name, int transitionTickTime, AnimationStateHandler<T> animationHandler) {
		this.animatable = animatable;
		this.name = name;
		this.transitionLength = transitionTickTime;
		this.stateHandler = animationHandler;
	}

	public AnimationController<T> triggerableAnim(String name, RawAnimation animation) {
		triggerableAnimations.put(name, animation);
		return this;
	}

	public String getName() {
		return name;
	}

	public State getAnimationState() {
		return animationState;
	}

	public boolean hasAnimationFinished() {
		return currentRawAnimation != null && animationState == State.STOPPED;
	}

	public void forceAnimationReset() {
		this.needsAnimationReload = true;
	}

	public void stop() {
		this.animationState = State.STOPPED;
	}

	public void setAnimation(RawAnimation rawAnimation) {
		if (rawAnimation == null || rawAnimation.getAnimationStages().isEmpty()) {
			stop();
			return;
		}
		if (needsAnimationReload || !rawAnimation.equals(currentRawAnimation)) {
			if (lastModel == null)
				return;
			animationQueue = lastModel.getAnimationProcessor().buildAnimationQueue(animatable, rawAnimation);
			currentRawAnimation = rawAnimation;
			shouldResetTick = true;
			animationState = State.TRANSITIONING;
			justStartedTransition = true;
			needsAnimationReload = false;
		}
	}

	public boolean tryTriggerAnimation(String animName) {
		RawAnimation animation = triggerableAnimations.get(animName);
		if (animation == null)
			return false;
		triggeredAnimation = animation;
		if (animationState == State.STOPPED) {
			animationState = State.TRANSITIONING;
			shouldResetTick = true;
			justStartedTransition = true;
		}
		return true;
	}

	protected PlayState handleAnimationState(AnimationState<T> state) {
		if (triggeredAnimation != null) {
			if (currentRawAnimation != triggeredAnimation)
				currentAnimation = null;
			setAnimation(triggeredAnimation);
			// The predicate is not asked while a triggered clip plays; GeckoLib's
			// receiveTriggeredAnimations option, which makes it ask, is absent.
			if (!hasAnimationFinished())
				return PlayState.CONTINUE;
			triggeredAnimation = null;
			needsAnimationReload = true;
		}
		return stateHandler.handle(state);
	}

	// One frame at seekTime (in ticks): runs the predicate (or the triggered animation), then moves the state on.
	public void process(CoreGeoModel<T> model, AnimationState<T> state, double seekTime) {
		// Unlike GeckoLib's process, this takes no bone or snapshot maps, so no bone, sound,
		// particle or instruction keyframe is applied.
		this.lastModel = model;
		double adjustedTick = adjustTick(seekTime);
		if (animationState == State.TRANSITIONING && adjustedTick >= transitionLength) {
			shouldResetTick = true;
			animationState = State.RUNNING;
			adjustedTick = adjustTick(seekTime);
		}
		PlayState playState = handleAnimationState(state);
		if (playState == PlayState.STOP || (currentAnimation == null && animationQueue.isEmpty())) {
			animationState = State.STOPPED;
			justStopped = true;
			return;
		}
		if (justStartedTransition && (shouldResetTick || justStopped)) {
			justStopped = false;
			adjustedTick = adjustTick(seekTime);
			if (currentAnimation == null)
				animationState = State.TRANSITIONING;
		} else if (currentAnimation == null && !animationQueue.isEmpty()) {
			shouldResetTick = true;
			animationState = State.TRANSITIONING;
			justStartedTransition = true;
			needsAnimationReload = false;
			adjustedTick = adjustTick(seekTime);
		} else if (animationState != State.TRANSITIONING) {
			animationState = State.RUNNING;
		}
		if (animationState == State.RUNNING) {
			processCurrentAnimation(adjustedTick, seekTime);
		} else if (animationState == State.TRANSITIONING && (adjustedTick == 0 || isJustStarting)) {
			justStartedTransition = false;
			currentAnimation = animationQueue.poll();
		}
	}

	private void processCurrentAnimation(double adjustedTick, double seekTime) {
		if (currentAnimation == null || adjustedTick < currentAnimation.animation().length())
			return;
		if (currentAnimation.loopType().shouldPlayAgain(animatable, this, currentAnimation.animation())) {
			if (animationState != State.PAUSED) {
				shouldResetTick = true;
				adjustTick(seekTime);
			}
			return;
		}
		if (animationQueue.peek() == null) {
			animationState = State.STOPPED;
			return;
		}
		animationState = State.TRANSITIONING;
		shouldResetTick = true;
		currentAnimation = animationQueue.poll();
	}

	protected double adjustTick(double tick) {
		if (!shouldResetTick)
			return animationSpeed * Math.max(tick - tickOffset, 0);
		if (animationState != State.STOPPED)
			tickOffset = tick;
		shouldResetTick = false;
		return 0;
	}

	@FunctionalInterface
	public interface AnimationStateHandler<A extends GeoAnimatable> {
		PlayState handle(AnimationState<A> state);
	}

	public enum State {
		RUNNING, TRANSITIONING, PAUSED, STOPPED
	}
}
