/*
 * GeckoLib model for WestToEastSlashEntity. It uses the fixed slash animation and geometry, which
 * it shares with the quick-slash model, and a texture named by the entity.
 */
package net.mcreator.roaring.entity.model;

import net.mcreator.roaring.entity.WestToEastSlashEntity;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class WestToEastSlashModel extends GeoModel<WestToEastSlashEntity> {
	@Override
	public ResourceLocation getAnimationResource(WestToEastSlashEntity entity) {
		return new ResourceLocation("roaring", "animations/slash.animation.json");
	}

	@Override
	public ResourceLocation getModelResource(WestToEastSlashEntity entity) {
		return new ResourceLocation("roaring", "geo/slash.geo.json");
	}

	@Override
	public ResourceLocation getTextureResource(WestToEastSlashEntity entity) {
		// The path is built per call, so a getTexture value of "slash" yields
		// roaring:textures/entities/slash.png.
		return new ResourceLocation("roaring", "textures/entities/" + entity.getTexture() + ".png");
	}
}
