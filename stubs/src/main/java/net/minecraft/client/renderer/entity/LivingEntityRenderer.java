// Stand-in for net.minecraft.client.renderer.entity.LivingEntityRenderer (Minecraft 1.20.1), which no registry here serves.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.world.entity.LivingEntity;

public abstract class LivingEntityRenderer<T extends LivingEntity, M extends EntityModel<T>> extends EntityRenderer<T> implements RenderLayerParent<T, M> {
	protected M f_115290_;

	public LivingEntityRenderer(EntityRendererProvider.Context context, M model, float shadowRadius) {
		super(context);
		this.f_115290_ = model;
		this.f_114477_ = shadowRadius;
	}

	@Override
	public M m_7200_() {
		return f_115290_;
	}

	public M getModel() {
		return m_7200_();
	}

	// Poses the model as the game does (body yaw, flip, limb swing, head angles) and draws nothing.
	@Override
	public void m_7392_(T entity, float entityYaw, float partialTick, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
		poseStack.m_85836_();
		M model = f_115290_;
		model.f_102608_ = entity.m_21324_(partialTick);
		model.f_102609_ = model.riding = entity.m_20159_();
		// Uses the current body and head angles; the game interpolates them from the previous tick
		// by partialTick.
		float bodyRot = entity.f_20883_;
		float netHeadYaw = entity.m_6080_() - bodyRot;
		float headPitch = entity.m_146909_();
		poseStack.m_252781_(Axis.f_252436_.m_252977_(180.0F - bodyRot));
		poseStack.m_85841_(-1.0F, -1.0F, 1.0F);
		poseStack.m_85837_(0.0D, -1.501D, 0.0D);
		float limbSwingAmount = Math.min(entity.walkAnimation.speed(partialTick), 1.0F);
		float limbSwing = entity.walkAnimation.position(partialTick);
		model.m_6839_(entity, limbSwing, limbSwingAmount, partialTick);
		model.m_6973_(entity, limbSwing, limbSwingAmount, entity.f_19797_ + partialTick, netHeadYaw, headPitch);
		// Always no overlay, where the game tints hurt or dying entities; no render layers follow.
		model.m_7695_(poseStack, buffer.m_6299_(model.m_103119_(m_5478_(entity))), packedLight, OverlayTexture.f_118083_, 1.0F, 1.0F, 1.0F, 1.0F);
		poseStack.m_85849_();
		super.m_7392_(entity, entityYaw, partialTick, poseStack, buffer, packedLight);
	}
}
