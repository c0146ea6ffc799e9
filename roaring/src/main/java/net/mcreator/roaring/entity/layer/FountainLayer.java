/*
 * Adds a glow pass to fountain entities by re-rendering the whole model with a texture chosen from
 * the entity's synced data. The glow texture key is read first, and the plain texture key is used
 * when it is null or empty. The chosen key becomes a path under textures/entities and then a
 * render type, which the owning renderer uses to re-render the default baked model.
 */
package net.mcreator.roaring.entity.layer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.mcreator.roaring.entity.FountainEntity;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.renderer.GeoRenderer;
import software.bernie.geckolib.renderer.layer.GeoRenderLayer;

public class FountainLayer 
        extends GeoRenderLayer<FountainEntity> {

    public FountainLayer(GeoRenderer<FountainEntity> entityRenderer) {
        super(entityRenderer);
    }

    /**
     * Unlike the dark fountain layer, this pass keeps the caller's packedLight, so the glow
     * follows world lighting. The passed bakedModel, baseRenderType and buffer go unused.
     */
    @Override
    public void render(
        PoseStack poseStack,
        FountainEntity animatable,
        BakedGeoModel bakedModel,
        RenderType baseRenderType,
        MultiBufferSource bufferSource,
        VertexConsumer buffer,
        float partialTick,
        int packedLight,
        int packedOverlay
    ) {
        // —— 1) 取出“发光贴图”——
        String key = animatable.m_20088_().m_135370_(FountainEntity.GLOW_TEXTURE);
        // With no glow key, the pass redraws the model with the same texture FountainModel uses
        // for the base pass.
        if (key == null || key.isEmpty()) {
            // glow_texture 为空时退回到 texture
            key = animatable.m_20088_().m_135370_(FountainEntity.TEXTURE);
        }
        // A key of "fountain_glow" gives roaring:textures/entities/fountain_glow.png, with no
        // subfolder.
        ResourceLocation glowTex = new ResourceLocation(
            "roaring",
            "textures/entities/" + key + ".png"
        );
        RenderType glowRT = RenderType.m_110488_(glowTex);

        // —— 2) 以发光贴图 reRender 一层完整模型 ——
        getRenderer().reRender(
            getDefaultBakedModel(animatable),
            poseStack,
            bufferSource,
            animatable,
            glowRT,
            bufferSource.m_6299_(glowRT),
            partialTick,
            packedLight,
            OverlayTexture.f_118083_,
            1.0F, 1.0F, 1.0F, 1.0F
        );
    }

}
