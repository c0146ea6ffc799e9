/*
 * Defines a flying boss monster that refuses to die normally and instead runs a timed death
 * sequence. The damage handler, the death hook and the per-tick floor all hold health at 1 until
 * the "kill" damage type arrives, and otherwise start the sequence. The sequence sets the synced
 * RK_DYING flag, freezes the entity, fires an optional reflective death procedure once, and
 * removes the entity after 150 server ticks, granting an advancement to the recorded player. The
 * synced ANIMATION string carries one-tick animation requests from server to client, where three
 * GeckoLib controllers pick idle, attack, procedure or death animations. A server boss bar and a
 * client bar helper both follow the health fraction each tick.
 */
package net.mcreator.roaring.entity;

import java.lang.reflect.Method;
import java.util.UUID;

import net.mcreator.roaring.client.boss.RoaringKnightBossBar;
import net.mcreator.roaring.init.RoaringModEntities;
import net.mcreator.roaring.procedures.RoaringKnightMusicHandlerProcedure;
import net.mcreator.roaring.procedures.RoaringKnightOnEntityTickUpdateProcedure;
import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.AdvancementProgress;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerBossEvent;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.BossEvent;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.AreaEffectCloud;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobType;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.control.FlyingMoveControl;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.RandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.ai.navigation.FlyingPathNavigation;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.ThrownPotion;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkHooks;
import net.minecraftforge.network.PlayMessages;
import net.minecraftforge.registries.ForgeRegistries;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.Animation;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.network.GeckoLibNetwork;
import software.bernie.geckolib.util.GeckoLibUtil;

public class RoaringKnightEntity extends Monster implements GeoEntity
{

	public static final EntityDataAccessor<Boolean> SHOOT = SynchedEntityData.m_135353_(RoaringKnightEntity.class, EntityDataSerializers.f_135035_);
	/**
	 * Server writes a request here through setAnimation; the tick resets it to "undefined" on the
	 * server, and the client copies any other value into animationprocedure.
	 */
	public static final EntityDataAccessor<String> ANIMATION = SynchedEntityData.m_135353_(RoaringKnightEntity.class, EntityDataSerializers.f_135030_);
	public static final EntityDataAccessor<String> TEXTURE = SynchedEntityData.m_135353_(RoaringKnightEntity.class, EntityDataSerializers.f_135030_);
	public static final EntityDataAccessor<Integer> DATA_show_afterimage = SynchedEntityData.m_135353_(RoaringKnightEntity.class, EntityDataSerializers.f_135028_);

	/**
	 * Read by isDying on both sides; once true, damage other than "kill" is refused, motion is
	 * zeroed each tick and the death countdown runs.
	 */
	public static final EntityDataAccessor<Boolean> RK_DYING = SynchedEntityData.m_135353_(RoaringKnightEntity.class, EntityDataSerializers.f_135035_);
	public static final EntityDataAccessor<Boolean> RK_DEATH_ANIM_STARTED = SynchedEntityData.m_135353_(RoaringKnightEntity.class, EntityDataSerializers.f_135035_);

	private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
	/**
	 * swinging and lastSwing latch an attack swing for 10 game ticks inside attackingPredicate.
	 */
	private boolean swinging;
	private long lastSwing;
	/**
	 * Name the "procedure" controller should play; "empty" means none, and only then does the
	 * movement controller loop idle.
	 */
	public String animationprocedure = "empty";

	/**
	 * Players join and leave it through m_6457_ and m_6452_; its progress is refreshed every tick.
	 */
	private final ServerBossEvent bossInfo = new ServerBossEvent(Component.m_237115_("entity.roaring.roaring_knight"), BossEvent.BossBarColor.PURPLE, BossEvent.BossBarOverlay.PROGRESS);

	/**
	 * Glide state: the zero vector means no point chosen yet, cooldown counts calls until a new
	 * point, hoverTick drives the sine bob.
	 */
	private Vec3 motionTarget = Vec3.f_82478_;
	private int changeTargetCooldown = 0;
	private float hoverTick = 0;

