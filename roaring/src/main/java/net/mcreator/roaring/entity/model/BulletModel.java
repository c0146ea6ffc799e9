/*
 * Maps bullet entities to the small prism animation and geometry, so bullets reuse that shape,
 * with a texture named by each entity's getTexture().
 */
package net.mcreator.roaring.entity.model;

import net.mcreator.roaring.entity.BulletEntity;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class BulletModel extends GeoModel<BulletEntity> {

	@Override
	public ResourceLocation getAnimationResource(BulletEntity entity) {
		return new ResourceLocation("roaring", "animations/small_prism.animation.json");
	}

	@Override
	public ResourceLocation getModelResource(BulletEntity entity) {
		return new ResourceLocation("roaring", "geo/small_prism.geo.json");
	}

	@Override
	public ResourceLocation getTextureResource(BulletEntity entity) {
		// A name "bullet" resolves to roaring:textures/entities/bullet.png; the suffix is added
		// here, so the name must not include it.
		return new ResourceLocation("roaring", "textures/entities/" + entity.getTexture() + ".png");
	}

}
