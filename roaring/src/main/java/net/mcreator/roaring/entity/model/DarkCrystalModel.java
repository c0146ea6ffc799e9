/*
 * Resolves GeckoLib resources for dark crystal entities; the animation and geometry are fixed and
 * only the texture path varies with the entity.
 */
package net.mcreator.roaring.entity.model;

import net.mcreator.roaring.entity.DarkCrystalEntity;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

/**
 * DarkCrystalModel
 * - getAnimationResource: 返回 dark_crystal.animation.json
 * - getModelResource:     返回 dark_crystal.geo.json
 * - getTextureResource:   返回 textures/entities/<entity.getTexture()>.png
 */
public class DarkCrystalModel extends GeoModel<DarkCrystalEntity> {
    @Override
    public ResourceLocation getAnimationResource(DarkCrystalEntity entity) {
        return new ResourceLocation("roaring", "animations/dark_crystal.animation.json");
    }

    @Override
    public ResourceLocation getModelResource(DarkCrystalEntity entity) {
        return new ResourceLocation("roaring", "geo/dark_crystal.geo.json");
    }

    /**
     * The getTexture() name is inserted unchanged, so it must be a valid lowercase resource path
     * or ResourceLocation throws; "dark_crystal" gives roaring:textures/entities/dark_crystal.png.
     */
    @Override
    public ResourceLocation getTextureResource(DarkCrystalEntity entity) {
    	return new ResourceLocation("roaring", "textures/entities/"
                + entity.getTexture() + ".png");
    }
}
