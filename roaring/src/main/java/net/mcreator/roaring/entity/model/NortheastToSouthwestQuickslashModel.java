/*
 * Returns the slash animation and geometry for this quick slash entity, the same files the other
 * slash models return, plus a texture chosen by the entity.
 */
package net.mcreator.roaring.entity.model;

import net.mcreator.roaring.entity.NortheastToSouthwestQuickslashEntity;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class NortheastToSouthwestQuickslashModel extends GeoModel<NortheastToSouthwestQuickslashEntity> {
	@Override
	public ResourceLocation getAnimationResource(NortheastToSouthwestQuickslashEntity entity) {
		return new ResourceLocation("roaring", "animations/slash.animation.json");
	}

	@Override
	public ResourceLocation getModelResource(NortheastToSouthwestQuickslashEntity entity) {
		return new ResourceLocation("roaring", "geo/slash.geo.json");
	}

	@Override
	public ResourceLocation getTextureResource(NortheastToSouthwestQuickslashEntity entity) {
		// Builds the texture path from the entity's name, so "slash" resolves to
		// roaring:textures/entities/slash.png, with the extension added here.
		return new ResourceLocation("roaring", "textures/entities/" + entity.getTexture() + ".png");
	}
}
