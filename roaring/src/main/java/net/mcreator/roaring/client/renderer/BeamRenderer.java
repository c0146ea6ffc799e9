/*
 * Draws the beam entity with its GeckoLib model as an additive, see-through overlay whose opacity
 * depends on camera distance and on a 40-tick pulse. preRender replaces the incoming alpha with
 * the computed value and turns on blending and turns off depth before handing off to the
 * superclass. Afterwards it sets that state back to fixed values.
 */
package net.mcreator.roaring.client.renderer;

import com.mojang.blaze3d.platform.GlStateManager;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.mcreator.roaring.entity.BeamEntity;
import net.mcreator.roaring.entity.model.BeamModel;
import net.minecraft.client.Camera;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.culling.Frustum;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class BeamRenderer extends GeoEntityRenderer<BeamEntity> {
	public BeamRenderer(EntityRendererProvider.Context renderManager) {
		super(renderManager, new BeamModel());
		this.f_114477_ = 0f;
	}

	@Override
	public boolean m_5523_(BeamEntity livingEntity, Frustum camera, double camX, double camY, double camZ) {
		// Returns true without looking at the frustum or camera arguments.
		return true;
	}

    // przezroczysty render layer
	@Override
	public RenderType getRenderType(BeamEntity animatable, ResourceLocation texture, MultiBufferSource bufferSource, float partialTick) {
        // Builds the type from m_5478_ for the entity, so the texture argument is not used.
        return RenderType.m_110473_(this.m_5478_(animatable));
	}

	@Override
	public void preRender(PoseStack poseStack, BeamEntity entity, BakedGeoModel model, MultiBufferSource bufferSource, VertexConsumer buffer, boolean isReRender, float partialTick, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
		this.scaleHeight = 0.90f;
		this.scaleWidth = 0.90f;

        // animacja przezroczystosci
        float age = (entity.f_19797_ + partialTick) % 40.0f;
        float t = age / 40.0f;

        // bazowa przezroczystosc
        float baseAlpha = 0.65f;

        // odleglosc kamery -> alpha rozciaga
        Camera camera = this.f_114476_.f_114358_;
        double dx = entity.m_20185_() - camera.m_90583_().f_82479_;
        double dy = entity.m_20186_() - camera.m_90583_().f_82480_;
        double dz = entity.m_20189_() - camera.m_90583_().f_82481_;
        // This is the squared distance, since no square root is taken, so the 150 divisor is in
        // squared units. At 75 the falloff is 1 - 0.5 = 0.5, and at 90 or more it is clamped to
        // 0.4.
        double distance = dx * dx + dy * dy + dz * dz;

        // blizej = mniej przezroczyste, dalej = bardziej przezroczyste
        double minAlpha = 0.4;
        float falloff = (float) Math.min(1.0, Math.max(minAlpha, 1.0 - (distance / 150.0)));

        // kombinacja bazowej przezroczystosc + zaniku
        baseAlpha *= falloff;

        // pulsowanie przezroczystosci
        float pulse = 0.5f + (float) Math.sin(t * Math.PI * 2) * 0.15f;
        // The incoming alpha argument is discarded. The pulse swings between 0.35 and 0.65 over
        // each 40 ticks, so at a falloff of 0.5 and t = 0.25, alpha = 0.65 × 0.5 × 0.65 ≈ 0.211.
        alpha = baseAlpha * pulse;

		RenderSystem.enableBlend();
		// SRC_ALPHA with ONE adds the faded colour onto whatever is behind it, and depth testing
		// and depth writes are off for the superclass call.
		RenderSystem.blendFunc(GlStateManager.SourceFactor.SRC_ALPHA, GlStateManager.DestFactor.ONE);
		RenderSystem.disableDepthTest();
		RenderSystem.depthMask(false);

		super.preRender(poseStack, entity, model, bufferSource, buffer, isReRender, partialTick, packedLight, packedOverlay, red, green, blue, alpha);

		// State is set to depth on and blend off, not to whatever it was before this method ran.
		RenderSystem.depthMask(true);
		RenderSystem.enableDepthTest();
		RenderSystem.disableBlend();
	}

	@Override
	protected float getDeathMaxRotation(BeamEntity entityLivingBaseIn) {
		return 0;
	}
}
