/*
 * Gives the Dark World an exit: each server tick the entity counts, for each player, the ticks in
 * a row spent within RETURN_RADIUS. A player whose count reaches RETURN_TICKS is teleported to the
 * entry point stored in their persistent data. Synced strings carry the texture, the glow texture
 * and a one-shot animation request to clients, and only the texture goes into saved data. The two
 * GeckoLib controllers share animationprocedure: "movement" loops the idle animation while it
 * holds "empty", and "procedure" plays any other name once and then sets it back to "empty".
 */
package net.mcreator.roaring.entity;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.mcreator.roaring.init.RoaringModEntities;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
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
 * The way out of the Dark World, left where the knight died (RoaringKnightDeathProcedure) and
 * removed when the intro starts again. A player who stays within 2 blocks of it for 60 ticks in a
 * row is sent back to the fountain they came in through, as DarkFountainEntity recorded it on
 * them (roaring_entry_fountain_x/y/z/dim); a player without that record stays. It is static,
 * persistent and takes no damage (the kill command excepted). DarknessFountainDarknessClientTick
 * darkens the view near it.
 */
public class DarknessFountainEntity extends PathfinderMob implements GeoEntity {
	/**
	 * Animation request sent to clients, where "undefined" means none. The server writes
	 * "undefined" at the start of each tick, so a value set later in a tick lasts only until the
	 * next tick begins.
	 */
	public static final EntityDataAccessor<String> ANIMATION = SynchedEntityData.m_135353_(DarknessFountainEntity.class, EntityDataSerializers.f_135030_);
	public static final EntityDataAccessor<String> TEXTURE = SynchedEntityData.m_135353_(DarknessFountainEntity.class, EntityDataSerializers.f_135030_);
	public static final EntityDataAccessor<String> GLOW_TEXTURE = SynchedEntityData.m_135353_(DarknessFountainEntity.class, EntityDataSerializers.f_135030_);
	/**
	 * Used squared in the tick check, so 2.0 becomes 4.0. A player 1.9 blocks away (3.61) is
	 * counted, and one 2.1 blocks away (4.41) is not.
	 */
	private static final double RETURN_RADIUS = 2.0D;
	/**
	 * A player first counted on one tick reaches 60 on the 60th tick in a row and is sent back on
	 * that tick.
	 */
	private static final int RETURN_TICKS = 60;
	private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
	/**
	 * Client-side copy of the latest animation request; "empty" means none and lets the idle loop
	 * play.
	 */
	public String animationprocedure = "empty";
	/**
	 * Consecutive ticks each player has spent within RETURN_RADIUS; rebuilt every server tick, so a
	 * player who steps away starts again from zero.
	 */
	private Map<UUID, Integer> proximityTicks = new HashMap<>();

	public DarknessFountainEntity(PlayMessages.SpawnEntity packet, Level world) {
		this(RoaringModEntities.DARKNESS_FOUNTAIN.get(), world);
	}

	public DarknessFountainEntity(EntityType<DarknessFountainEntity> type, Level world) {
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
		this.f_19804_.m_135372_(TEXTURE, "darkness_fountain");
		this.f_19804_.m_135372_(GLOW_TEXTURE, "darkness_fountain_glow");
	}

	public void setTexture(String texture) {
		this.f_19804_.m_135381_(TEXTURE, texture);
	}

	public String getTexture() {
		return this.f_19804_.m_135370_(TEXTURE);
	}

	public String getGlowTexture() {
		return this.f_19804_.m_135370_(GLOW_TEXTURE);
	}

	public void setAnimation(String animation) {
		this.f_19804_.m_135381_(ANIMATION, animation);
	}

	public String getSyncedAnimation() {
		return this.f_19804_.m_135370_(ANIMATION);
	}

