/*
 * Gives GeckoLib fixed fountain animation and geometry files and a texture read straight from the
 * entity's synced TEXTURE value, with no fallback, so the key is used as read.
 */
package net.mcreator.roaring.entity.model;

import net.mcreator.roaring.entity.FountainEntity;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

/**
 * FountainLayer draws its glow pass over the texture chosen here, and it falls back to this same
 * TEXTURE key when no glow key is set.
 */
public class FountainModel
        extends GeoModel<FountainEntity> {

    @Override
    public ResourceLocation getAnimationResource(FountainEntity entity) {
        return new ResourceLocation("roaring",
                "animations/fountain.animation.json");
    }

    @Override
    public ResourceLocation getModelResource(FountainEntity entity) {
        return new ResourceLocation("roaring", "geo/fountain.geo.json");
    }

    /**
     * 只根据 SynchedEntityData 里的 texture 字符串返回一个纹理，
     * 而不管它对应的是普通贴图还是 emissive 贴图
     */
    @Override
    public ResourceLocation getTextureResource(FountainEntity entity) {
        // synched data 把 “texture” 定义为一个 String
        String key = entity.m_20088_().m_135370_(FountainEntity.TEXTURE);

        // 指向 assets/roaring/textures/entities/<key>.png
        return new ResourceLocation(
                "roaring",
                "textures/entities/" + key + ".png"
        );
    }   
}
