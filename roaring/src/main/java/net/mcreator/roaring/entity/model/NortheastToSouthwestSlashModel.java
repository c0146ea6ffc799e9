/*
 * Maps this slash entity to the slash animation and geometry files shared by the slash models
 * here, with a texture named by the entity.
 */
package net.mcreator.roaring.entity.model;

import net.mcreator.roaring.entity.NortheastToSouthwestSlashEntity;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class NortheastToSouthwestSlashModel extends GeoModel<NortheastToSouthwestSlashEntity> {
	@Override
	public ResourceLocation getAnimationResource(NortheastToSouthwestSlashEntity entity) {
		return new ResourceLocation("roaring", "animations/slash.animation.json");
	}

	@Override
	public ResourceLocation getModelResource(NortheastToSouthwestSlashEntity entity) {
		return new ResourceLocation("roaring", "geo/slash.geo.json");
	}

	@Override
	public ResourceLocation getTextureResource(NortheastToSouthwestSlashEntity entity) {
		// Only the texture depends on the entity: "slash" becomes
		// roaring:textures/entities/slash.png, and the name carries no extension.
		return new ResourceLocation("roaring", "textures/entities/" + entity.getTexture() + ".png");
	}
}
