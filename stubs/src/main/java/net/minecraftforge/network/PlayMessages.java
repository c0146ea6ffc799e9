// Stand-in for net.minecraftforge.network.PlayMessages (Forge 47), which no registry here serves.
package net.minecraftforge.network;

import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.world.entity.Entity;

public class PlayMessages {
	// The spawn message for an entity with a custom client factory; it stays in memory, so it keeps the server entity.
	public static class SpawnEntity implements Packet<ClientGamePacketListener> {
		private final Entity entity;

		public SpawnEntity(Entity e) {
			this.entity = e;
		}
	}
}
