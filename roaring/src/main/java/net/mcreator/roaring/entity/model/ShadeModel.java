/*
 * GeckoLib model for ShadeEntity. It serves the fixed shade animation and geometry with a texture
 * chosen per entity, and on each animation pass it turns the bone named "all" to follow the
 * entity's head angles.
 */
package net.mcreator.roaring.entity.model;

import net.mcreator.roaring.entity.ShadeEntity;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.constant.DataTickets;
import software.bernie.geckolib.core.animatable.model.CoreGeoBone;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.model.data.EntityModelData;

public class ShadeModel extends GeoModel<ShadeEntity> {
	@Override
	public ResourceLocation getAnimationResource(ShadeEntity entity) {
		return new ResourceLocation("roaring", "animations/shade.animation.json");
	}

	@Override
	public ResourceLocation getModelResource(ShadeEntity entity) {
		return new ResourceLocation("roaring", "geo/shade.geo.json");
	}

	@Override
	public ResourceLocation getTextureResource(ShadeEntity entity) {
		return new ResourceLocation("roaring", "textures/entities/" + entity.getTexture() + ".png");
	}

	@Override
	public void setCustomAnimations(ShadeEntity animatable, long instanceId, AnimationState animationState) {
		// If the geometry has no bone called "all", the lookup gives null and no rotation is
		// applied.
		CoreGeoBone head = this.getAnimationProcessor().getBone("all");
		if (head != null) {
			EntityModelData entityData = (EntityModelData) animationState.getData(DataTickets.ENTITY_MODEL_DATA);
			// Head angles arrive in degrees, and 0.017453292 is π/180, so a head pitch of 30
			// becomes about 0.524 radians about X.
			head.setRotX(entityData.headPitch() * 0.017453292F);
			head.setRotY(entityData.netHeadYaw() * 0.017453292F);
		}
	}
}
