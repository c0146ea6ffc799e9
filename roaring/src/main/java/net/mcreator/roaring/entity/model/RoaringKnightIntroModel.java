package net.mcreator.roaring.entity.model;

import net.mcreator.roaring.entity.RoaringKnightIntroEntity;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

/**
 * The intro uses the knight's own geometry and animations, so its spawn clip and textures match
 * the boss that replaces it.
 */
public class RoaringKnightIntroModel extends GeoModel<RoaringKnightIntroEntity> {
	@Override
	public ResourceLocation getAnimationResource(RoaringKnightIntroEntity entity) {
		return new ResourceLocation("roaring", "animations/roaring_knight.animation.json");
	}

	@Override
	public ResourceLocation getModelResource(RoaringKnightIntroEntity entity) {
		return new ResourceLocation("roaring", "geo/roaring_knight.geo.json");
	}

	@Override
	public ResourceLocation getTextureResource(RoaringKnightIntroEntity entity) {
		return new ResourceLocation("roaring", "textures/entities/" + entity.getTexture() + ".png");
	}
}
