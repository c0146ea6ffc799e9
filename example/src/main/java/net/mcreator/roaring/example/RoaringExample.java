/*
 * Runs the mod without a game window: it loads mods for the client side, starts a server with one
 * joined player, equips the chest slot, spawns a knight next to the player, then advances the
 * server one tick at a time. After each tick it reads the knight's "attack_phase" from persistent
 * data, counts newly added entities by type, and reports whenever the value kept in health
 * changes. After the loop it tallies every played sound by id and prints the particle count and
 * final values.
 */
package net.mcreator.roaring.example;

import java.util.Map;
import java.util.TreeMap;

import net.mcreator.roaring.entity.RoaringKnightEntity;
import net.mcreator.roaring.init.RoaringModEntities;
import net.mcreator.roaring.init.RoaringModItems;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.ModLoader;

/**
 * The host's part and no more: loads the mod as Forge does, puts a player in the overworld,
 * summons a Roaring Knight beside them and runs the game, printing what happens.
 */
public class RoaringExample {
	/**
	 * Indexed by the "attack_phase" value, so phase 2 prints "slash". The empty entries at 0 and 1
	 * mark phases that print nothing.
	 */
	private static final String[] ATTACKS = { "", "", "slash", "knife dance", "prism rain", "homing prism", "crystal barrage", "air cut", "rapid cut" };

	public static void main(String[] args) {
		// The first argument sets how many ticks to run, with 600 as the default. A non-numeric
		// argument throws NumberFormatException.
		int ticks = args.length > 0 ? Integer.parseInt(args[0]) : 600;
		ModLoader.loadMods(Dist.CLIENT);
		MinecraftServer server = new MinecraftServer();
		ServerPlayer player = server.joinPlayer("Dev");
		ServerLevel level = player.m_284548_();
		player.m_8061_(EquipmentSlot.CHEST, new ItemStack(RoaringModItems.SHADOW_MANTLE_CHESTPLATE.get()));
		RoaringKnightEntity knight = RoaringModEntities.ROARING_KNIGHT.get().m_20615_(level);
		// The knight is placed 6 blocks along x and 2 blocks up from the player.
		knight.m_7678_(player.m_20185_() + 6, player.m_20186_() + 2, player.m_20189_(), 90, 0);
		level.m_7967_(knight);
		System.out.printf("A Roaring Knight (%.0f hp) appears beside %s (%.0f hp, wearing the Shadow Mantle).%n", knight.m_21223_(), player.m_7755_().getString(), player.m_21223_());

		// Starting at -1 lets a named phase print on the first tick.
		int phase = -1;
		float health = player.m_21223_();
		// Marks how much of addedEntities has already been reported. Each tick reports only the
		// slice past it, then moves the mark to the end.
		int seenEntities = level.addedEntities.size();
		// The loop also ends early once player.m_213877_() is true.
		for (int t = 1; t <= ticks && !player.m_213877_(); t++) {
			server.runTick();
			int now = knight.getPersistentData().m_128451_("attack_phase");
			// A phase prints only when it changes, lies below the table length and has a non-empty
			// name.
			if (now != phase && now < ATTACKS.length && !ATTACKS[now].isEmpty())
				System.out.printf("tick %3d: the knight begins its %s%n", t, ATTACKS[now]);
			phase = now;
			// A TreeMap keeps type names sorted, so output order is stable. merge turns repeat
			// spawns into counts, such as "2 x" for two of the same type.
			Map<String, Integer> spawned = new TreeMap<>();
			for (Entity e : level.addedEntities.subList(seenEntities, level.addedEntities.size()))
				spawned.merge(e.m_6095_().toString(), 1, Integer::sum);
			seenEntities = level.addedEntities.size();
			// A copy of t is needed because the lambda below can only capture an effectively final
			// local.
			int tick = t;
			spawned.forEach((type, n) -> System.out.printf("tick %3d:   spawned %d x %s%n", tick, n, type));
			// Output appears only on change, so a tick with no difference stays silent. The cause
			// falls back to "?" when m_21225_() returns null.
			if (player.m_21223_() != health) {
				health = player.m_21223_();
				System.out.printf("tick %3d:   %s is hit (%s), health %.1f%n", t, player.m_7755_().getString(), player.m_21225_() == null ? "?" : player.m_21225_().m_19385_(), health);
			}
		}

		// Sounds are counted once, over the whole run, rather than per tick.
		Map<String, Integer> sounds = new TreeMap<>();
		for (Level.PlayedSound s : level.playedSounds)
			sounds.merge(s.sound().toString(), 1, Integer::sum);
		System.out.println("Sounds played:");
		sounds.forEach((id, n) -> System.out.printf("  %3d x %s%n", n, id));
		System.out.printf("Particles sent: %d; knight health %.0f; %s health %.1f%s%n", level.sentParticles.size(), knight.m_21223_(), player.m_7755_().getString(), player.m_21223_(), player.m_21224_() ? " (dead)" : "");
	}
}
