package net.mcreator.roaring.entity;

import java.util.EnumSet;
import java.util.List;

import net.mcreator.roaring.init.RoaringModEntities;
import net.mcreator.roaring.procedures.ShadeDashMoveProcedure;
import net.mcreator.roaring.procedures.ShadeEntityDiesProcedure;
import net.mcreator.roaring.procedures.ShadeOnEntityTickUpdateProcedure;
import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.AdvancementProgress;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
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
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.ai.navigation.FlyingPathNavigation;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.network.NetworkHooks;
import net.minecraftforge.network.PlayMessages;
import net.minecraftforge.registries.ForgeRegistries;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.util.GeckoLibUtil;

public class ShadeEntity extends Monster implements GeoEntity {
	public static final EntityDataAccessor<Boolean> SHOOT = SynchedEntityData.m_135353_(ShadeEntity.class,
			EntityDataSerializers.f_135035_);
	public static final EntityDataAccessor<String> ANIMATION = SynchedEntityData.m_135353_(ShadeEntity.class,
			EntityDataSerializers.f_135030_);
	public static final EntityDataAccessor<String> TEXTURE = SynchedEntityData.m_135353_(ShadeEntity.class,
			EntityDataSerializers.f_135030_);
	private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
	private boolean swinging;
	private long lastSwing;
	public String animationprocedure = "empty";

	private static final ResourceLocation NO_SHADE_LEFT_ADV = new ResourceLocation("roaring", "no_shade_left");
	/**
	 * Runtime AI state (stored in persistent NBT):
	 * <p>
	 * - {@link #KEY_ATTACKING} marks whether we're in dash-attack commit state
	 * - {@link #KEY_ATTACK_T} decrements while attacking
	 * - {@link #KEY_ATTACK_CD} decrements continuously (cooldown)
	 */
	private static final String KEY_PREP = "roaring_shade_dash_prep";
	private static final String KEY_DASHING = "roaring_shade_dashing";
	private static final String KEY_ATTACKING = "roaring_shade_attack_state";
	private static final String KEY_ATTACK_T = "roaring_shade_attack_t";
	private static final String KEY_ATTACK_CD = "roaring_shade_attack_cd";
	private static final double FOUNTAIN_SEARCH_RADIUS = 20.0;
	private static final double FOUNTAIN_SOFT_MAX_DIST = 22.0;
	private static final double FOUNTAIN_PULL = 0.55;

	public ShadeEntity(PlayMessages.SpawnEntity packet, Level world) {
		this(RoaringModEntities.SHADE.get(), world);
	}

	public ShadeEntity(EntityType<ShadeEntity> type, Level world) {
		super(type, world);
		f_21364_ = 15 + f_19796_.m_188503_(6);
		m_21557_(false);
		m_274367_(0.6F);
		f_21342_ = new FlyingMoveControl(this, 120, true);
		f_19794_ = true;
		m_20242_(true);
	}

	@Override
	protected void m_8097_() {
		super.m_8097_();
		this.f_19804_.m_135372_(SHOOT, false);
		this.f_19804_.m_135372_(ANIMATION, "undefined");
		this.f_19804_.m_135372_(TEXTURE, "shade");
	}

	public void setTexture(String texture) {
		this.f_19804_.m_135381_(TEXTURE, texture);
	}

	public String getTexture() {
		return this.f_19804_.m_135370_(TEXTURE);
	}

	public Packet<ClientGamePacketListener> m_5654_() {
		return NetworkHooks.getEntitySpawningPacket(this);
	}

	@Override
	protected PathNavigation m_6037_(Level world) {
		return new FlyingPathNavigation(this, world);
	}

	private static boolean isValidAggroTarget(LivingEntity e) {
		// Null and non-alive entities are rejected first. Only players are further filtered, and
		// any other living entity is accepted.
		if (e == null || !e.m_6084_()) {
			return false;
		}
		if (e instanceof Player p) {
			return !p.m_7500_() && !p.m_5833_();
		}
		return true;
	}

	@Override
	protected void m_8099_() {
		super.m_8099_();
		// Only one target selector (attackable player) + retaliation.
		this.f_21346_.m_25352_(0, new ShadeHurtByTargetGoal(this).m_26044_(ShadeEntity.class));
		// The predicate repeats the player rules of isValidAggroTarget, so creative, spectator and
		// dead players are never picked.
		this.f_21346_.m_25352_(1, new NearestAttackableTargetGoal<>(this, Player.class, 10, false, false,
				e -> (e instanceof Player p) && p.m_6084_() && !p.m_7500_() && !p.m_5833_()));

		// Movement:
		// 1) Short, fast dashes (see goal trigger logic)
		this.f_21345_.m_25352_(1, new ShadeAttackCommitGoal(this));
		// 2) Idle patrol when no valid target
		this.f_21345_.m_25352_(2, new ShadeIdleRoamGoal(this));
		// 3) Close-range strafing around a player target
		this.f_21345_.m_25352_(3, new ShadeHarassGoal(this));
	}

