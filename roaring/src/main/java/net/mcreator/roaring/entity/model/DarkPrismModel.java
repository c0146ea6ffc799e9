/*
 * Resolves GeckoLib resources for dark prism entities, with fixed animation and geometry and a
 * texture that can differ per entity.
 */
package net.mcreator.roaring.entity.model;

import net.mcreator.roaring.entity.DarkPrismEntity;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

/**
 * DarkPrismModel
 * - getAnimationResource: 返回 dark_prism.animation.json
 * - getModelResource:     返回 dark_prism.geo.json
 * - getTextureResource:   返回 textures/entities/<entity.getTexture()>.png
 */
public class DarkPrismModel extends GeoModel<DarkPrismEntity> {
    @Override
    public ResourceLocation getAnimationResource(DarkPrismEntity entity) {
        return new ResourceLocation("roaring", "animations/dark_prism.animation.json");
    }

    @Override
    public ResourceLocation getModelResource(DarkPrismEntity entity) {
        return new ResourceLocation("roaring", "geo/dark_prism.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(DarkPrismEntity entity) {
    	// No subfolder is added, unlike the dark fountain model; a name "dark_prism" gives
    	// roaring:textures/entities/dark_prism.png, and invalid path characters make
    	// ResourceLocation throw.
    	return new ResourceLocation("roaring", "textures/entities/"
                + entity.getTexture() + ".png");
    }
}
