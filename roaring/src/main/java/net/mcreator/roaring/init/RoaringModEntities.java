/*
 * Declares and registers the mod's 33 entity types under the "roaring" namespace, and wires two
 * mod-bus lifecycle hooks for those types. Each static field hands a configured EntityType.Builder
 * to register(), which queues it on REGISTRY; the game builds the type later, when the registry
 * event runs. During common setup, init() calls each entity class's static init() on the main
 * thread. When attributes are collected, registerAttributes() attaches an attribute map to 32
 * types. STAR_SHARD is the only type left out of both methods.
 */
package net.mcreator.roaring.init;

import net.mcreator.roaring.entity.BeamEntity;
import net.mcreator.roaring.entity.BetweenQuickSlashNorthToNorthWestEntity;
import net.mcreator.roaring.entity.BetweenQuickSlashNorthwestToWestEntity;
import net.mcreator.roaring.entity.BetweenQuickSlashSouthwestToSouthEntity;
import net.mcreator.roaring.entity.BetweenQuickSlashWestToSouthwestEntity;
import net.mcreator.roaring.entity.BulletEntity;
import net.mcreator.roaring.entity.DarkCrystalEntity;
import net.mcreator.roaring.entity.DarkFountainEntity;
import net.mcreator.roaring.entity.DarkPrismEntity;
import net.mcreator.roaring.entity.DarknessFountainEntity;
import net.mcreator.roaring.entity.FountainEntity;
import net.mcreator.roaring.entity.NorthToSouthQuickSlashEntity;
import net.mcreator.roaring.entity.NorthToSouthSlashEntity;
import net.mcreator.roaring.entity.NortheastToSouthwestQuickslashEntity;
import net.mcreator.roaring.entity.NortheastToSouthwestSlashEntity;
import net.mcreator.roaring.entity.NorthwestToSoutheastQuickSlashEntity;
import net.mcreator.roaring.entity.NorthwestToSoutheastSlashEntity;
import net.mcreator.roaring.entity.PrismEntity;
import net.mcreator.roaring.entity.RoaringBladeEastEntity;
import net.mcreator.roaring.entity.RoaringBladeEntity;
import net.mcreator.roaring.entity.RoaringBladeNorthEntity;
import net.mcreator.roaring.entity.RoaringBladeNortheastEntity;
import net.mcreator.roaring.entity.RoaringBladeNorthwestEntity;
import net.mcreator.roaring.entity.RoaringBladeSoutheastEntity;
import net.mcreator.roaring.entity.RoaringBladeSouthwestEntity;
import net.mcreator.roaring.entity.RoaringBladeWestEntity;
import net.mcreator.roaring.entity.RoaringKnightEntity;
import net.mcreator.roaring.entity.RoaringKnightIntroEntity;
import net.mcreator.roaring.entity.ShadeEntity;
import net.mcreator.roaring.entity.StarCrystalEntity;
import net.mcreator.roaring.entity.StarShardEntity;
import net.mcreator.roaring.entity.WestToEastQuickSlashEntity;
import net.mcreator.roaring.entity.WestToEastSlashEntity;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public class RoaringModEntities {
	/**
	 * Entries get ids of the form "roaring:<name>" and reach the game registry only once this
	 * DeferredRegister is registered on the mod event bus. The field must stay above every other
	 * field: static initializers run top to bottom, and register() dereferences REGISTRY, so
	 * moving it lower throws NullPointerException while the class loads.
	 */
	public static final DeferredRegister<EntityType<?>> REGISTRY = DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, "roaring");
	/**
	 * Every field follows the same chain: m_20704_ gets the constructor reference and a
	 * MobCategory, then velocity sync, tracking range and update interval are set.
	 * setCustomClientFactory receives the same constructor so the client can construct the entity
	 * from the spawn packet. The knight uses tracking range 132, the largest in this class, and
	 * ROARING_KNIGHT_INTRO repeats exactly this configuration.
	 */
	public static final RegistryObject<EntityType<RoaringKnightEntity>> ROARING_KNIGHT = register("roaring_knight",
			EntityType.Builder.<RoaringKnightEntity>m_20704_(RoaringKnightEntity::new, MobCategory.MONSTER)
					.setShouldReceiveVelocityUpdates(true).setTrackingRange(132).setUpdateInterval(3)
					.setCustomClientFactory(RoaringKnightEntity::new).m_20719_().m_20699_(0.6f, 1.8f));
	/**
	 * This blade and the seven directional blade types after it share identical settings: MONSTER
	 * category, tracking range 64, update interval 3, and m_20699_(0.2f, 0.2f). Only the entity
	 * class and the registry name differ, so a change meant for all blades has to be made in all
	 * eight.
	 */
	public static final RegistryObject<EntityType<RoaringBladeEntity>> ROARING_BLADE = register("roaring_blade",
			EntityType.Builder.<RoaringBladeEntity>m_20704_(RoaringBladeEntity::new, MobCategory.MONSTER)
					.setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3)
					.setCustomClientFactory(RoaringBladeEntity::new).m_20719_().m_20699_(0.2f, 0.2f));
	/**
	 * The registry name is the id saved with spawned entities in world data. Renaming
	 * "roaring_blade_north" changes that id, and entities saved under the old name no longer match
	 * a registered type.
	 */
	public static final RegistryObject<EntityType<RoaringBladeNorthEntity>> ROARING_BLADE_NORTH = register("roaring_blade_north",
			EntityType.Builder.<RoaringBladeNorthEntity>m_20704_(RoaringBladeNorthEntity::new, MobCategory.MONSTER)
					.setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3)
					.setCustomClientFactory(RoaringBladeNorthEntity::new).m_20719_().m_20699_(0.2f, 0.2f));
	public static final RegistryObject<EntityType<RoaringBladeEastEntity>> ROARING_BLADE_EAST = register("roaring_blade_east",
			EntityType.Builder.<RoaringBladeEastEntity>m_20704_(RoaringBladeEastEntity::new, MobCategory.MONSTER)
					.setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3)
					.setCustomClientFactory(RoaringBladeEastEntity::new).m_20719_().m_20699_(0.2f, 0.2f));
	public static final RegistryObject<EntityType<RoaringBladeWestEntity>> ROARING_BLADE_WEST = register("roaring_blade_west",
			EntityType.Builder.<RoaringBladeWestEntity>m_20704_(RoaringBladeWestEntity::new, MobCategory.MONSTER)
					.setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3)
					.setCustomClientFactory(RoaringBladeWestEntity::new).m_20719_().m_20699_(0.2f, 0.2f));
	public static final RegistryObject<EntityType<RoaringBladeNorthwestEntity>> ROARING_BLADE_NORTHWEST = register("roaring_blade_northwest",
			EntityType.Builder.<RoaringBladeNorthwestEntity>m_20704_(RoaringBladeNorthwestEntity::new, MobCategory.MONSTER)
					.setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3)
					.setCustomClientFactory(RoaringBladeNorthwestEntity::new).m_20719_().m_20699_(0.2f, 0.2f));
	public static final RegistryObject<EntityType<RoaringBladeNortheastEntity>> ROARING_BLADE_NORTHEAST = register("roaring_blade_northeast",
			EntityType.Builder.<RoaringBladeNortheastEntity>m_20704_(RoaringBladeNortheastEntity::new, MobCategory.MONSTER)
					.setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3)
					.setCustomClientFactory(RoaringBladeNortheastEntity::new).m_20719_().m_20699_(0.2f, 0.2f));
	public static final RegistryObject<EntityType<RoaringBladeSouthwestEntity>> ROARING_BLADE_SOUTHWEST = register("roaring_blade_southwest",
			EntityType.Builder.<RoaringBladeSouthwestEntity>m_20704_(RoaringBladeSouthwestEntity::new, MobCategory.MONSTER)
					.setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3)
					.setCustomClientFactory(RoaringBladeSouthwestEntity::new).m_20719_().m_20699_(0.2f, 0.2f));
	public static final RegistryObject<EntityType<RoaringBladeSoutheastEntity>> ROARING_BLADE_SOUTHEAST = register("roaring_blade_southeast",
			EntityType.Builder.<RoaringBladeSoutheastEntity>m_20704_(RoaringBladeSoutheastEntity::new, MobCategory.MONSTER)
					.setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3)
					.setCustomClientFactory(RoaringBladeSoutheastEntity::new).m_20719_().m_20699_(0.2f, 0.2f));
	/**
	 * Tracking range 80 sits between the 64 used by most types and the 100 used by the two crystal
	 * types.
	 */
	public static final RegistryObject<EntityType<DarkPrismEntity>> DARK_PRISM = register("dark_prism",
			EntityType.Builder.<DarkPrismEntity>m_20704_(DarkPrismEntity::new, MobCategory.MONSTER)
					.setShouldReceiveVelocityUpdates(true).setTrackingRange(80).setUpdateInterval(3)
					.setCustomClientFactory(DarkPrismEntity::new).m_20719_().m_20699_(0.6f, 0.6f));
	/**
	 * The only differences from the blade chain are the m_20699_ arguments (0.5f, 0.5f), and that
	 * the chain is split across lines differently.
	 */
	public static final RegistryObject<EntityType<BulletEntity>> BULLET = register("bullet",
			EntityType.Builder.<BulletEntity>m_20704_(BulletEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64)
					.setUpdateInterval(3).setCustomClientFactory(BulletEntity::new).m_20719_().m_20699_(0.5f, 0.5f));
	/**
	 * Tracking range 100 matches STAR_CRYSTAL. Both pass m_20699_(0.6f, 0.6f), the same as
	 * DARK_PRISM.
	 */
	public static final RegistryObject<EntityType<DarkCrystalEntity>> DARK_CRYSTAL = register("dark_crystal",
			EntityType.Builder.<DarkCrystalEntity>m_20704_(DarkCrystalEntity::new, MobCategory.MONSTER)
					.setShouldReceiveVelocityUpdates(true).setTrackingRange(100).setUpdateInterval(3)
					.setCustomClientFactory(DarkCrystalEntity::new).m_20719_().m_20699_(0.6f, 0.6f));
	/**
	 * The m_20699_ arguments here are (0.5f, 2f), the only pair in this class where the second
	 * value is four times the first.
	 */
	public static final RegistryObject<EntityType<BeamEntity>> BEAM = register("beam",
			EntityType.Builder.<BeamEntity>m_20704_(BeamEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64)
					.setUpdateInterval(3).setCustomClientFactory(BeamEntity::new).m_20719_().m_20699_(0.5f, 2f));
	/**
	 * This is the first of twelve slash types: four slashes, four quick slashes and four "between"
	 * quick slashes. All twelve use tracking range 105, update interval 3 and m_20699_(1f, 1f), so
	 * they differ only by class and registry name.
	 */
	public static final RegistryObject<EntityType<NorthToSouthSlashEntity>> NORTH_TO_SOUTH_SLASH = register("north_to_south_slash",
			EntityType.Builder.<NorthToSouthSlashEntity>m_20704_(NorthToSouthSlashEntity::new, MobCategory.MONSTER)
					.setShouldReceiveVelocityUpdates(true).setTrackingRange(105).setUpdateInterval(3)
					.setCustomClientFactory(NorthToSouthSlashEntity::new).m_20719_().m_20699_(1f, 1f));
	public static final RegistryObject<EntityType<WestToEastSlashEntity>> WEST_TO_EAST_SLASH = register("west_to_east_slash",
			EntityType.Builder.<WestToEastSlashEntity>m_20704_(WestToEastSlashEntity::new, MobCategory.MONSTER)
					.setShouldReceiveVelocityUpdates(true).setTrackingRange(105).setUpdateInterval(3)
					.setCustomClientFactory(WestToEastSlashEntity::new).m_20719_().m_20699_(1f, 1f));
	public static final RegistryObject<EntityType<NorthwestToSoutheastSlashEntity>> NORTHWEST_TO_SOUTHEAST_SLASH = register("northwest_to_southeast_slash",
			EntityType.Builder.<NorthwestToSoutheastSlashEntity>m_20704_(NorthwestToSoutheastSlashEntity::new, MobCategory.MONSTER)
					.setShouldReceiveVelocityUpdates(true).setTrackingRange(105).setUpdateInterval(3)
					.setCustomClientFactory(NorthwestToSoutheastSlashEntity::new).m_20719_().m_20699_(1f, 1f));
	public static final RegistryObject<EntityType<NortheastToSouthwestSlashEntity>> NORTHEAST_TO_SOUTHWEST_SLASH = register("northeast_to_southwest_slash",
			EntityType.Builder.<NortheastToSouthwestSlashEntity>m_20704_(NortheastToSouthwestSlashEntity::new, MobCategory.MONSTER)
					.setShouldReceiveVelocityUpdates(true).setTrackingRange(105).setUpdateInterval(3)
					.setCustomClientFactory(NortheastToSouthwestSlashEntity::new).m_20719_().m_20699_(1f, 1f));
	/**
	 * Apart from the class and name, this chain matches DARK_CRYSTAL: range 100, interval 3,
	 * m_20699_(0.6f, 0.6f).
	 */
	public static final RegistryObject<EntityType<StarCrystalEntity>> STAR_CRYSTAL = register("star_crystal",
			EntityType.Builder.<StarCrystalEntity>m_20704_(StarCrystalEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true)
					.setTrackingRange(100).setUpdateInterval(3).setCustomClientFactory(StarCrystalEntity::new).m_20719_().m_20699_(0.6f, 0.6f));
	/**
	 * FOUNTAIN and DARK_FOUNTAIN share range 64 and interval 3 but pass different m_20699_ values:
	 * (0.5f, 0.5f) here and (1f, 1.6f) on the next field.
	 */
	public static final RegistryObject<EntityType<FountainEntity>> FOUNTAIN = register("fountain",
			EntityType.Builder.<FountainEntity>m_20704_(FountainEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64)
					.setUpdateInterval(3).setCustomClientFactory(FountainEntity::new).m_20719_().m_20699_(0.5f, 0.5f));
	public static final RegistryObject<EntityType<DarkFountainEntity>> DARK_FOUNTAIN = register("dark_fountain",
			EntityType.Builder.<DarkFountainEntity>m_20704_(DarkFountainEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64)
					.setUpdateInterval(3).setCustomClientFactory(DarkFountainEntity::new).m_20719_().m_20699_(1f, 1.6f));
	/**
	 * STAR_SHARD is unlike every other entry in four ways. Its category is MISC instead of
	 * MONSTER. Its update interval is 1 instead of 3, so it is synced every tick rather than every
	 * third. Its chain never calls m_20719_. It appears in neither init() nor
	 * registerAttributes().
	 */
	public static final RegistryObject<EntityType<StarShardEntity>> STAR_SHARD = register("star_shard",
			EntityType.Builder.<StarShardEntity>m_20704_(StarShardEntity::new, MobCategory.MISC).setCustomClientFactory(StarShardEntity::new)
					.setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(1).m_20699_(0.7f, 0.7f));
	/**
	 * Shade keeps the default-style range 64 but passes its own m_20699_ pair (0.7f, 1.5f).
	 */
	public static final RegistryObject<EntityType<ShadeEntity>> SHADE = register("shade",
			EntityType.Builder.<ShadeEntity>m_20704_(ShadeEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64)
					.setUpdateInterval(3).setCustomClientFactory(ShadeEntity::new).m_20719_().m_20699_(0.7f, 1.5f));
	/**
	 * The quick slash types reuse the slash settings (range 105, m_20699_(1f, 1f)). Each one is a
	 * separate EntityType with its own class and id.
	 */
	public static final RegistryObject<EntityType<NorthToSouthQuickSlashEntity>> NORTH_TO_SOUTH_QUICK_SLASH = register("north_to_south_quick_slash",
			EntityType.Builder.<NorthToSouthQuickSlashEntity>m_20704_(NorthToSouthQuickSlashEntity::new, MobCategory.MONSTER)
					.setShouldReceiveVelocityUpdates(true).setTrackingRange(105).setUpdateInterval(3)
					.setCustomClientFactory(NorthToSouthQuickSlashEntity::new).m_20719_().m_20699_(1f, 1f));
	public static final RegistryObject<EntityType<WestToEastQuickSlashEntity>> WEST_TO_EAST_QUICK_SLASH = register("west_to_east_quick_slash",
			EntityType.Builder.<WestToEastQuickSlashEntity>m_20704_(WestToEastQuickSlashEntity::new, MobCategory.MONSTER)
					.setShouldReceiveVelocityUpdates(true).setTrackingRange(105).setUpdateInterval(3)
					.setCustomClientFactory(WestToEastQuickSlashEntity::new).m_20719_().m_20699_(1f, 1f));
	public static final RegistryObject<EntityType<NorthwestToSoutheastQuickSlashEntity>> NORTHWEST_TO_SOUTHEAST_QUICK_SLASH = register("northwest_to_southeast_quick_slash",
			EntityType.Builder.<NorthwestToSoutheastQuickSlashEntity>m_20704_(NorthwestToSoutheastQuickSlashEntity::new, MobCategory.MONSTER)
					.setShouldReceiveVelocityUpdates(true).setTrackingRange(105).setUpdateInterval(3)
					.setCustomClientFactory(NorthwestToSoutheastQuickSlashEntity::new).m_20719_().m_20699_(1f, 1f));
	/**
	 * Here the field and registry id spell "quickslash" as one word, unlike the other three quick
	 * slash ids. Code that builds these ids from a pattern must special-case this one, because the
	 * id is what saved entities refer to.
	 */
	public static final RegistryObject<EntityType<NortheastToSouthwestQuickslashEntity>> NORTHEAST_TO_SOUTHWEST_QUICKSLASH = register("northeast_to_southwest_quickslash",
			EntityType.Builder.<NortheastToSouthwestQuickslashEntity>m_20704_(NortheastToSouthwestQuickslashEntity::new, MobCategory.MONSTER)
					.setShouldReceiveVelocityUpdates(true).setTrackingRange(105).setUpdateInterval(3)
					.setCustomClientFactory(NortheastToSouthwestQuickslashEntity::new).m_20719_().m_20699_(1f, 1f));
	/**
	 * The four "between" types continue the slash settings unchanged. Their names mark them as the
	 * in-between angles for the quick slash set.
	 */
	public static final RegistryObject<EntityType<BetweenQuickSlashNorthToNorthWestEntity>> BETWEEN_QUICK_SLASH_NORTH_TO_NORTH_WEST = register("between_quick_slash_north_to_north_west",
			EntityType.Builder.<BetweenQuickSlashNorthToNorthWestEntity>m_20704_(BetweenQuickSlashNorthToNorthWestEntity::new, MobCategory.MONSTER)
					.setShouldReceiveVelocityUpdates(true).setTrackingRange(105).setUpdateInterval(3)
					.setCustomClientFactory(BetweenQuickSlashNorthToNorthWestEntity::new).m_20719_().m_20699_(1f, 1f));
	public static final RegistryObject<EntityType<BetweenQuickSlashNorthwestToWestEntity>> BETWEEN_QUICK_SLASH_NORTHWEST_TO_WEST = register("between_quick_slash_northwest_to_west",
			EntityType.Builder.<BetweenQuickSlashNorthwestToWestEntity>m_20704_(BetweenQuickSlashNorthwestToWestEntity::new, MobCategory.MONSTER)
					.setShouldReceiveVelocityUpdates(true).setTrackingRange(105).setUpdateInterval(3)
					.setCustomClientFactory(BetweenQuickSlashNorthwestToWestEntity::new).m_20719_().m_20699_(1f, 1f));
	public static final RegistryObject<EntityType<BetweenQuickSlashWestToSouthwestEntity>> BETWEEN_QUICK_SLASH_WEST_TO_SOUTHWEST = register("between_quick_slash_west_to_southwest",
			EntityType.Builder.<BetweenQuickSlashWestToSouthwestEntity>m_20704_(BetweenQuickSlashWestToSouthwestEntity::new, MobCategory.MONSTER)
					.setShouldReceiveVelocityUpdates(true).setTrackingRange(105).setUpdateInterval(3)
					.setCustomClientFactory(BetweenQuickSlashWestToSouthwestEntity::new).m_20719_().m_20699_(1f, 1f));
	public static final RegistryObject<EntityType<BetweenQuickSlashSouthwestToSouthEntity>> BETWEEN_QUICK_SLASH_SOUTHWEST_TO_SOUTH = register("between_quick_slash_southwest_to_south",
			EntityType.Builder.<BetweenQuickSlashSouthwestToSouthEntity>m_20704_(BetweenQuickSlashSouthwestToSouthEntity::new, MobCategory.MONSTER)
					.setShouldReceiveVelocityUpdates(true).setTrackingRange(105).setUpdateInterval(3)
					.setCustomClientFactory(BetweenQuickSlashSouthwestToSouthEntity::new).m_20719_().m_20699_(1f, 1f));
	/**
	 * Prism passes m_20699_(0.4f, 0.4f), smaller than DARK_PRISM's (0.6f, 0.6f), and uses range 64
	 * instead of 80.
	 */
	public static final RegistryObject<EntityType<PrismEntity>> PRISM = register("prism",
			EntityType.Builder.<PrismEntity>m_20704_(PrismEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64)
					.setUpdateInterval(3).setCustomClientFactory(PrismEntity::new).m_20719_().m_20699_(0.4f, 0.4f));
	/**
	 * The chain is identical to ROARING_KNIGHT's: range 132, interval 3, m_20699_(0.6f, 1.8f).
	 * Only the class and id differ.
	 */
	public static final RegistryObject<EntityType<RoaringKnightIntroEntity>> ROARING_KNIGHT_INTRO = register("roaring_knight_intro",
			EntityType.Builder.<RoaringKnightIntroEntity>m_20704_(RoaringKnightIntroEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true)
					.setTrackingRange(132).setUpdateInterval(3).setCustomClientFactory(RoaringKnightIntroEntity::new).m_20719_().m_20699_(0.6f, 1.8f));
	/**
	 * Range 128 is the second largest here, after the two knight types at 132. The m_20699_ pair
	 * copies the knight's (0.6f, 1.8f).
	 */
	public static final RegistryObject<EntityType<DarknessFountainEntity>> DARKNESS_FOUNTAIN = register("darkness_fountain",
			EntityType.Builder.<DarknessFountainEntity>m_20704_(DarknessFountainEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true)
					.setTrackingRange(128).setUpdateInterval(3).setCustomClientFactory(DarknessFountainEntity::new).m_20719_().m_20699_(0.6f, 1.8f));

	/**
	 * The builder is captured by the supplier and not finished here. m_20712_ runs only when
	 * DeferredRegister invokes the supplier during registry building, and it receives the same
	 * registryname string used as the key. DeferredRegister rejects a second entry with an
	 * existing name by throwing IllegalArgumentException, so each name literal above must be
	 * unique. The returned RegistryObject is only a handle until that point.
	 */
	private static <T extends Entity> RegistryObject<EntityType<T>> register(String registryname, EntityType.Builder<T> entityTypeBuilder) {
		return REGISTRY.register(registryname, () -> entityTypeBuilder.m_20712_(registryname));
	}

	/**
	 * Forge can run FMLCommonSetupEvent handlers for different mods in parallel, off the main
	 * thread. The body therefore does no work directly.
	 */
	@SubscribeEvent
	public static void init(FMLCommonSetupEvent event) {
		// enqueueWork defers the lambda to the main thread after parallel setup finishes, so the
		// static init() calls run one after another in the order listed. They follow field
		// declaration order, with STAR_SHARD omitted.
		event.enqueueWork(() -> {
			RoaringKnightEntity.init();
			RoaringBladeEntity.init();
			RoaringBladeNorthEntity.init();
			RoaringBladeEastEntity.init();
			RoaringBladeWestEntity.init();
			RoaringBladeNorthwestEntity.init();
			RoaringBladeNortheastEntity.init();
			RoaringBladeSouthwestEntity.init();
			RoaringBladeSoutheastEntity.init();
			DarkPrismEntity.init();
			BulletEntity.init();
			DarkCrystalEntity.init();
			BeamEntity.init();
			NorthToSouthSlashEntity.init();
			WestToEastSlashEntity.init();
			NorthwestToSoutheastSlashEntity.init();
			NortheastToSouthwestSlashEntity.init();
			StarCrystalEntity.init();
			FountainEntity.init();
			DarkFountainEntity.init();
			ShadeEntity.init();
			NorthToSouthQuickSlashEntity.init();
			WestToEastQuickSlashEntity.init();
			NorthwestToSoutheastQuickSlashEntity.init();
			NortheastToSouthwestQuickslashEntity.init();
			BetweenQuickSlashNorthToNorthWestEntity.init();
			BetweenQuickSlashNorthwestToWestEntity.init();
			BetweenQuickSlashWestToSouthwestEntity.init();
			BetweenQuickSlashSouthwestToSouthEntity.init();
			PrismEntity.init();
			RoaringKnightIntroEntity.init();
			// This is the 32nd call, one for each registered type except STAR_SHARD. Each entity
			// class supplies its own static init(), so a new type whose class has one must be
			// added here.
			DarknessFountainEntity.init();
		});
	}

	/**
	 * EntityAttributeCreationEvent is posted after the registries are filled, which is why each
	 * RegistryObject.get() below resolves. Calling get() earlier, for example from a static
	 * initializer, throws because the entry is not present yet.
	 */
	@SubscribeEvent
	public static void registerAttributes(EntityAttributeCreationEvent event) {
		// Each put pairs a registered type with the result of calling m_22265_ on that class's
		// createAttributes() builder. Each type is put once, and the order has no effect.
		event.put(ROARING_KNIGHT.get(), RoaringKnightEntity.createAttributes().m_22265_());
		event.put(ROARING_BLADE.get(), RoaringBladeEntity.createAttributes().m_22265_());
		event.put(ROARING_BLADE_NORTH.get(), RoaringBladeNorthEntity.createAttributes().m_22265_());
		event.put(ROARING_BLADE_EAST.get(), RoaringBladeEastEntity.createAttributes().m_22265_());
		event.put(ROARING_BLADE_WEST.get(), RoaringBladeWestEntity.createAttributes().m_22265_());
		event.put(ROARING_BLADE_NORTHWEST.get(), RoaringBladeNorthwestEntity.createAttributes().m_22265_());
		event.put(ROARING_BLADE_NORTHEAST.get(), RoaringBladeNortheastEntity.createAttributes().m_22265_());
		event.put(ROARING_BLADE_SOUTHWEST.get(), RoaringBladeSouthwestEntity.createAttributes().m_22265_());
		event.put(ROARING_BLADE_SOUTHEAST.get(), RoaringBladeSoutheastEntity.createAttributes().m_22265_());
		event.put(DARK_PRISM.get(), DarkPrismEntity.createAttributes().m_22265_());
		event.put(BULLET.get(), BulletEntity.createAttributes().m_22265_());
		event.put(DARK_CRYSTAL.get(), DarkCrystalEntity.createAttributes().m_22265_());
		event.put(BEAM.get(), BeamEntity.createAttributes().m_22265_());
		event.put(NORTH_TO_SOUTH_SLASH.get(), NorthToSouthSlashEntity.createAttributes().m_22265_());
		event.put(WEST_TO_EAST_SLASH.get(), WestToEastSlashEntity.createAttributes().m_22265_());
		event.put(NORTHWEST_TO_SOUTHEAST_SLASH.get(), NorthwestToSoutheastSlashEntity.createAttributes().m_22265_());
		event.put(NORTHEAST_TO_SOUTHWEST_SLASH.get(), NortheastToSouthwestSlashEntity.createAttributes().m_22265_());
		event.put(STAR_CRYSTAL.get(), StarCrystalEntity.createAttributes().m_22265_());
		event.put(FOUNTAIN.get(), FountainEntity.createAttributes().m_22265_());
		event.put(DARK_FOUNTAIN.get(), DarkFountainEntity.createAttributes().m_22265_());
		event.put(SHADE.get(), ShadeEntity.createAttributes().m_22265_());
		event.put(NORTH_TO_SOUTH_QUICK_SLASH.get(), NorthToSouthQuickSlashEntity.createAttributes().m_22265_());
		event.put(WEST_TO_EAST_QUICK_SLASH.get(), WestToEastQuickSlashEntity.createAttributes().m_22265_());
		event.put(NORTHWEST_TO_SOUTHEAST_QUICK_SLASH.get(), NorthwestToSoutheastQuickSlashEntity.createAttributes().m_22265_());
		event.put(NORTHEAST_TO_SOUTHWEST_QUICKSLASH.get(), NortheastToSouthwestQuickslashEntity.createAttributes().m_22265_());
		event.put(BETWEEN_QUICK_SLASH_NORTH_TO_NORTH_WEST.get(), BetweenQuickSlashNorthToNorthWestEntity.createAttributes().m_22265_());
		event.put(BETWEEN_QUICK_SLASH_NORTHWEST_TO_WEST.get(), BetweenQuickSlashNorthwestToWestEntity.createAttributes().m_22265_());
		event.put(BETWEEN_QUICK_SLASH_WEST_TO_SOUTHWEST.get(), BetweenQuickSlashWestToSouthwestEntity.createAttributes().m_22265_());
		event.put(BETWEEN_QUICK_SLASH_SOUTHWEST_TO_SOUTH.get(), BetweenQuickSlashSouthwestToSouthEntity.createAttributes().m_22265_());
		event.put(PRISM.get(), PrismEntity.createAttributes().m_22265_());
		event.put(ROARING_KNIGHT_INTRO.get(), RoaringKnightIntroEntity.createAttributes().m_22265_());
		// This is the 32nd put, covering the same types as init() and leaving out STAR_SHARD. A
		// new type that defines createAttributes() must get a matching put here to receive its
		// attributes.
		event.put(DARKNESS_FOUNTAIN.get(), DarknessFountainEntity.createAttributes().m_22265_());
	}

}
