package net.mcreator.roaring.entity.layer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.mcreator.roaring.entity.RoaringKnightEntity;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.renderer.GeoRenderer;
import software.bernie.geckolib.renderer.layer.GeoRenderLayer;

/**
 * Glow pass of the knight. While its texture is roaring_knight_power (the charge before the star
 * wave, see RoaringKnightPreparesFinaleAttackProcedure) the model is drawn again, full-bright as in
 * DarknessFountainLayer, with "<texture>_glow", i.e. roaring_knight_power_glow. Any other texture
 * draws nothing here.
 */
public class RoaringKnightLayer<T extends RoaringKnightEntity> extends GeoRenderLayer<T> {
	private static final String POWER_TEXTURE = "roaring_knight_power";

	public RoaringKnightLayer(GeoRenderer<T> entityRenderer) {
		super(entityRenderer);
	}

	@Override
	public void render(PoseStack poseStack, T animatable, BakedGeoModel bakedModel, RenderType renderType, MultiBufferSource bufferSource, VertexConsumer buffer, float partialTick,
			int packedLight, int packedOverlay) {
		if (!POWER_TEXTURE.equals(animatable.getTexture()))
			return;
		RenderType glowRenderType = RenderType.m_110488_(new ResourceLocation("roaring", "textures/entities/" + animatable.getTexture() + "_glow.png"));
		getRenderer().reRender(getDefaultBakedModel(animatable), poseStack, bufferSource, animatable, glowRenderType, bufferSource.m_6299_(glowRenderType), partialTick, 15728880,
				OverlayTexture.f_118083_, 1.0F, 1.0F, 1.0F, 1.0F);
	}
}
