/*
 * Gives GeckoLib the slash animation and geometry used by the other slash models here, with a
 * texture taken from the entity at render time.
 */
package net.mcreator.roaring.entity.model;

import net.mcreator.roaring.entity.BetweenQuickSlashNorthwestToWestEntity;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class BetweenQuickSlashNorthwestToWestModel extends GeoModel<BetweenQuickSlashNorthwestToWestEntity> {
    @Override
    public ResourceLocation getAnimationResource(BetweenQuickSlashNorthwestToWestEntity entity) {
        return new ResourceLocation("roaring", "animations/slash.animation.json");
    }

    @Override
    public ResourceLocation getModelResource(BetweenQuickSlashNorthwestToWestEntity entity) {
        return new ResourceLocation("roaring", "geo/slash.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(BetweenQuickSlashNorthwestToWestEntity entity) {
        // The name must be a valid lowercase resource path without ".png"; for example
        // "slash_dark" resolves to roaring:textures/entities/slash_dark.png.
        return new ResourceLocation("roaring", "textures/entities/" + entity.getTexture() + ".png");
    }
}
