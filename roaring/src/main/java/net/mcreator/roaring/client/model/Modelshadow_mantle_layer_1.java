/*
 * Armour model with three parts, body, right_arm and left_arm, whose geometry createBodyLayer
 * defines on a 64×32 texture. The constructor looks up the parts by the same names createBodyLayer
 * gives them, so the two must stay in step. m_6973_ is empty, so this model sets no pose itself.
 * m_7695_ draws all three parts with one shared light, overlay and colour.
 */
package net.mcreator.roaring.client.model;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;

/**
 * Boxes sit around the humanoid pivots (body 0,0,0; right arm -5,2,0; left arm 5,2,0); the
 * armour model copies the wearer's poses onto these parts.
 */
public class Modelshadow_mantle_layer_1<T extends Entity> extends EntityModel<T> {
	/**
	 * The layer id under which createBodyLayer's definition is registered and baked.
	 */
	public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(new ResourceLocation("roaring", "modelshadow_mantle_layer_1"), "main");
	public final ModelPart body;
	public final ModelPart right_arm;
	public final ModelPart left_arm;

	/**
	 * Each name passed to m_171324_ must match one given in createBodyLayer.
	 */
	public Modelshadow_mantle_layer_1(ModelPart root) {
		this.body = root.m_171324_("body");
		this.right_arm = root.m_171324_("right_arm");
		this.left_arm = root.m_171324_("left_arm");
	}

	public static LayerDefinition createBodyLayer() {
		MeshDefinition meshdefinition = new MeshDefinition();
		PartDefinition partdefinition = meshdefinition.m_171576_();
		// The body has two boxes: an 8×12×4 box from texture offset 16,16 grown by 1.0, and a
		// 10×4×6 box from 0,0 grown by 0.6, starting half a unit above the pivot.
		PartDefinition body = partdefinition.m_171599_("body",
				CubeListBuilder.m_171558_().m_171514_(16, 16).m_171488_(-4.0F, 0.0F, -2.0F, 8.0F, 12.0F, 4.0F, new CubeDeformation(1.0F)).m_171514_(0, 0).m_171488_(-5.0F, -0.5F, -3.0F, 10.0F, 4.0F, 6.0F,
						new CubeDeformation(0.6F)),
				PartPose.m_171419_(0.0F, 0.0F, 0.0F));
		// The right arm box spans x -3 to 1 around pivot -5, which is -8 to -4 in model space.
		PartDefinition right_arm = partdefinition.m_171599_("right_arm", CubeListBuilder.m_171558_().m_171514_(40, 16).m_171488_(-3.0F, -2.0F, -2.0F, 4.0F, 12.0F, 4.0F, new CubeDeformation(1.0F)),
				PartPose.m_171419_(-5.0F, 2.0F, 0.0F));
		// The left arm mirrors the right: x -1 to 3 around pivot 5 gives 4 to 8. Both arms read
		// texture offset 40,16.
		PartDefinition left_arm = partdefinition.m_171599_("left_arm", CubeListBuilder.m_171558_().m_171514_(40, 16).m_171488_(-1.0F, -2.0F, -2.0F, 4.0F, 12.0F, 4.0F, new CubeDeformation(1.0F)),
				PartPose.m_171419_(5.0F, 2.0F, 0.0F));
		// The 64×32 size must match the texture the offsets above assume.
		return LayerDefinition.m_171565_(meshdefinition, 64, 32);
	}

	/**
	 * Left empty, so part rotations come only from whatever sets them from outside.
	 */
	@Override
	public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
	}

	@Override
	public void m_7695_(PoseStack poseStack, VertexConsumer vertexConsumer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
		// All three parts receive the same colour and alpha.
		body.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
		right_arm.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
		left_arm.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
	}
}
