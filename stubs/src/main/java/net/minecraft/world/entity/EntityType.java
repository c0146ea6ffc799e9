// Stand-in for net.minecraft.world.entity.EntityType (Minecraft 1.20.1), which no registry here serves.
package net.minecraft.world.entity;

import java.util.function.BiFunction;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.network.PlayMessages;
import net.minecraftforge.registries.ForgeRegistries;

public class EntityType<T extends Entity> {
	public static final EntityType<Player> PLAYER = new EntityType<>(null, EntityDimensions.m_20395_(0.6F, 1.8F), false, 32, null, "minecraft:player");
	public static final EntityType<net.minecraft.world.entity.item.ItemEntity> f_20461_ = new EntityType<>(net.minecraft.world.entity.item.ItemEntity::new, EntityDimensions.m_20395_(0.25F, 0.25F), false, 6, null, "minecraft:item");
	public static final EntityType<ExperienceOrb> f_20570_ = new EntityType<>(ExperienceOrb::new, EntityDimensions.m_20395_(0.5F, 0.5F), false, 6, null, "minecraft:experience_orb");

	private final EntityFactory<T> factory;
	private final EntityDimensions dimensions;
	private final boolean fireImmune;
	private final int clientTrackingRange;
	private final BiFunction<PlayMessages.SpawnEntity, Level, T> customClientFactory;
	private final ResourceLocation builtInId;

	EntityType(EntityFactory<T> factory, EntityDimensions dimensions, boolean fireImmune, int clientTrackingRange, BiFunction<PlayMessages.SpawnEntity, Level, T> customClientFactory, String builtInId) {
		this.factory = factory;
		this.dimensions = dimensions;
		this.fireImmune = fireImmune;
		this.clientTrackingRange = clientTrackingRange;
		this.customClientFactory = customClientFactory;
		this.builtInId = builtInId == null ? null : new ResourceLocation(builtInId);
	}

	public ResourceLocation getId() {
		if (builtInId != null)
			return builtInId;
		return ForgeRegistries.ENTITY_TYPES.getKey(this);
	}

	public T m_20615_(Level level) {
		return factory == null ? null : factory.m_20721_(this, level);
	}

	public T create(Level level) {
		return m_20615_(level);
	}

	/** Forge: the client-side entity made from a spawn packet. */
	public T customClientSpawn(PlayMessages.SpawnEntity packet, Level level) {
		return customClientFactory == null ? m_20615_(level) : customClientFactory.apply(packet, level);
	}

	/**
	 * alignToBottom and offset are ignored here, so the entity is always placed at the block's own
	 * y. Minecraft's spawn raises it by them and also applies the stack's entity data.
	 */
	public T m_20592_(ServerLevel level, ItemStack stack, Player player, BlockPos pos, MobSpawnType spawnType, boolean alignToBottom, boolean offset) {
		T entity = this.m_20615_(level);
		if (entity == null)
			return null;
		entity.m_7678_(pos.m_123341_() + 0.5, pos.m_123342_(), pos.m_123343_() + 0.5, level.f_46441_.m_188501_() * 360.0F, 0.0F);
		if (entity instanceof Mob mob) {
			mob.m_5616_(mob.m_146908_());
			mob.m_5618_(mob.m_146908_());
			mob.m_6518_(level, level.m_6436_(pos), spawnType, null, null);
		}
		// Gives null when m_7967_ rejects the entity. Minecraft adds it with its passengers and
		// returns the created entity either way.
		return level.m_7967_(entity) ? entity : null;
	}

	public T m_262496_(ServerLevel level, BlockPos pos, MobSpawnType spawnType) {
		return m_20592_(level, ItemStack.f_41583_, null, pos, spawnType, false, false);
	}

	public boolean m_204039_(TagKey<EntityType<?>> tag) {
		return MinecraftServer.tagContains(tag, this.getId());
	}

	public boolean is(TagKey<EntityType<?>> tag) {
		return m_204039_(tag);
	}

	public Holder.Reference<EntityType<?>> m_204041_() {
		return new Holder.Reference<>(ResourceKey.m_135785_(Registries.f_256939_, this.getId()), this);
	}

	public EntityDimensions m_20680_() {
		return dimensions;
	}

	public boolean m_20672_() {
		return fireImmune;
	}

	public int m_20681_() {
		return clientTrackingRange;
	}

	public String m_20675_() {
		ResourceLocation id = getId();
		return id == null ? "entity.unregistered" : "entity." + id.m_135827_() + "." + id.m_135815_();
	}

	@Override
	public String toString() {
		ResourceLocation id = getId();
		return id == null ? "EntityType[unregistered]" : id.toString();
	}

	public interface EntityFactory<T extends Entity> {
		T m_20721_(EntityType<T> type, Level level);
	}

	public static class Builder<T extends Entity> {
		private final EntityFactory<T> factory;
		private EntityDimensions dimensions = EntityDimensions.m_20395_(0.6F, 1.8F);
		private boolean fireImmune;
		private int clientTrackingRange = 5;
		private BiFunction<PlayMessages.SpawnEntity, Level, T> customClientFactory;

		private Builder(EntityFactory<T> factory) {
			this.factory = factory;
		}

		/**
		 * The MobCategory argument is dropped here. Minecraft's builder keeps it for the built
		 * type.
		 */
		public static <T extends Entity> Builder<T> m_20704_(EntityFactory<T> factory, MobCategory category) {
			return new Builder<>(factory);
		}

		public Builder<T> m_20699_(float width, float height) {
			this.dimensions = EntityDimensions.m_20395_(width, height);
			return this;
		}

		public Builder<T> m_20719_() {
			this.fireImmune = true;
			return this;
		}

		public Builder<T> m_20702_(int range) {
			this.clientTrackingRange = range;
			return this;
		}

		public Builder<T> setTrackingRange(int range) {
			return m_20702_(range);
		}

		/**
		 * The interval is ignored here. Forge's builder stores it as the type's update interval.
		 */
		public Builder<T> setUpdateInterval(int interval) {
			return this;
		}

		/**
		 * The value is ignored here. Forge's builder stores whether the type receives velocity
		 * updates.
		 */
		public Builder<T> setShouldReceiveVelocityUpdates(boolean value) {
			return this;
		}

		public Builder<T> setCustomClientFactory(BiFunction<PlayMessages.SpawnEntity, Level, T> factory) {
			this.customClientFactory = factory;
			return this;
		}

		public EntityType<T> m_20712_(String id) {
			return new EntityType<>(factory, dimensions, fireImmune, clientTrackingRange, customClientFactory, null);
		}
	}
}
