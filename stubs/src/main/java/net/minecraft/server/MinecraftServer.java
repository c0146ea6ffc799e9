// Stand-in for net.minecraft.server.MinecraftServer (Minecraft 1.20.1), which no registry here serves.
package net.minecraft.server;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.FileSystem;
import java.nio.file.FileSystemAlreadyExistsException;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Stream;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.minecraft.advancements.Advancement;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.players.PlayerList;
import net.minecraft.tags.TagKey;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.dimension.DimensionType;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.fml.loading.FMLEnvironment;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.server.ServerLifecycleHooks;

/**
 * The game server: the overworld and every dimension in the data on the classpath, damage types,
 * tags and advancements read from data/, and a tick that runs it all. With the client dist it also
 * runs the local client: a copy of the level around the first player, kept in step every tick.
 */
public class MinecraftServer {
	private static Map<TagKey<?>, Set<ResourceLocation>> tags;
	private final RegistryAccess.Frozen registryAccess = new RegistryAccess.Frozen();
	private final Map<ResourceKey<Level>, ServerLevel> levels = new LinkedHashMap<>();
	private final GameRules gameRules = new GameRules();
	private final PlayerList playerList = new PlayerList();
	private final ServerAdvancementManager advancements;
	private int tickCount;
	private ServerPlayer localServerPlayer;
	private LocalPlayer localPlayer;

	public MinecraftServer() {
		Registry.Simple<DamageType> damageTypes = registryAccess.add(new Registry.Simple<>(Registries.f_268580_));
		DamageTypes.vanilla().forEach((key, type) -> damageTypes.register(key.m_135782_(), type));
		// Only message_id and exhaustion are read, with exhaustion 0 when absent; the game's
		// damage type also reads scaling, effects and death message type from the file.
		readData("damage_type").forEach((id, json) -> damageTypes.register(id, new DamageType(json.get("message_id").getAsString(), json.has("exhaustion") ? json.get("exhaustion").getAsFloat() : 0.0F)));

		// The overworld's type is fixed in code here, where the game takes dimension types from
		// its data-driven registry.
		levels.put(Level.f_46428_, new ServerLevel(this, Level.f_46428_, new DimensionType(true, -64, 384, new ResourceLocation("overworld"), Collections.nCopies(4, Blocks.f_50069_.m_49966_()))));
		Map<ResourceLocation, JsonObject> types = readData("dimension_type");
		readData("dimension").forEach((id, json) -> {
			JsonObject type = types.get(new ResourceLocation(json.get("type").getAsString()));
			if (type == null)
				throw new IllegalStateException("Dimension " + id + " names a missing dimension type");
			ResourceKey<Level> key = ResourceKey.m_135785_(Registries.f_256858_, id);
			levels.put(key, new ServerLevel(this, key, new DimensionType(type.get("has_skylight").getAsBoolean(), type.get("min_y").getAsInt(), type.get("height").getAsInt(), new ResourceLocation(type.get("effects").getAsString()), flatLayers(json))));
		});

		Map<ResourceLocation, Advancement> loaded = new LinkedHashMap<>();
		readData("advancements").forEach((id, json) -> {
			List<String> criteria = new ArrayList<>(json.getAsJsonObject("criteria").keySet());
			List<List<String>> requirements = new ArrayList<>();
			if (json.has("requirements")) {
				for (JsonElement group : json.getAsJsonArray("requirements")) {
					List<String> names = new ArrayList<>();
					group.getAsJsonArray().forEach(n -> names.add(n.getAsString()));
					requirements.add(names);
				}
			} else {
				criteria.forEach(c -> requirements.add(List.of(c)));
			}
			loaded.put(id, new Advancement(id, json.has("parent") ? new ResourceLocation(json.get("parent").getAsString()) : null, criteria, requirements));
		});
		this.advancements = new ServerAdvancementManager(loaded);
		ServerLifecycleHooks.setServer(this);
	}

	private static List<BlockState> flatLayers(JsonObject dimension) {
		List<BlockState> layers = new ArrayList<>();
		JsonObject generator = dimension.getAsJsonObject("generator");
		if (generator != null && generator.has("settings") && generator.getAsJsonObject("settings").has("layers")) {
			for (JsonElement e : generator.getAsJsonObject("settings").getAsJsonArray("layers")) {
				JsonObject layer = e.getAsJsonObject();
				ResourceLocation blockId = new ResourceLocation(layer.get("block").getAsString());
				// Every minecraft block other than air becomes the same single block, so vanilla
				// layers lose their kind; the game looks each id up in the block registry.
				Block block = blockId.m_135827_().equals("minecraft") ? (blockId.m_135815_().equals("air") ? Blocks.f_50016_ : Blocks.f_50069_) : ForgeRegistries.BLOCKS.getValue(blockId);
				if (block == null)
					throw new IllegalStateException("Unknown block in flat layers: " + blockId);
				layers.addAll(Collections.nCopies(layer.get("height").getAsInt(), block.m_49966_()));
			}
		}
		return layers;
	}

	// ---- data from the classpath, as the game's data packs give it