	/**
	 * Counted in server ticks, so the death sequence lasts 7.5 seconds at the standard 20 ticks
	 * per second.
	 */
	private static final int DEATH_ANIM_TICKS = 150;
	private int roaringDeathTicks = 0;
	/**
	 * Saved as "rk_deathProc" so a reloaded dying knight does not fire the death procedure a
	 * second time.
	 */
	private boolean roaringDeathProcedureFired = false;
	/**
	 * Client-side latch so the death animation is set only once; cleared on every tick where the
	 * knight is not dying.
	 */
	private boolean clientDeathAnimLatched = false;

	private static final RawAnimation DEATH_ANIM =
			RawAnimation.begin().then("animation.roaring_knight.death", Animation.LoopType.HOLD_ON_LAST_FRAME);

	private static final ResourceLocation ROARING_FRAUD_ADV = new ResourceLocation("roaring", "roaring_fraud");
	/**
	 * First ServerPlayer credited with the lethal hit; saved so the advancement still goes out
	 * after a reload.
	 */
	private UUID roaringKillerUUID = null;

	/**
	 * The packet is ignored; construction delegates with the registered entity type.
	 */
	public RoaringKnightEntity(PlayMessages.SpawnEntity packet, Level world)
	{
		this(RoaringModEntities.ROARING_KNIGHT.get(), world);
	}

	public RoaringKnightEntity(EntityType<RoaringKnightEntity> type, Level world)
	{
		super(type, world);
		GeckoLibNetwork.registerSyncedAnimatable(this);
		this.f_21364_ = 200;
		this.m_21557_(false);
		this.m_274367_(0.7f);
		this.f_21342_ = new FlyingMoveControl(this, 10, true);
		// Goes through the override below, which forwards true whatever is passed.
		this.m_20242_(true);
		this.bossInfo.m_8321_(false);
	}

	/**
	 * ANIMATION starts as "undefined", the value meaning no pending request, so the client does
	 * nothing until the server sets one.
	 */
	@Override
	protected void m_8097_()
	{
		super.m_8097_();
		this.f_19804_.m_135372_(SHOOT, false);
		this.f_19804_.m_135372_(ANIMATION, "undefined");
		this.f_19804_.m_135372_(TEXTURE, "roaring_knight");
		this.f_19804_.m_135372_(DATA_show_afterimage, 0);
		this.f_19804_.m_135372_(RK_DYING, false);
		this.f_19804_.m_135372_(RK_DEATH_ANIM_STARTED, false);
	}

	public void setTexture(String texture)
	{
		this.f_19804_.m_135381_(TEXTURE, texture);
	}

	public String getTexture()
	{
		return this.f_19804_.m_135370_(TEXTURE);
	}

	/**
	 * Returns 2.5 for every pose and size.
	 */
	@Override
	protected float m_6431_(Pose poseIn, EntityDimensions sizeIn)
	{
		return 2.5f;
	}

	@Override
	public Packet<ClientGamePacketListener> m_5654_()
	{
		return NetworkHooks.getEntitySpawningPacket(this);
	}

	@Override
	protected PathNavigation m_6037_(Level world)
	{
		return new FlyingPathNavigation(this, world);
	}

