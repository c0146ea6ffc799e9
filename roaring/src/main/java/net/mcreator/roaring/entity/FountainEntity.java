/*
 * Adds synced textures and GeckoLib animation on top of DarkFountainEntity. The class registers
 * three synced strings of its own and saves the texture name. Each tick it hands any synced
 * animation request to its controllers before the parent tick runs. The "movement" controller
 * loops the fountain idle while no request is held. The "procedure" controller plays a request
 * once and clears it back to "empty".
 */
package net.mcreator.roaring.entity;

import net.mcreator.roaring.init.RoaringModEntities;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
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
 * The Dark Fountain a player opens with the Knife (KnifeItem). Everything it does (owner, closing
 * with the knife, shade bursts, darkness, the teleport into the Dark World, one fountain at a
 * time) is DarkFountainEntity's, as are init(), createAttributes() and the spawn packet; this
 * class adds the synced textures FountainModel and FountainLayer read and the GeckoLib parts.
 */
public class FountainEntity extends DarkFountainEntity implements GeoEntity {
	/**
	 * Animation request sent to clients. On the server it is reset to "undefined" at the start of
	 * every tick, so "undefined" means no request.
	 */
	public static final EntityDataAccessor<String> ANIMATION = SynchedEntityData.m_135353_(FountainEntity.class, EntityDataSerializers.f_135030_);
	public static final EntityDataAccessor<String> TEXTURE = SynchedEntityData.m_135353_(FountainEntity.class, EntityDataSerializers.f_135030_);
	public static final EntityDataAccessor<String> GLOW_TEXTURE = SynchedEntityData.m_135353_(FountainEntity.class, EntityDataSerializers.f_135030_);
	private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
	/**
	 * Client-held request read by both predicates; "empty" lets the fountain idle loop play.
	 */
	public String animationprocedure = "empty";

	public FountainEntity(PlayMessages.SpawnEntity packet, Level world) {
		this(RoaringModEntities.FOUNTAIN.get(), world);
	}

	public FountainEntity(EntityType<FountainEntity> type, Level world) {
		super(type, world);
	}

	@Override
	protected void m_8097_() {
		// The parent's synced defaults are defined first, then this class's three strings with
		// their starting values.
		super.m_8097_();
		this.f_19804_.m_135372_(ANIMATION, "undefined");
		this.f_19804_.m_135372_(TEXTURE, "fountain");
		this.f_19804_.m_135372_(GLOW_TEXTURE, "fountain_glow");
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
	public void m_7380_(CompoundTag compound) {
		super.m_7380_(compound);
		// Adds the texture name to whatever the parent saves; the glow texture and animation
		// request are not stored.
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
		// The parent tick runs after the request handoff. On the server, a request set during it
		// survives until the next tick's reset at the top of this method.
		super.m_6075_();
	}

	private PlayState movementPredicate(AnimationState event) {
		// Plays "animation.fountain.idle" only while no request is held, and stops otherwise so it
		// does not run against a one-shot animation.
		if (animationprocedure.equals("empty"))
			return event.setAndContinue(RawAnimation.begin().thenLoop("animation.fountain.idle"));
		return PlayState.STOP;
	}

	String prevAnim = "empty";

	private PlayState procedurePredicate(AnimationState event) {
		// Starts or keeps playing when a request is held and the controller has stopped, or when
		// the request differs from the name seen on the previous call.
		if (!animationprocedure.equals("empty") && event.getController().getAnimationState() == AnimationController.State.STOPPED
				|| !animationprocedure.equals(prevAnim) && !animationprocedure.equals("empty")) {
			if (!animationprocedure.equals(prevAnim))
				event.getController().forceAnimationReset();
			event.getController().setAnimation(RawAnimation.begin().thenPlay(animationprocedure));
			// A finished one-shot clears the request, which hands the model back to the idle loop.
			if (event.getController().getAnimationState() == AnimationController.State.STOPPED) {
				animationprocedure = "empty";
				event.getController().forceAnimationReset();
			}
		} else if (animationprocedure.equals("empty")) {
			// With no request, the previous name is forgotten so an identical later request counts
			// as new.
			prevAnim = "empty";
			return PlayState.STOP;
		}
		prevAnim = animationprocedure;
		return PlayState.CONTINUE;
	}

	@Override
	public void registerControllers(AnimatableManager.ControllerRegistrar data) {
		data.add(new AnimationController<>(this, "movement", 0, this::movementPredicate));
		data.add(new AnimationController<>(this, "procedure", 0, this::procedurePredicate));
	}

	@Override
	public AnimatableInstanceCache getAnimatableInstanceCache() {
		return this.cache;
	}
}
