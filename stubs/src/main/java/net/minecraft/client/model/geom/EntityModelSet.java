// Stand-in for net.minecraft.client.model.geom.EntityModelSet (Minecraft 1.20.1), which no registry here serves.
package net.minecraft.client.model.geom;

import java.util.Map;

import com.google.common.collect.ImmutableMap;

import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraftforge.client.ForgeHooksClient;

// Bakes the layer definitions registered through EntityRenderersEvent.RegisterLayerDefinitions.
public class EntityModelSet {
	private Map<ModelLayerLocation, LayerDefinition> roots = Map.of();

	/**
	 * Knows only mod-registered layers, re-gathered on each miss; the game's set also has vanilla
	 * ones.
	 */
	public ModelPart m_171103_(ModelLayerLocation location) {
		LayerDefinition definition = roots.get(location);
		if (definition == null) {
			ImmutableMap.Builder<ModelLayerLocation, LayerDefinition> builder = ImmutableMap.builder();
			ForgeHooksClient.registerLayerDefinitions(builder);
			roots = builder.build();
			definition = roots.get(location);
		}
		if (definition == null)
			throw new IllegalArgumentException("No model for layer " + location);
		return definition.m_171564_();
	}
}
