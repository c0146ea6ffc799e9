/*
 * GeckoLib model for RoaringBladeSoutheastEntity. It shares the roaring_blade animation and
 * geometry files with the other blade models and takes only the texture name from the entity.
 */
package net.mcreator.roaring.entity.model;

import net.mcreator.roaring.entity.RoaringBladeSoutheastEntity;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class RoaringBladeSoutheastModel extends GeoModel<RoaringBladeSoutheastEntity> {
	@Override
	public ResourceLocation getAnimationResource(RoaringBladeSoutheastEntity entity) {
		return new ResourceLocation("roaring", "animations/roaring_blade.animation.json");
	}

	@Override
	public ResourceLocation getModelResource(RoaringBladeSoutheastEntity entity) {
		return new ResourceLocation("roaring", "geo/roaring_blade.geo.json");
	}

	@Override
	public ResourceLocation getTextureResource(RoaringBladeSoutheastEntity entity) {
		// The name is read on each call, so a getTexture result of "blade_se" gives
		// roaring:textures/entities/blade_se.png.
		return new ResourceLocation("roaring", "textures/entities/" + entity.getTexture() + ".png");
	}
}
