/*
 * Gives GeckoLib the roaring_blade animation and geometry, the same files the other blade models
 * return, and a texture named by this entity.
 */
package net.mcreator.roaring.entity.model;

import net.mcreator.roaring.entity.RoaringBladeNortheastEntity;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class RoaringBladeNortheastModel extends GeoModel<RoaringBladeNortheastEntity> {
	@Override
	public ResourceLocation getAnimationResource(RoaringBladeNortheastEntity entity) {
		return new ResourceLocation("roaring", "animations/roaring_blade.animation.json");
	}

	@Override
	public ResourceLocation getModelResource(RoaringBladeNortheastEntity entity) {
		return new ResourceLocation("roaring", "geo/roaring_blade.geo.json");
	}

	@Override
	public ResourceLocation getTextureResource(RoaringBladeNortheastEntity entity) {
		// The name from getTexture() must not include ".png", which is added here; "roaring_blade"
		// resolves to roaring:textures/entities/roaring_blade.png.
		return new ResourceLocation("roaring", "textures/entities/" + entity.getTexture() + ".png");
	}
}
