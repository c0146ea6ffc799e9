/*
 * Returns the slash animation and geometry files for this slash entity, as the other slash models
 * do, and a texture named by the entity.
 */
package net.mcreator.roaring.entity.model;

import net.mcreator.roaring.entity.BetweenQuickSlashWestToSouthwestEntity;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class BetweenQuickSlashWestToSouthwestModel extends GeoModel<BetweenQuickSlashWestToSouthwestEntity> {
    @Override
    public ResourceLocation getAnimationResource(BetweenQuickSlashWestToSouthwestEntity entity) {
        return new ResourceLocation("roaring", "animations/slash.animation.json");
    }

    @Override
    public ResourceLocation getModelResource(BetweenQuickSlashWestToSouthwestEntity entity) {
        return new ResourceLocation("roaring", "geo/slash.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(BetweenQuickSlashWestToSouthwestEntity entity) {
        // The entity's name is placed between "textures/entities/" and ".png", so "slash" resolves
        // to roaring:textures/entities/slash.png.
        return new ResourceLocation("roaring", "textures/entities/" + entity.getTexture() + ".png");
    }
}
