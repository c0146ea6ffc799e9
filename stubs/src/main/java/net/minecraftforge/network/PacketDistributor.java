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

	public static final PacketDistributor<ServerPlayer> PLAYER = new PacketDistributor<>(s -> List.of(s.get()));
	public static final PacketDistributor<Entity> TRACKING_ENTITY_AND_SELF = new PacketDistributor<>(s -> trackingAndSelf(s.get()));

	private final Function<Supplier<T>, List<ServerPlayer>> players;

	public PacketDistributor(Function<Supplier<T>, List<ServerPlayer>> players) {
		this.players = players;
	}

	public PacketTarget with(Supplier<T> input) {
		return new PacketTarget(() -> players.apply(input));
	}

	private static List<ServerPlayer> playersIn(Level level) {
		List<ServerPlayer> out = new ArrayList<>();
		if (level != null)
			for (Player p : level.m_6907_())
				if (p instanceof ServerPlayer sp)
					out.add(sp);
		return out;
	}

	// The entity itself when it is a player, then the other players in its level within the tracking range.
	private static List<ServerPlayer> trackingAndSelf(Entity entity) {
		List<ServerPlayer> out = new ArrayList<>();
		if (entity instanceof ServerPlayer sp)
			out.add(sp);
		for (ServerPlayer p : playersIn(entity.m_9236_()))
			if (p != entity && p.m_20280_(entity) <= TRACKING_RANGE * TRACKING_RANGE)
				out.add(p);
		return out;
	}

	public static final class PacketTarget {
		private final Supplier<List<ServerPlayer>> players;

		PacketTarget(Supplier<List<ServerPlayer>> players) {
			this.players = players;
		}

		// Stand-in glue for SimpleChannel: the server players this target reaches, as of now.
		public List<ServerPlayer> players() {
			return players.get();
		}
	}
}
