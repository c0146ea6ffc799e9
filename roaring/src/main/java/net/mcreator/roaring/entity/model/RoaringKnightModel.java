/*
 * Points GeckoLib at the knight's geometry and animation files and picks the texture from the
 * entity's texture name, so "roaring_knight_power" loads
 * textures/entities/roaring_knight_power.png.
 */
package net.mcreator.roaring.entity.model;

import net.mcreator.roaring.entity.RoaringKnightEntity;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class RoaringKnightModel extends GeoModel<RoaringKnightEntity> {
	@Override
	public ResourceLocation getAnimationResource(RoaringKnightEntity entity) {
		return new ResourceLocation("roaring", "animations/roaring_knight.animation.json");
	}

	@Override
	public ResourceLocation getModelResource(RoaringKnightEntity entity) {
		return new ResourceLocation("roaring", "geo/roaring_knight.geo.json");
	}

	@Override
	public ResourceLocation getTextureResource(RoaringKnightEntity entity) {
		return new ResourceLocation("roaring", "textures/entities/" + entity.getTexture() + ".png");
	}
}
