/*
 * Supplies this slash entity with the slash animation and geometry that the other slash models
 * share, and a texture named by the entity.
 */
package net.mcreator.roaring.entity.model;

import net.mcreator.roaring.entity.NorthwestToSoutheastSlashEntity;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class NorthwestToSoutheastSlashModel extends GeoModel<NorthwestToSoutheastSlashEntity> {
	@Override
	public ResourceLocation getAnimationResource(NorthwestToSoutheastSlashEntity entity) {
		return new ResourceLocation("roaring", "animations/slash.animation.json");
	}

	@Override
	public ResourceLocation getModelResource(NorthwestToSoutheastSlashEntity entity) {
		return new ResourceLocation("roaring", "geo/slash.geo.json");
	}

	@Override
	public ResourceLocation getTextureResource(NorthwestToSoutheastSlashEntity entity) {
		// A getTexture() result "slash" gives roaring:textures/entities/slash.png; an invalid path
		// name makes ResourceLocation throw.
		return new ResourceLocation("roaring", "textures/entities/" + entity.getTexture() + ".png");
	}
}
