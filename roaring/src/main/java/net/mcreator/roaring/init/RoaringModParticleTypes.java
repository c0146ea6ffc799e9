/*
 * Declares 21 particle types in the "roaring" namespace, all of them SimpleParticleType, so
 * spawning one carries no data beyond position and velocity. These entries only name and identify
 * the particles; the visuals come from the client-side providers bound to each type in
 * RoaringModParticles. That class reads these fields with get(), so this register must have been
 * filled first, and any type added here needs a matching provider line there.
 */
package net.mcreator.roaring.init;

import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class RoaringModParticleTypes {
	/**
	 * Keyed by the wildcard ParticleType<?> so SimpleParticleType entries fit; the fields keep the
	 * concrete type so they can be handed straight to registerSpriteSet.
	 */
	public static final DeferredRegister<ParticleType<?>> REGISTRY = DeferredRegister.create(ForgeRegistries.PARTICLE_TYPES, "roaring");
	/**
	 * The boolean is the override-limiter flag: true lets the particle bypass the client's
	 * distance cut-off and its reduced-particle setting, so these effects still show far from the
	 * camera or on low settings.
	 */
	public static final RegistryObject<SimpleParticleType> DARK_SMOKE = REGISTRY.register("dark_smoke", () -> new SimpleParticleType(true));
	public static final RegistryObject<SimpleParticleType> SLASH = REGISTRY.register("slash", () -> new SimpleParticleType(true));
	public static final RegistryObject<SimpleParticleType> EXPLOSION = REGISTRY.register("explosion", () -> new SimpleParticleType(true));
	public static final RegistryObject<SimpleParticleType> TRAIL = REGISTRY.register("trail", () -> new SimpleParticleType(true));
	public static final RegistryObject<SimpleParticleType> CHARGE = REGISTRY.register("charge", () -> new SimpleParticleType(true));
	public static final RegistryObject<SimpleParticleType> ENERGY = REGISTRY.register("energy", () -> new SimpleParticleType(true));
	public static final RegistryObject<SimpleParticleType> SHOCKWAVE = REGISTRY.register("shockwave", () -> new SimpleParticleType(true));
	public static final RegistryObject<SimpleParticleType> PULL = REGISTRY.register("pull", () -> new SimpleParticleType(true));
	public static final RegistryObject<SimpleParticleType> KNIFE_CHARGE = REGISTRY.register("knife_charge", () -> new SimpleParticleType(true));
	public static final RegistryObject<SimpleParticleType> FOUNTAINSMOKE = REGISTRY.register("fountainsmoke", () -> new SimpleParticleType(true));
	public static final RegistryObject<SimpleParticleType> SHADE_PIECE = REGISTRY.register("shade_piece", () -> new SimpleParticleType(true));
	public static final RegistryObject<SimpleParticleType> SHADE_SMOKE = REGISTRY.register("shade_smoke", () -> new SimpleParticleType(true));
	public static final RegistryObject<SimpleParticleType> KNIFE_SLASH = REGISTRY.register("knife_slash", () -> new SimpleParticleType(true));
	public static final RegistryObject<SimpleParticleType> RED_SLASH = REGISTRY.register("red_slash", () -> new SimpleParticleType(true));
	public static final RegistryObject<SimpleParticleType> SHADOW = REGISTRY.register("shadow", () -> new SimpleParticleType(true));
	/**
	 * EYE_SHINE alone passes false, so unlike every other type here it can be skipped by the
	 * client's distance and particle-setting limits.
	 */
	public static final RegistryObject<SimpleParticleType> EYE_SHINE = REGISTRY.register("eye_shine", () -> new SimpleParticleType(false));
	public static final RegistryObject<SimpleParticleType> BLACK_SLASH = REGISTRY.register("black_slash", () -> new SimpleParticleType(true));
	public static final RegistryObject<SimpleParticleType> CUT = REGISTRY.register("cut", () -> new SimpleParticleType(true));
	public static final RegistryObject<SimpleParticleType> SWORD_SLASH = REGISTRY.register("sword_slash", () -> new SimpleParticleType(true));
	public static final RegistryObject<SimpleParticleType> SWOON = REGISTRY.register("swoon", () -> new SimpleParticleType(true));
	/**
	 * As with every name in this list, blood must match the particle description file the client
	 * loads for this type, since that file lists the sprites its provider receives.
	 */
	public static final RegistryObject<SimpleParticleType> BLOOD = REGISTRY.register("blood", () -> new SimpleParticleType(true));
}
