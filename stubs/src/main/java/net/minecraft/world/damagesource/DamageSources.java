// Stand-in for net.minecraft.world.damagesource.DamageSources (Minecraft 1.20.1), which no registry here serves.
package net.minecraft.world.damagesource;

import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

public class DamageSources {
	private final Registry<DamageType> damageTypes;

	public DamageSources(RegistryAccess registryAccess) {
		this.damageTypes = registryAccess.m_175515_(Registries.f_268580_);
	}

	public DamageSource m_269079_(ResourceKey<DamageType> key) {
		return new DamageSource(damageTypes.m_246971_(key));
	}

	public DamageSource m_268998_(ResourceKey<DamageType> key, Entity direct, Entity causing) {
		return new DamageSource(damageTypes.m_246971_(key), direct, causing);
	}

	public DamageSource m_269075_(Player player) {
		return m_268998_(DamageTypes.f_268566_, player, player);
	}

	public DamageSource m_269333_(LivingEntity mob) {
		return m_268998_(DamageTypes.f_268464_, mob, mob);
	}

	/**
	 * A new source on each call; the game's DamageSources builds its magic source once and returns
	 * that one.
	 */
	public DamageSource m_269425_() {
		return m_269079_(DamageTypes.f_268515_);
	}

	public DamageSource m_269418_(Entity arrow, Entity owner) {
		return m_268998_(DamageTypes.f_268739_, arrow, owner);
	}

	public DamageSource m_287172_() {
		return m_269079_(DamageTypes.f_286979_);
	}
}
