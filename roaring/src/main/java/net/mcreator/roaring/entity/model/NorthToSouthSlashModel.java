/*
 * Points GeckoLib at the slash animation and geometry for this slash entity, with the texture
 * taken from the entity's getTexture().
 */
package net.mcreator.roaring.entity.model;

import net.mcreator.roaring.entity.NorthToSouthSlashEntity;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class NorthToSouthSlashModel extends GeoModel<NorthToSouthSlashEntity> {
	@Override
	public ResourceLocation getAnimationResource(NorthToSouthSlashEntity entity) {
		return new ResourceLocation("roaring", "animations/slash.animation.json");
	}

	@Override
	public ResourceLocation getModelResource(NorthToSouthSlashEntity entity) {
		return new ResourceLocation("roaring", "geo/slash.geo.json");
	}

	@Override
	public ResourceLocation getTextureResource(NorthToSouthSlashEntity entity) {
		// The name is used without checks or fallback, so "slash" gives
		// roaring:textures/entities/slash.png.
		return new ResourceLocation("roaring", "textures/entities/" + entity.getTexture() + ".png");
	}
}
