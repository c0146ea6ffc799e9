package net.mcreator.roaring;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import dev.kosmx.playerAnim.api.layered.KeyframeAnimationPlayer;
import dev.kosmx.playerAnim.api.layered.ModifierLayer;
import dev.kosmx.playerAnim.core.data.KeyframeAnimation;
import dev.kosmx.playerAnim.minecraftApi.PlayerAnimationAccess;
import net.mcreator.roaring.entity.RoaringKnightEntity;
import net.mcreator.roaring.init.RoaringModEntities;
import net.mcreator.roaring.system.RoaringKnightDarkWorldSpawnData;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.core.registries.Registries;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * A single-player game for the tests, set up as the example does: the mod loaded through the
 * stand-in's loader, a server with its levels and one player in the overworld.
 */
public final class TestGame {
	public static final ResourceKey<Level> DARK_WORLD = ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation("roaring", "dark_world"));
	/** The mod's own damage type, dealt by the knight's attacks and the prisms. */
	public static final ResourceKey<DamageType> DARK_DAMAGE = ResourceKey.m_135785_(Registries.f_268580_, new ResourceLocation("roaring", "dark"));
	public final MinecraftServer server;
	public final ServerPlayer player;

	private TestGame() {
		ModLoader.loadMods(Dist.CLIENT);
		this.server = new MinecraftServer();
		this.player = server.joinPlayer("Dev");
	}

	public static TestGame start() {
		return new TestGame();
	}

	public ServerLevel level() {
		return player.m_284548_();
	}

	public ServerLevel darkWorld() {
		return server.m_129880_(DARK_WORLD);
	}

	/** Moves the player onto the Dark World's floor at (0.5, 3, 0.5). */
	public static void enterDarkWorld(ServerPlayer player) {
		player.m_8999_(player.f_8924_.m_129880_(DARK_WORLD), 0.5, 3.0, 0.5, 0.0F, 0.0F);
	}

	/** The Dark World's saved state of the knight's intro: its stage, cooldown and boss lock. */
	public static RoaringKnightDarkWorldSpawnData spawnData(ServerLevel dark) {
		return dark.m_8895_().m_164861_(RoaringKnightDarkWorldSpawnData::load, RoaringKnightDarkWorldSpawnData::new, "roaring_knight_dark_world_spawn");
	}

	/** A float from the local client player's persistent data. */
	public static float clientFloat(String key) {
		return Minecraft.m_91087_().f_91074_.getPersistentData().m_128457_(key);
	}

	/** The animation set on the local client player's roaring:player_animation layer, or null. */
	public static KeyframeAnimation playerAnimation() {
		ModifierLayer<?> layer = (ModifierLayer<?>) PlayerAnimationAccess.getPlayerAssociatedData(Minecraft.m_91087_().f_91074_).get(new ResourceLocation("roaring", "player_animation"));
		return layer.getAnimation() instanceof KeyframeAnimationPlayer player ? player.getData() : null;
	}

	/** The local client player, turned to look straight ahead (yaw and pitch 0), so that a shake shows. */
	public static LocalPlayer lookAhead() {
		LocalPlayer player = Minecraft.m_91087_().f_91074_;
		player.m_146922_(0.0F);
		player.m_146926_(0.0F);
		return player;
	}

	public static boolean viewMoved(LocalPlayer player) {
		return player.m_146908_() != 0.0F || player.m_146909_() != 0.0F;
	}

	/** The view is back straight ahead, within delta. */
	public static void assertView(LocalPlayer player, double delta) {
		assertEquals(0.0F, player.m_146908_(), delta);
		assertEquals(0.0F, player.m_146909_(), delta);
	}

	public void tick(int n) {
		server.runTicks(n);
	}

	/** Creates an entity of the type at the position in the level and adds it, as a summon does. */
	public <T extends Entity> T summon(RegistryObject<EntityType<T>> type, ServerLevel level, double x, double y, double z) {
		T entity = type.get().m_20615_(level);
		entity.m_7678_(x, y, z, 0.0F, 0.0F);
		level.m_7967_(entity);
		return entity;
	}

	public <T extends Entity> T summon(RegistryObject<EntityType<T>> type, double dx, double dy, double dz) {
		return summon(type, level(), player.m_20185_() + dx, player.m_20186_() + dy, player.m_20189_() + dz);
	}

	/** A knight summoned at the offset with no goals (NoAI) and, marked busy, no attacks. */
	public RoaringKnightEntity idleKnight(double dx, double dy, double dz) {
		RoaringKnightEntity knight = summon(RoaringModEntities.ROARING_KNIGHT, dx, dy, dz);
		knight.m_21557_(true);
		knight.getPersistentData().m_128379_("isBusy", true);
		return knight;
	}

	/** How many entities of the type were ever added to the level. */
	public static long added(Level level, String typeId) {
		return addedOf(level, typeId).size();
	}

	/** The entities of the type ever added to the level, in the order they were added. */
	public static List<Entity> addedOf(Level level, String typeId) {
		return level.addedEntities.stream().filter(e -> e.m_6095_().toString().equals(typeId)).toList();
	}

	public static boolean played(Level level, String soundId) {
		return plays(level, soundId) > 0;
	}

	/** How many times the sound was played in the level. */
	public static long plays(Level level, String soundId) {
		return level.playedSounds.stream().filter(s -> s.sound().m_11660_().toString().equals(soundId)).count();
	}

	public static long sent(ServerLevel level, String particleId) {
		return level.sentParticles.stream().filter(p -> id(p.options()).equals(particleId)).count();
	}

	private static String id(ParticleOptions options) {
		ResourceLocation id = ForgeRegistries.PARTICLE_TYPES.getKey(options.m_6012_());
		return id == null ? "" : id.toString();
	}

	public static List<String> messages(ServerPlayer player) {
		return player.receivedMessages.stream().map(c -> c.getString()).toList();
	}
}
