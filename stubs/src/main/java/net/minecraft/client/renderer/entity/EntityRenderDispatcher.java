// Stand-in for net.minecraft.client.renderer.entity.EntityRenderDispatcher (Minecraft 1.20.1), which no registry here serves.
package net.minecraft.client.renderer.entity;

import java.util.HashMap;
import java.util.Map;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Camera;
import net.minecraft.client.gui.Font;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.player.PlayerRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraftforge.registries.ForgeRegistries;

public class EntityRenderDispatcher {
	public Camera f_114358_;
	private final EntityRendererProvider.Context context;
	private final Map<EntityType<?>, EntityRenderer<?>> renderers = new HashMap<>();
	private PlayerRenderer playerRenderer;

	public EntityRenderDispatcher(ItemRenderer itemRenderer, EntityModelSet modelSet, Font font) {
		this.context = new EntityRendererProvider.Context(this, itemRenderer, modelSet, font);
	}

	// A mod entity type without a registered renderer fails as in the game. The stand-in has no vanilla
	// renderers, so vanilla types without one are skipped (null).
	@SuppressWarnings("unchecked")
	public <T extends Entity> EntityRenderer<? super T> m_114382_(T entity) {
		// Always the wide-model renderer, made on first use; the game picks a default or slim
		// renderer by the player's skin model.
		if (entity instanceof AbstractClientPlayer) {
			if (playerRenderer == null)
				playerRenderer = new PlayerRenderer(context, false);
			return (EntityRenderer<? super T>) (EntityRenderer<?>) playerRenderer;
		}
		EntityType<?> type = entity.m_6095_();
		EntityRenderer<?> renderer = renderers.get(type);
		if (renderer == null) {
			EntityRendererProvider<?> provider = EntityRenderers.provider(type);
			if (provider == null) {
				ResourceLocation id = ForgeRegistries.ENTITY_TYPES.getKey(type);
				if (id != null && !"minecraft".equals(id.m_135827_()))
					throw new IllegalStateException("No entity renderer registered for " + id);
				return null;
			}
			renderer = provider.m_174009_(context);
			renderers.put(type, renderer);
		}
		return (EntityRenderer<? super T>) renderer;
	}

	/**
	 * No render offset, shadow, fire or hitbox here, unlike the game; only the renderer's m_7392_
	 * runs.
	 */
	public <E extends Entity> void m_114384_(E entity, double x, double y, double z, float rotationYaw, float partialTick, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
		EntityRenderer<? super E> renderer = m_114382_(entity);
		if (renderer == null)
			return;
		poseStack.m_85836_();
		poseStack.m_85837_(x, y, z);
		renderer.m_7392_(entity, rotationYaw, partialTick, poseStack, buffer, packedLight);
		poseStack.m_85849_();
	}
}
