/*
 * Resolves GeckoLib resources for dark fountain entities and reads textures from the dark_fountain
 * subfolder, the same folder DarknessFountainLayer reads its glow texture from.
 */
package net.mcreator.roaring.entity.model;

import net.mcreator.roaring.entity.DarknessFountainEntity;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

/**
 * 模型加载：geo.json、贴图以及动画
 */
public class DarknessFountainModel extends GeoModel<DarknessFountainEntity> {
    @Override
    public ResourceLocation getAnimationResource(DarknessFountainEntity entity) {
        return new ResourceLocation("roaring", "animations/dark_fountain.animation.json");
    }
    @Override
    public ResourceLocation getModelResource(DarknessFountainEntity entity) {
        return new ResourceLocation("roaring", "geo/dark_fountain.geo.json");
    }
    @Override
    public ResourceLocation getTextureResource(DarknessFountainEntity entity) {
        // Uses getTexture(), not the glow name, so the base pass and the glow pass can show
        // different images from the same folder.
        return new ResourceLocation("roaring", "textures/entities/dark_fountain/" + entity.getTexture() + ".png");
    }
}
