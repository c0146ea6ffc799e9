/*
 * Returns the roaring_blade animation and geometry for this blade entity, as the other blade
 * models do, plus a texture taken from the entity.
 */
package net.mcreator.roaring.entity.model;

import net.mcreator.roaring.entity.RoaringBladeEntity;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class RoaringBladeModel extends GeoModel<RoaringBladeEntity> {
	@Override
	public ResourceLocation getAnimationResource(RoaringBladeEntity entity) {
		return new ResourceLocation("roaring", "animations/roaring_blade.animation.json");
	}

	@Override
	public ResourceLocation getModelResource(RoaringBladeEntity entity) {
		return new ResourceLocation("roaring", "geo/roaring_blade.geo.json");
	}

	@Override
	public ResourceLocation getTextureResource(RoaringBladeEntity entity) {
		// The entity's name is placed under textures/entities with ".png" appended, e.g.
		// roaring:textures/entities/roaring_blade.png.
		return new ResourceLocation("roaring", "textures/entities/" + entity.getTexture() + ".png");
	}
}
