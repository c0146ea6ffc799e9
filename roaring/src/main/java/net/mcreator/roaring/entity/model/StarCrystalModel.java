/*
 * GeckoLib model for StarCrystalEntity. It points at the dark_crystal animation and geometry files
 * and takes the texture name from the entity each time it is asked.
 */
package net.mcreator.roaring.entity.model;

import net.mcreator.roaring.entity.StarCrystalEntity;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class StarCrystalModel extends GeoModel<StarCrystalEntity> {
	@Override
	public ResourceLocation getAnimationResource(StarCrystalEntity entity) {
		return new ResourceLocation("roaring", "animations/dark_crystal.animation.json");
	}

	@Override
	public ResourceLocation getModelResource(StarCrystalEntity entity) {
		return new ResourceLocation("roaring", "geo/dark_crystal.geo.json");
	}

	@Override
	public ResourceLocation getTextureResource(StarCrystalEntity entity) {
		// For example, a getTexture value of "star" resolves to
		// roaring:textures/entities/star.png.
		return new ResourceLocation("roaring", "textures/entities/" + entity.getTexture() + ".png");
	}
}
