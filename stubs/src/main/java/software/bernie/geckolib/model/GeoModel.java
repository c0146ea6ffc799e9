// Stand-in for software.bernie.geckolib.model.GeoModel (GeckoLib 4), which no registry here serves.
package software.bernie.geckolib.model;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiConsumer;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.constant.DataTickets;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animatable.model.CoreGeoModel;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.Animation;
import software.bernie.geckolib.core.animation.AnimationProcessor;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.object.DataTicket;
import software.bernie.geckolib.util.RenderUtils;

// Reads the geo and animation JSON named by the resource getters from the classpath (assets/<ns>/<path>).
// A missing geo file gives a model without bones; a missing clip lasts 20 ticks.
public abstract class GeoModel<T extends GeoAnimatable> implements CoreGeoModel<T> {
	/**
	 * Geo and animation files load on first request and stay cached for the whole run in these
	 * static maps, while GeckoLib fills its caches on resource reload.
	 */
	private static final Map<ResourceLocation, BakedGeoModel> BAKED_MODELS = new HashMap<>();
	private static final Map<ResourceLocation, Map<String, Animation>> BAKED_ANIMATIONS = new HashMap<>();
	private final AnimationProcessor<T> processor = new AnimationProcessor<>(this);
	private BakedGeoModel currentModel;
	private long lastRenderedInstance = -1;

	public abstract ResourceLocation getModelResource(T animatable);

	public abstract ResourceLocation getTextureResource(T animatable);

	public abstract ResourceLocation getAnimationResource(T animatable);

	public boolean crashIfBoneMissing() {
		return false;
	}

	public RenderType getRenderType(T animatable, ResourceLocation texture) {
		return RenderType.m_110458_(texture);
	}

	public final BakedGeoModel getBakedModel(ResourceLocation location) {
		// A location that yields no bones gives an empty model here, whereas GeckoLib throws when
		// asked for a model it has not baked.
		BakedGeoModel model = BAKED_MODELS.computeIfAbsent(location, GeoModel::loadModel);
		if (model != currentModel) {
			processor.setActiveModel(model.topLevelBones());
			currentModel = model;
		}
		return currentModel;
	}

	@Override
	public Animation getAnimation(T animatable, String name) {
		Animation animation = BAKED_ANIMATIONS.computeIfAbsent(getAnimationResource(animatable), GeoModel::loadAnimations).get(name);
		return animation != null ? animation : new Animation(name, 20, Animation.LoopType.PLAY_ONCE);
	}

	@Override
	public AnimationProcessor<T> getAnimationProcessor() {
		return processor;
	}

	public void addAdditionalStateData(T animatable, long instanceId, BiConsumer<DataTicket<T>, T> dataConsumer) {
	}

	// Runs the controllers once per new frame time of this instance, then setCustomAnimations.
	@Override
	public void handleAnimations(T animatable, long instanceId, AnimationState<T> animationState) {
		AnimatableManager<T> manager = animatable.getAnimatableInstanceCache().getManagerForId(instanceId);
		Double currentTick = animationState.getData(DataTickets.TICK);
		if (currentTick == null)
			currentTick = animatable instanceof LivingEntity living ? (double) living.f_19797_ : RenderUtils.getCurrentTick();
		if (manager.getFirstTickTime() == -1)
			manager.startedAt(currentTick + animationState.getPartialTick());
		double currentFrameTime = animatable instanceof Entity ? currentTick + animationState.getPartialTick() : currentTick - manager.getFirstTickTime();
		boolean isReRender = !manager.isFirstTick() && currentFrameTime == manager.getLastUpdateTime();
		if (isReRender && instanceId == lastRenderedInstance)
			return;
		// The update time advances even while the game is paused, whereas GeckoLib holds it back
		// then unless the animatable asks to play while paused.
		if (!isReRender)
			manager.updatedAt(currentFrameTime);
		lastRenderedInstance = instanceId;
		processor.tickAnimation(animatable, this, manager, currentFrameTime, animationState, crashIfBoneMissing());
		setCustomAnimations(animatable, instanceId, animationState);
	}

