package net.mcreator.roaring.entity;

import net.mcreator.roaring.init.RoaringModEntities;
import net.mcreator.roaring.procedures.RoaringKnightBossSpawnProcedure;
import net.mcreator.roaring.procedures.RoaringKnightIntroAnimationPlayerProcedure;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;
import net.minecraftforge.network.NetworkHooks;
import net.minecraftforge.network.PlayMessages;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.Animation;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.util.GeckoLibUtil;

/**
 * The knight's entrance in the Dark World (RoaringKnightDarkWorldIntroSpawner).
 * RoaringKnightBossSpawnProcedure runs its timeline on both sides and at t=220 replaces it with
 * the boss; until then it neither moves, falls, despawns nor takes damage (the kill command
 * excepted).
 */
public class RoaringKnightIntroEntity extends PathfinderMob implements GeoEntity {
	public static final EntityDataAccessor<String> ANIMATION = SynchedEntityData.m_135353_(RoaringKnightIntroEntity.class, EntityDataSerializers.f_135030_);
	public static final EntityDataAccessor<String> TEXTURE = SynchedEntityData.m_135353_(RoaringKnightIntroEntity.class, EntityDataSerializers.f_135030_);
	private static final String SPAWN_ANIMATION = "animation.roaring_knight.spawn";
	private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
	public String animationprocedure = "empty";

	public RoaringKnightIntroEntity(PlayMessages.SpawnEntity packet, Level world) {
		this(RoaringModEntities.ROARING_KNIGHT_INTRO.get(), world);
	}

	public RoaringKnightIntroEntity(EntityType<RoaringKnightIntroEntity> type, Level world) {
		super(type, world);
		m_21557_(true);
		m_20242_(true);
		m_21530_();
	}

	@Override
	public Packet<ClientGamePacketListener> m_5654_() {
		return NetworkHooks.getEntitySpawningPacket(this);
	}

	@Override
	protected void m_8097_() {
		super.m_8097_();
		this.f_19804_.m_135372_(ANIMATION, "undefined");
		this.f_19804_.m_135372_(TEXTURE, "roaring_knight");
	}

	public void setTexture(String texture) {
		this.f_19804_.m_135381_(TEXTURE, texture);
	}

	public String getTexture() {
		return this.f_19804_.m_135370_(TEXTURE);
	}

	public void setAnimation(String animation) {
		this.f_19804_.m_135381_(ANIMATION, animation);
	}

	public String getSyncedAnimation() {
		return this.f_19804_.m_135370_(ANIMATION);
	}

	@Override
	public boolean m_6469_(DamageSource source, float amount) {
		if (source.m_276093_(DamageTypes.f_286979_) || source.m_276093_(DamageTypes.f_268724_) || "kill".equals(source.m_19385_()))
			return super.m_6469_(source, amount);
		return false;
	}

	@Override
	public boolean m_6094_() {
		return false;
	}

	@Override
	protected void m_7324_(Entity entityIn) {
	}

	@Override
	public boolean m_6785_(double distance) {
		return false;
	}

	@Override
	public void m_7380_(CompoundTag compound) {
		super.m_7380_(compound);
		compound.m_128359_("Texture", getTexture());
	}

	@Override
	public void m_7378_(CompoundTag compound) {
		super.m_7378_(compound);
		if (compound.m_128441_("Texture"))
			setTexture(compound.m_128461_("Texture"));
	}

	@Override
	public void m_6075_() {
		// The server clears last tick's request once it has been sent; the client hands a request
		// to the "procedure" controller.
		if (!this.m_9236_().f_46443_)
			this.setAnimation("undefined");
		else if (!this.getSyncedAnimation().equals("undefined"))
			this.animationprocedure = this.getSyncedAnimation();
		super.m_6075_();
		// The timeline's own saved flag marks its start, so the clip is asked for once, not again
		// after a reload.
		if (!this.getPersistentData().m_128471_("rk_boss_spawn_active"))
			RoaringKnightIntroAnimationPlayerProcedure.execute(this);
		RoaringKnightBossSpawnProcedure.execute(this);
	}

	public static void init() {
	}

	public static AttributeSupplier.Builder createAttributes() {
		return Mob.m_21552_().m_22268_(Attributes.f_22276_, 10).m_22268_(Attributes.f_22284_, 0);
	}

	/**
	 * The spawn clip (as long as the timeline) is played once and held on its last frame until the
	 * boss replaces the intro. The triggered copy holds too, and GeckoLib does not call this
	 * predicate while a triggered clip runs, so the clip asked for both ways plays only once.
	 */
	private PlayState procedurePredicate(AnimationState event) {
		if (animationprocedure.equals("empty"))
			return PlayState.STOP;
		return event.setAndContinue(RawAnimation.begin().then(animationprocedure, Animation.LoopType.HOLD_ON_LAST_FRAME));
	}

	@Override
	public void registerControllers(AnimatableManager.ControllerRegistrar data) {
		data.add(new AnimationController<>(this, "procedure", 0, this::procedurePredicate)
				.triggerableAnim(SPAWN_ANIMATION, RawAnimation.begin().then(SPAWN_ANIMATION, Animation.LoopType.HOLD_ON_LAST_FRAME)));
	}

	@Override
	public AnimatableInstanceCache getAnimatableInstanceCache() {
		return this.cache;
	}
}
