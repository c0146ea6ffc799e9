/*
 * Supplies this quick slash entity with the slash animation and geometry shared by the slash
 * models here, and a texture named by the entity.
 */
package net.mcreator.roaring.entity.model;

import net.mcreator.roaring.entity.NorthToSouthQuickSlashEntity;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class NorthToSouthQuickSlashModel extends GeoModel<NorthToSouthQuickSlashEntity> {
	@Override
	public ResourceLocation getAnimationResource(NorthToSouthQuickSlashEntity entity) {
		return new ResourceLocation("roaring", "animations/slash.animation.json");
	}

	@Override
	public ResourceLocation getModelResource(NorthToSouthQuickSlashEntity entity) {
		return new ResourceLocation("roaring", "geo/slash.geo.json");
	}

	@Override
	public ResourceLocation getTextureResource(NorthToSouthQuickSlashEntity entity) {
		// A texture name "slash" resolves to roaring:textures/entities/slash.png; the extension is
		// added here.
		return new ResourceLocation("roaring", "textures/entities/" + entity.getTexture() + ".png");
	}
}
