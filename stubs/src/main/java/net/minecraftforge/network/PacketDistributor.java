// Stand-in for net.minecraftforge.network.PacketDistributor (Forge 47), which no registry here serves.
package net.minecraftforge.network;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.server.ServerLifecycleHooks;

// A target is the list of server players a message goes to, worked out when it is sent.
public class PacketDistributor<T> {
	private static final double TRACKING_RANGE = 128.0D;

	public static final PacketDistributor<ServerPlayer> PLAYER = new PacketDistributor<>(s -> List.of(s.get()), NetworkDirection.PLAY_TO_CLIENT);
	public static final PacketDistributor<ResourceKey<Level>> DIMENSION = new PacketDistributor<>(s -> {
		MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
		return server == null ? List.of() : playersIn(server.m_129880_(s.get()));
	}, NetworkDirection.PLAY_TO_CLIENT);
	public static final PacketDistributor<TargetPoint> NEAR = new PacketDistributor<>(s -> near(s.get()), NetworkDirection.PLAY_TO_CLIENT);
	public static final PacketDistributor<Void> ALL = new PacketDistributor<>(s -> allPlayers(), NetworkDirection.PLAY_TO_CLIENT);
	public static final PacketDistributor<Void> SERVER = new PacketDistributor<>(s -> List.of(), NetworkDirection.PLAY_TO_SERVER);
	public static final PacketDistributor<Entity> TRACKING_ENTITY = new PacketDistributor<>(s -> tracking(s.get(), false), NetworkDirection.PLAY_TO_CLIENT);
	public static final PacketDistributor<Entity> TRACKING_ENTITY_AND_SELF = new PacketDistributor<>(s -> tracking(s.get(), true), NetworkDirection.PLAY_TO_CLIENT);

	private final Function<Supplier<T>, List<ServerPlayer>> players;
	private final NetworkDirection direction;

	public PacketDistributor(Function<Supplier<T>, List<ServerPlayer>> players, NetworkDirection direction) {
		this.players = players;
		this.direction = direction;
	}

	public PacketTarget with(Supplier<T> input) {
		return new PacketTarget(() -> players.apply(input), direction);
	}

	public PacketTarget noArg() {
		return new PacketTarget(() -> players.apply(() -> null), direction);
	}

	private static List<ServerPlayer> playersIn(Level level) {
		List<ServerPlayer> out = new ArrayList<>();
		if (level != null)
			for (Player p : level.m_6907_())
				if (p instanceof ServerPlayer sp)
					out.add(sp);
		return out;
	}

	private static List<ServerPlayer> allPlayers() {
		List<ServerPlayer> out = new ArrayList<>();
		MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
		if (server != null)
			for (ServerLevel level : server.m_129785_())
				out.addAll(playersIn(level));
		return out;
	}

	// Players in the entity's level within the tracking range, plus the entity itself when it is a player and self is wanted.
	private static List<ServerPlayer> tracking(Entity entity, boolean self) {
		List<ServerPlayer> out = new ArrayList<>();
		for (ServerPlayer p : playersIn(entity.m_9236_()))
			if (p == entity ? self : p.m_20280_(entity) <= TRACKING_RANGE * TRACKING_RANGE)
				out.add(p);
		if (self && entity instanceof ServerPlayer sp && !out.contains(sp))
			out.add(sp);
		return out;
	}

	private static List<ServerPlayer> near(TargetPoint tp) {
		MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
		List<ServerPlayer> out = new ArrayList<>();
		if (server != null)
			for (ServerPlayer p : playersIn(server.m_129880_(tp.dim)))
				if (p != tp.excluded && p.m_20275_(tp.x, tp.y, tp.z) < tp.r2 * tp.r2)
					out.add(p);
		return out;
	}

	public static final class PacketTarget {
		private final Supplier<List<ServerPlayer>> players;
		private final NetworkDirection direction;

		PacketTarget(Supplier<List<ServerPlayer>> players, NetworkDirection direction) {
			this.players = players;
			this.direction = direction;
		}

		public NetworkDirection getDirection() {
			return direction;
		}

		// Stand-in glue for SimpleChannel: the server players this target reaches, as of now.
		public List<ServerPlayer> players() {
			return players.get();
		}
	}

	public static final class TargetPoint {
		private final ServerPlayer excluded;
		private final double x, y, z, r2;
		private final ResourceKey<Level> dim;

		public TargetPoint(ServerPlayer excluded, double x, double y, double z, double r2, ResourceKey<Level> dim) {
			this.excluded = excluded;
			this.x = x;
			this.y = y;
			this.z = z;
			this.r2 = r2;
			this.dim = dim;
		}

		public TargetPoint(double x, double y, double z, double r2, ResourceKey<Level> dim) {
			this(null, x, y, z, r2, dim);
		}

		public static Supplier<TargetPoint> p(double x, double y, double z, double r2, ResourceKey<Level> dim) {
			TargetPoint tp = new TargetPoint(x, y, z, r2, dim);
			return () -> tp;
		}
	}
}
