/*
 * A GeckoLib-animated helper entity whose server side follows its owner and whose client side
 * plays animation requests. A server-side caller sets the synched ANIMATION string, the client
 * tick copies it into animationprocedure, and the two registered controllers switch between the
 * looping idle and that one-shot animation. TEXTURE is synched and saved with the entity. The
 * owner is held only in memory and must be set with setOwner before the first server tick, or that
 * tick removes the beam.
 */
package net.mcreator.roaring.entity;

import net.mcreator.roaring.init.RoaringModEntities;
import net.mcreator.roaring.procedures.BeamOnEntityTickUpdateProcedure;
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
 * Beam of the knight's crystal barrage (RoaringKnightCrystalBarrageProcedure). It follows its
 * owner and removes itself once the owner is removed or dead. It neither moves, falls, despawns
 * nor takes damage otherwise (the kill command excepted).
 */
public class BeamEntity extends PathfinderMob implements GeoEntity {
	/**
	 * Synched key for the animation request. The value "undefined" means no request is pending.
	 */
	public static final EntityDataAccessor<String> ANIMATION = SynchedEntityData.m_135353_(BeamEntity.class, EntityDataSerializers.f_135030_);
	/**
	 * Synched key for the texture name. It is also written under "Texture" when the entity is
	 * saved.
	 */
	public static final EntityDataAccessor<String> TEXTURE = SynchedEntityData.m_135353_(BeamEntity.class, EntityDataSerializers.f_135030_);
	private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
	/**
	 * Client-side name of the animation the procedure controller should play. "empty" means none,
	 * which lets the movement controller loop its idle.
	 */
	public String animationprocedure = "empty";
	private Entity owner;

	public BeamEntity(PlayMessages.SpawnEntity packet, Level world) {
		// The packet's contents are not read. The instance is built from the registered BEAM type
		// and receives its state through the synched entries.
		this(RoaringModEntities.BEAM.get(), world);
	}

	public BeamEntity(EntityType<BeamEntity> type, Level world) {
		super(type, world);
		m_21557_(true);
		m_20242_(true);
	}

	@Override
	public Packet<ClientGamePacketListener> m_5654_() {
		return NetworkHooks.getEntitySpawningPacket(this);
	}

	@Override
	protected void m_8097_() {
		super.m_8097_();
		// Both entries must be defined here before any get or set. With "undefined" the client
		// copies nothing, and "beam" is the texture until setTexture or a saved value replaces it.
		this.f_19804_.m_135372_(ANIMATION, "undefined");
		this.f_19804_.m_135372_(TEXTURE, "beam");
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

	/**
	 * Only the server branch of the tick reads this reference, so it matters on the server
	 * instance.
	 */
	public void setOwner(Entity owner) {
		this.owner = owner;
	}

	@Override
	public boolean m_6469_(DamageSource source, float amount) {
		// Only these three kinds of source reach the base class. Every other source returns false
		// and changes nothing, so the beam stays until its owner goes.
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
		// Pairs with the read below so a custom texture survives saving and loading.
		compound.m_128359_("Texture", getTexture());
	}

	@Override
	public void m_7378_(CompoundTag compound) {
		super.m_7378_(compound);
		// A tag without the key leaves the default set in m_8097_.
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
		// The base tick runs after the animation handshake and before the tick procedure, on both
		// sides.
		super.m_6075_();
		// Runs on client and server alike, because the client's early return comes after it.
		BeamOnEntityTickUpdateProcedure.execute();
		// Only the server follows the owner and decides removal.
		if (this.m_9236_().f_46443_)
			return;
		// The owner is not saved, so a beam loaded from disk has none and goes at once.
		if (owner == null || owner.m_213877_() || !owner.m_6084_()) {
			this.m_146870_();
			return;
		}
		// Takes the owner's x and z, sits 1.5 above the owner's y (an owner at y = 64 puts the
		// beam at 65.5), and copies both of the owner's angles.
		this.m_7678_(owner.m_20185_(), owner.m_20186_() + 1.5, owner.m_20189_(), owner.m_146908_(), owner.m_146909_());
		// These two calls get the same owner angle as the first rotation argument above, so all
		// three face the owner's way.
		this.m_5618_(owner.m_146908_());
		this.m_5616_(owner.m_146908_());
	}

	public static void init() {
	}

	public static AttributeSupplier.Builder createAttributes() {
		return Mob.m_21552_().m_22268_(Attributes.f_22276_, 10).m_22268_(Attributes.f_22284_, 0);
	}

	/**
	 * Loops the idle only while no request is held. Returning STOP otherwise leaves the procedure
	 * controller's animation to show alone.
	 */
	private PlayState movementPredicate(AnimationState event) {
		if (animationprocedure.equals("empty"))
			return event.setAndContinue(RawAnimation.begin().thenLoop("animation.beam.idle"));
		return PlayState.STOP;
	}

	/**
	 * The last name procedurePredicate saw, used to tell a new request from one that is already
	 * playing.
	 */
	String prevAnim = "empty";

	private PlayState procedurePredicate(AnimationState event) {
		// For a request named A: A differs from prevAnim "empty", so the controller resets and
		// plays A. While A plays, neither test holds and the method falls through to CONTINUE.
		// Once the controller stops, the first test matches again.
		if (!animationprocedure.equals("empty") && event.getController().getAnimationState() == AnimationController.State.STOPPED
				|| !animationprocedure.equals(prevAnim) && !animationprocedure.equals("empty")) {
			if (!animationprocedure.equals(prevAnim))
				event.getController().forceAnimationReset();
			event.getController().setAnimation(RawAnimation.begin().thenPlay(animationprocedure));
			// Still STOPPED after setAnimation means the one-shot is over. The name returns to
			// "empty" so the idle resumes, and the assignment after the branches stores "empty" in
			// prevAnim.
			if (event.getController().getAnimationState() == AnimationController.State.STOPPED) {
				animationprocedure = "empty";
				event.getController().forceAnimationReset();
			}
		} else if (animationprocedure.equals("empty")) {
			prevAnim = "empty";
			return PlayState.STOP;
		}
		prevAnim = animationprocedure;
		return PlayState.CONTINUE;
	}

	@Override
	public void registerControllers(AnimatableManager.ControllerRegistrar data) {
		// Both controllers use a transition length of 0 and read the shared animationprocedure.
		// Each one returns STOP in the state where the other plays.
		data.add(new AnimationController<>(this, "movement", 0, this::movementPredicate));
		data.add(new AnimationController<>(this, "procedure", 0, this::procedurePredicate));
	}

	@Override
	public AnimatableInstanceCache getAnimatableInstanceCache() {
		return this.cache;
	}
}
