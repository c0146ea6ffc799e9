/*
 * Registers the mod's two status effects, shaded and bound_hands, in the "roaring" namespace; each
 * supplier builds its effect class only when Forge fills the mob-effect registry, and other code
 * reaches them through these two fields.
 */
package net.mcreator.roaring.init;

import net.mcreator.roaring.potion.BoundHandsMobEffect;
import net.mcreator.roaring.potion.ShadedMobEffect;
import net.minecraft.world.effect.MobEffect;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class RoaringModMobEffects {
	public static final DeferredRegister<MobEffect> REGISTRY = DeferredRegister.create(ForgeRegistries.MOB_EFFECTS, "roaring");
	public static final RegistryObject<MobEffect> SHADED = REGISTRY.register("shaded", () -> new ShadedMobEffect());
	public static final RegistryObject<MobEffect> BOUND_HANDS = REGISTRY.register("bound_hands", () -> new BoundHandsMobEffect());
}