	/**
	 * Retaliation goal that ignores invalid attackers (dead, creative or spectator players).
	 */
	private static class ShadeHurtByTargetGoal extends HurtByTargetGoal {
		private final ShadeEntity shade;

		public ShadeHurtByTargetGoal(ShadeEntity shade) {
			super(shade);
			this.shade = shade;
		}

		@Override
		public boolean m_8036_() {
			if (!super.m_8036_())
				return false;
			LivingEntity attacker = this.shade.m_21188_();
			// Retaliation starts only against attackers that pass isValidAggroTarget.
			if (!isValidAggroTarget(attacker))
				return false;
			return true;
		}

		@Override
		public void m_8056_() {
			LivingEntity attacker = this.shade.m_21188_();
			// The attacker is checked again on start, and an invalid one clears the target instead
			// of starting.
			if (!isValidAggroTarget(attacker)) {
				this.shade.m_6710_(null);
				return;
			}
			super.m_8056_();
		}
	}

	@Override
	public MobType m_6336_() {
		return MobType.f_21640_;
	}

	public SoundEvent m_7515_() {
		return ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("roaring:entity.shade.idle"));
	}

	@Override
	public SoundEvent m_7975_(DamageSource ds) {
		return ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("roaring:entity.shade.hurt"));
	}

	public SoundEvent m_5592_() {
		return ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("roaring:entity.shade.death"));
	}

	@Override
	public boolean m_142535_(float l, float d, DamageSource source) {
		return false;
	}

	@Override
	public boolean m_6469_(DamageSource source, float amount) {
		// These two damage types are rejected before super runs, so they cause no hurt effects and
		// alert no allies.
		if (source.m_276093_(DamageTypes.f_268631_))
			return false;
		if (source.m_276093_(DamageTypes.f_268722_))
			return false;
		boolean result = super.m_6469_(source, amount);
		// When hurt, alert nearby shades without a live target to join the fight.
		if (result && !this.m_9236_().f_46443_) {
			Entity attacker = source.m_7639_();
			if (attacker instanceof LivingEntity livingAttacker && isValidAggroTarget(livingAttacker)) {
				double helpRadius = 20.0d;
				AABB box = this.m_20191_().m_82400_(helpRadius);
				// The predicate excludes this shade, so the hurt one is not counted as its own
				// ally.
				List<ShadeEntity> allies = this.m_9236_().m_6443_(ShadeEntity.class, box, ally -> ally != null && ally.m_6084_() && ally != this);
				// Shades that already hold a live target are left alone, so an alert never
				// redirects an ongoing fight.
				for (ShadeEntity s : allies) {
					if (s.m_5448_() != null && s.m_5448_().m_6084_())
						continue;
					s.m_6710_(livingAttacker);
				}
			}
		}
		return result;
	}

	@Override
	public void m_7380_(CompoundTag compound) {
		super.m_7380_(compound);
		compound.m_128359_("Texture", getTexture());
	}

	@Override
	public void m_7378_(CompoundTag compound) {
		super.m_7378_(compound);
		// Tags saved without "Texture" keep the "shade" default set in m_8097_.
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
		this.m_6210_();
	}

	@Override
	public EntityDimensions m_6972_(Pose pose) {
		return super.m_6972_(pose).m_20388_(1f);
	}

	public boolean m_6094_() {
		return false;
	}

	protected void m_7324_(Entity entityIn) {
	}

	/**
	 * Jostling is disabled so players can't push the shade out of its ground lock.
	 */
	protected void m_6138_() {
		// no-op
	}

	protected void m_7840_(double y, boolean onGroundIn, BlockState state, BlockPos pos) {
	}

	@Override
	public void m_20242_(boolean ignored) {
		// Ignores the argument and always passes true. The constructor and m_8107_ call this
		// repeatedly, so no caller can switch the value off.
		super.m_20242_(true);
	}

	@Override
	public void m_8107_() {
		super.m_8107_();
		// Reasserted after super on every call, so the flag stays set even if super changed it.
		this.f_19794_ = true;
		this.m_20242_(true);

		if (!this.m_9236_().f_46443_) {
			// Run the tick procedure.
			ShadeOnEntityTickUpdateProcedure.execute(this.m_9236_(), this);

			// Creative/invalid targets: clear hate immediately.
			if (this.m_5448_() instanceof Player p && (p.m_7500_() || p.m_5833_())) {
				// Clears the target here as well as in the goals, so targets chosen by other means
				// are dropped too.
				this.m_6710_(null);
			}

			// Angry while holding a live target.
			boolean angry = this.m_5448_() != null && this.m_5448_().m_6084_();

			// Maintain attack cooldown timer.
			int acd = this.getPersistentData().m_128451_(KEY_ATTACK_CD);
			if (acd > 0) this.getPersistentData().m_128405_(KEY_ATTACK_CD, acd - 1);

			// If angry and not attacking, run the dash procedure (sometimes twice).
			if (angry) {
				// Keep gravity-free ground lock behavior.
				lockToGroundBelow(0.6, 12.0);
				// Dash procedure calls are skipped while a commit is active, so they cannot
				// override the commit movement. The 0.28 roll means about 28% of calls run the
				// procedure twice.
				if (!this.getPersistentData().m_128471_(KEY_ATTACKING)) {
					ShadeDashMoveProcedure.execute(this.m_9236_(), this, this.m_5448_());
					if (this.f_19796_.m_188501_() < 0.28f) {
						ShadeDashMoveProcedure.execute(this.m_9236_(), this, this.m_5448_());
					}
				}
			} else {
				// Idle hover patrol.
				lockToGroundBelow(0.6, 8.0);
			}
		}
	}

	/**
	 * Clamps the current Y into [floor + minHover, floor + maxHover] and scales vertical motion by
	 * 0.2 on a clamp, so the mob cannot keep drifting past the band. With no floor found within 80
	 * blocks it does nothing. The angry band is 0.6..12 above the floor and the idle band is
	 * 0.6..8.
	 */
	private void lockToGroundBelow(double minHover, double maxHover) {
		// Scan down for the nearest solid block under us and clamp the hover height above it.
		BlockPos start = this.m_20183_();
		int baseY = findNearestSolidYBelow(start, 80);
		if (baseY == Integer.MIN_VALUE) return;
		double minY = baseY + minHover;
		double maxY = baseY + maxHover;
		double y = this.m_20186_();
		if (y < minY) {
			this.m_6034_(this.m_20185_(), minY, this.m_20189_());
			this.m_20256_(this.m_20184_().m_82542_(1.0, 0.2, 1.0));
			this.f_19812_ = true;
		} else if (y > maxY) {
			this.m_6034_(this.m_20185_(), maxY, this.m_20189_());
			this.m_20256_(this.m_20184_().m_82542_(1.0, 0.2, 1.0));
			this.f_19812_ = true;
		}
	}

	private int findNearestSolidYBelow(BlockPos start, int maxScan) {
		int x = start.m_123341_(), z = start.m_123343_();
		int yStart = start.m_123342_();
		int yMin = this.m_9236_().m_141937_() + 1;
		// Scans downward one block at a time and returns the Y just above the first block whose
		// shape is not empty, i.e. the top of that block. For example, a shade at Y 70 over stone
		// at 64 checks 69, 68 … 64 and returns 65. The scan stops after maxScan blocks or one
		// above m_141937_(), and then returns Integer.MIN_VALUE, which every caller must test
		// before using the result.
		for (int y = yStart, i = 0; i < maxScan && y > yMin; i++, y--) {
			BlockPos below = new BlockPos(x, y - 1, z);
			BlockState st = this.m_9236_().m_8055_(below);
			VoxelShape shape = st.m_60812_(this.m_9236_(), below);
			if (!shape.m_83281_()) return y; // ground top is y
		}
		return Integer.MIN_VALUE;
	}

	private Entity findNearbyDarkFountain(double radius) {
		// Box scan for Dark Fountain entities, then pick the closest.
		var level = this.m_9236_();
		var box = this.m_20191_().m_82400_(radius);
		var list = level.m_6249_(this, box, e -> e != null && e.m_6084_() && e instanceof DarkFountainEntity);
		if (list.isEmpty())
			return null;
		Entity best = null;
		double bestD = Double.MAX_VALUE;
		for (Entity e : list) {
			double d = this.m_20280_(e);
			if (d < bestD) {
				bestD = d;
				best = e;
			}
		}
		return best;
	}

	public static void init() {
	}

	public static AttributeSupplier.Builder createAttributes() {
		AttributeSupplier.Builder builder = Mob.m_21552_();
		builder = builder.m_22268_(Attributes.f_22279_, 1.35);
		builder = builder.m_22268_(Attributes.f_22280_, 3.15);
		builder = builder.m_22268_(Attributes.f_22276_, 20);
		builder = builder.m_22268_(Attributes.f_22284_, 0);
		builder = builder.m_22268_(Attributes.f_22281_, 8);
		builder = builder.m_22268_(Attributes.f_22277_, 48);
		return builder;
	}

	/**
	 * Patrol/idle behavior that only runs when there is no valid LivingEntity target.
	 */
	private static class ShadeIdleRoamGoal extends Goal {
		private final ShadeEntity shade;
		private int moveCooldown = 0;
		private Vec3 desiredPos = null;

		private static final double MIN_HOVER = 1.2d;
		private static final double MAX_HOVER = 6.5d;
		// Vertical noise range and pull when near a Dark Fountain.
		private static final double FOUNTAIN_Y_TETHER_RANGE = 3.2d;
		private static final double FOUNTAIN_Y_LERP = 0.35d;

		ShadeIdleRoamGoal(ShadeEntity shade) {
			this.shade = shade;
			this.m_7021_(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
		}

		@Override
		public boolean m_8036_() {
			// Only roam when we have no living target.
			return this.shade.m_5448_() == null || !this.shade.m_5448_().m_6084_();
		}

		@Override
		public boolean m_8045_() {
			return this.m_8036_();
		}

		@Override
		public void m_8037_() {
			// Re-pick near desired destination periodically.
			if (moveCooldown > 0) moveCooldown--;
			// A new point is picked when the countdown reaches 0, when no point exists yet, or
			// when the shade is near the current point.
			if (moveCooldown == 0 || desiredPos == null || this.shade.m_20182_().m_82557_(desiredPos) < 1.3d) {
				// The re-pick countdown is 6 plus a random part bounded by 10.
				moveCooldown = 6 + this.shade.f_19796_.m_188503_(10);
				// The radius spans 10..26 blocks. The angle drifts with f_19797_ and adds a random
				// full turn, so successive picks do not cluster.
				double radius = 10.0d + this.shade.f_19796_.m_188500_() * 16.0d;
				double angle = (this.shade.f_19797_ * 0.30d) + this.shade.f_19796_.m_188500_() * Math.PI * 2.0d;
				double ox = this.shade.m_20185_() + Mth.m_14089_((float) angle) * radius;
				double oz = this.shade.m_20189_() + Mth.m_14031_((float) angle) * radius;

				// Base roaming height on the nearest solid floor below.
				int baseY = this.shade.findNearestSolidYBelow(this.shade.m_20183_(), 80);
				// With no floor within 80 blocks, roaming height is based on 2 below the shade's
				// own Y.
				double groundY = baseY == Integer.MIN_VALUE ? this.shade.m_20186_() - 2.0d : baseY;
				double hover = MIN_HOVER + this.shade.f_19796_.m_188500_() * (MAX_HOVER - MIN_HOVER);
				double desiredBaseY = groundY + hover;

				// If a Dark Fountain is nearby, keep roaming around its height.
				var fountain = this.shade.findNearbyDarkFountain(FOUNTAIN_SEARCH_RADIUS);
				if (fountain != null) {
					// Bias altitude toward the fountain with some random spread.
					double fy = fountain.m_20186_() + 1.0d + (this.shade.f_19796_.m_188500_() * 2.0d - 1.0d) * FOUNTAIN_Y_TETHER_RANGE;
					// Moves 35% of the way toward the fountain height. For example, base 70 and fy
					// 80 give 73.5.
					desiredBaseY = Mth.m_14139_(FOUNTAIN_Y_LERP, desiredBaseY, fy);
				}

				// A ±2 bob whose phase is offset by m_19879_() times 13, so shades with different
				// values do not bob in step. A high hover plus bob can exceed 8 and is then
				// clamped by lockToGroundBelow.
				double bob = Mth.m_14031_((this.shade.f_19797_ + this.shade.m_19879_() * 13) * 0.18f) * 2.0d;
				double oy = desiredBaseY + bob;
				// The floor minimum applies only when a real floor was found, not to the fallback
				// height.
				if (baseY != Integer.MIN_VALUE) {
					double minY = groundY + MIN_HOVER;
					if (oy < minY) oy = minY;
				}
				desiredPos = new Vec3(ox, oy, oz);
			}

			this.shade.m_21566_().m_6849_(desiredPos.f_82479_, desiredPos.f_82480_, desiredPos.f_82481_, 4.8d);
		}
	}

	/**
	 * A deliberate "commit to hit" melee behavior:
	 * <p>
	 * - Shade is drawn to the player to near contact
	 * - It keeps moving forward/through while attacking for a short moment
	 * - Then it enters a cooldown window where it cannot start another attack
	 */
	private static class ShadeAttackCommitGoal extends Goal {
		private final ShadeEntity shade;
		private int localHitCd = 0;

		private static final double TRIGGER_MIN = 4.8d;
		private static final double TRIGGER_MAX = 6.2d;
		private static final int ATTACK_STATE_TICKS = 18;
		private static final int ATTACK_COOLDOWN_MIN = 28;
		private static final int ATTACK_COOLDOWN_RAND = 22;

		ShadeAttackCommitGoal(ShadeEntity shade) {
			this.shade = shade;
			this.m_7021_(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
		}

		@Override
		public boolean m_8036_() {
			LivingEntity target = this.shade.m_5448_();
			if (target == null || !target.m_6084_())
				return false;
			// Never fight creative/spectator players.
			if (target instanceof Player p && (p.m_7500_() || p.m_5833_()))
				return false;
			boolean inState = this.shade.getPersistentData().m_128471_(KEY_ATTACKING);
			if (inState)
				return true;
			// KEY_ATTACK_CD is decremented in m_8107_ on every call, even during a commit. m_8041_
			// overwrites it with a fresh value when a commit ends.
			if (this.shade.getPersistentData().m_128451_(KEY_ATTACK_CD) > 0)
				return false;
			double d = this.shade.m_20270_(target);
			// Range gate: engage at a workable distance.
			if (d >= TRIGGER_MIN && d <= TRIGGER_MAX)
				return true;
			// Close pressure: occasional trigger when the player is very close.
			if (d < TRIGGER_MIN && this.shade.f_19796_.m_188501_() < 0.18f)
				return true;
			// Rare trigger within 10 blocks.
			if (d <= 10.0d && this.shade.f_19796_.m_188501_() < 0.02f)
				return true;
			return false;
		}

		@Override
		public boolean m_8045_() {
			LivingEntity target = this.shade.m_5448_();
			if (target == null || !target.m_6084_())
				return false;
			if (target instanceof Player p && (p.m_7500_() || p.m_5833_()))
				return false;
			return this.shade.getPersistentData().m_128471_(KEY_ATTACKING);
		}

		@Override
		public void m_8056_() {
			this.shade.getPersistentData().m_128379_(KEY_ATTACKING, true);
			this.shade.getPersistentData().m_128405_(KEY_ATTACK_T, ATTACK_STATE_TICKS);
			localHitCd = 0;
		}

		@Override
		public void m_8037_() {
			LivingEntity target = this.shade.m_5448_();
			if (target == null) {
				// Losing the target ends the commit through m_8041_, which also starts the
				// cooldown.
				this.m_8041_();
				return;
			}
			if (target instanceof Player p && (p.m_7500_() || p.m_5833_())) {
				this.m_8041_();
				this.shade.m_6710_(null);
				return;
			}

			// During attack state we keep "committed": keep looking at target and keep moving through it.
			this.shade.m_21563_().m_24960_(target, 90.0F, 90.0F);
			// KEY_ATTACK_T lives in persistent data rather than a field so the state can be read
			// outside this goal. m_8056_ seeds it with 18, and the decrement below ends the commit
			// after 18 calls.
			int t = this.shade.getPersistentData().m_128451_(KEY_ATTACK_T);
			// ticking attack state
			t--;
			this.shade.getPersistentData().m_128405_(KEY_ATTACK_T, t);

			// Dash target slightly PAST the player along current approach vector.
			Vec3 to = target.m_20182_().m_82546_(this.shade.m_20182_());
			Vec3 flat = new Vec3(to.f_82479_, 0.0d, to.f_82481_);
			// A near-zero horizontal offset cannot be normalized, so it falls back to +X.
			if (flat.m_82556_() < 1.0e-4d) {
				flat = new Vec3(1.0d, 0.0d, 0.0d);
			}
			flat = flat.m_82541_();

			// Altitude: keep slightly above the player.
			double desiredY = target.m_20186_() + 1.05d;
			// Smoothly follow the player's vertical level.
			double y = Mth.m_14139_(0.25d, this.shade.m_20186_(), desiredY);

			// Speed ramps up smoothly over the dash.
			double progress = 1.0d - ((double) t / (double) ATTACK_STATE_TICKS);
			// Cosine ease from 0 to 1. The first tick has already decremented t to 17, so progress
			// is 1/18 and speed is about 10.53. At t 9 speed is 12.5, and at t 0 it reaches 14.5.
			double ease = 0.5d - 0.5d * Math.cos(progress * Math.PI); // 0..1
			double base = 10.5d;
			double add = 4.0d * ease;
			double speed = base + add;

			// If a nearby Dark Fountain is far enough away, pull slightly toward it.
			var fountain = this.shade.findNearbyDarkFountain(FOUNTAIN_SEARCH_RADIUS);
			// Aims 0.9 past the target along the approach direction, so the shade keeps moving
			// through the player instead of stopping on it.
			Vec3 desiredXZ = target.m_20182_().m_82549_(flat.m_82490_(0.90d));
			if (fountain != null) {
				double fd = this.shade.m_20270_(fountain);
				// The search box is a cube of half-width 20, so a fountain found near its corners
				// can be more than 22 away. Only those far fountains pull.
				if (fd > FOUNTAIN_SOFT_MAX_DIST) {
					Vec3 towardF = fountain.m_20182_().m_82546_(desiredXZ);
					// Moves the aim 3.3% of the horizontal gap toward the fountain. A fountain 30
					// blocks from the aim point shifts it by about 1 block.
					Vec3 pull = new Vec3(towardF.f_82479_, 0.0d, towardF.f_82481_).m_82490_(0.033d);
					desiredXZ = desiredXZ.m_82549_(pull);
				}
			}
			this.shade.m_21566_().m_6849_(desiredXZ.f_82479_, y, desiredXZ.f_82481_, speed);

			// Hit while moving (with its own hit-cooldown).
			if (localHitCd > 0)
				localHitCd--;
			double hitRange = 1.65d;
			// Squared distance is compared with 1.65 squared, which is 2.7225.
			if (localHitCd == 0 && this.shade.m_20280_(target) <= (hitRange * hitRange)) {
				this.shade.m_21011_(InteractionHand.MAIN_HAND, true);
				this.shade.m_7327_(target);
				// 14 calls between hits while committed.
				localHitCd = 14;
			}

			if (t <= 0) {
				this.m_8041_();
			}
		}

		@Override
		public void m_8041_() {
			this.shade.getPersistentData().m_128379_(KEY_ATTACKING, false);
			this.shade.getPersistentData().m_128405_(KEY_ATTACK_T, 0);
			// Cooldown before the next attack commit.
			int cd = ATTACK_COOLDOWN_MIN + this.shade.f_19796_.m_188503_(ATTACK_COOLDOWN_RAND);
			this.shade.getPersistentData().m_128405_(KEY_ATTACK_CD, cd);
		}
	}

	/**
	 * Close-range movement when shade is not in dash state.
	 * <p>
	 * Makes shades "harass" instead of chasing in a straight line: it keeps circling at a small distance,
	 * and when it enters range it tries to swing on cooldown.
	 */
	private static class ShadeHarassGoal extends Goal {
		private final ShadeEntity shade;
		private int jitterTimer = 0;
		private int strafeDir = 1;
		private double strafeBias = 0.0d;
		private double pulseBias = 0.0d;
		private int attackCooldown = 0;

		// Close-range harass band.
		private static final double DIST_MIN = 3.6d;
		private static final double DIST_MAX = 7.2d;
		private static final double DIST_GOAL = 5.4d;

		ShadeHarassGoal(ShadeEntity shade) {
			this.shade = shade;
			this.m_7021_(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
		}

		@Override
		public boolean m_8036_() {
			// Do not steer movement while a dash attack is active, otherwise harass positions override the dash.
			if (this.shade.getPersistentData().m_128471_(KEY_ATTACKING))
				return false;
			// Only harass living player targets.
			return this.shade.m_5448_() instanceof Player && this.shade.m_5448_().m_6084_();
		}

		@Override
		public boolean m_8045_() {
			return this.m_8036_();
		}

		@Override
		public void m_8056_() {
			jitterTimer = 0;
			strafeDir = this.shade.f_19796_.m_188499_() ? 1 : -1;
			strafeBias = 0.0d;
			pulseBias = 0.0d;
			attackCooldown = 0;
		}

		@Override
		public void m_8037_() {
			LivingEntity target = this.shade.m_5448_();
			if (target == null)
				return;

			// Harass should never behave like aggression towards creative players.
			if (target instanceof Player p && (p.m_7500_() || p.m_5833_())) {
				this.shade.m_6710_(null);
				return;
			}

			this.shade.m_21563_().m_24960_(target, 90.0F, 90.0F);

			// Periodic jitter of strafe direction and biases.
			if (jitterTimer > 0)
				jitterTimer--;
			if (jitterTimer == 0) {
				jitterTimer = 5 + this.shade.f_19796_.m_188503_(7);
				// Sometimes flip the strafe direction.
				if (this.shade.f_19796_.m_188501_() < 0.40f)
					strafeDir = -strafeDir;
				strafeBias = this.shade.f_19796_.m_188500_() * 1.6d - 0.8d;
				pulseBias = this.shade.f_19796_.m_188500_() * 1.2d - 0.6d;
			}

			// Vector math for a clean strafe-orbit around the player:
			Vec3 toShade = this.shade.m_20182_().m_82546_(target.m_20182_());
			double dist = Math.sqrt(toShade.f_82479_ * toShade.f_82479_ + toShade.f_82481_ * toShade.f_82481_);
			// Below 1e-3 the division would blow up, so a fixed +X direction is used instead.
			Vec3 away = dist < 1.0e-3d ? new Vec3(1.0d, 0.0d, 0.0d) : new Vec3(toShade.f_82479_ / dist, 0.0d, toShade.f_82481_ / dist);
			Vec3 toward = away.m_82490_(-1.0d);
			// Rotates the unit direction 90 degrees in the XZ plane. strafeDir chooses clockwise
			// or counterclockwise orbit.
			Vec3 strafe = new Vec3(-away.f_82481_, 0.0d, away.f_82479_).m_82490_(this.strafeDir);

			// Distance regulation: if too close, back off (prevents permanent overlap).
			double tooClose = Mth.m_14008_((DIST_MIN - dist) / 1.2d, 0.0d, 1.0d);
			double awayBoost = tooClose * 1.35d;

			// If too far, pull in a bit; if too close, push out a bit.
			double distErr = (DIST_GOAL - dist);
			double radial = Mth.m_14008_(distErr * 0.22d, -0.55d, 0.55d);
			// Beyond the max band, force a stronger inward pull.
			if (dist > DIST_MAX) {
				radial = 0.95d;
			}
			// If we're extremely close, briefly disengage to re-space.
			if (dist < DIST_MIN) {
				radial = -0.30d;
			}

			// Build the move direction: mostly strafe + small radial + slight separation.
			Vec3 moveDir = strafe.m_82490_(1.15d + strafeBias * 0.35d)
					.m_82549_(toward.m_82490_(radial + pulseBias * 0.22d))
					.m_82549_(away.m_82490_(awayBoost));
			// strafe is always unit length, so this fallback can always be normalized below.
			if (moveDir.m_82556_() < 1.0e-4d)
				moveDir = strafe;
			moveDir = new Vec3(moveDir.f_82479_, 0.0d, moveDir.f_82481_).m_82541_();

			// Keep them in the near band around the goal radius, with slight wobble.
			double wobble = Mth.m_14031_((this.shade.f_19797_ + this.shade.m_19879_() * 9) * 0.22f) * 0.45d;
			double desiredDist = DIST_GOAL + wobble;
			Vec3 desiredXZ = target.m_20182_().m_82549_(moveDir.m_82490_(desiredDist));
			// Very light fountain attraction to keep shades coming back if they drift too far from it.
			var fountain = this.shade.findNearbyDarkFountain(FOUNTAIN_SEARCH_RADIUS);
			if (fountain != null) {
				double fd = this.shade.m_20270_(fountain);
				if (fd > FOUNTAIN_SOFT_MAX_DIST) {
					Vec3 towardF = fountain.m_20182_().m_82546_(desiredXZ);
					Vec3 pull = new Vec3(towardF.f_82479_, 0.0d, towardF.f_82481_).m_82490_(0.033d);
					desiredXZ = desiredXZ.m_82549_(pull);
				}
			}

			// Vertical band: about 0.55..1.65 above player with light bob.
			double yBob = Mth.m_14031_((this.shade.f_19797_ + this.shade.m_19879_() * 17) * 0.25f) * 0.55d;
			double desiredY = target.m_20186_() + 1.1d + yBob;
			// Smooth approach to vertical band.
			double y = Mth.m_14139_(0.20d, this.shade.m_20186_(), desiredY);

			// Speed up when far from the target.
			double distBoost = Mth.m_14008_((dist - 6.0d) * 1.15d, 0.0d, 8.0d);
			double speed = 9.8d + distBoost;
			this.shade.m_21566_().m_6849_(desiredXZ.f_82479_, y, desiredXZ.f_82481_, speed);

			// Melee swing attempts in close range.
			if (attackCooldown > 0)
				attackCooldown--;
			double hitRange = 1.55d;
			if (attackCooldown == 0 && this.shade.m_20280_(target) <= (hitRange * hitRange)) {
				this.shade.m_21011_(InteractionHand.MAIN_HAND, true);
				this.shade.m_7327_(target);
				// 16 calls between swings, slightly slower and shorter-ranged than the commit
				// hits.
				attackCooldown = 16;
			}
		}
	}

	private PlayState movementPredicate(AnimationState event) {
		// Default animations only play while no procedure animation is requested.
		if (animationprocedure.equals("empty")) {
			if (this.m_21224_())
				return event.setAndContinue(RawAnimation.begin().thenPlay("animation.shade.death"));
			return event.setAndContinue(RawAnimation.begin().thenLoop("animation.shade.idle"));
		}
		// While a procedure animation is set, the movement controller stops so the two do not play
		// over each other.
		return PlayState.STOP;
	}

	private PlayState attackingPredicate(AnimationState event) {
		if (this.m_21324_(event.getPartialTick()) > 0f && !this.swinging) {
			this.swinging = true;
			this.lastSwing = this.m_9236_().m_46467_();
		}
		// The swing latch lasts 20 units of m_46467_() after it was set, so one swing cannot
		// retrigger the attack animation for that span.
		if (this.swinging && this.lastSwing + 20L <= this.m_9236_().m_46467_()) {
			this.swinging = false;
		}
		// The attack animation restarts only after the controller has stopped, so a running attack
		// clip is not cut off.
		if (this.swinging && event.getController().getAnimationState() == AnimationController.State.STOPPED) {
			event.getController().forceAnimationReset();
			return event.setAndContinue(RawAnimation.begin().thenPlay("animation.shade.attack"));
		}
		return PlayState.CONTINUE;
	}

	String prevAnim = "empty";

	private PlayState procedurePredicate(AnimationState event) {
		// play animation in this loop once, then revert to default controller
		if ((!animationprocedure.equals("empty") && event.getController().getAnimationState() == AnimationController.State.STOPPED)
				|| (!(animationprocedure.equals(prevAnim)) && !animationprocedure.equals("empty"))) {
			// A changed name forces a reset so the new clip starts from its beginning.
			if (!animationprocedure.equals(prevAnim))
				event.getController().forceAnimationReset();
			event.getController().setAnimation(RawAnimation.begin().thenPlay(animationprocedure));
			// reset to default animation
			if (event.getController().getAnimationState() == AnimationController.State.STOPPED) {
				// When the clip finishes, this returns to "empty" so movementPredicate resumes its
				// default animations.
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
	protected void m_6153_() {
		++this.f_20919_;
		// Equality means this block runs only once, on the sixteenth call.
		if (this.f_20919_ == 16) {
			if (!this.m_9236_().f_46443_) {
				// Award the advancement when the kill credit is a player.
				LivingEntity credit = this.m_21232_();
				if (credit instanceof ServerPlayer sp) {
					awardAdvancement(sp, NO_SHADE_LEFT_ADV);
				} else {
					// Otherwise fall back to the last player that hurt it.
					LivingEntity last = this.m_21188_();
					if (last instanceof ServerPlayer p) {
						awardAdvancement(p, NO_SHADE_LEFT_ADV);
					}
				}
			}
			this.m_142687_(Entity.RemovalReason.KILLED);
			this.m_21226_();
			// Runs after m_142687_, so the procedure sees the entity already marked removed.
			ShadeEntityDiesProcedure.execute(this.m_9236_(), this);
		}
	}

	public String getSyncedAnimation() {
		return this.f_19804_.m_135370_(ANIMATION);
	}

	public void setAnimation(String animation) {
		this.f_19804_.m_135381_(ANIMATION, animation);
	}

	@Override
	public void registerControllers(AnimatableManager.ControllerRegistrar data) {
		data.add(new AnimationController<>(this, "movement", 1, this::movementPredicate));
		data.add(new AnimationController<>(this, "attacking", 1, this::attackingPredicate));
		data.add(new AnimationController<>(this, "procedure", 1, this::procedurePredicate));
	}

	@Override
	public AnimatableInstanceCache getAnimatableInstanceCache() {
		return this.cache;
	}

	/**
	 * Grants all remaining criteria of the given advancement to the player.
	 */
	private static void awardAdvancement(ServerPlayer sp, ResourceLocation advId) {
		if (sp == null || sp.f_8924_ == null)
			return;
		Advancement adv = sp.f_8924_.m_129889_().m_136041_(advId);
		// An unknown advancement id leaves the player's progress unchanged.
		if (adv == null)
			return;
		AdvancementProgress prog = sp.m_8960_().m_135996_(adv);
		// Already completed advancements are skipped, so awarding it twice is harmless.
		if (prog.m_8193_())
			return;
		for (String criterion : prog.m_8219_()) {
			sp.m_8960_().m_135988_(adv, criterion);
		}
	}
}
