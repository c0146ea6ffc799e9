/*
 * Declares the mod's sound events as lazily built entries of one Forge DeferredRegister bound to
 * the "roaring" namespace, 41 in all. Each field pairs a registry name with a supplier that builds
 * a SoundEvent from a ResourceLocation with the same namespace and path, so the registered id and
 * the event's own location match. Nothing is created when the class loads. The suppliers run only
 * after REGISTRY has been attached to the mod event bus and Forge fires its sound-event
 * registration; after that, each RegistryObject resolves through get().
 */
package net.mcreator.roaring.init;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class RoaringModSounds {
	/**
	 * Static fields initialise in textual order, so this register must stay above every register
	 * call below; moving it lower would leave REGISTRY null when those initialisers run. Its
	 * "roaring" namespace is prefixed to each name passed to register and has to agree with the
	 * namespace written into each ResourceLocation.
	 */
	public static final DeferredRegister<SoundEvent> REGISTRY = DeferredRegister.create(ForgeRegistries.SOUND_EVENTS, "roaring");
	/**
	 * The lambda is a Supplier rather than a SoundEvent so that construction waits for the
	 * registry event, and calling get() on the returned RegistryObject before then fails. For
	 * example, this entry is registered as roaring:music.black_knife_boss and its supplier builds
	 * an event located at that same id. If the two strings differed, the sound's location would
	 * not match its registry key.
	 */
	public static final RegistryObject<SoundEvent> MUSIC_BLACK_KNIFE_BOSS = REGISTRY.register("music.black_knife_boss",
			() -> SoundEvent.m_262824_(new ResourceLocation("roaring", "music.black_knife_boss")));
	public static final RegistryObject<SoundEvent> ENTITY_KNIGHT_WARP = REGISTRY.register("entity.knight.warp",
			() -> SoundEvent.m_262824_(new ResourceLocation("roaring", "entity.knight.warp")));
	public static final RegistryObject<SoundEvent> ENTITY_KNIGHT_HURT = REGISTRY.register("entity.knight.hurt",
			() -> SoundEvent.m_262824_(new ResourceLocation("roaring", "entity.knight.hurt")));
	public static final RegistryObject<SoundEvent> ENTITY_KNIGHT_BREATH = REGISTRY.register("entity.knight.breath",
			() -> SoundEvent.m_262824_(new ResourceLocation("roaring", "entity.knight.breath")));
	public static final RegistryObject<SoundEvent> ENTITY_KNIGHT_CHARGE = REGISTRY.register("entity.knight.charge",
			() -> SoundEvent.m_262824_(new ResourceLocation("roaring", "entity.knight.charge")));
	public static final RegistryObject<SoundEvent> ENTITY_KNIGHT_SLASH = REGISTRY.register("entity.knight.slash",
			() -> SoundEvent.m_262824_(new ResourceLocation("roaring", "entity.knight.slash")));
	public static final RegistryObject<SoundEvent> ENTITY_KNIGHT_PREPARE_SLASH = REGISTRY.register("entity.knight.prepare_slash",
			() -> SoundEvent.m_262824_(new ResourceLocation("roaring", "entity.knight.prepare_slash")));
	public static final RegistryObject<SoundEvent> ENTITY_KNIGHT_SUMMON_BLADE = REGISTRY.register("entity.knight.summon_blade",
			() -> SoundEvent.m_262824_(new ResourceLocation("roaring", "entity.knight.summon_blade")));
	/**
	 * Paths may hold several dots, so the id here is roaring:generic.dark_prism.explode. A path
	 * character outside lowercase letters, digits, underscore, hyphen, dot and slash would make
	 * the ResourceLocation constructor throw when the supplier runs.
	 */
	public static final RegistryObject<SoundEvent> GENERIC_DARK_PRISM_EXPLODE = REGISTRY.register("generic.dark_prism.explode",
			() -> SoundEvent.m_262824_(new ResourceLocation("roaring", "generic.dark_prism.explode")));
	public static final RegistryObject<SoundEvent> ENTITY_KNIGHT_SUMMONING_LOOP = REGISTRY.register("entity.knight.summoning_loop",
			() -> SoundEvent.m_262824_(new ResourceLocation("roaring", "entity.knight.summoning_loop")));
	public static final RegistryObject<SoundEvent> ENTITY_KNIGHT_CHARGE_SWING = REGISTRY.register("entity.knight.charge_swing",
			() -> SoundEvent.m_262824_(new ResourceLocation("roaring", "entity.knight.charge_swing")));
	public static final RegistryObject<SoundEvent> ENTITY_KNIGHT_SWING = REGISTRY.register("entity.knight.swing",
			() -> SoundEvent.m_262824_(new ResourceLocation("roaring", "entity.knight.swing")));
	public static final RegistryObject<SoundEvent> ENTITY_KNIGHT_DRAW_POWER = REGISTRY.register("entity.knight.draw_power",
			() -> SoundEvent.m_262824_(new ResourceLocation("roaring", "entity.knight.draw_power")));
	public static final RegistryObject<SoundEvent> ENTITY_KNIGHT_BEAM = REGISTRY.register("entity.knight.beam",
			() -> SoundEvent.m_262824_(new ResourceLocation("roaring", "entity.knight.beam")));
	/**
	 * Each name must be unique within this register, because DeferredRegister rejects a second
	 * register call with a name it already holds. That exception would escape the static
	 * initialiser and stop the whole class from loading.
	 */
	public static final RegistryObject<SoundEvent> ENTITY_KNIGHT_REVERSE_CHARGE = REGISTRY.register("entity.knight.reverse_charge",
			() -> SoundEvent.m_262824_(new ResourceLocation("roaring", "entity.knight.reverse_charge")));
	public static final RegistryObject<SoundEvent> ENTITY_KNIGHT_PREPARE_CUT = REGISTRY.register("entity.knight.prepare_cut",
			() -> SoundEvent.m_262824_(new ResourceLocation("roaring", "entity.knight.prepare_cut")));
	public static final RegistryObject<SoundEvent> ENTITY_KNIGHT_STRONG_CHARGE = REGISTRY.register("entity.knight.strong_charge",
			() -> SoundEvent.m_262824_(new ResourceLocation("roaring", "entity.knight.strong_charge")));
	public static final RegistryObject<SoundEvent> ENTITY_KNIGHT_ROAR = REGISTRY.register("entity.knight.roar",
			() -> SoundEvent.m_262824_(new ResourceLocation("roaring", "entity.knight.roar")));
	public static final RegistryObject<SoundEvent> ENTITY_KNIGHT_STRONG_BEAM = REGISTRY.register("entity.knight.strong_beam",
			() -> SoundEvent.m_262824_(new ResourceLocation("roaring", "entity.knight.strong_beam")));
	public static final RegistryObject<SoundEvent> ENTITY_KNIGHT_DRAW_STRONG_POWER = REGISTRY.register("entity.knight.draw_strong_power",
			() -> SoundEvent.m_262824_(new ResourceLocation("roaring", "entity.knight.draw_strong_power")));
	public static final RegistryObject<SoundEvent> ITEM_KNIFE_CHARGE = REGISTRY.register("item.knife.charge",
			() -> SoundEvent.m_262824_(new ResourceLocation("roaring", "item.knife.charge")));
	/**
	 * Ids depend only on the two strings, not on field names or field order. Fields can therefore
	 * be renamed or moved in Java without changing the id under which any sound is registered.
	 */
	public static final RegistryObject<SoundEvent> MISC_DARK_FOUNTAIN_CREATE = REGISTRY.register("misc.dark_fountain.create",
			() -> SoundEvent.m_262824_(new ResourceLocation("roaring", "misc.dark_fountain.create")));
	public static final RegistryObject<SoundEvent> GENERIC_DARK_FOUNTAIN_LOOP = REGISTRY.register("generic.dark_fountain.loop",
			() -> SoundEvent.m_262824_(new ResourceLocation("roaring", "generic.dark_fountain.loop")));
	public static final RegistryObject<SoundEvent> MISC_DARK_FOUNTAIN_CLOSE = REGISTRY.register("misc.dark_fountain.close",
			() -> SoundEvent.m_262824_(new ResourceLocation("roaring", "misc.dark_fountain.close")));
	public static final RegistryObject<SoundEvent> ENTITY_KNIGHT_DEATH = REGISTRY.register("entity.knight.death",
			() -> SoundEvent.m_262824_(new ResourceLocation("roaring", "entity.knight.death")));
	public static final RegistryObject<SoundEvent> ENTITY_SHADE_IDLE = REGISTRY.register("entity.shade.idle",
			() -> SoundEvent.m_262824_(new ResourceLocation("roaring", "entity.shade.idle")));
	public static final RegistryObject<SoundEvent> ENTITY_SHADE_HURT = REGISTRY.register("entity.shade.hurt",
			() -> SoundEvent.m_262824_(new ResourceLocation("roaring", "entity.shade.hurt")));
	public static final RegistryObject<SoundEvent> ENTITY_SHADE_DEATH = REGISTRY.register("entity.shade.death",
			() -> SoundEvent.m_262824_(new ResourceLocation("roaring", "entity.shade.death")));
	public static final RegistryObject<SoundEvent> ENTITY_SHADE_PREPARE_DASH = REGISTRY.register("entity.shade.prepare_dash",
			() -> SoundEvent.m_262824_(new ResourceLocation("roaring", "entity.shade.prepare_dash")));
	public static final RegistryObject<SoundEvent> ENTITY_SHADE_DASH = REGISTRY.register("entity.shade.dash",
			() -> SoundEvent.m_262824_(new ResourceLocation("roaring", "entity.shade.dash")));
	/**
	 * get() on this field returns the instance registered under roaring:generic.shade.spawn.
	 * Building a fresh SoundEvent with the same location would give an object that the registry
	 * does not hold.
	 */
	public static final RegistryObject<SoundEvent> GENERIC_SHADE_SPAWN = REGISTRY.register("generic.shade.spawn",
			() -> SoundEvent.m_262824_(new ResourceLocation("roaring", "generic.shade.spawn")));
	public static final RegistryObject<SoundEvent> ITEM_BLACK_KNIFE_SLASH = REGISTRY.register("item.black_knife.slash",
			() -> SoundEvent.m_262824_(new ResourceLocation("roaring", "item.black_knife.slash")));
	public static final RegistryObject<SoundEvent> ITEM_BLACK_KNIFE_STRONG_SLASH = REGISTRY.register("item.black_knife.strong_slash",
			() -> SoundEvent.m_262824_(new ResourceLocation("roaring", "item.black_knife.strong_slash")));
	public static final RegistryObject<SoundEvent> GENERIC_SHADE_EFFECT_LOOP = REGISTRY.register("generic.shade_effect.loop",
			() -> SoundEvent.m_262824_(new ResourceLocation("roaring", "generic.shade_effect.loop")));
	public static final RegistryObject<SoundEvent> ITEM_PIE_HEAL = REGISTRY.register("item.pie.heal",
			() -> SoundEvent.m_262824_(new ResourceLocation("roaring", "item.pie.heal")));
	public static final RegistryObject<SoundEvent> ITEM_ROARING_BLADE_SWEEP = REGISTRY.register("item.roaring_blade.sweep",
			() -> SoundEvent.m_262824_(new ResourceLocation("roaring", "item.roaring_blade.sweep")));
	public static final RegistryObject<SoundEvent> ITEM_ROARING_BLADE_SHOOT = REGISTRY.register("item.roaring_blade.shoot",
			() -> SoundEvent.m_262824_(new ResourceLocation("roaring", "item.roaring_blade.shoot")));
	public static final RegistryObject<SoundEvent> ITEM_ROARING_BLADE_STRONG_SHOOT = REGISTRY.register("item.roaring_blade.strong_shoot",
			() -> SoundEvent.m_262824_(new ResourceLocation("roaring", "item.roaring_blade.strong_shoot")));
	public static final RegistryObject<SoundEvent> GENERIC_SWOON = REGISTRY.register("generic.swoon",
			() -> SoundEvent.m_262824_(new ResourceLocation("roaring", "generic.swoon")));
	public static final RegistryObject<SoundEvent> ENTITY_KNIGHT_STRETCH = REGISTRY.register("entity.knight.stretch",
			() -> SoundEvent.m_262824_(new ResourceLocation("roaring", "entity.knight.stretch")));
	/**
	 * To add a sound, append one more field of this shape with the name and path kept identical.
	 * DeferredRegister collects every register call made before the registration event fires; a
	 * call made after that point is refused.
	 */
	public static final RegistryObject<SoundEvent> ENTITY_KNIGHT_DRAW_SWORD = REGISTRY.register("entity.knight.draw_sword",
			() -> SoundEvent.m_262824_(new ResourceLocation("roaring", "entity.knight.draw_sword")));
}
