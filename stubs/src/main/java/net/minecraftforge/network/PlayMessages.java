// Stand-in for net.minecraftforge.network.PlayMessages (Forge 47), which no registry here serves.
package net.minecraftforge.network;

import java.util.UUID;

import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.ForgeRegistry;

public class PlayMessages {
	// The spawn message for an entity with a custom client factory; it stays in memory, so it keeps the server entity.
	public static class SpawnEntity implements Packet<ClientGamePacketListener> {
		private final Entity entity;
		private final int typeId;
		private final int entityId;
		private final UUID uuid;
		private final double posX, posY, posZ;

		public SpawnEntity(Entity e) {
			this.entity = e;
			this.typeId = ((ForgeRegistry<EntityType<?>>) ForgeRegistries.ENTITY_TYPES).getID(e.m_6095_());
			this.entityId = e.m_19879_();
			this.uuid = e.m_20148_();
			this.posX = e.m_20185_();
			this.posY = e.m_20186_();
			this.posZ = e.m_20189_();
		}
	}
}