	@Override
	protected void m_8099_()
	{
		super.m_8099_();
		// Target goals go on f_21346_ and movement goals on f_21345_; lower numbers take priority.
		this.f_21346_.m_25352_(1, new NearestAttackableTargetGoal(this, Player.class, false, false));
		this.f_21346_.m_25352_(2, new HurtByTargetGoal(this));
		this.f_21345_.m_25352_(3, new MeleeAttackGoal(this, 1.0, false)
		{
			@Override
			protected double m_6639_(LivingEntity entity)
			{
				// Own width squared plus target width, e.g. width 2.0 against a 0.6-wide target
				// gives 4.0 + 0.6 = 4.6.
				return this.f_25540_.m_20205_() * this.f_25540_.m_20205_() + entity.m_20205_();
			}
		});
		this.f_21345_.m_25352_(4, new RandomStrollGoal(this, 0.8, 20)
		{
			@Override
			protected Vec3 m_7037_()
			{
				// Each axis gets (r * 2 - 1) * 16 added, so r = 0.75 moves the point +8 and r =
				// 0.25 moves it -8.
				RandomSource random = RoaringKnightEntity.this.m_217043_();
				double dir_x = RoaringKnightEntity.this.m_20185_() + ((random.m_188501_() * 2 - 1) * 16);
				double dir_y = RoaringKnightEntity.this.m_20186_() + ((random.m_188501_() * 2 - 1) * 16);
				double dir_z = RoaringKnightEntity.this.m_20189_() + ((random.m_188501_() * 2 - 1) * 16);
				return new Vec3(dir_x, dir_y, dir_z);
			}
		});
		this.f_21345_.m_25352_(5, new RandomStrollGoal(this, 0.8));
		this.f_21345_.m_25352_(6, new RandomLookAroundGoal(this));
		this.f_21345_.m_25352_(7, new FloatGoal(this));
	}

	@Override
	public MobType m_6336_()
	{
		return MobType.f_21640_;
	}

