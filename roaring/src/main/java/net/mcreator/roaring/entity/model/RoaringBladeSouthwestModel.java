/*
 * GeckoLib model for RoaringBladeSouthwestEntity. It points at the shared roaring_blade animation
 * and geometry, while the texture file is picked per entity from its getTexture value.
 */
package net.mcreator.roaring.entity.model;

import net.mcreator.roaring.entity.RoaringBladeSouthwestEntity;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class RoaringBladeSouthwestModel extends GeoModel<RoaringBladeSouthwestEntity> {
	@Override
	public ResourceLocation getAnimationResource(RoaringBladeSouthwestEntity entity) {
		return new ResourceLocation("roaring", "animations/roaring_blade.animation.json");
	}

	@Override
	public ResourceLocation getModelResource(RoaringBladeSouthwestEntity entity) {
		return new ResourceLocation("roaring", "geo/roaring_blade.geo.json");
	}

	@Override
	public ResourceLocation getTextureResource(RoaringBladeSouthwestEntity entity) {
		// This is evaluated on each call, so "blade" becomes roaring:textures/entities/blade.png
		// and a changed value takes effect on the next lookup.
		return new ResourceLocation("roaring", "textures/entities/" + entity.getTexture() + ".png");
	}
}
