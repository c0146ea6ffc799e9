// Stand-in for net.minecraft.client.renderer.entity.player.PlayerRenderer (Minecraft 1.20.1), which no registry here serves.
package net.minecraft.client.renderer.entity.player;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.Model;
import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.client.event.RenderPlayerEvent;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;
import net.minecraftforge.common.MinecraftForge;

public class PlayerRenderer extends LivingEntityRenderer<AbstractClientPlayer, PlayerModel<AbstractClientPlayer>> {
	private static final ResourceLocation DEFAULT_SKIN = new ResourceLocation("textures/entity/player/wide/steve.png");
	private static final EquipmentSlot[] ARMOR_SLOTS = { EquipmentSlot.CHEST, EquipmentSlot.LEGS, EquipmentSlot.FEET, EquipmentSlot.HEAD };
	private final HumanoidModel<AbstractClientPlayer> innerArmorModel;
	private final HumanoidModel<AbstractClientPlayer> outerArmorModel;

	public PlayerRenderer(EntityRendererProvider.Context context, boolean slim) {
		super(context, new PlayerModel<>(LayerDefinition.m_171565_(HumanoidModel.m_170681_(CubeDeformation.f_171458_, 0.0F), 64, 64).m_171564_(), slim), 0.5F);
		this.innerArmorModel = new HumanoidModel<>(LayerDefinition.m_171565_(HumanoidModel.m_170681_(new CubeDeformation(0.5F), 0.0F), 64, 32).m_171564_());
		this.outerArmorModel = new HumanoidModel<>(LayerDefinition.m_171565_(HumanoidModel.m_170681_(new CubeDeformation(1.0F), 0.0F), 64, 32).m_171564_());
	}

	// Posts RenderPlayerEvent.Pre (a canceled one skips the player), poses the model, then each worn armour
	// item's model from its IClientItemExtensions (as HumanoidArmorLayer does), then RenderPlayerEvent.Post.
	@Override
	public void m_7392_(AbstractClientPlayer player, float entityYaw, float partialTick, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
		if (MinecraftForge.EVENT_BUS.post(new RenderPlayerEvent.Pre(player, this, partialTick, poseStack, buffer, packedLight)))
			return;
		super.m_7392_(player, entityYaw, partialTick, poseStack, buffer, packedLight);
		for (EquipmentSlot slot : ARMOR_SLOTS) {
			ItemStack stack = player.m_6844_(slot);
			// Any ArmorItem is drawn here; the game also requires the item's own equipment slot to
			// be this slot.
			if (!(stack.m_41720_() instanceof ArmorItem))
				continue;
			HumanoidModel<AbstractClientPlayer> original = slot == EquipmentSlot.LEGS ? innerArmorModel : outerArmorModel;
			f_115290_.m_102872_(original);
			Model model = IClientItemExtensions.of(stack).getGenericArmorModel(player, stack, slot, original);
			// Textured with the player's skin, untinted; the game uses the armour's own texture,
			// dye colour, trims and glint.
			model.m_7695_(poseStack, buffer.m_6299_(model.m_103119_(m_5478_(player))), packedLight, OverlayTexture.f_118083_, 1.0F, 1.0F, 1.0F, 1.0F);
		}
		MinecraftForge.EVENT_BUS.post(new RenderPlayerEvent.Post(player, this, partialTick, poseStack, buffer, packedLight));
	}

	/**
	 * Always the default wide skin; the game returns the player's own skin texture.
	 */
	@Override
	public ResourceLocation m_5478_(AbstractClientPlayer player) {
		return DEFAULT_SKIN;
	}

	public ResourceLocation getTextureLocation(AbstractClientPlayer player) {
		return m_5478_(player);
	}
}
