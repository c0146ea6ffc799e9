// Stand-in for net.minecraft.world.damagesource.DamageTypes (Minecraft 1.20.1), which no registry here serves.
package net.minecraft.world.damagesource;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public interface DamageTypes {
	ResourceKey<DamageType> f_268631_ = key("in_fire");
	ResourceKey<DamageType> f_268671_ = key("fall");
	ResourceKey<DamageType> f_268585_ = key("cactus");
	ResourceKey<DamageType> f_268722_ = key("drown");
	ResourceKey<DamageType> f_268526_ = key("falling_anvil");
	ResourceKey<DamageType> f_268482_ = key("dragon_breath");
	ResourceKey<DamageType> f_268493_ = key("wither");
	ResourceKey<DamageType> f_268641_ = key("wither_skull");
	/**
	 * The path fell_out_of_world, paired below with message id outOfWorld, differs from
	 * Minecraft's own id for that type, out_of_world.
	 */
	ResourceKey<DamageType> f_268724_ = key("fell_out_of_world");
	ResourceKey<DamageType> f_286979_ = key("generic_kill");
	ResourceKey<DamageType> f_268566_ = key("player_attack");
	ResourceKey<DamageType> f_268464_ = key("mob_attack");
	ResourceKey<DamageType> f_268515_ = key("magic");
	ResourceKey<DamageType> f_268739_ = key("arrow");

	private static ResourceKey<DamageType> key(String name) {
		return ResourceKey.m_135785_(Registries.f_268580_, new ResourceLocation(name));
	}

	/** The game's own damage types, as its built-in data pack gives them. */
	static Map<ResourceKey<DamageType>, DamageType> vanilla() {
		// Holds only fourteen of Minecraft's damage types, each with just a message id and
		// exhaustion.
		Map<ResourceKey<DamageType>, DamageType> m = new LinkedHashMap<>();
		m.put(f_268631_, new DamageType("inFire", 0.1F));
		m.put(f_268671_, new DamageType("fall", 0.0F));
		m.put(f_268585_, new DamageType("cactus", 0.1F));
		m.put(f_268722_, new DamageType("drown", 0.0F));
		m.put(f_268526_, new DamageType("anvil", 0.1F));
		m.put(f_268482_, new DamageType("dragonBreath", 0.0F));
		m.put(f_268493_, new DamageType("wither", 0.0F));
		m.put(f_268641_, new DamageType("witherSkull", 0.1F));
		m.put(f_268724_, new DamageType("outOfWorld", 0.0F));
		m.put(f_286979_, new DamageType("genericKill", 0.0F));
		m.put(f_268566_, new DamageType("player", 0.1F));
		m.put(f_268464_, new DamageType("mob", 0.1F));
		m.put(f_268515_, new DamageType("magic", 0.0F));
		m.put(f_268739_, new DamageType("arrow", 0.1F));
		return m;
	}
}
