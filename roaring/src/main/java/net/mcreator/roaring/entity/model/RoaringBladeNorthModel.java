/*
 * Points GeckoLib at the roaring_blade animation and geometry shared by the blade models here,
 * with a texture chosen by this entity.
 */
package net.mcreator.roaring.entity.model;

import net.mcreator.roaring.entity.RoaringBladeNorthEntity;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class RoaringBladeNorthModel extends GeoModel<RoaringBladeNorthEntity> {
	@Override
	public ResourceLocation getAnimationResource(RoaringBladeNorthEntity entity) {
		return new ResourceLocation("roaring", "animations/roaring_blade.animation.json");
	}

	@Override
	public ResourceLocation getModelResource(RoaringBladeNorthEntity entity) {
		return new ResourceLocation("roaring", "geo/roaring_blade.geo.json");
	}

	@Override
	public ResourceLocation getTextureResource(RoaringBladeNorthEntity entity) {
		// The texture is the only part that changes per entity: "roaring_blade" becomes
		// roaring:textures/entities/roaring_blade.png.
		return new ResourceLocation("roaring", "textures/entities/" + entity.getTexture() + ".png");
	}
}
