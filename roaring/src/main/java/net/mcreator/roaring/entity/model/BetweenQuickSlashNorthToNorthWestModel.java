/*
 * Supplies GeckoLib resources for this slash entity: the slash animation and geometry files, which
 * the other slash models in this package also return, plus a texture picked per entity.
 */
package net.mcreator.roaring.entity.model;

import net.mcreator.roaring.entity.BetweenQuickSlashNorthToNorthWestEntity;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class BetweenQuickSlashNorthToNorthWestModel extends GeoModel<BetweenQuickSlashNorthToNorthWestEntity> {
    @Override
    public ResourceLocation getAnimationResource(BetweenQuickSlashNorthToNorthWestEntity entity) {
        return new ResourceLocation("roaring", "animations/slash.animation.json");
    }

    @Override
    public ResourceLocation getModelResource(BetweenQuickSlashNorthToNorthWestEntity entity) {
        return new ResourceLocation("roaring", "geo/slash.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(BetweenQuickSlashNorthToNorthWestEntity entity) {
        // The entity's getTexture() name goes under textures/entities unchanged, so "slash" gives
        // roaring:textures/entities/slash.png.
        return new ResourceLocation("roaring", "textures/entities/" + entity.getTexture() + ".png");
    }
}