	@Override
	public void setCustomAnimations(T animatable, long instanceId, AnimationState<T> animationState) {
	}

	/**
	 * Only bone names, parents, pivots and rotations are read here, so cubes are never baked,
	 * unlike GeckoLib.
	 */
	private static BakedGeoModel loadModel(ResourceLocation location) {
		JsonObject json = Minecraft.readAsset(location);
		List<GeoBone> topLevel = new ArrayList<>();
		if (json == null)
			return new BakedGeoModel(topLevel);
		JsonArray bones = null;
		if (json.has("minecraft:geometry"))
			bones = json.getAsJsonArray("minecraft:geometry").get(0).getAsJsonObject().getAsJsonArray("bones");
		else
			for (Map.Entry<String, JsonElement> entry : json.entrySet())
				if (entry.getKey().startsWith("geometry.") && entry.getValue().getAsJsonObject().has("bones"))
					bones = entry.getValue().getAsJsonObject().getAsJsonArray("bones");
		if (bones == null)
			return new BakedGeoModel(topLevel);
		Map<String, JsonObject> byName = new LinkedHashMap<>();
		for (JsonElement bone : bones)
			byName.put(bone.getAsJsonObject().get("name").getAsString(), bone.getAsJsonObject());
		Map<String, GeoBone> baked = new HashMap<>();
		for (String name : byName.keySet())
			bakeBone(name, byName, baked, topLevel);
		return new BakedGeoModel(topLevel);
	}

	private static GeoBone bakeBone(String name, Map<String, JsonObject> byName, Map<String, GeoBone> baked, List<GeoBone> topLevel) {
		GeoBone bone = baked.get(name);
		if (bone != null)
			return bone;
		JsonObject json = byName.get(name);
		String parentName = json.has("parent") ? json.get("parent").getAsString() : null;
		GeoBone parent = parentName != null && byName.containsKey(parentName) ? bakeBone(parentName, byName, baked, topLevel) : null;
		bone = new GeoBone(parent, name);
		if (json.has("pivot")) {
			JsonArray pivot = json.getAsJsonArray("pivot");
			bone.updatePivot(-pivot.get(0).getAsFloat(), pivot.get(1).getAsFloat(), pivot.get(2).getAsFloat());
		}
		if (json.has("rotation")) {
			JsonArray rotation = json.getAsJsonArray("rotation");
			bone.updateRotation((float) Math.toRadians(-rotation.get(0).getAsFloat()), (float) Math.toRadians(-rotation.get(1).getAsFloat()), (float) Math.toRadians(rotation.get(2).getAsFloat()));
		}
		baked.put(name, bone);
		(parent != null ? parent.getChildBones() : topLevel).add(bone);
		return bone;
	}

	private static Map<String, Animation> loadAnimations(ResourceLocation location) {
		Map<String, Animation> animations = new HashMap<>();
		JsonObject json = Minecraft.readAsset(location);
		if (json == null || !json.has("animations"))
			return animations;
		for (Map.Entry<String, JsonElement> entry : json.getAsJsonObject("animations").entrySet()) {
			JsonObject clip = entry.getValue().getAsJsonObject();
			// A clip with no animation_length lasts 20 ticks here, where GeckoLib derives the
			// length from its last keyframe; keyframes are not read at all.
			double length = clip.has("animation_length") ? clip.get("animation_length").getAsDouble() * 20 : 20;
			JsonElement loop = clip.get("loop");
			Animation.LoopType loopType = Animation.LoopType.PLAY_ONCE;
			if (loop != null && loop.isJsonPrimitive()) {
				String value = loop.getAsString();
				if (value.equals("true") || value.equals("loop"))
					loopType = Animation.LoopType.LOOP;
				else if (value.equals("hold_on_last_frame"))
					loopType = Animation.LoopType.HOLD_ON_LAST_FRAME;
			}
			animations.put(entry.getKey(), new Animation(entry.getKey(), length, loopType));
		}
		return animations;
	}
}
