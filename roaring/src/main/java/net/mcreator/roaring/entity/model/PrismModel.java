/*
 * Resolves GeckoLib resources for prism entities, with the animation and geometry fixed and the
 * texture path built from each entity.
 */
package net.mcreator.roaring.entity.model;

import net.mcreator.roaring.entity.PrismEntity;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

/**
 * PrismModel
 * - getAnimationResource: 返回 prism.animation.json
 * - getModelResource:     返回 prism.geo.json
 * - getTextureResource:   返回 textures/entities/<entity.getTexture()>.png
 */
public class PrismModel extends GeoModel<PrismEntity> {
    @Override
    public ResourceLocation getAnimationResource(PrismEntity entity) {
        return new ResourceLocation("roaring", "animations/prism.animation.json");
    }

    @Override
    public ResourceLocation getModelResource(PrismEntity entity) {
        return new ResourceLocation("roaring", "geo/prism.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(PrismEntity entity) {
    	// The name goes directly under textures/entities with ".png" appended; "prism" gives
    	// roaring:textures/entities/prism.png, and characters not allowed in resource paths make
    	// ResourceLocation throw.
    	return new ResourceLocation("roaring", "textures/entities/"
                + entity.getTexture() + ".png");
    }
}
