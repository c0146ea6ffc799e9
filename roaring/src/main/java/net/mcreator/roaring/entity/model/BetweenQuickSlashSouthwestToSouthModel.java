/*
 * Maps this slash entity to the slash animation and geometry files that the other slash models
 * here also use, plus a texture the entity chooses.
 */
package net.mcreator.roaring.entity.model;

import net.mcreator.roaring.entity.BetweenQuickSlashSouthwestToSouthEntity;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class BetweenQuickSlashSouthwestToSouthModel extends GeoModel<BetweenQuickSlashSouthwestToSouthEntity> {
    @Override
    public ResourceLocation getAnimationResource(BetweenQuickSlashSouthwestToSouthEntity entity) {
        return new ResourceLocation("roaring", "animations/slash.animation.json");
    }

    @Override
    public ResourceLocation getModelResource(BetweenQuickSlashSouthwestToSouthEntity entity) {
        return new ResourceLocation("roaring", "geo/slash.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(BetweenQuickSlashSouthwestToSouthEntity entity) {
        // Only this location varies: a getTexture() result of "slash" becomes
        // roaring:textures/entities/slash.png, and the ".png" suffix is added here.
        return new ResourceLocation("roaring", "textures/entities/" + entity.getTexture() + ".png");
    }
}
