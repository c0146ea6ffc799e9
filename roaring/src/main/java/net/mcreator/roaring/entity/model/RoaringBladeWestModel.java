/*
 * GeckoLib model for RoaringBladeWestEntity. It uses the same roaring_blade animation and geometry
 * as the other blade models, and the texture comes from the entity.
 */
package net.mcreator.roaring.entity.model;

import net.mcreator.roaring.entity.RoaringBladeWestEntity;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class RoaringBladeWestModel extends GeoModel<RoaringBladeWestEntity> {
	@Override
	public ResourceLocation getAnimationResource(RoaringBladeWestEntity entity) {
		return new ResourceLocation("roaring", "animations/roaring_blade.animation.json");
	}

	@Override
	public ResourceLocation getModelResource(RoaringBladeWestEntity entity) {
		return new ResourceLocation("roaring", "geo/roaring_blade.geo.json");
	}

	@Override
	public ResourceLocation getTextureResource(RoaringBladeWestEntity entity) {
		// The path is built per call from getTexture, for example "blade" gives
		// roaring:textures/entities/blade.png.
		return new ResourceLocation("roaring", "textures/entities/" + entity.getTexture() + ".png");
	}
}
