// Stand-in for net.minecraft.client.renderer.entity.EntityRenderers (Minecraft 1.20.1), which no registry here serves.
package net.minecraft.client.renderer.entity;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;

// Filled by EntityRenderersEvent.RegisterRenderers; the dispatcher makes each renderer on first use.
public class EntityRenderers {
	private static final Map<EntityType<?>, EntityRendererProvider<?>> f_174031_ = new HashMap<>();

	public static <T extends Entity> void m_174036_(EntityType<? extends T> type, EntityRendererProvider<T> provider) {
		f_174031_.put(type, provider);
	}

	static EntityRendererProvider<?> provider(EntityType<?> type) {
		return f_174031_.get(type);
	}
}
