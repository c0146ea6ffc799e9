/*
 * GeckoLib model for WestToEastQuickSlashEntity. It uses the same slash animation and geometry
 * files as WestToEastSlashModel, and only the texture is read from the entity.
 */
package net.mcreator.roaring.entity.model;

import net.mcreator.roaring.entity.WestToEastQuickSlashEntity;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class WestToEastQuickSlashModel extends GeoModel<WestToEastQuickSlashEntity> {
	@Override
	public ResourceLocation getAnimationResource(WestToEastQuickSlashEntity entity) {
		return new ResourceLocation("roaring", "animations/slash.animation.json");
	}

	@Override
	public ResourceLocation getModelResource(WestToEastQuickSlashEntity entity) {
		return new ResourceLocation("roaring", "geo/slash.geo.json");
	}

	@Override
	public ResourceLocation getTextureResource(WestToEastQuickSlashEntity entity) {
		// The path is rebuilt from getTexture on each call, so "slash" gives
		// roaring:textures/entities/slash.png.
		return new ResourceLocation("roaring", "textures/entities/" + entity.getTexture() + ".png");
	}
}
