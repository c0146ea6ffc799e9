package net.mcreator.roaring.item.renderer;

import com.mojang.blaze3d.vertex.PoseStack;

import net.mcreator.roaring.item.KnifeItem;
import net.mcreator.roaring.item.model.KnifeItemModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

import software.bernie.geckolib.renderer.GeoItemRenderer;

public class KnifeItemRenderer extends GeoItemRenderer<KnifeItem> {
	public KnifeItemRenderer() {
		super(new KnifeItemModel());
	}

	@Override
	public void m_108829_(ItemStack stack, ItemDisplayContext displayContext, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight, int packedOverlay) {
		// The tag is consumed, or it would restart the one-shot each time it ends. An "empty" that
		// comes while rk_useTicks is still set is the server's copy from an earlier early release,
		// synced in mid-use, not a stop.
		if (stack.m_41720_() instanceof KnifeItem knife && stack.m_41782_() && stack.m_41783_().m_128441_("geckoAnim")) {
			String anim = stack.m_41783_().m_128461_("geckoAnim");
			stack.m_41783_().m_128473_("geckoAnim");
			if (!anim.equals("empty") || !stack.m_41783_().m_128441_("rk_useTicks"))
				knife.animationprocedure = anim;
		}
		super.m_108829_(stack, displayContext, poseStack, bufferSource, packedLight, packedOverlay);
	}
}
