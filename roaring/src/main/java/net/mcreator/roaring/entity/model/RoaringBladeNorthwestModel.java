/*
 * GeckoLib model for RoaringBladeNorthwestEntity. Its animation and geometry are the same fixed
 * roaring_blade files that the other blade models use, and only the texture varies from entity to
 * entity.
 */
package net.mcreator.roaring.entity.model;

import net.mcreator.roaring.entity.RoaringBladeNorthwestEntity;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class RoaringBladeNorthwestModel extends GeoModel<RoaringBladeNorthwestEntity> {
	@Override
	public ResourceLocation getAnimationResource(RoaringBladeNorthwestEntity entity) {
		return new ResourceLocation("roaring", "animations/roaring_blade.animation.json");
	}

	@Override
	public ResourceLocation getModelResource(RoaringBladeNorthwestEntity entity) {
		return new ResourceLocation("roaring", "geo/roaring_blade.geo.json");
	}

	@Override
	public ResourceLocation getTextureResource(RoaringBladeNorthwestEntity entity) {
		// The path is rebuilt from getTexture on every call, so a value of "blade" resolves to
		// roaring:textures/entities/blade.png.
		return new ResourceLocation("roaring", "textures/entities/" + entity.getTexture() + ".png");
	}
}
