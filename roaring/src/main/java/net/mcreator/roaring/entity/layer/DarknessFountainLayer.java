/*
 * Draws a second pass of a dark fountain entity's model with a glow texture that the entity names,
 * at full light. Each render call turns the entity's glow texture name into a path and then a
 * render type. It then asks the owning GeckoLib renderer to re-render the entity's default baked
 * model into that render type's buffer, in white at full opacity.
 */
package net.mcreator.roaring.entity.layer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.mcreator.roaring.entity.DarknessFountainEntity;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.renderer.GeoRenderer;
import software.bernie.geckolib.renderer.layer.GeoRenderLayer;

/**
 * 用 glow 贴图以全亮再绘一遍模型的发光层
 */
public class DarknessFountainLayer extends GeoRenderLayer<DarknessFountainEntity> {

    public DarknessFountainLayer(GeoRenderer<DarknessFountainEntity> entityRenderer) {
        super(entityRenderer);
    }

    /**
     * The passed bakedModel, renderType, buffer and packedLight go unused. The light is replaced
     * by 15728880, which packs block light 15 and sky light 15: (15 << 4) + ((15 << 4) << 16) =
     * 240 + 15728640.
     */
    @Override
    public void render(
    	PoseStack poseStack,
    	DarknessFountainEntity animatable,
    	BakedGeoModel bakedModel,
    	RenderType renderType,
        MultiBufferSource bufferSource, 
        VertexConsumer   buffer,
        float partialTick,
        int   packedLight,
        int   packedOverlay
    ) {
        // 1) 用自定义的 glow_texture 生成发光 RenderType
        ResourceLocation layer = new ResourceLocation(
            "roaring",
            "textures/entities/dark_fountain/" + animatable.getGlowTexture() + ".png"
        );
        // The location built above sits in the dark_fountain subfolder, so a glow name "core"
        // gives roaring:textures/entities/dark_fountain/core.png. ResourceLocation throws if the
        // name has characters not allowed in a resource path.
        RenderType glowRenderType = RenderType.m_110488_(layer);

        // 2) 强制全亮
        int fullBright = 15728880;

        // 3) 调 renderer.reRender，以第二通道再绘模型
        getRenderer().reRender(
            getDefaultBakedModel(animatable),
            poseStack,
            bufferSource,
            animatable,
            glowRenderType,
            bufferSource.m_6299_(glowRenderType),
            partialTick,
            fullBright,
            OverlayTexture.f_118083_,
            1.0F, 1.0F, 1.0F, 1.0F
        );
    }
}
