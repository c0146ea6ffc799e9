// Stand-in for net.minecraft.server.level.ServerLevel (Minecraft 1.20.1), which no registry here serves.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.Predicate;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.network.protocol.game.ClientboundLevelParticlesPacket;
import net.minecraft.network.protocol.game.ClientboundSoundPacket;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.dimension.DimensionType;
import net.minecraft.world.level.entity.EntityTypeTest;
import net.minecraft.world.level.storage.DimensionDataStorage;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.fml.LogicalSide;

public class ServerLevel extends Level implements ServerLevelAccessor {
	private final MinecraftServer server;
	private final DimensionDataStorage dataStorage = new DimensionDataStorage();
	private final Map<Entity, Set<ServerPlayer>> seenBy = new HashMap<>();
	/** Every sendParticles call, for the example and the tests to read. */
	public final List<SentParticle> sentParticles = new ArrayList<>();

	public record SentParticle(ParticleOptions options, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
	}

	public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension, DimensionType type) {
		super(false, dimension, type, server.m_206579_());
		this.server = server;
	}

	@Override
	public GameRules m_46469_() {
		return server.m_129900_();
	}

	@Override
	public MinecraftServer m_7654_() {
		return server;
	}

	public DimensionDataStorage m_8895_() {
		return dataStorage;
	}

	@Override
	public List<ServerPlayer> m_6907_() {
		List<ServerPlayer> list = new ArrayList<>();
		for (Entity e : entities)
			if (e instanceof ServerPlayer p)
				list.add(p);
		return list;
	}

	public List<ServerPlayer> players() {
		return m_6907_();
	}

	public Entity m_8791_(UUID uuid) {
		for (Entity e : entities)
			if (e.m_20148_().equals(uuid))
				return e;
		return null;
	}

	public Entity getEntity(UUID uuid) {
		return m_8791_(uuid);
	}

	public <T extends Entity> List<? extends T> m_143280_(EntityTypeTest<Entity, T> test, Predicate<? super T> predicate) {
		Class<? extends Entity> base = test.m_142225_();
		List<T> list = new ArrayList<>();
		for (Entity e : entities) {
			T t = base.isInstance(e) ? test.m_141992_(e) : null;
			if (t != null && predicate.test(t))
				list.add(t);
		}
		return list;
	}

	// ---- what players see and hear

	@Override
	public void m_6263_(Player except, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
		super.m_6263_(except, x, y, z, sound, source, volume, pitch);
		double range = sound.m_215668_(volume);
		for (ServerPlayer p : m_6907_())
			if (p != except && p.m_20275_(x, y, z) < range * range)
				p.connection.m_9829_(new ClientboundSoundPacket(sound, source, x, y, z, volume, pitch));
	}

	public <T extends ParticleOptions> int m_8767_(T options, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
		sentParticles.add(new SentParticle(options, x, y, z, count, dx, dy, dz, speed));
		int sent = 0;
		for (ServerPlayer p : m_6907_())
			if (this.sendParticles(p, options, false, x, y, z, count, dx, dy, dz, speed))
				++sent;
		return sent;
	}

	public <T extends ParticleOptions> int sendParticles(T options, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
		return m_8767_(options, x, y, z, count, dx, dy, dz, speed);
	}

	public <T extends ParticleOptions> boolean m_8624_(ServerPlayer player, T options, boolean longDistance, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
		if (player.m_9236_() != this)
			return false;
		sentParticles.add(new SentParticle(options, x, y, z, count, dx, dy, dz, speed));
		return sendParticles(player, options, longDistance, x, y, z, count, dx, dy, dz, speed);
	}

	private boolean sendParticles(ServerPlayer player, ParticleOptions options, boolean longDistance, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
		// Distance is measured from the player's exact position; the game measures from the centre
		// of the player's block.
		double range = longDistance ? 512.0 : 32.0;
		if (player.m_20275_(x, y, z) >= range * range)
			return false;
		player.connection.m_9829_(new ClientboundLevelParticlesPacket(options, longDistance, x, y, z, (float) dx, (float) dy, (float) dz, (float) speed, count));
		return true;
	}

	// ---- ticking

	public void tick() {
		++gameTime;
		// Forge posts these level tick events from the server loop around each level's tick; here
		// the level posts them itself.
		MinecraftForge.EVENT_BUS.post(new TickEvent.LevelTickEvent(LogicalSide.SERVER, TickEvent.Phase.START, this, () -> true));
		tickEntities();
		updateTracking();
		MinecraftForge.EVENT_BUS.post(new TickEvent.LevelTickEvent(LogicalSide.SERVER, TickEvent.Phase.END, this, () -> true));
	}

	/** Starts and stops players seeing each entity as they come within or leave its tracking range. */
	private void updateTracking() {
		List<ServerPlayer> players = m_6907_();
		seenBy.keySet().removeIf(e -> {
			if (e.m_213877_() || e.m_9236_() != this) {
				for (ServerPlayer p : seenBy.get(e))
					e.m_6452_(p);
				return true;
			}
			return false;
		});
		for (Entity e : entities) {
			// Players are skipped, so no player ever starts seeing another; the game tracks other
			// players as it does any entity.
			if (e instanceof ServerPlayer)
				continue;
			Set<ServerPlayer> seen = seenBy.computeIfAbsent(e, k -> new HashSet<>());
			// The range is capped at ten chunks here, where the game caps it by the server's view
			// distance and scales it by the entity distance setting.
			double range = Math.min(e.m_6095_().m_20681_(), 10) * 16.0;
			for (ServerPlayer p : players) {
				// Distance here includes height; the game's tracker compares horizontal distance
				// only.
				boolean inRange = p.m_20280_(e) <= range * range;
				if (inRange && seen.add(p))
					e.m_6457_(p);
				else if (!inRange && seen.remove(p))
					e.m_6452_(p);
			}
			seen.removeIf(p -> {
				if (p.m_9236_() != this || p.m_213877_()) {
					e.m_6452_(p);
					return true;
				}
				return false;
			});
		}
	}
}
