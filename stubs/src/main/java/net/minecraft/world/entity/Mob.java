// Stand-in for net.minecraft.world.entity.Mob (Minecraft 1.20.1), which no registry here serves.
package net.minecraft.world.entity;

import java.util.EnumMap;
import java.util.Map;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.control.LookControl;
import net.minecraft.world.entity.ai.control.MoveControl;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.entity.ai.navigation.GroundPathNavigation;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;

public abstract class Mob extends LivingEntity implements Targeting {
	private static final EntityDataAccessor<Boolean> DATA_NO_AI = SynchedEntityData.m_135353_(Mob.class, EntityDataSerializers.f_135035_);

	private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
	protected final GoalSelector f_21345_ = new GoalSelector();
	protected final GoalSelector f_21346_ = new GoalSelector();
	protected MoveControl f_21342_;
	protected LookControl f_21365_;
	protected PathNavigation f_21344_;
	protected int f_21364_;
	private LivingEntity target;
	private boolean persistenceRequired;
	private int ambientSoundTime;

	protected Mob(EntityType<? extends Mob> type, Level level) {
		super(type, level);
		this.f_21342_ = new MoveControl(this);
		this.f_21365_ = new LookControl(this);
		this.f_21344_ = this.m_6037_(level);
		if (level != null && !level.f_46443_)
			this.m_8099_();
	}

	@Override
	protected void m_8097_() {
		super.m_8097_();
		this.f_19804_.m_135372_(DATA_NO_AI, false);
	}

	@Override
	protected void m_7380_(CompoundTag tag) {
		super.m_7380_(tag);
		tag.m_128379_("NoAI", this.m_21525_());
		tag.m_128379_("PersistenceRequired", persistenceRequired);
	}

	@Override
	protected void m_7378_(CompoundTag tag) {
		super.m_7378_(tag);
		this.m_21557_(tag.m_128471_("NoAI"));
		this.persistenceRequired = tag.m_128471_("PersistenceRequired");
	}

	protected void m_8099_() {
	}

	protected PathNavigation m_6037_(Level level) {
		return new GroundPathNavigation(this, level);
	}

	/**
	 * Adds attack damage at its default, where the game's Mob adds follow range and attack
	 * knockback and leaves attack damage to the monster attributes.
	 */
	public static AttributeSupplier.Builder m_21552_() {
		return LivingEntity.m_21183_().m_22268_(Attributes.f_22277_, 16.0).m_22266_(Attributes.f_22281_);
	}

	public SpawnGroupData m_6518_(ServerLevelAccessor level, DifficultyInstance difficulty, MobSpawnType spawnType, SpawnGroupData data, CompoundTag tag) {
		return data;
	}

	@Override
	public LivingEntity m_5448_() {
		return target;
	}

	public LivingEntity getTarget() {
		return m_5448_();
	}

	public void m_6710_(LivingEntity target) {
		this.target = target;
	}

	public void setTarget(LivingEntity target) {
		m_6710_(target);
	}

	public void m_21557_(boolean noAi) {
		this.f_19804_.m_135381_(DATA_NO_AI, noAi);
	}

	public void setNoAi(boolean noAi) {
		m_21557_(noAi);
	}

	public boolean m_21525_() {
		return this.f_19804_.m_135370_(DATA_NO_AI);
	}

	public void m_21530_() {
		this.persistenceRequired = true;
	}

	public boolean m_6785_(double distance) {
		return true;
	}

	public MoveControl m_21566_() {
		return f_21342_;
	}

	public LookControl m_21563_() {
		return f_21365_;
	}

	public PathNavigation m_21573_() {
		return f_21344_;
	}

	@Override
	protected boolean isEffectiveAi() {
		return super.isEffectiveAi() && !this.m_21525_();
	}

	@Override
	protected void m_6140_() {
		if (this.m_21525_())
			return;
		this.f_21346_.m_25373_();
		this.f_21345_.m_25373_();
		this.f_21344_.m_7638_();
		this.f_21342_.m_8126_();
		this.f_21365_.m_8128_();
	}

	@Override
	public void m_6075_() {
		super.m_6075_();
		if (this.m_6084_() && !this.m_9236_().f_46443_ && this.f_19796_.m_188503_(1000) < this.ambientSoundTime++) {
			this.ambientSoundTime = -80;
			SoundEvent sound = this.m_7515_();
			// The pitch here is fixed at 1, where the game varies the pitch of a mob's voice at
			// random.
			if (sound != null)
				this.m_5496_(sound, 1.0F, 1.0F);
		}
	}

	public SoundEvent m_7515_() {
		return null;
	}

	/**
	 * Every mob gets the hostile sound source in this stub, where the game's Mob keeps the neutral
	 * source and only monsters switch to hostile.
	 */
	@Override
	public SoundSource m_5720_() {
		return SoundSource.HOSTILE;
	}

	/**
	 * Deals only the attack damage attribute, where the game also adds enchantment damage,
	 * knockback and fire aspect.
	 */
	@Override
	public boolean m_7327_(Entity target) {
		super.m_7327_(target);
		float damage = (float) this.m_21133_(Attributes.f_22281_);
		return target.m_6469_(this.m_269291_().m_269333_(this), damage);
	}

	@Override
	public ItemStack m_6844_(EquipmentSlot slot) {
		return equipment.getOrDefault(slot, ItemStack.f_41583_);
	}

	@Override
	public void m_8061_(EquipmentSlot slot, ItemStack stack) {
		equipment.put(slot, stack);
	}
}