	/** Every data/<namespace>/<folder>/<path>.json on the classpath, keyed namespace:path. */
	public static Map<ResourceLocation, JsonObject> readData(String folder) {
		Map<ResourceLocation, JsonObject> result = new LinkedHashMap<>();
		try {
			Enumeration<URL> roots = MinecraftServer.class.getClassLoader().getResources("data");
			while (roots.hasMoreElements()) {
				Path data = toPath(roots.nextElement().toURI());
				try (Stream<Path> namespaces = Files.list(data)) {
					for (Path ns : (Iterable<Path>) namespaces::iterator) {
						Path dir = ns.resolve(folder);
						if (!Files.isDirectory(dir))
							continue;
						try (Stream<Path> files = Files.walk(dir)) {
							for (Path file : (Iterable<Path>) files::iterator) {
								String rel = dir.relativize(file).toString().replace('\\', '/');
								if (!rel.endsWith(".json"))
									continue;
								String name = ns.getFileName().toString().replace("/", "");
								try (InputStream in = Files.newInputStream(file)) {
									result.put(new ResourceLocation(name, rel.substring(0, rel.length() - 5)), JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject());
								}
							}
						}
					}
				}
			}
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		} catch (URISyntaxException e) {
			throw new IllegalStateException(e);
		}
		return result;
	}

	private static Path toPath(URI uri) throws IOException {
		if (!"jar".equals(uri.getScheme()))
			return Paths.get(uri);
		FileSystem fs;
		try {
			fs = FileSystems.newFileSystem(uri, Map.of());
		} catch (FileSystemAlreadyExistsException e) {
			fs = FileSystems.getFileSystem(uri);
		}
		return fs.provider().getPath(uri);
	}

	/** Whether the tag (from data/<ns>/tags/<registry>/) holds the id, following #tag references. */
	public static synchronized boolean tagContains(TagKey<?> tag, ResourceLocation id) {
		if (tags == null) {
			tags = new HashMap<>();
			Map<ResourceLocation, JsonObject> files = readData("tags/entity_types");
			// Only entity type tags are loaded, once, on first use; the game loads tags for every
			// registry along with the data packs.
			files.keySet().forEach(name -> tags.put(TagKey.m_203882_(Registries.f_256939_, name), resolve(files, name, new HashSet<>())));
		}
		Set<ResourceLocation> members = tags.get(tag);
		return members != null && id != null && members.contains(id);
	}

	private static Set<ResourceLocation> resolve(Map<ResourceLocation, JsonObject> files, ResourceLocation name, Set<ResourceLocation> seen) {
		Set<ResourceLocation> out = new HashSet<>();
		JsonObject json = files.get(name);
		// A referenced tag with no file simply adds nothing here; the game logs a missing required
		// reference as an error and does not load the tag.
		if (json == null || !seen.add(name))
			return out;
		for (JsonElement e : json.getAsJsonArray("values")) {
			// For object entries only the id is read and the required flag is ignored.
			String v = e.isJsonObject() ? e.getAsJsonObject().get("id").getAsString() : e.getAsString();
			if (v.startsWith("#"))
				out.addAll(resolve(files, new ResourceLocation(v.substring(1)), seen));
			else
				out.add(new ResourceLocation(v));
		}
		return out;
	}

	// ---- the server's parts

	public RegistryAccess.Frozen m_206579_() {
		return registryAccess;
	}

	public GameRules m_129900_() {
		return gameRules;
	}

	public ServerLevel m_129783_() {
		return levels.get(Level.f_46428_);
	}

	public ServerLevel m_129880_(ResourceKey<Level> key) {
		return levels.get(key);
	}

	public Iterable<ServerLevel> m_129785_() {
		return levels.values();
	}

	public ServerAdvancementManager m_129889_() {
		return advancements;
	}

	public PlayerList m_6846_() {
		return playerList;
	}

	public int m_129921_() {
		return tickCount;
	}

	// ---- players and the game loop

	/** A player joins: put in the overworld on the floor at 0, 0; the first one is the local client's. */
	public ServerPlayer joinPlayer(String name) {
		ServerLevel overworld = m_129783_();
		ServerPlayer player = new ServerPlayer(this, overworld, name);
		player.m_7678_(0.5, overworld.m_6924_(net.minecraft.world.level.levelgen.Heightmap.Types.MOTION_BLOCKING, 0, 0), 0.5, 0.0F, 0.0F);
		playerList.m_11314_().add(player);
		overworld.m_7967_(player);
		MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
		if (FMLEnvironment.dist == Dist.CLIENT && localServerPlayer == null) {
			localServerPlayer = player;
			openClientLevel(overworld);
		}
		return player;
	}

	/** The local client's new level: a copy of the given server level, with the local player (made the first time) in it. */
	private ClientLevel openClientLevel(ServerLevel at) {
		ClientLevel level = new ClientLevel(at);
		if (localPlayer == null)
			localPlayer = new LocalPlayer(level, localServerPlayer.m_7755_().getString());
		level.bind(localServerPlayer, localPlayer);
		Minecraft.getInstance().setLevel(level, localPlayer);
		return level;
	}

	/** One server tick, then the local client's tick. */
	public void runTick() {
		++tickCount;
		// The time-left supplier always answers true; the game's server passes one that checks the
		// time remaining in the tick.
		MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.START, () -> true, this));
		for (ServerLevel level : levels.values())
			level.tick();
		MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.END, () -> true, this));
		if (localServerPlayer != null) {
			ServerLevel at = localServerPlayer.m_284548_();
			ClientLevel level = Minecraft.getInstance().f_91073_;
			if (level == null || level.m_46472_() != at.m_46472_())
				level = openClientLevel(at);
			level.syncFrom(at);
			// The client ticks inside the server tick on the same thread, where the game runs the
			// integrated server on its own thread.
			Minecraft.getInstance().tick();
		}
	}

	public void runTicks(int n) {
		for (int i = 0; i < n; i++)
			runTick();
	}
}
