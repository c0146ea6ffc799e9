/*
 * Defines a floating, GeckoLib-animated mob driven each tick by
 * DirectionalQuickSlashOnEntityTickUpdateProcedure, which runs after the base tick. Its texture
 * name and animation request travel to clients as synced strings, and only the texture is written
 * to saved data. A request goes through three stages. The server clears ANIMATION to "undefined"
 * each tick, the client moves any other value into animationprocedure, and the "procedure"
 * controller plays it once. That controller then resets the field to "empty", at which point the
 * "movement" controller resumes the idle loop.
 */
package net.mcreator.roaring.entity;

import net.mcreator.roaring.init.RoaringModEntities;
import net.mcreator.roaring.procedures.DirectionalQuickSlashOnEntityTickUpdateProcedure;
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
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.util.GeckoLibUtil;

/**
 * Rapid-cut quick slash (RoaringKnightRappidCutProcedure). Its tick procedure keeps it at the
 * target's height, cuts and removes it, so it neither moves, falls, despawns nor takes damage by
 * itself (the kill command excepted).
 */
public class NorthwestToSoutheastQuickSlashEntity extends PathfinderMob implements GeoEntity {
	/**
	 * Synced animation request; "undefined" is the no-request value, and anything else is copied
	 * into animationprocedure on the client.
	 */
	public static final EntityDataAccessor<String> ANIMATION = SynchedEntityData.m_135353_(NorthwestToSoutheastQuickSlashEntity.class, EntityDataSerializers.f_135030_);
	/**
	 * Synced texture name, persisted through the Texture tag so it is restored after reload.
	 */
	public static final EntityDataAccessor<String> TEXTURE = SynchedEntityData.m_135353_(NorthwestToSoutheastQuickSlashEntity.class, EntityDataSerializers.f_135030_);
	private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
	/**
	 * Shared by both predicates and changed only on the client: "empty" selects the idle loop, and
	 * another value selects a one-shot procedure animation.
	 */
	public String animationprocedure = "empty";

	public NorthwestToSoutheastQuickSlashEntity(PlayMessages.SpawnEntity packet, Level world) {
		// The packet contents are ignored; the type is taken from the registered entry.
		this(RoaringModEntities.NORTHWEST_TO_SOUTHEAST_QUICK_SLASH.get(), world);
	}

	public NorthwestToSoutheastQuickSlashEntity(EntityType<NorthwestToSoutheastQuickSlashEntity> type, Level world) {
		super(type, world);
		// Disables AI and gravity so the quick slash hangs where its tick procedure puts it.
		m_21557_(true);
		m_20242_(true);
	}

	@Override
	public Packet<ClientGamePacketListener> m_5654_() {
		// Forge's spawning packet makes the client construct this entity with the packet
		// constructor above.
		return NetworkHooks.getEntitySpawningPacket(this);
	}

	@Override
	protected void m_8097_() {
		super.m_8097_();
		// Defaults are registered first because the keys cannot be read or set before definition:
		// no pending request, and the quick-slash texture.
		this.f_19804_.m_135372_(ANIMATION, "undefined");
		this.f_19804_.m_135372_(TEXTURE, "northwest_to_southeast_quick_slash");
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
		// Damage passes to the base handler only for the two listed types or a source with message
		// id "kill"; all other sources return false without harming the entity.
		if (source.m_276093_(DamageTypes.f_286979_) || source.m_276093_(DamageTypes.f_268724_) || "kill".equals(source.m_19385_()))
			return super.m_6469_(source, amount);
		return false;
	}

	@Override
	public boolean m_6087_() {
		return false;
	}

	@Override
	public boolean m_6094_() {
		return false;
	}

	/**
	 * An empty body means this entity never pushes others, and the false push flag above keeps it
	 * from being pushed.
	 */
	@Override
	protected void m_7324_(Entity entityIn) {
	}

	@Override
	public boolean m_6785_(double distance) {
		// Always false, so distance from players never despawns it.
		return false;
	}

	@Override
	public void m_7380_(CompoundTag compound) {
		super.m_7380_(compound);
		// The animation request is deliberately not written; only the texture outlives a save.
		compound.m_128359_("Texture", getTexture());
	}

	@Override
	public void m_7378_(CompoundTag compound) {
		super.m_7378_(compound);
		// An old or absent tag leaves the texture default from synced-data setup unchanged.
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
		// Called after the reset and the base tick, so whatever this procedure requests is what
		// the next sync carries.
		DirectionalQuickSlashOnEntityTickUpdateProcedure.execute(this);
	}

	public static void init() {
	}

	public static AttributeSupplier.Builder createAttributes() {
		// Mob defaults, with max health set to 10 and armor to 0.
		return Mob.m_21552_().m_22268_(Attributes.f_22276_, 10).m_22268_(Attributes.f_22284_, 0);
	}

	private PlayState movementPredicate(AnimationState event) {
		// Idle loops only when no one-shot is active; returning STOP otherwise leaves the model to
		// the procedure controller.
		if (animationprocedure.equals("empty"))
			return event.setAndContinue(RawAnimation.begin().thenLoop("animation.slash.idle"));
		return PlayState.STOP;
	}

	/**
	 * Last name handled by the procedure controller, compared with animationprocedure to detect a
	 * fresh request.
	 */
	String prevAnim = "empty";

	private PlayState procedurePredicate(AnimationState event) {
		// The && terms bind first: act when a requested animation's controller has STOPPED, or
		// when a non-empty name differs from prevAnim.
		if (!animationprocedure.equals("empty") && event.getController().getAnimationState() == AnimationController.State.STOPPED
				|| !animationprocedure.equals(prevAnim) && !animationprocedure.equals("empty")) {
			// Forcing a reset on a changed name makes the new animation start from frame zero
			// instead of picking up the old timeline.
			if (!animationprocedure.equals(prevAnim))
				event.getController().forceAnimationReset();
			event.getController().setAnimation(RawAnimation.begin().thenPlay(animationprocedure));
			// STOPPED right after setAnimation means the single play is over. For request "y": the
			// first call resets and plays it; later calls do nothing while it runs; the call after
			// it stops clears the field to "empty"; the next call returns STOP.
			if (event.getController().getAnimationState() == AnimationController.State.STOPPED) {
				animationprocedure = "empty";
				event.getController().forceAnimationReset();
			}
		} else if (animationprocedure.equals("empty")) {
			// Clearing prevAnim lets a repeat of the same name count as a new request.
			prevAnim = "empty";
			return PlayState.STOP;
		}
		// Holds "empty" after a completed one-shot, which routes the following call to STOP.
		prevAnim = animationprocedure;
		return PlayState.CONTINUE;
	}

	@Override
	public void registerControllers(AnimatableManager.ControllerRegistrar data) {
		// A transition time of 0 on both controllers makes idle and procedure animations swap
		// instantly.
		data.add(new AnimationController<>(this, "movement", 0, this::movementPredicate));
		data.add(new AnimationController<>(this, "procedure", 0, this::procedurePredicate));
	}

	@Override
	public AnimatableInstanceCache getAnimatableInstanceCache() {
		// The instance cache created at construction holds GeckoLib's per-entity animation state.
		return this.cache;
	}
}
