// Stand-in for net.minecraft.world.entity.Entity (Minecraft 1.20.1), which no registry here serves.
package net.minecraft.world.entity;

import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundAddEntityPacket;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.Nameable;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public abstract class Entity implements Nameable {
	private static final AtomicInteger ENTITY_COUNTER = new AtomicInteger();
	private static final EntityDataAccessor<Boolean> DATA_SILENT = SynchedEntityData.m_135353_(Entity.class, EntityDataSerializers.f_135035_);
	private static final EntityDataAccessor<Boolean> DATA_NO_GRAVITY = SynchedEntityData.m_135353_(Entity.class, EntityDataSerializers.f_135035_);

	private final EntityType<?> type;
	private int id = ENTITY_COUNTER.incrementAndGet();
	protected UUID uuid;
	private Level level;
	private Vec3 position = Vec3.f_82478_;
	private Vec3 deltaMovement = Vec3.f_82478_;
	private float yRot;
	private float xRot;
	private boolean onGround;
	private boolean invulnerable;
	private RemovalReason removalReason;
	private CompoundTag persistentData;
	private EntityDimensions dimensions;
	private float eyeHeight;
	private AABB bb;
	private Pose pose = Pose.STANDING;
	protected final SynchedEntityData f_19804_;
	protected final RandomSource f_19796_ = RandomSource.m_216327_();
	public boolean f_19794_;
	public boolean noPhysics;
	public int f_19797_;
	public int tickCount;
	public int f_19802_;
	public boolean f_19811_;
	public boolean f_19812_;
	public boolean f_19864_;
	public boolean hurtMarked;
	public double f_19854_;
	public double f_19855_;
	public double f_19856_;
	public float f_19859_;
	public float yRotO;
	public float f_19860_;
	public float xRotO;

	public Entity(EntityType<?> type, Level level) {
		this.type = type;
		this.level = level;
		this.uuid = Mth.m_216261_(this.f_19796_);
		this.dimensions = type.m_20680_();
		this.f_19804_ = new SynchedEntityData(this);
		this.f_19804_.m_135372_(DATA_SILENT, false);
		this.f_19804_.m_135372_(DATA_NO_GRAVITY, false);
		this.m_8097_();
		this.m_6034_(0.0, 0.0, 0.0);
		this.eyeHeight = this.m_6380_(Pose.STANDING, this.dimensions);
	}

	protected abstract void m_8097_();

	protected abstract void m_7378_(CompoundTag tag);

	protected abstract void m_7380_(CompoundTag tag);

	public void m_7350_(EntityDataAccessor<?> key) {
	}

	public EntityType<?> m_6095_() {
		return type;
	}

	public EntityType<?> getType() {
		return m_6095_();
	}

	public int m_19879_() {
		return id;
	}

	public void m_20234_(int id) {
		this.id = id;
	}

	public UUID m_20148_() {
		return uuid;
	}

	public UUID getUUID() {
		return m_20148_();
	}

	public void m_20084_(UUID uuid) {
		this.uuid = uuid;
	}

	public Level m_9236_() {
		return level;
	}

	public Level level() {
		return m_9236_();
	}

	public void setLevel(Level level) {
		this.level = level;
	}

	public MinecraftServer m_20194_() {
		return level.m_7654_();
	}

	public DamageSources m_269291_() {
		return level.m_269111_();
	}

	/** Forge: data that mods keep on the entity; saved with it. */
	public CompoundTag getPersistentData() {
		if (persistentData == null)
			persistentData = new CompoundTag();
		return persistentData;
	}

	public SynchedEntityData m_20088_() {
		return f_19804_;
	}

	// ---- position, motion, rotation

	public double m_20185_() {
		return position.x;
	}

	public double getX() {
		return m_20185_();
	}

	public double m_20186_() {
		return position.y;
	}

	public double getY() {
		return m_20186_();
	}

	public double m_20189_() {
		return position.z;
	}

	public double getZ() {
		return m_20189_();
	}

	public Vec3 m_20182_() {
		return position;
	}

	public Vec3 position() {
		return m_20182_();
	}

	public BlockPos m_20183_() {
		return BlockPos.m_274561_(position.x, position.y, position.z);
	}

	public BlockPos blockPosition() {
		return m_20183_();
	}

	public void m_6034_(double x, double y, double z) {
		this.position = new Vec3(x, y, z);
		this.bb = this.dimensions.m_20384_(x, y, z);
	}

	public void setPos(double x, double y, double z) {
		m_6034_(x, y, z);
	}

	public void m_146884_(Vec3 pos) {
		m_6034_(pos.x, pos.y, pos.z);
	}

	public void setPos(Vec3 pos) {
		m_146884_(pos);
	}

	public void m_7678_(double x, double y, double z, float yRot, float xRot) {
		this.m_6034_(x, y, z);
		this.f_19854_ = x;
		this.f_19855_ = y;
		this.f_19856_ = z;
		this.m_146922_(yRot);
		this.m_146926_(xRot);
		this.f_19859_ = this.yRotO = yRot;
		this.f_19860_ = this.xRotO = xRot;
	}

	public void moveTo(double x, double y, double z, float yRot, float xRot) {
		m_7678_(x, y, z, yRot, xRot);
	}

	public void m_6021_(double x, double y, double z) {
		this.m_7678_(x, y, z, this.m_146908_(), this.m_146909_());
	}

	public float m_146908_() {
		return yRot;
	}

	public float getYRot() {
		return m_146908_();
	}

	public void m_146922_(float yRot) {
		this.yRot = yRot;
	}

	public void setYRot(float yRot) {
		m_146922_(yRot);
	}

	public float m_146909_() {
		return xRot;
	}

	public float getXRot() {
		return m_146909_();
	}

	public void m_146926_(float xRot) {
		this.xRot = xRot;
	}

	public void setXRot(float xRot) {
		m_146926_(xRot);
	}

	public float m_6080_() {
		return 0.0F;
	}

	public void m_5616_(float rot) {
	}

	public void setYHeadRot(float rot) {
		m_5616_(rot);
	}

	public void m_5618_(float rot) {
	}

	public void setYBodyRot(float rot) {
		m_5618_(rot);
	}

	public Vec3 m_20184_() {
		return deltaMovement;
	}

	public Vec3 getDeltaMovement() {
		return m_20184_();
	}

	public void m_20256_(Vec3 motion) {
		this.deltaMovement = motion;
	}

	public void setDeltaMovement(Vec3 motion) {
		m_20256_(motion);
	}

	public void m_20334_(double x, double y, double z) {
		m_20256_(new Vec3(x, y, z));
	}

	public void setDeltaMovement(double x, double y, double z) {
		m_20334_(x, y, z);
	}

	public Vec3 m_20154_() {
		return m_20252_(1.0F);
	}

	public Vec3 m_20252_(float partialTick) {
		// partialTick is ignored and the current rotation is always used; the game's Entity blends
		// the previous and current rotation when partialTick is below 1.
		return Vec3.m_82498_(m_146909_(), m_146908_());
	}

	public float m_20192_() {
		return eyeHeight;
	}

	public double m_20188_() {
		return position.y + eyeHeight;
	}

	public Vec3 m_146892_() {
		return new Vec3(position.x, position.y + eyeHeight, position.z);
	}

	/**
	 * Also ignores partialTick; the game's Entity blends the previous and current position here.
	 */
	public Vec3 m_20299_(float partialTick) {
		return m_146892_();
	}

	public boolean m_20096_() {
		return onGround;
	}

	public void m_6853_(boolean onGround) {
		this.onGround = onGround;
	}

	public void setOnGround(boolean onGround) {
		m_6853_(onGround);
	}

	public boolean m_20068_() {
		return f_19804_.m_135370_(DATA_NO_GRAVITY);
	}

	public void m_20242_(boolean noGravity) {
		f_19804_.m_135381_(DATA_NO_GRAVITY, noGravity);
	}

	public void setNoGravity(boolean noGravity) {
		m_20242_(noGravity);
	}

	public boolean m_20067_() {
		return f_19804_.m_135370_(DATA_SILENT);
	}

	public void m_20225_(boolean silent) {
		f_19804_.m_135381_(DATA_SILENT, silent);
	}

	public void setSilent(boolean silent) {
		m_20225_(silent);
	}

	public void m_274367_(float step) {
	}

	public void m_6858_(boolean sprinting) {
	}

	/**
	 * Always false; the game's Entity reports crouching from its pose.
	 */
	public boolean m_6047_() {
		return false;
	}

	public boolean isCrouching() {
		return m_6047_();
	}

	/**
	 * Always false; the game's Entity reports a passenger whenever it has a vehicle.
	 */
	public boolean m_20159_() {
		return false;
	}

	public boolean isPassenger() {
		return m_20159_();
	}

	public double m_20275_(double x, double y, double z) {
		double dx = position.x - x, dy = position.y - y, dz = position.z - z;
		return dx * dx + dy * dy + dz * dz;
	}

	public double m_20280_(Entity other) {
		return m_20275_(other.position.x, other.position.y, other.position.z);
	}

	public double distanceToSqr(Entity other) {
		return m_20280_(other);
	}

	public float m_20270_(Entity other) {
		return (float) Math.sqrt(m_20280_(other));
	}

	public float distanceTo(Entity other) {
		return m_20270_(other);
	}

	// ---- size

	public EntityDimensions m_6972_(Pose pose) {
		return type.m_20680_();
	}

	protected float m_6380_(Pose pose, EntityDimensions dims) {
		return dims.f_20378_ * 0.85F;
	}

	public void m_6210_() {
		this.dimensions = this.m_6972_(this.pose);
		this.eyeHeight = this.m_6380_(this.pose, this.dimensions);
		this.bb = this.dimensions.m_20384_(position.x, position.y, position.z);
	}

	public void m_20124_(Pose pose) {
		// Only stores the pose, so size and eye height change only when m_6210_ runs; the game's
		// Entity keeps the pose in synched data and refreshes its size when it changes.
		this.pose = pose;
	}

	public AABB m_20191_() {
		return bb;
	}

	public AABB getBoundingBox() {
		return m_20191_();
	}

	public float m_20205_() {
		return dimensions.f_20377_;
	}

	public float m_20206_() {
		return dimensions.f_20378_;
	}

	// ---- ticking and moving

	/** The level's per-tick bookkeeping before the entity ticks. */
	public void m_146867_() {
		this.f_19854_ = position.x;
		this.f_19855_ = position.y;
		this.f_19856_ = position.z;
		this.f_19859_ = this.yRotO = yRot;
		this.f_19860_ = this.xRotO = xRot;
	}

	public void m_8119_() {
		this.m_6075_();
	}

	public void m_6075_() {
		if (this.m_20186_() < (double) (level.m_141937_() - 64))
			this.m_6088_();
	}

	protected void m_6088_() {
		this.m_146870_();
	}

	public void m_6478_(MoverType type, Vec3 motion) {
		if (this.f_19794_ || this.noPhysics) {
			this.m_6034_(position.x + motion.x, position.y + motion.y, position.z + motion.z);
			return;
		}
		// Only downward motion meets blocks, through the level's collisionTopBelow; sideways and
		// upward motion pass through, unlike the game's Entity, which collides on every axis.
		double y = position.y + motion.y;
		boolean landed = false;
		if (motion.y <= 0.0) {
			double top = level.collisionTopBelow(position.x, position.z, position.y, y);
			if (y <= top) {
				y = top;
				landed = true;
			}
		}
		double fell = position.y - y;
		this.m_6034_(position.x + motion.x, y, position.z + motion.z);
		this.m_6853_(landed);
		// The first argument is the drop in this move, positive when falling (from y 70 with
		// motion -1.5 and no landing it is 1.5); the game's Entity passes the vertical movement,
		// negative when falling.
		this.m_7840_(fell, landed, null, this.m_20183_());
		if (landed && motion.y < 0.0)
			this.m_20334_(motion.x, 0.0, motion.z);
	}

	protected void m_7840_(double y, boolean onGround, BlockState state, BlockPos pos) {
	}

	public boolean m_142535_(float distance, float multiplier, DamageSource source) {
		return false;
	}

	// ---- life

	public boolean m_6469_(DamageSource source, float amount) {
		return false;
	}

	public boolean hurt(DamageSource source, float amount) {
		return m_6469_(source, amount);
	}

	public boolean m_6673_(DamageSource source) {
		// Only these two damage types get past invulnerability here; the game's Entity checks a
		// damage type tag instead, also lets creative players through, and blocks fire for
		// fire-immune entities.
		return this.isRemoved() || this.invulnerable && !source.m_276093_(DamageTypes.f_286979_) && !source.m_276093_(DamageTypes.f_268724_);
	}

	public boolean m_20147_() {
		return invulnerable;
	}

	public boolean isInvulnerable() {
		return m_20147_();
	}

	public void m_20331_(boolean invulnerable) {
		this.invulnerable = invulnerable;
	}

	public void setInvulnerable(boolean invulnerable) {
		m_20331_(invulnerable);
	}

	public boolean m_6084_() {
		return !this.isRemoved();
	}

	public boolean isAlive() {
		return m_6084_();
	}

	public boolean m_213877_() {
		return removalReason != null;
	}

	public boolean isRemoved() {
		return m_213877_();
	}

	public RemovalReason m_146911_() {
		return removalReason;
	}

	public void m_142687_(RemovalReason reason) {
		this.m_146912_(reason);
	}

	public final void m_146912_(RemovalReason reason) {
		if (this.removalReason == null)
			this.removalReason = reason;
		level.onEntityRemoved(this);
	}

	public void m_146870_() {
		this.m_142687_(RemovalReason.DISCARDED);
	}

	public void discard() {
		m_146870_();
	}

	public boolean m_6087_() {
		return false;
	}

	public boolean m_6094_() {
		return false;
	}

	public boolean m_5829_() {
		return false;
	}

	public boolean m_7313_(Entity attacker) {
		return false;
	}

	public boolean m_5833_() {
		return false;
	}

	public boolean m_6072_() {
		return true;
	}

	// ---- tracking by players

	public void m_6457_(ServerPlayer player) {
	}

	public void m_6452_(ServerPlayer player) {
	}

	public Packet<ClientGamePacketListener> m_5654_() {
		return new ClientboundAddEntityPacket(this);
	}

	// ---- names, messages, sounds

	@Override
	public Component m_7755_() {
		return Component.m_237115_(type.m_20675_());
	}

	public void m_213846_(Component message) {
	}

	public SoundSource m_5720_() {
		return SoundSource.NEUTRAL;
	}

	public void m_5496_(SoundEvent sound, float volume, float pitch) {
		if (!this.m_20067_())
			level.m_6263_(null, position.x, position.y, position.z, sound, this.m_5720_(), volume, pitch);
	}

	// ---- saving

	public CompoundTag m_20240_(CompoundTag tag) {
		// Position, motion and rotation go under single keys such as PosX and Yaw, not the game's
		// Pos, Motion and Rotation lists, so tags saved by one don't load into the other.
		tag.m_128347_("PosX", position.x);
		tag.m_128347_("PosY", position.y);
		tag.m_128347_("PosZ", position.z);
		tag.m_128347_("MotionX", deltaMovement.x);
		tag.m_128347_("MotionY", deltaMovement.y);
		tag.m_128347_("MotionZ", deltaMovement.z);
		tag.m_128350_("Yaw", yRot);
		tag.m_128350_("Pitch", xRot);
		tag.m_128379_("OnGround", onGround);
		tag.m_128379_("Invulnerable", invulnerable);
		tag.m_128362_("UUID", uuid);
		tag.m_128379_("Silent", m_20067_());
		tag.m_128379_("NoGravity", m_20068_());
		if (persistentData != null)
			tag.m_128365_("ForgeData", persistentData.m_6426_());
		this.m_7380_(tag);
		return tag;
	}

	public void m_20258_(CompoundTag tag) {
		this.m_6034_(tag.m_128459_("PosX"), tag.m_128459_("PosY"), tag.m_128459_("PosZ"));
		this.m_20334_(tag.m_128459_("MotionX"), tag.m_128459_("MotionY"), tag.m_128459_("MotionZ"));
		this.m_146922_(tag.m_128457_("Yaw"));
		this.m_146926_(tag.m_128457_("Pitch"));
		this.onGround = tag.m_128471_("OnGround");
		this.invulnerable = tag.m_128471_("Invulnerable");
		if (tag.m_128403_("UUID"))
			this.uuid = tag.m_128342_("UUID");
		this.m_20225_(tag.m_128471_("Silent"));
		this.m_20242_(tag.m_128471_("NoGravity"));
		if (tag.m_128441_("ForgeData"))
			this.persistentData = tag.m_128469_("ForgeData");
		this.m_7378_(tag);
	}

	@Override
	public String toString() {
		return getClass().getSimpleName() + "[" + id + " @ " + position + (removalReason != null ? " removed " + removalReason : "") + "]";
	}

	public enum RemovalReason {
		KILLED, DISCARDED, UNLOADED_TO_CHUNK;
	}
}