	@Override
	public SoundEvent m_7515_()
	{
		return ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("roaring:entity.knight.breath"));
	}

	@Override
	public SoundEvent m_7975_(DamageSource source)
	{
		return ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("roaring:entity.knight.hurt"));
	}

	/**
	 * Always reports false and does nothing for falls.
	 */
	@Override
	public boolean m_142535_(float distance, float multiplier, DamageSource source)
	{
		return false;
	}

	private boolean isKillCommand(DamageSource src)
	{
		// The "kill" message id is the only source that reaches the normal death path; a null
		// source counts as not kill.
		return src != null && "kill".equals(src.m_19385_());
	}

	// Procedures may mark the knight as busy under any of these keys; every attack procedure
	// writes "isBusy"
	private boolean isBusy()
	{
		CompoundTag persistentData = this.getPersistentData();

		// The first key present decides, even when it holds false, and later keys are then
		// ignored. "isBusy" is looked up first. The integer key counts as busy when nonzero.
		if (persistentData.m_128441_("isBusy"))
			return persistentData.m_128471_("isBusy");
		if (persistentData.m_128441_("is_busy"))
			return persistentData.m_128471_("is_busy");
		if (persistentData.m_128441_("roaring_is_busy"))
			return persistentData.m_128471_("roaring_is_busy");
		if (persistentData.m_128441_("RK_is_busy"))
			return persistentData.m_128471_("RK_is_busy");
		if (persistentData.m_128441_("is_busy_i"))
			return persistentData.m_128451_("is_busy_i") != 0;
		return false;
	}

	private boolean isDying()
	{
		return this.f_19804_.m_135370_(RK_DYING);
	}

	private void callRoaringKnightDeathProcedureOnce()
	{
		// Server only; the flag is set before any attempt, so the procedure is tried at most once
		// even when every candidate fails.
		if (this.m_9236_().f_46443_)
			return;
		if (roaringDeathProcedureFired)
			return;
		roaringDeathProcedureFired = true;

		String[] candidates = new String[] {
				"net.mcreator.roaring.procedures.RoaringKnightDeath",
				"net.mcreator.roaring.procedures.RoaringKnightDeathProcedure",
				"net.mcreator.roaring.procedures.RoaringKnightDeathProcedureProcedure"
		};

		// Candidates are tried in order; the first one with a matching static execute that invokes
		// without throwing ends the search.
		for (String cn : candidates)
		{
			try
			{
				Class<?> cls = Class.forName(cn);
				try
				{
					Method executeWithEntity = cls.getMethod("execute", Entity.class);
					// Invoked with a null receiver, so execute must be static; an exception thrown
					// inside it lands in the outer catch and the next candidate is tried.
					executeWithEntity.invoke(null, this);
					return;
				}
				catch (NoSuchMethodException e)
				{
					try
					{
						// Fallback signature: level, x, y, z and the entity.
						Method executeWithCoords = cls.getMethod("execute", LevelAccessor.class, double.class, double.class, double.class, Entity.class);
						executeWithCoords.invoke(null, this.m_9236_(), this.m_20185_(), this.m_20186_(), this.m_20189_(), this);
						return;
					}
					catch (NoSuchMethodException e1)
					{
						// try next candidate
					}
				}
			}
			catch (Throwable ignored)
			{
			}
		}
	}

	/**
	 * Only the first qualifying source is recorded; later hits cannot replace it.
	 */
	private void captureKiller(DamageSource source)
	{
		if (this.m_9236_().f_46443_)
			return;
		if (roaringKillerUUID != null)
			return;
		if (source == null)
			return;

		// Only a ServerPlayer returned by m_7639_ counts; any other source leaves the UUID null,
		// so no advancement is granted.
		if (source.m_7639_() instanceof ServerPlayer serverPlayer)
		{
			roaringKillerUUID = serverPlayer.m_20148_();
			return;
		}
	}

	private void startDeathSequence(DamageSource source)
	{
		// Guarded by the synced flag, so repeated lethal hits start the sequence only once.
		if (isDying())
			return;

		captureKiller(source);

		this.f_19804_.m_135381_(RK_DYING, true);
		this.f_19804_.m_135381_(RK_DEATH_ANIM_STARTED, true);
		// Setting this on either side stops the idle loop in movementPredicate.
		this.animationprocedure = "animation.roaring_knight.death";

		// Restarts the 150-tick countdown from zero.
		this.roaringDeathTicks = 0;

		// The target, motion and flags are changed on the server only; the client learns of the
		// death through the synced flags.
		if (!this.m_9236_().f_46443_)
		{
			this.m_6710_(null);
			this.m_21557_(true);
			this.m_20242_(true);
			this.m_20331_(true);

			this.m_20334_(0.0D, 0.0D, 0.0D);
			this.f_19864_ = true;

			callRoaringKnightDeathProcedureOnce();
		}
	}

	// Instead of dying, the knight stays at 1 HP and plays its death sequence
	@Override
	public void m_6667_(DamageSource source)
	{
		// Order: an already dying knight ignores the call, "kill" dies normally, a busy knight is
		// held at 1 HP without starting the sequence, and anything else is held at 1 HP and starts
		// it.
		if (isDying())
			return;

		if (isKillCommand(source))
		{
			super.m_6667_(source);
			return;
		}

		if (isBusy())
		{
			if (!this.m_9236_().f_46443_ && this.m_21223_() <= 0.0F)
				this.m_21153_(1.0F);
			return;
		}

		if (!this.m_9236_().f_46443_ && this.m_21223_() <= 0.0F)
			this.m_21153_(1.0F);

		startDeathSequence(source);
	}

	@Override
	public boolean m_6469_(DamageSource source, float amount)
	{
		// While dying, only "kill" damage reaches the superclass; everything else is refused with
		// false.
		if (isDying())
			return isKillCommand(source) ? super.m_6469_(source, amount) : false;

		// Nine damage types plus potion and effect-cloud sources are refused outright before any
		// health check.
		if (source.m_276093_(DamageTypes.f_268631_))
			return false;
		if (source.m_7640_() instanceof ThrownPotion || source.m_7640_() instanceof AreaEffectCloud)
			return false;
		if (source.m_276093_(DamageTypes.f_268671_))
			return false;
		if (source.m_276093_(DamageTypes.f_268585_))
			return false;
		if (source.m_276093_(DamageTypes.f_268722_))
			return false;
		if (source.m_276093_(DamageTypes.f_268526_))
			return false;
		if (source.m_276093_(DamageTypes.f_268482_))
			return false;
		if (source.m_276093_(DamageTypes.f_268493_))
			return false;
		if (source.m_276093_(DamageTypes.f_268641_))
			return false;

		if (isKillCommand(source))
			return super.m_6469_(source, amount);

		float hp = this.m_21223_();
		// A hit that brings health exactly to 0 counts as lethal, e.g. 20 HP taking 20.
		boolean wouldDie = hp - amount <= 0.0F;

		if (wouldDie)
		{
			// Busy knights only take damage down to 1 HP: at 30 HP a 50 hit is passed on as 29; at
			// 1 HP nothing is passed, health is reset to 1 and false returned.
			if (isBusy())
			{
				float allowed = Math.max(0.0F, hp - 1.0F);
				if (allowed <= 0.0F)
				{
					this.m_21153_(1.0F);
					return false;
				}
				return super.m_6469_(source, allowed);
			}

			// Not busy: at 30 HP a 50 hit applies 29 through the superclass, health is forced to
			// 1, and the death sequence starts; true is returned either way.
			float allowed = Math.max(0.0F, hp - 1.0F);
			if (allowed > 0.0F)
				super.m_6469_(source, allowed);

			this.m_21153_(1.0F);
			startDeathSequence(source);
			return true;
		}

		return super.m_6469_(source, amount);
	}

	@Override
	public void m_7380_(CompoundTag compound)
	{
		// Keys written here must match those read back in m_7378_.
		super.m_7380_(compound);
		compound.m_128359_("Texture", this.getTexture());
		compound.m_128405_("Datashow_afterimage", this.f_19804_.m_135370_(DATA_show_afterimage));

		compound.m_128379_("rk_dying", this.f_19804_.m_135370_(RK_DYING));
		compound.m_128379_("rk_deathAnimStarted", this.f_19804_.m_135370_(RK_DEATH_ANIM_STARTED));
		compound.m_128405_("rk_deathTicks", this.roaringDeathTicks);
		compound.m_128379_("rk_deathProc", this.roaringDeathProcedureFired);

		// Only written once a killer is known; loading clears the field when the key is absent.
		if (roaringKillerUUID != null)
			compound.m_128362_("rk_killer_uuid", roaringKillerUUID);
	}

	@Override
	public void m_7378_(CompoundTag compound)
	{
		super.m_7378_(compound);
		if (compound.m_128441_("Texture"))
			this.setTexture(compound.m_128461_("Texture"));
		if (compound.m_128441_("Datashow_afterimage"))
			this.f_19804_.m_135381_(DATA_show_afterimage, compound.m_128451_("Datashow_afterimage"));

		// Every key is read only when present, so older saves keep the defaults from m_8097_.
		if (compound.m_128441_("rk_dying"))
			this.f_19804_.m_135381_(RK_DYING, compound.m_128471_("rk_dying"));
		if (compound.m_128441_("rk_deathAnimStarted"))
			this.f_19804_.m_135381_(RK_DEATH_ANIM_STARTED, compound.m_128471_("rk_deathAnimStarted"));
		if (compound.m_128441_("rk_deathTicks"))
			this.roaringDeathTicks = compound.m_128451_("rk_deathTicks");
		if (compound.m_128441_("rk_deathProc"))
			this.roaringDeathProcedureFired = compound.m_128471_("rk_deathProc");

		if (compound.m_128403_("rk_killer_uuid"))
			roaringKillerUUID = compound.m_128342_("rk_killer_uuid");
		else
			roaringKillerUUID = null;

		// Reapplies the frozen state and 1 HP floor so a knight saved mid-death resumes its
		// countdown from the saved tick count.
		if (isDying())
		{
			this.m_21557_(true);
			this.m_20242_(true);
			this.m_20331_(true);
			if (this.m_21223_() <= 0.0F)
				this.m_21153_(1.0F);

			this.animationprocedure = "animation.roaring_knight.death";
		}
	}

	@Override
	public EntityDimensions m_6972_(Pose pose)
	{
		// Scales the inherited dimensions by 1.4.
		return super.m_6972_(pose).m_20388_(1.4f);
	}

	@Override
	public boolean m_6072_()
	{
		return false;
	}

	@Override
	public void m_6457_(ServerPlayer player)
	{
		super.m_6457_(player);
		this.bossInfo.m_6543_(player);
	}

	@Override
	public void m_6452_(ServerPlayer player)
	{
		super.m_6452_(player);
		this.bossInfo.m_6539_(player);
	}

	/**
	 * Tick order: animation handshake, superclass tick, health floor, then either the death
	 * countdown or the live procedures, and finally the boss bars.
	 */
	@Override
	public void m_6075_()
	{
		// The server clears last tick's request once it has been sent; the client hands a request
		// to the "procedure" controller.
		if (!this.m_9236_().f_46443_)
			this.setAnimation("undefined");
		else if (!this.getSyncedAnimation().equals("undefined"))
			this.animationprocedure = this.getSyncedAnimation();
		super.m_6075_();

		// Keeps health at least 1 between hits unless the knight is dying or the last damage
		// source was "kill".
		if (!this.m_9236_().f_46443_ && !isDying() && !isKillCommand(this.m_21225_()))
		{
			if (this.m_21223_() <= 0.0F)
				this.m_21153_(1.0F);
		}

		if (isDying())
		{
			if (!this.m_9236_().f_46443_)
			{
				this.m_20334_(0.0D, 0.0D, 0.0D);
				this.f_19864_ = true;

				roaringDeathTicks++;

				// After 150 ticks the killer, if still online, gets the advancement before the
				// entity is removed.
				if (roaringDeathTicks >= DEATH_ANIM_TICKS)
				{
					if (roaringKillerUUID != null && this.m_20194_() != null)
					{
						ServerPlayer killer = this.m_20194_().m_6846_().m_11259_(roaringKillerUUID);
						if (killer != null)
							awardAdvancement(killer, ROARING_FRAUD_ADV);
					}

					this.m_142687_(Entity.RemovalReason.KILLED);
					this.m_21226_();
				}
			}
		}
		else
		{
			// Clearing the latch here lets a later death sequence set its animation again.
			clientDeathAnimLatched = false;

			RoaringKnightOnEntityTickUpdateProcedure.execute(this);
			RoaringKnightMusicHandlerProcedure.execute(this);
		}

		this.m_6210_();
		// Fraction of maximum health, e.g. 350 of 700 gives 0.5; the same value feeds the server
		// bar and the client bar.
		float progress = this.m_21223_() / this.m_21233_();
		this.bossInfo.m_142711_(progress);
		this.bossInfo.m_6456_(Component.m_237115_("entity.roaring.roaring_knight"));
		this.bossInfo.m_6451_(BossEvent.BossBarColor.PURPLE);
		this.bossInfo.m_5648_(BossEvent.BossBarOverlay.PROGRESS);
		// The lambda runs only on the client distribution.
		DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> RoaringKnightBossBar.update(this.m_20148_(), this.m_5446_().getString(), progress));
	}

	@Override
	public void m_142687_(Entity.RemovalReason removalReason)
	{
		// The client bar entry is dropped before the superclass removal; the server bar is cleared
		// afterwards.
		DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> RoaringKnightBossBar.remove(this.m_20148_()));
		super.m_142687_(removalReason);
		this.bossInfo.m_7706_();
	}

	// Idle drifting towards random nearby points while no live target exists
	private void updateGlideMovement()
	{
		// Server only, and skipped whenever a living target exists, leaving movement to the goals.
		if (this.m_9236_().f_46443_)
			return;

		if (this.m_5448_() != null && this.m_5448_().m_6084_())
			return;

		changeTargetCooldown--;

		// A new point is picked when the cooldown runs out, none is set yet, or the knight is
		// within 2.5 blocks of it.
		if (changeTargetCooldown <= 0 || motionTarget.equals(Vec3.f_82478_) || this.m_20182_().m_82554_(motionTarget) < 2.5)
		{
			RandomSource random = this.m_217043_();
			// Offsets of r * 16 - 8 and r * 6 - 3 keep the point within 8 blocks horizontally and
			// 3 vertically, and the cooldown lies between 80 and 139 calls.
			double dx = this.m_20185_() + (random.m_188500_() * 16 - 8);
			double dy = this.m_20186_() + (random.m_188500_() * 6 - 3);
			double dz = this.m_20189_() + (random.m_188500_() * 16 - 8);
			motionTarget = new Vec3(dx, dy, dz);
			changeTargetCooldown = 80 + random.m_188503_(60);
		}

		Vec3 toTarget = motionTarget.m_82546_(this.m_20182_());
		double distance = toTarget.m_82553_();

		hoverTick += 0.05f;
		// Sine bob with step 0.05 and amplitude 0.05, one cycle every 2π / 0.05 ≈ 126 calls, added
		// only to vertical speed.
		double hoverOffset = Math.sin(hoverTick) * 0.05;

		if (distance > 0.1)
		{
			// Aims at 0.22 blocks per tick toward the point, combined with the current motion
			// using factor 0.05 so direction changes are gradual.
			Vec3 desiredVel = toTarget.m_82541_().m_82490_(0.22);
			Vec3 smoothed = this.m_20184_().m_165921_(desiredVel, 0.05);
			this.m_20334_(smoothed.f_82479_, smoothed.f_82480_ + hoverOffset, smoothed.f_82481_);

			// Heading from motion: velocity (0, 0, 0.22) gives 0 degrees and (-0.22, 0, 0) gives
			// 90.
			float desiredYaw = (float) Math.toDegrees(Math.atan2(-smoothed.f_82479_, smoothed.f_82481_));
			// Yaw moves 8% of the remaining difference, the shorter way round, on each call, and
			// body yaw follows it.
			float newYaw = this.m_146908_() + Mth.m_14177_(desiredYaw - this.m_146908_()) * 0.08f;
			this.m_146922_(newYaw);
			this.f_20883_ = newYaw;
		}
	}

	/**
	 * Empty body, so the superclass handling for these arguments never runs.
	 */
	@Override
	protected void m_7840_(double y, boolean onGroundIn, BlockState state, BlockPos pos)
	{
	}

	@Override
	public void m_20242_(boolean ignored)
	{
		// The argument is discarded; true is always forwarded.
		super.m_20242_(true);
	}

	@Override
	public void m_8107_()
	{
		super.m_8107_();
		// Reasserted every step, then the knight either glides or is held still while dying.
		this.m_20242_(true);

		if (!isDying())
			updateGlideMovement();
		else
		{
			this.m_20334_(0.0D, 0.0D, 0.0D);
			this.f_19864_ = true;
		}
	}

	public static void init()
	{
	}

	public static AttributeSupplier.Builder createAttributes()
	{
		AttributeSupplier.Builder builder = Mob.m_21552_();
		builder = builder.m_22268_(Attributes.f_22279_, 0.4);
		builder = builder.m_22268_(Attributes.f_22276_, 700);
		builder = builder.m_22268_(Attributes.f_22284_, 10);
		builder = builder.m_22268_(Attributes.f_22281_, 20);
		builder = builder.m_22268_(Attributes.f_22277_, 106);
		builder = builder.m_22268_(Attributes.f_22278_, 2);
		builder = builder.m_22268_(Attributes.f_22280_, 0.4);
		return builder;
	}

	private PlayState movementPredicate(AnimationState event)
	{

		// Idle loops only when alive and no procedure animation is pending; stopping otherwise
		// lets the procedure and death animations show.
		if (!isDying() && animationprocedure.equals("empty"))
			return event.setAndContinue(RawAnimation.begin().thenLoop("animation.roaring_knight.idle"));

		return PlayState.STOP;
	}

	private PlayState attackingPredicate(AnimationState event)
	{

		if (isDying())
			return PlayState.STOP;

		// A swing latched at game time 1000 is released at 1010; while latched, a stopped
		// controller is reset and the attack replayed.
		if (this.m_21324_(event.getPartialTick()) > 0f && !this.swinging)
		{
			this.swinging = true;
			this.lastSwing = this.m_9236_().m_46467_();
		}

		if (this.swinging && this.lastSwing + 10L <= this.m_9236_().m_46467_())
			this.swinging = false;

		if (this.swinging && event.getController().getAnimationState() == AnimationController.State.STOPPED)
		{
			event.getController().forceAnimationReset();
			return event.setAndContinue(RawAnimation.begin().thenPlay("animation.roaring_knight.attack"));
		}

		return PlayState.CONTINUE;
	}
	/**
	 * Last name seen by procedurePredicate, so a change of animationprocedure forces a reset.
	 */
	String prevAnim = "empty";
	private PlayState procedurePredicate(AnimationState event)
	{

		if (isDying())
		{
			AnimationController<?> controller = event.getController();

			// The death animation is set once with a reset; HOLD_ON_LAST_FRAME keeps its final
			// pose until removal.
			if (!clientDeathAnimLatched)
			{
				clientDeathAnimLatched = true;
				controller.forceAnimationReset();
				controller.setAnimation(DEATH_ANIM);
				return PlayState.CONTINUE;
			}

			return PlayState.CONTINUE;
		}
		// && binds tighter than ||: play when a name is pending and the controller stopped, or
		// when the pending name changed.
		if (!animationprocedure.equals("empty") && event.getController().getAnimationState() == AnimationController.State.STOPPED || !animationprocedure.equals(prevAnim) && !animationprocedure.equals("empty"))
		{
			if (!animationprocedure.equals(prevAnim))
				event.getController().forceAnimationReset();
			event.getController().setAnimation(RawAnimation.begin().thenPlay(animationprocedure));
			// If the controller still reports stopped after setting, the request is dropped back
			// to "empty".
			if (event.getController().getAnimationState() == AnimationController.State.STOPPED)
			{
				animationprocedure = "empty";
				event.getController().forceAnimationReset();
			}
		}
		else
		{
			// No request pending: forget the previous name and stop this controller.
			if (animationprocedure.equals("empty"))
			{
				prevAnim = "empty";
				return PlayState.STOP;
			}
		}
		prevAnim = animationprocedure;

		return PlayState.CONTINUE;
	}

	/**
	 * Empty, so nothing from the superclass runs here; removal comes from the countdown in
	 * m_6075_.
	 */
	@Override
	protected void m_6153_()
	{
	}

	public String getSyncedAnimation()
	{
		return this.f_19804_.m_135370_(ANIMATION);
	}

	/**
	 * A value set here lasts one tick on the server before m_6075_ resets it to "undefined".
	 */
	public void setAnimation(String animation)
	{
		this.f_19804_.m_135381_(ANIMATION, animation);
	}

	@Override
	public void registerControllers(AnimatableManager.ControllerRegistrar data)
	{
		// Three controllers with zero transition ticks, each driven by one of the predicates
		// above.
		data.add(new AnimationController<>(this, "movement", 0, this::movementPredicate));
		data.add(new AnimationController<>(this, "attacking", 0, this::attackingPredicate));
		data.add(new AnimationController<>(this, "procedure", 0, this::procedurePredicate));
	}

	@Override
	public AnimatableInstanceCache getAnimatableInstanceCache()
	{
		return this.cache;
	}

	private static void awardAdvancement(ServerPlayer player, ResourceLocation advId)
	{
		// Returns quietly when the player or its server is missing, the advancement is not
		// registered, or it is already done.
		if (player == null || player.f_8924_ == null)
			return;

		Advancement adv = player.f_8924_.m_129889_().m_136041_(advId);
		if (adv == null)
			return;

		AdvancementProgress progress = player.m_8960_().m_135996_(adv);
		if (progress.m_8193_())
			return;

		// Grants each criterion name returned by m_8219_, so the advancement is awarded regardless
		// of its own triggers.
		for (String criterion : progress.m_8219_())
			player.m_8960_().m_135988_(adv, criterion);
	}

	@Override
	public boolean shouldPlayAnimationWhileOffscreen()
	{
		// Keeps animations running while the knight is off screen.
		return true;
	}

}