	@Override
	public boolean m_6469_(DamageSource source, float amount) {
		// Only the two listed damage types, or a source whose id is "kill", reach the normal
		// damage handling. Every other source is refused and reported as having done no harm.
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
		// Only the texture is saved, so after a reload the glow texture and the animation request
		// are back at their defaults.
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
		// Counting and teleporting happen only on the server; a client stops here.
		if (!(this.m_9236_() instanceof ServerLevel serverLevel))
			return;
		// Filled fresh each tick and swapped in at the end, so only players found near on this
		// tick keep a count. A player who steps out, or is sent back, is dropped and starts again
		// from zero.
		Map<UUID, Integer> stillNear = new HashMap<>();
		// The box query is only a coarse filter: the bounding box grown by the radius also reaches
		// corners more than 2 blocks away, and the distance check trims those.
		for (ServerPlayer sp : serverLevel.m_45976_(ServerPlayer.class, this.m_20191_().m_82400_(RETURN_RADIUS))) {
			if (this.m_20280_(sp) > RETURN_RADIUS * RETURN_RADIUS)
				continue;
			int t = proximityTicks.getOrDefault(sp.m_20148_(), 0) + 1;
			// A player who reaches the threshold is not put back in the map. If sendBack does not
			// move them, they count again from 1 on the next tick and are retried every 60 ticks.
			if (t >= RETURN_TICKS)
				sendBack(serverLevel, sp);
			else
				stillNear.put(sp.m_20148_(), t);
		}
		proximityTicks = stillNear;
	}

	/**
	 * Uses the same keys, and the same "no record, no move" rule, as RoaringDarkWorldDeathRedirect.
	 */
	private static void sendBack(ServerLevel serverLevel, ServerPlayer sp) {
		CompoundTag data = sp.getPersistentData();
		String dim = data.m_128461_("roaring_entry_fountain_dim");
		// Both the x key and a non-empty dimension name are required; without them the player is
		// left where they are.
		if (!data.m_128441_("roaring_entry_fountain_x") || dim.isEmpty())
			return;
		// The stored name becomes a dimension key that is looked up on the server; if the lookup
		// gives null, the player is not moved.
		ServerLevel target = serverLevel.m_7654_().m_129880_(ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation(dim)));
		// Moves the player to the stored coordinates in that level and passes back the player's
		// own two current rotation values.
		if (target != null)
			sp.m_8999_(target, data.m_128459_("roaring_entry_fountain_x"), data.m_128459_("roaring_entry_fountain_y"), data.m_128459_("roaring_entry_fountain_z"), sp.m_146908_(), sp.m_146909_());
	}

	public static void init() {
	}

	public static AttributeSupplier.Builder createAttributes() {
		return Mob.m_21552_().m_22268_(Attributes.f_22276_, 10).m_22268_(Attributes.f_22284_, 0);
	}

	/**
	 * The idle loop runs only while no request is held. Otherwise this controller stops and leaves
	 * the model to the procedure controller.
	 */
	private PlayState movementPredicate(AnimationState event) {
		if (animationprocedure.equals("empty"))
			return event.setAndContinue(RawAnimation.begin().thenLoop("animation.dark_fountain.idle"));
		return PlayState.STOP;
	}

	String prevAnim = "empty";

	private PlayState procedurePredicate(AnimationState event) {
		// Enters when a request is held and the controller has stopped, or when a name other than
		// the previous one arrives. A name first seen while prevAnim is "empty" takes the second
		// path.
		if (!animationprocedure.equals("empty") && event.getController().getAnimationState() == AnimationController.State.STOPPED
				|| !animationprocedure.equals(prevAnim) && !animationprocedure.equals("empty")) {
			if (!animationprocedure.equals(prevAnim))
				event.getController().forceAnimationReset();
			event.getController().setAnimation(RawAnimation.begin().thenPlay(animationprocedure));
			// Once the one-shot play has stopped, the request is cleared, so movementPredicate
			// resumes the idle loop on its next call.
			if (event.getController().getAnimationState() == AnimationController.State.STOPPED) {
				animationprocedure = "empty";
				event.getController().forceAnimationReset();
			}
		} else if (animationprocedure.equals("empty")) {
			// Forgetting the previous name lets the same request play again if it is sent later.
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
