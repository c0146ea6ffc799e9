package net.mcreator.roaring.entity;

import java.util.List;

import net.mcreator.roaring.init.RoaringModEntities;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.network.NetworkHooks;
import net.minecraftforge.network.PlayMessages;

/**
 * Shard a dark crystal fires when it explodes (DarkCrystalOnEntityTickUpdateProcedure). Its
 * spawner sets noPhysics, under which AbstractArrow neither hits anything nor ages in flight, so
 * this class hurts the first living entity it touches (not its owner, not a roaring:special_effect
 * type) for its base damage as roaring:dark damage, and removes itself after LIFETIME ticks.
 */
public class StarShardEntity extends AbstractArrow {
	private static final int LIFETIME = 100;
	private static final TagKey<EntityType<?>> SPECIAL_EFFECT = TagKey.m_203882_(Registries.f_256939_, new ResourceLocation("roaring:special_effect"));

	public StarShardEntity(PlayMessages.SpawnEntity packet, Level world) {
		this(RoaringModEntities.STAR_SHARD.get(), world);
	}

	public StarShardEntity(EntityType<? extends StarShardEntity> type, Level world) {
		super(type, world);
	}

	public StarShardEntity(EntityType<? extends StarShardEntity> type, double x, double y, double z, Level world) {
		super(type, x, y, z, world);
	}

	@Override
	public Packet<ClientGamePacketListener> m_5654_() {
		return NetworkHooks.getEntitySpawningPacket(this);
	}

	@Override
	protected ItemStack m_7941_() {
		return ItemStack.f_41583_;
	}

	@Override
	public void m_8119_() {
		super.m_8119_();
		if (this.m_9236_().f_46443_)
			return;
		if (this.f_19797_ > LIFETIME) {
			this.m_146870_();
			return;
		}
		Entity owner = this.m_19749_();
		List<Entity> touched = this.m_9236_().m_6249_(this, this.m_20191_(),
				e -> e instanceof LivingEntity && e.m_6084_() && e != owner && !e.m_6095_().m_204039_(SPECIAL_EFFECT));
		if (!touched.isEmpty()) {
			touched.get(0).m_6469_(new DamageSource(this.m_9236_().m_9598_().m_175515_(Registries.f_268580_)
					.m_246971_(ResourceKey.m_135785_(Registries.f_268580_, new ResourceLocation("roaring:dark"))), this, owner), (float) this.m_36789_());
			this.m_146870_();
		}
	}
}
