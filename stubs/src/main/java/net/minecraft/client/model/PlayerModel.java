// Stand-in for net.minecraft.client.model.PlayerModel (Minecraft 1.20.1), which no registry here serves.
package net.minecraft.client.model;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.world.entity.LivingEntity;

public class PlayerModel<T extends LivingEntity> extends HumanoidModel<T> {
	private final boolean slim;

	/**
	 * Reads no sleeve, jacket or cloak parts.
	 */
	public PlayerModel(ModelPart root, boolean slim) {
		super(root, RenderType::m_110473_);
		this.slim = slim;
	}
}
