// Stand-in for net.minecraftforge.network.PacketDistributor (Forge 47), which no registry here serves.
package net.minecraftforge.network;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

// A target is the list of server players a message goes to, worked out when it is sent.
public class PacketDistributor<T> {
	private static final double TRACKING_RANGE = 128.0D;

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

	private static List<ServerPlayer> playersIn(Level level) {
		List<ServerPlayer> out = new ArrayList<>();
		if (level != null)
			for (Player p : level.m_6907_())
				if (p instanceof ServerPlayer sp)
					out.add(sp);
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
}
