// Stand-in for software.bernie.geckolib.core.animation.AnimationProcessor (GeckoLib 4), which no registry here serves.
package software.bernie.geckolib.core.animation;

import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;

import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animatable.model.CoreGeoBone;
import software.bernie.geckolib.core.animatable.model.CoreGeoModel;

public class AnimationProcessor<T extends GeoAnimatable> {
	private final Map<String, CoreGeoBone> bones = new LinkedHashMap<>();
	private final CoreGeoModel<T> model;

	public AnimationProcessor(CoreGeoModel<T> model) {
		this.model = model;
	}

	public Queue<QueuedAnimation> buildAnimationQueue(T animatable, RawAnimation rawAnimation) {
		Queue<QueuedAnimation> animations = new LinkedList<>();
		for (RawAnimation.Stage stage : rawAnimation.getAnimationStages()) {
			// A null from getAnimation is queued as is, where GeckoLib prints an error and returns
			// no queue.
			Animation animation = RawAnimation.Stage.WAIT.equals(stage.animationName()) ? Animation.generateWaitAnimation(stage.additionalTicks()) : model.getAnimation(animatable, stage.animationName());
			animations.add(new QueuedAnimation(animation, stage.loopType()));
		}
		return animations;
	}

	// Runs every controller of the manager for this frame; the first frame marks the manager started.
	public void tickAnimation(T animatable, CoreGeoModel<T> model, AnimatableManager<T> animatableManager, double animTime, AnimationState<T> state, boolean crashWhenCantFindBone) {
		// Ignores crashWhenCantFindBone and resets or moves no bone, unlike GeckoLib's, which
		// applies keyframes to bones.
		for (AnimationController<T> controller : animatableManager.getAnimationControllers().values()) {
			controller.isJustStarting = animatableManager.isFirstTick();
			state.withController(controller);
			controller.process(model, state, animTime);
		}
		animatableManager.finishFirstTick();
	}

	public void setActiveModel(List<? extends CoreGeoBone> topLevelBones) {
		bones.clear();
		for (CoreGeoBone bone : topLevelBones)
			registerGeoBone(bone);
	}

	public void registerGeoBone(CoreGeoBone bone) {
		bones.put(bone.getName(), bone);
		for (CoreGeoBone child : bone.getChildBones())
			registerGeoBone(child);
	}

	public CoreGeoBone getBone(String boneName) {
		return bones.get(boneName);
	}

	public record QueuedAnimation(Animation animation, Animation.LoopType loopType) {
	}
}
