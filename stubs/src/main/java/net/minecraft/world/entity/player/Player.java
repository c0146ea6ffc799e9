// Stand-in for net.minecraft.world.entity.player.Player (Minecraft 1.20.1), which no registry here serves.
package net.minecraft.world.entity.player;

import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemCooldowns;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

public abstract class Player extends LivingEntity {
	private final Inventory inventory = new Inventory(this);
	private final Abilities abilities = new Abilities();
	private final ItemCooldowns cooldowns = new ItemCooldowns();
	private final String name;
	protected GameType gameMode = GameType.SURVIVAL;
	protected int f_36097_;
	/** Messages shown to this player (chat and action bar), for the example and the tests to read. */
	public final java.util.List<Component> receivedMessages = new java.util.ArrayList<>();

	protected Player(Level level, String name) {
		super(EntityType.PLAYER, level);
		this.name = name;
	}

	public static AttributeSupplier.Builder m_36340_() {
		return LivingEntity.m_21183_().m_22268_(Attributes.f_22281_, 1.0).m_22268_(Attributes.f_22279_, 0.1).m_22266_(Attributes.f_22283_);
	}

	@Override
	public Component m_7755_() {
		return Component.m_237113_(name);
	}

	public Inventory m_150109_() {
		return inventory;
	}

	public Abilities m_150110_() {
		return abilities;
	}

	public ItemCooldowns m_36335_() {
		return cooldowns;
	}

	public GameType gameMode() {
		return gameMode;
	}

	public void m_143403_(GameType mode) {
		this.gameMode = mode;
		abilities.f_35937_ = abilities.f_35934_ = mode == GameType.CREATIVE;
	}

	public boolean m_7500_() {
		return gameMode == GameType.CREATIVE;
	}

	public boolean isCreative() {
		return m_7500_();
	}

	@Override
	public boolean m_5833_() {
		return gameMode == GameType.SPECTATOR;
	}

	public boolean isSpectator() {
		return m_5833_();
	}

	public void m_5661_(Component message, boolean actionBar) {
		receivedMessages.add(message);
	}

	public void displayClientMessage(Component message, boolean actionBar) {
		m_5661_(message, actionBar);
	}

	public void m_6330_(SoundEvent sound, SoundSource source, float volume, float pitch) {
	}

	@Override
	protected float m_6431_(Pose pose, EntityDimensions dims) {
		// Fixed for every pose here, where Minecraft's Player lowers the eye height when
		// crouching, swimming or sleeping.
		return 1.62F;
	}

	@Override
	public SoundSource m_5720_() {
		return SoundSource.PLAYERS;
	}

	@Override
	public ItemStack m_6844_(EquipmentSlot slot) {
		return switch (slot) {
			case MAINHAND -> inventory.m_36056_();
			case OFFHAND -> inventory.m_8020_(40);
			default -> inventory.m_8020_(36 + slot.m_20749_());
		};
	}

	@Override
	public void m_8061_(EquipmentSlot slot, ItemStack stack) {
		switch (slot) {
			case MAINHAND -> inventory.m_6836_(inventory.f_35977_, stack);
			case OFFHAND -> inventory.m_6836_(40, stack);
			default -> inventory.m_6836_(36 + slot.m_20749_(), stack);
		}
	}

	@Override
	public void m_8119_() {
		MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, this));
		++this.f_36097_;
		this.cooldowns.m_41518_();
		super.m_8119_();
		MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, this));
	}

	@Override
	public boolean m_6673_(DamageSource source) {
		return super.m_6673_(source) || this.abilities.f_35934_ && !source.m_276093_(DamageTypes.f_286979_) && !source.m_276093_(DamageTypes.f_268724_);
	}

	public float m_36333_() {
		return (float) (1.0 / this.m_21133_(Attributes.f_22283_) * 20.0);
	}

	public float m_36403_(float partialTick) {
		return Math.max(0.0F, Math.min(1.0F, (this.f_36097_ + partialTick) / this.m_36333_()));
	}

	public void m_36334_() {
		this.f_36097_ = 0;
	}

	/** Attacking an entity with the main hand, as a left click does. */
	public void m_5706_(Entity target) {
		this.detectEquipmentUpdates();
		if (target.m_7313_(this))
			return;
		// Only the attribute damage scaled by charge is dealt in this stub; Minecraft's attack
		// also adds enchantment damage, critical hits, sweeps, knockback and exhaustion.
		float damage = (float) this.m_21133_(Attributes.f_22281_);
		float strength = this.m_36403_(0.5F);
		damage *= 0.2F + strength * strength * 0.8F;
		if (damage <= 0.0F)
			return;
		if (target.m_6469_(this.m_269291_().m_269075_(this), damage)) {
			SoundEvent sound = strength > 0.9F ? SoundEvents.f_12313_ : SoundEvents.f_12318_;
			this.m_9236_().m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(), sound, this.m_5720_(), 1.0F, 1.0F);
			this.m_21335_(target);
			ItemStack stack = this.m_21205_();
			if (!this.m_9236_().f_46443_ && !stack.m_41619_() && target instanceof LivingEntity living) {
				stack.m_41640_(living, this);
				if (stack.m_41619_())
					this.m_8061_(EquipmentSlot.MAINHAND, ItemStack.f_41583_);
			}
		}
		// Forge resets the strength at the end, so the hurt and hurtEnemy read the swing's own.
		this.m_36334_();
	}

	@Override
	protected void m_5907_() {
		// Drops every slot unconditionally, unlike Minecraft, which skips this under the
		// keepInventory rule and destroys vanishing-cursed items.
		this.inventory.m_36071_();
	}

	/** Drops a stack from the player (captured for LivingDropsEvent while dying). */
	public ItemEntity m_36176_(ItemStack stack, boolean dropAround, boolean includeName) {
		// Ignores both flags and spawns the stack at the player, where Minecraft's Player throws
		// it with motion and a pickup delay.
		return this.m_19983_(stack);
	}
}
