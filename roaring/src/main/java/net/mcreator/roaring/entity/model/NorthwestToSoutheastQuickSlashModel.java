/*
 * Gives GeckoLib the slash animation and geometry used by the other slash models here, plus a
 * texture chosen by this quick slash entity.
 */
package net.mcreator.roaring.entity.model;

import net.mcreator.roaring.entity.NorthwestToSoutheastQuickSlashEntity;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class NorthwestToSoutheastQuickSlashModel extends GeoModel<NorthwestToSoutheastQuickSlashEntity> {
	@Override
	public ResourceLocation getAnimationResource(NorthwestToSoutheastQuickSlashEntity entity) {
		return new ResourceLocation("roaring", "animations/slash.animation.json");
	}

	@Override
	public ResourceLocation getModelResource(NorthwestToSoutheastQuickSlashEntity entity) {
		return new ResourceLocation("roaring", "geo/slash.geo.json");
	}

	@Override
	public ResourceLocation getTextureResource(NorthwestToSoutheastQuickSlashEntity entity) {
		// The entity's name is placed under textures/entities with ".png" appended, so "slash"
		// resolves to roaring:textures/entities/slash.png.
		return new ResourceLocation("roaring", "textures/entities/" + entity.getTexture() + ".png");
	}
}
