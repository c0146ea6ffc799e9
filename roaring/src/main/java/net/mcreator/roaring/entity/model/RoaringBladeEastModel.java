/*
 * Maps this roaring blade entity to the roaring_blade animation and geometry, which the other
 * roaring blade models here also use, with a texture named per entity.
 */
package net.mcreator.roaring.entity.model;

import net.mcreator.roaring.entity.RoaringBladeEastEntity;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class RoaringBladeEastModel extends GeoModel<RoaringBladeEastEntity> {
	@Override
	public ResourceLocation getAnimationResource(RoaringBladeEastEntity entity) {
		return new ResourceLocation("roaring", "animations/roaring_blade.animation.json");
	}

	@Override
	public ResourceLocation getModelResource(RoaringBladeEastEntity entity) {
		return new ResourceLocation("roaring", "geo/roaring_blade.geo.json");
	}

	@Override
	public ResourceLocation getTextureResource(RoaringBladeEastEntity entity) {
		// A name "roaring_blade" resolves to roaring:textures/entities/roaring_blade.png.
		return new ResourceLocation("roaring", "textures/entities/" + entity.getTexture() + ".png");
	}
}
