// Stand-in for net.minecraft.world.entity.LivingEntity (Minecraft 1.20.1), which no registry here serves.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.Map;

import com.google.common.collect.Multimap;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingDropsEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.living.LivingKnockBackEvent;

public abstract class LivingEntity extends Entity {
	private static final EntityDataAccessor<Float> DATA_HEALTH_ID = SynchedEntityData.m_135353_(LivingEntity.class, EntityDataSerializers.f_135029_);

	private final Map<Attribute, AttributeInstance> attributes;
	private final Map<MobEffect, MobEffectInstance> activeEffects = new LinkedHashMap<>();
	private final Map<EquipmentSlot, ItemStack> lastEquipment = new EnumMap<>(EquipmentSlot.class);
	public final WalkAnimationState walkAnimation = new WalkAnimationState();
	public float f_20883_;
	public float f_20885_;
	public float yHeadRot;
	public float f_20886_;
	public float yHeadRotO;
	public int f_20919_;
	public int f_20916_;
	protected boolean f_20890_;
	protected boolean f_20899_;
	protected ItemStack f_20935_ = ItemStack.f_41583_;
	protected int f_20936_;
	private InteractionHand usedHand = InteractionHand.MAIN_HAND;
	private float lastHurt;
	private DamageSource lastDamageSource;
	private long lastDamageStamp;
	private LivingEntity lastHurtByMob;
	private int lastHurtByMobTimestamp;
	private int swingTime;
	private boolean swinging;
	private Collection<ItemEntity> capturedDrops;

	protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
		super(type, level);
		this.attributes = DefaultAttributes.m_22297_(type).createInstances();
		this.m_21153_(this.m_21233_());
		this.f_20883_ = this.m_146908_();
	}

	@Override
	protected void m_8097_() {
		this.f_19804_.m_135372_(DATA_HEALTH_ID, 1.0F);
	}

	/**
	 * Only Health is read and saved here. Minecraft also stores effects, attributes, hurt and
	 * death times, and more.
	 */
	@Override
	protected void m_7378_(CompoundTag tag) {
		if (tag.m_128441_("Health"))
			this.m_21153_(tag.m_128457_("Health"));
	}

	@Override
	protected void m_7380_(CompoundTag tag) {
		tag.m_128350_("Health", this.m_21223_());
	}

	// ---- attributes

	public static net.minecraft.world.entity.ai.attributes.AttributeSupplier.Builder m_21183_() {
		return new net.minecraft.world.entity.ai.attributes.AttributeSupplier.Builder().m_22266_(net.minecraft.world.entity.ai.attributes.Attributes.f_22276_).m_22266_(net.minecraft.world.entity.ai.attributes.Attributes.f_22278_).m_22266_(net.minecraft.world.entity.ai.attributes.Attributes.f_22279_).m_22266_(net.minecraft.world.entity.ai.attributes.Attributes.f_22284_);
	}

	public AttributeInstance m_21051_(Attribute attribute) {
		return attributes.get(attribute);
	}

	public double m_21133_(Attribute attribute) {
		AttributeInstance instance = attributes.get(attribute);
		if (instance == null)
			throw new IllegalArgumentException("Can't find attribute " + attribute.m_22087_());
		return instance.m_22135_();
	}

	// ---- health

	public float m_21223_() {
		return this.f_19804_.m_135370_(DATA_HEALTH_ID);
	}

	public void m_21153_(float health) {
		this.f_19804_.m_135381_(DATA_HEALTH_ID, Math.max(0.0F, Math.min(health, this.m_21233_())));
	}

	public float m_21233_() {
		return (float) this.m_21133_(net.minecraft.world.entity.ai.attributes.Attributes.f_22276_);
	}

	public boolean m_21224_() {
		return this.m_21223_() <= 0.0F;
	}

	@Override
	public boolean m_6084_() {
		return !this.m_213877_() && this.m_21223_() > 0.0F;
	}

	@Override
	public boolean isAlive() {
		return m_6084_();
	}

	// ---- effects

	public boolean m_7292_(MobEffectInstance instance) {
		MobEffectInstance old = activeEffects.get(instance.m_19544_());
		if (old != null) {
			if (!old.m_19558_(instance))
				return false;
			old.m_19544_().m_6386_(this, old.m_19564_());
			instance = old;
		}
		activeEffects.put(instance.m_19544_(), instance);
		instance.m_19544_().m_6385_(this, instance.m_19564_());
		return true;
	}

	public boolean addEffect(MobEffectInstance instance) {
		return m_7292_(instance);
	}

	public boolean m_21023_(MobEffect effect) {
		return activeEffects.containsKey(effect);
	}

	public boolean hasEffect(MobEffect effect) {
		return m_21023_(effect);
	}

	public MobEffectInstance m_21124_(MobEffect effect) {
		return activeEffects.get(effect);
	}

	public MobEffectInstance getEffect(MobEffect effect) {
		return m_21124_(effect);
	}

	public boolean m_21195_(MobEffect effect) {
		MobEffectInstance old = activeEffects.remove(effect);
		if (old != null)
			effect.m_6386_(this, old.m_19564_());
		return old != null;
	}

	/** Forge: drinking milk (or another curative item) removes the effects that list it. */
	public boolean curePotionEffects(ItemStack curativeItem) {
		boolean cured = false;
		if (!this.m_9236_().f_46443_)
			for (MobEffect effect : new ArrayList<>(activeEffects.keySet()))
				if (effect.getCurativeItems().stream().anyMatch(s -> s.m_150930_(curativeItem.m_41720_())))
					cured |= this.m_21195_(effect);
		return cured;
	}

	/** The client copy takes the server's effects, as the game's effect packets would. */
	public void copyEffectsFrom(LivingEntity server) {
		activeEffects.clear();
		server.activeEffects.forEach((e, i) -> activeEffects.put(e, new MobEffectInstance(i)));
	}

	protected void m_21217_() {
		for (MobEffect effect : new ArrayList<>(activeEffects.keySet())) {
			MobEffectInstance instance = activeEffects.get(effect);
			if (instance != null && !instance.m_19552_(this) && !this.m_9236_().f_46443_)
				this.m_21195_(effect);
		}
	}

	// ---- equipment and hands

	public abstract ItemStack m_6844_(EquipmentSlot slot);

	public abstract void m_8061_(EquipmentSlot slot, ItemStack stack);

	public ItemStack m_21120_(InteractionHand hand) {
		return this.m_6844_(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND);
	}

	public void m_21008_(InteractionHand hand, ItemStack stack) {
		this.m_8061_(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND, stack);
	}

	public ItemStack m_21205_() {
		return this.m_6844_(EquipmentSlot.MAINHAND);
	}

	public ItemStack m_21206_() {
		return this.m_6844_(EquipmentSlot.OFFHAND);
	}

	/**
	 * Empty in this stub. Minecraft's version broadcasts an entity event so that clients show the
	 * item breaking.
	 */
	public void m_21166_(EquipmentSlot slot) {
	}

	public void m_21190_(InteractionHand hand) {
	}

	/** Swaps the attribute modifiers of equipment that changed since the last check. */
	public void detectEquipmentUpdates() {
		for (EquipmentSlot slot : EquipmentSlot.values()) {
			ItemStack now = this.m_6844_(slot);
			ItemStack before = lastEquipment.getOrDefault(slot, ItemStack.f_41583_);
			if (now == before)
				continue;
			apply(before.getAttributeModifiers(slot), false);
			apply(now.getAttributeModifiers(slot), true);
			lastEquipment.put(slot, now);
		}
	}

	private void apply(Multimap<Attribute, AttributeModifier> modifiers, boolean add) {
		modifiers.forEach((attribute, modifier) -> {
			AttributeInstance instance = attributes.get(attribute);
			if (instance != null) {
				instance.m_22120_(modifier.m_22209_());
				if (add)
					instance.m_22118_(modifier);
			}
		});
	}

	// ---- using items

	public void m_6672_(InteractionHand hand) {
		// Forge posts a use-start event that can change or cancel the duration. This stub takes
		// m_41779_ as it is.
		ItemStack stack = this.m_21120_(hand);
		if (!stack.m_41619_() && !this.m_6117_()) {
			this.f_20935_ = stack;
			this.f_20936_ = stack.m_41779_();
			this.usedHand = hand;
		}
	}

	public boolean m_6117_() {
		return !this.f_20935_.m_41619_();
	}

	protected void m_21329_() {
		if (!this.m_6117_())
			return;
		if (this.m_21120_(usedHand) != this.f_20935_) {
			this.m_21253_();
			return;
		}
		this.f_20935_.m_41731_(this.m_9236_(), this, this.f_20936_);
		if (--this.f_20936_ <= 0 && !this.m_9236_().f_46443_) {
			ItemStack result = this.f_20935_.m_41671_(this.m_9236_(), this);
			this.m_21253_();
			this.m_21008_(usedHand, result);
		}
	}

	public void m_5810_() {
		if (this.m_6117_()) {
			this.f_20935_.m_41674_(this.m_9236_(), this, this.f_20936_);
			this.m_21253_();
		}
	}

	/**
	 * Only shrinking the stack happens here. Minecraft's version also plays eating sounds and
	 * applies the food's effects.
	 */
	public ItemStack m_5584_(Level level, ItemStack stack) {
		if (!(this instanceof net.minecraft.world.entity.player.Player p && p.m_150110_().f_35937_))
			stack.m_41774_(1);
		return stack;
	}

	public void m_21253_() {
		this.f_20935_ = ItemStack.f_41583_;
		this.f_20936_ = 0;
	}

	// ---- swinging

	public void m_21011_(InteractionHand hand, boolean updateSelf) {
		if (!this.swinging || this.swingTime >= 3 || this.swingTime < 0) {
			this.swingTime = -1;
			this.swinging = true;
		}
	}

	/**
	 * The swing length is fixed at 6 ticks here. Minecraft's varies with haste and mining fatigue,
	 * and interpolates from the previous tick's value.
	 */
	public float m_21324_(float partialTick) {
		return this.swinging ? Math.max(0.0F, (this.swingTime + partialTick) / 6.0F) : 0.0F;
	}

	// ---- ticking

	@Override
	public void m_8119_() {
		if (MinecraftForge.EVENT_BUS.post(new LivingEvent.LivingTickEvent(this)))
			return;
		super.m_8119_();
		this.detectEquipmentUpdates();
		this.m_21329_();
		this.m_8107_();
		if (this.swinging && ++this.swingTime >= 6) {
			this.swingTime = 0;
			this.swinging = false;
		}
		this.f_20886_ = this.yHeadRotO = this.f_20885_;
		double dx = this.m_20185_() - this.f_19854_, dz = this.m_20189_() - this.f_19856_;
		this.walkAnimation.m_267566_((float) Math.sqrt(dx * dx + dz * dz) * 4.0F, 0.4F);
	}

	@Override
	public void m_6075_() {
		super.m_6075_();
		if (this.f_19802_ > 0)
			--this.f_19802_;
		if (this.f_20916_ > 0)
			--this.f_20916_;
		if (this.m_21224_() && !this.m_213877_())
			this.m_6153_();
		this.m_21217_();
	}

	protected void m_6153_() {
		++this.f_20919_;
		if (this.f_20919_ >= 20 && !this.m_9236_().f_46443_ && !this.m_213877_())
			this.m_142687_(RemovalReason.KILLED);
	}

	/** Whether this entity moves and thinks by itself this tick. */
	protected boolean m_6107_() {
		return this.m_21224_();
	}

	public void m_8107_() {
		if (this.m_6107_())
			return;
		if (!this.m_9236_().f_46443_)
			this.m_6140_();
		if (this.isEffectiveAi())
			this.m_7023_(Vec3.f_82478_);
		this.m_6138_();
	}

	protected boolean isEffectiveAi() {
		return !this.m_9236_().f_46443_;
	}

	protected void m_6140_() {
	}

	/** Plain physics: the motion moves the entity, then gravity and drag act. */
	public void m_7023_(Vec3 input) {
		this.m_6478_(MoverType.SELF, this.m_20184_());
		Vec3 v = this.m_20184_();
		double y = v.y;
		if (!this.m_20068_())
			y -= 0.08;
		float drag = this.m_20096_() ? 0.546F : 0.91F;
		this.m_20334_(v.x * drag, y * 0.98, v.z * drag);
	}

	protected void m_6138_() {
		for (Entity other : this.m_9236_().m_45933_(this, this.m_20191_()))
			if (other.m_6094_())
				this.m_7324_(other);
	}

	protected void m_7324_(Entity other) {
	}

	public void m_6862_(boolean jumping) {
		this.f_20899_ = jumping;
	}

	// ---- rotations

	@Override
	public float m_6080_() {
		return this.f_20885_;
	}

	@Override
	public void m_5616_(float rot) {
		this.f_20885_ = this.yHeadRot = rot;
	}

	@Override
	public void m_5618_(float rot) {
		this.f_20883_ = rot;
	}

	@Override
	protected float m_6380_(Pose pose, EntityDimensions dims) {
		return this.m_6431_(pose, dims);
	}

	protected float m_6431_(Pose pose, EntityDimensions dims) {
		return super.m_6380_(pose, dims);
	}

	// ---- combat

	public RandomSource m_217043_() {
		return this.f_19796_;
	}

	public MobType m_6336_() {
		return MobType.f_21640_;
	}

	public LivingEntity m_21188_() {
		return lastHurtByMob;
	}

	public void m_6703_(LivingEntity mob) {
		this.lastHurtByMob = mob;
		this.lastHurtByMobTimestamp = this.f_19797_;
	}

	public int m_21213_() {
		return lastHurtByMobTimestamp;
	}

	public void m_21335_(Entity target) {
	}

	public DamageSource m_21225_() {
		if (this.m_9236_().m_46467_() - this.lastDamageStamp > 40L)
			this.lastDamageSource = null;
		return lastDamageSource;
	}

	public LivingEntity m_21232_() {
		return lastHurtByMob;
	}

	@Override
	public boolean m_6469_(DamageSource source, float amount) {
		if (MinecraftForge.EVENT_BUS.post(new LivingAttackEvent(this, source, amount)))
			return false;
		if (this.m_6673_(source) || this.m_9236_().f_46443_ || this.m_21224_())
			return false;
		boolean fresh = true;
		if ((float) this.f_19802_ > 10.0F) {
			if (amount <= this.lastHurt)
				return false;
			this.m_6475_(source, amount - this.lastHurt);
			this.lastHurt = amount;
			fresh = false;
		} else {
			this.lastHurt = amount;
			this.f_19802_ = 20;
			this.m_6475_(source, amount);
			this.f_20916_ = 10;
		}
		Entity attacker = source.m_7639_();
		if (attacker instanceof LivingEntity living && attacker != this)
			this.m_6703_(living);
		if (fresh) {
			this.f_19864_ = this.hurtMarked = true;
			Entity direct = source.m_7640_();
			if (direct != null && direct != this)
				this.m_147240_(0.4, direct.m_20185_() - this.m_20185_(), direct.m_20189_() - this.m_20189_());
		}
		this.lastDamageSource = source;
		this.lastDamageStamp = this.m_9236_().m_46467_();
		if (this.m_21224_()) {
			SoundEvent death = this.m_5592_();
			if (fresh && death != null)
				this.m_5496_(death, 1.0F, 1.0F);
			this.m_6667_(source);
		} else if (fresh) {
			SoundEvent hurt = this.m_7975_(source);
			if (hurt != null)
				this.m_5496_(hurt, 1.0F, 1.0F);
		}
		return true;
	}

	/**
	 * Armor, enchantment and absorption reductions are skipped here. Unlike Forge, no
	 * LivingDamageEvent follows the LivingHurtEvent.
	 */
	protected void m_6475_(DamageSource source, float amount) {
		if (this.m_6673_(source))
			return;
		LivingHurtEvent event = new LivingHurtEvent(this, source, amount);
		amount = MinecraftForge.EVENT_BUS.post(event) ? 0.0F : event.getAmount();
		if (amount > 0.0F)
			this.m_21153_(this.m_21223_() - amount);
	}

	public void m_147240_(double strength, double x, double z) {
		LivingKnockBackEvent event = new LivingKnockBackEvent(this, (float) strength, x, z);
		if (MinecraftForge.EVENT_BUS.post(event))
			return;
		strength = event.getStrength() * (1.0 - this.m_21133_(net.minecraft.world.entity.ai.attributes.Attributes.f_22278_));
		if (strength <= 0.0)
			return;
		this.f_19812_ = true;
		Vec3 v = this.m_20184_();
		Vec3 push = new Vec3(event.getRatioX(), 0.0, event.getRatioZ()).m_82541_().m_82490_(strength);
		this.m_20334_(v.x / 2.0 - push.x, this.m_20096_() ? Math.min(0.4, v.y / 2.0 + strength) : v.y, v.z / 2.0 - push.z);
	}

	public void m_6667_(DamageSource source) {
		if (MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(this, source)))
			return;
		if (this.m_213877_() || this.f_20890_)
			return;
		this.f_20890_ = true;
		if (!this.m_9236_().f_46443_)
			this.m_6668_(source);
		this.m_20124_(Pose.DYING);
	}

	protected void m_6668_(DamageSource source) {
		// Looting is always 0 and recentlyHit always true here, and no loot table or experience
		// drops. Minecraft takes both from the kill and drops all three.
		this.capturedDrops = new ArrayList<>();
		this.m_7472_(source, 0, true);
		this.m_5907_();
		Collection<ItemEntity> drops = this.capturedDrops;
		this.capturedDrops = null;
		if (!MinecraftForge.EVENT_BUS.post(new LivingDropsEvent(this, source, drops, 0, true)))
			drops.forEach(e -> this.m_9236_().m_7967_(e));
	}

	protected void m_7472_(DamageSource source, int looting, boolean recentlyHit) {
	}

	protected void m_5907_() {
	}

	/** Drops a stack where this entity stands (captured for LivingDropsEvent while dying). */
	public ItemEntity m_19983_(ItemStack stack) {
		if (stack.m_41619_())
			return null;
		ItemEntity item = new ItemEntity(this.m_9236_(), this.m_20185_(), this.m_20186_(), this.m_20189_(), stack);
		item.m_32060_();
		if (capturedDrops != null)
			capturedDrops.add(item);
		else
			this.m_9236_().m_7967_(item);
		return item;
	}

	public void m_21226_() {
	}

	/**
	 * This stub gives null. Minecraft's defaults are the generic hurt sound and the generic death
	 * sound, so plain entities here stay silent.
	 */
	public SoundEvent m_7975_(DamageSource source) {
		return null;
	}

	public SoundEvent m_5592_() {
		return null;
	}

	public boolean m_7327_(Entity target) {
		this.m_21335_(target);
		return false;
	}
}
