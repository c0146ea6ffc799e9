/*
 * Declares every item of the roaring mod as a deferred registration: each field pairs a registry
 * name with a supplier that builds the item, and Forge calls those suppliers only when the item
 * registry is filled, once REGISTRY has been registered on the mod event bus. Most entries build
 * one of the mod's own item classes. The spawn eggs are ForgeSpawnEggItem instances tied to entity
 * types from RoaringModEntities. Two entries wrap blocks from RoaringModBlocks through the block
 * helper so those blocks can be placed from the inventory. Other code reads the items through
 * these RegistryObject fields, whose get() works only after registration has run.
 */
package net.mcreator.roaring.init;

import net.mcreator.roaring.item.AchievementIconItem;
import net.mcreator.roaring.item.BlackKnifeItem;
import net.mcreator.roaring.item.BlackKnifeToolItem;
import net.mcreator.roaring.item.ButterscotchPieItem;
import net.mcreator.roaring.item.FountainAchievementIconItem;
import net.mcreator.roaring.item.IconPItem;
import net.mcreator.roaring.item.KnifeItem;
import net.mcreator.roaring.item.KnightHeadItem;
import net.mcreator.roaring.item.LivingShadowItem;
import net.mcreator.roaring.item.LossAchievementiconItem;
import net.mcreator.roaring.item.RoaringBladeToolItem;
import net.mcreator.roaring.item.ShadeAppleItem;
import net.mcreator.roaring.item.ShadowCrystalItem;
import net.mcreator.roaring.item.ShadowMantleItem;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.common.ForgeSpawnEggItem;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class RoaringModItems {
	/**
	 * The namespace "roaring" becomes the prefix of every name below, so knight_head is registered
	 * as roaring:knight_head; names must be distinct and valid resource-location paths made of
	 * lowercase letters, digits, underscores and similar characters.
	 */
	public static final DeferredRegister<Item> REGISTRY = DeferredRegister.create(ForgeRegistries.ITEMS, "roaring");
	public static final RegistryObject<Item> KNIGHT_HEAD = REGISTRY.register("knight_head", () -> new KnightHeadItem());
	public static final RegistryObject<Item> SHADOW_CRYSTAL = REGISTRY.register("shadow_crystal", () -> new ShadowCrystalItem());
	/**
	 * Builds the chestplate variant nested in ShadowMantleItem; only that one piece of the set is
	 * registered here.
	 */
	public static final RegistryObject<Item> SHADOW_MANTLE_CHESTPLATE = REGISTRY.register("shadow_mantle_chestplate", () -> new ShadowMantleItem.Chestplate());
	/**
	 * Goes through block(), so the item's name is taken from the block's own registry id instead
	 * of being written out; reading RoaringModBlocks.DARK_STONE here makes the JVM initialise
	 * RoaringModBlocks first.
	 */
	public static final RegistryObject<Item> DARK_STONE = block(RoaringModBlocks.DARK_STONE);
	public static final RegistryObject<Item> BLACK_KNIFE = REGISTRY.register("black_knife", () -> new BlackKnifeItem());
	/**
	 * The two int arguments are ForgeSpawnEggItem's two egg colours; the entity is passed as its
	 * RegistryObject, so the egg resolves the entity type later rather than while the item is
	 * being constructed.
	 */
	public static final RegistryObject<Item> ROARING_KNIGHT_SPAWN_EGG = REGISTRY.register("roaring_knight_spawn_egg",
			() -> new ForgeSpawnEggItem(RoaringModEntities.ROARING_KNIGHT, -16777216, -1, new Item.Properties()));
	/**
	 * This egg and the seven directional blade eggs after it share one colour pair and differ only
	 * in name and entity type, so each directional entity gets an egg of its own.
	 */
	public static final RegistryObject<Item> ROARING_BLADE_SPAWN_EGG = REGISTRY.register("roaring_blade_spawn_egg",
			() -> new ForgeSpawnEggItem(RoaringModEntities.ROARING_BLADE, -1, -1, new Item.Properties()));
	public static final RegistryObject<Item> ROARING_BLADE_NORTH_SPAWN_EGG = REGISTRY.register("roaring_blade_north_spawn_egg",
			() -> new ForgeSpawnEggItem(RoaringModEntities.ROARING_BLADE_NORTH, -1, -1, new Item.Properties()));
	public static final RegistryObject<Item> ROARING_BLADE_EAST_SPAWN_EGG = REGISTRY.register("roaring_blade_east_spawn_egg",
			() -> new ForgeSpawnEggItem(RoaringModEntities.ROARING_BLADE_EAST, -1, -1, new Item.Properties()));
	public static final RegistryObject<Item> ROARING_BLADE_WEST_SPAWN_EGG = REGISTRY.register("roaring_blade_west_spawn_egg",
			() -> new ForgeSpawnEggItem(RoaringModEntities.ROARING_BLADE_WEST, -1, -1, new Item.Properties()));
	public static final RegistryObject<Item> ROARING_BLADE_NORTHWEST_SPAWN_EGG = REGISTRY.register("roaring_blade_northwest_spawn_egg",
			() -> new ForgeSpawnEggItem(RoaringModEntities.ROARING_BLADE_NORTHWEST, -1, -1, new Item.Properties()));
	public static final RegistryObject<Item> ROARING_BLADE_NORTHEAST_SPAWN_EGG = REGISTRY.register("roaring_blade_northeast_spawn_egg",
			() -> new ForgeSpawnEggItem(RoaringModEntities.ROARING_BLADE_NORTHEAST, -1, -1, new Item.Properties()));
	public static final RegistryObject<Item> ROARING_BLADE_SOUTHWEST_SPAWN_EGG = REGISTRY.register("roaring_blade_southwest_spawn_egg",
			() -> new ForgeSpawnEggItem(RoaringModEntities.ROARING_BLADE_SOUTHWEST, -1, -1, new Item.Properties()));
	public static final RegistryObject<Item> ROARING_BLADE_SOUTHEAST_SPAWN_EGG = REGISTRY.register("roaring_blade_southeast_spawn_egg",
			() -> new ForgeSpawnEggItem(RoaringModEntities.ROARING_BLADE_SOUTHEAST, -1, -1, new Item.Properties()));
	public static final RegistryObject<Item> KNIFE = REGISTRY.register("knife", () -> new KnifeItem());
	public static final RegistryObject<Item> LIVING_SHADOW = REGISTRY.register("living_shadow", () -> new LivingShadowItem());
	public static final RegistryObject<Item> ICON_P = REGISTRY.register("icon_p", () -> new IconPItem());
	public static final RegistryObject<Item> SHADE_SPAWN_EGG = REGISTRY.register("shade_spawn_egg",
			() -> new ForgeSpawnEggItem(RoaringModEntities.SHADE, -14081502, -1, new Item.Properties()));
	public static final RegistryObject<Item> BLACK_KNIFE_TOOL = REGISTRY.register("black_knife_tool", () -> new BlackKnifeToolItem());
	public static final RegistryObject<Item> SHADE_APPLE = REGISTRY.register("shade_apple", () -> new ShadeAppleItem());
	public static final RegistryObject<Item> ROARING_BLADE_TOOL = REGISTRY.register("roaring_blade_tool", () -> new RoaringBladeToolItem());
	public static final RegistryObject<Item> BUTTERSCOTCH_PIE = REGISTRY.register("butterscotch_pie", () -> new ButterscotchPieItem());
	/**
	 * Second block item; like DARK_STONE its name follows the block's id, so renaming the block in
	 * RoaringModBlocks also renames this item.
	 */
	public static final RegistryObject<Item> SHADOW_BLOCK = block(RoaringModBlocks.SHADOW_BLOCK);
	public static final RegistryObject<Item> ACHIEVEMENT_ICON = REGISTRY.register("achievement_icon", () -> new AchievementIconItem());
	public static final RegistryObject<Item> FOUNTAIN_ACHIEVEMENT_ICON = REGISTRY.register("fountain_achievement_icon", () -> new FountainAchievementIconItem());
	public static final RegistryObject<Item> LOSS_ACHIEVEMENTICON = REGISTRY.register("loss_achievementicon", () -> new LossAchievementiconItem());
	public static final RegistryObject<Item> DARKNESS_FOUNTAIN_SPAWN_EGG = REGISTRY.register("darkness_fountain_spawn_egg", () -> new ForgeSpawnEggItem(RoaringModEntities.DARKNESS_FOUNTAIN, -1, -1, new Item.Properties()));

	/**
	 * Registers a BlockItem for a block declared in RoaringModBlocks, naming it from the block's
	 * registry id via m_135815_; the id can be read at once because a RegistryObject carries its
	 * id before the object itself exists.
	 */
	private static RegistryObject<Item> block(RegistryObject<Block> block) {
		// block.get() runs inside the supplier, not at this point: Forge fills the block registry
		// before the item registry, so the block exists when the BlockItem is built, whereas
		// calling get() during field initialisation would fail.
		return REGISTRY.register(block.getId().m_135815_(), () -> new BlockItem(block.get(), new Item.Properties()));
	}
}
