/*
 * A melee weapon item that keeps a charge counter in its stack's compound tag and spends it
 * through right-click abilities. Held in the main hand, it adds fixed modifiers, including one
 * block of entity and block reach. On a server-side hit it runs the hit procedure and wears the
 * stack. Only hits whose attack-strength value is at least 0.95 sweep nearby living entities. Each
 * extra victim of a sweep raises the charge. Right-click reads that charge to pick the strong
 * prism ability at 40 or the basic one at 10 or more. The prism procedures receive the stack
 * itself, so they see the same tag.
 */
package net.mcreator.roaring.item;

import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.Multimap;

import java.util.List;
import java.util.UUID;

import javax.annotation.Nullable;

import net.mcreator.roaring.init.RoaringModParticleTypes;
import net.mcreator.roaring.procedures.PrismAbilityProcedure;
import net.mcreator.roaring.procedures.RoaringBladeEntityHitWithItemProcedure;
import net.mcreator.roaring.procedures.StrongPrismAbilityProcedure;
import net.minecraft.ChatFormatting;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentCategory;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.ForgeMod;
import net.minecraftforge.registries.ForgeRegistries;

public class RoaringBladeToolItem extends Item {

	/**
	 * Added with ADDITION to both reach attributes, so each grows by exactly 1.0 while the blade
	 * is in the main hand.
	 */
	private static final double REACH_BONUS = 1.0D;
	/**
	 * Constant UUIDs keep each reach modifier the same across every rebuild of the attribute map,
	 * and the two must differ so both can apply together.
	 */
	private static final UUID ENTITY_REACH_UUID = UUID.fromString("7d3b8cb0-8cf6-4e4b-a1cc-9a2bff03a4d1");
	private static final UUID BLOCK_REACH_UUID = UUID.fromString("2e8d3d78-6c8e-4c3f-9fdb-46b1c8d5c62a");

	// --- Sweep (ONLY on fully charged hits) ---
	private static final float SWEEP_MIN_ATTACK_STRENGTH = 0.95F;
	/**
	 * Horizontal growth of the target's bounding box on each side; the vertical growth is a fixed
	 * 0.25 set in doSweep.
	 */
	private static final double SWEEP_RADIUS = 1.25D;
	/**
	 * Scales the player's attribute value into sweep damage, floored at 1: a value of 10 gives 3.5
	 * per victim.
	 */
	private static final float SWEEP_DAMAGE_MULT = 0.35F; // sweep deals much less than the hit

	// --- Charge ability state ---
	private static final String KEY_CHARGE = "roaring_blade_charge_px"; // 0..40
	/**
	 * Upper clamp enforced by addCharge, and also the exact charge that unlocks the strong ability
	 * on right-click.
	 */
	private static final int MAX_CHARGE_PX = 40;
	/**
	 * Tag key for a game-time tick, written three ticks ahead of the current time on every
	 * sweeping hit.
	 */
	private static final String KEY_SUPPRESS_UNTIL = "rb_suppress_attack_sounds_until";

	// --- Hits charge ---
	private static final int BONUS_PER_EXTRA_HIT = 2; // extra charge per extra
														// victim
	private static final int BONUS_SCALE_EVERY = 2; // every N extra victims
													// adds +1 on top
	private static final int BONUS_CAP = 15;

	public RoaringBladeToolItem() {
		super(new Item.Properties().m_41487_(1).m_41486_().m_41497_(Rarity.COMMON).m_41503_(2560));
	}

	@Override
	public int m_6473_() {
		return 14;
	}

	// Vanilla enchanting compatibility
	@Override
	public boolean canApplyAtEnchantingTable(ItemStack stack, Enchantment enchantment) {
		// Checked first because the category field of a null enchantment cannot be read.
		if (enchantment == null)
			return false;
		// Weapon, breakable and vanishable categories are always accepted; any other category
		// falls back to the superclass rule.
		var cat = enchantment.f_44672_;
		if (cat == EnchantmentCategory.WEAPON)
			return true;
		if (cat == EnchantmentCategory.BREAKABLE)
			return true;
		if (cat == EnchantmentCategory.VANISHABLE)
			return true;
		return super.canApplyAtEnchantingTable(stack, enchantment);
	}

	@Override
	public boolean isBookEnchantable(ItemStack stack, ItemStack book) {
		return true;
	}

	// Attributes: weapon stats plus entity/block reach.
	@Override
	public Multimap<Attribute, AttributeModifier> m_7167_(EquipmentSlot equipmentSlot) {
		// Only the main hand gets the extra modifiers; every other slot returns the superclass map
		// unchanged.
		if (equipmentSlot == EquipmentSlot.MAINHAND) {
			ImmutableMultimap.Builder < Attribute, AttributeModifier > builder = ImmutableMultimap.builder();
			// The superclass modifiers are copied first, so the entries below are added alongside
			// them rather than replacing them.
			builder.putAll(super.m_7167_(equipmentSlot));

			// The attribute that doSweep later reads as its damage base gets +9 here, so the sweep
			// scales with this modifier while the blade is held.
			builder.put(Attributes.f_22281_, new AttributeModifier(f_41374_, "Item modifier", 9, AttributeModifier.Operation.ADDITION));
			builder.put(Attributes.f_22283_, new AttributeModifier(f_41375_, "Item modifier", -2.4D, AttributeModifier.Operation.ADDITION));
			builder.put(ForgeMod.ENTITY_REACH.get(), new AttributeModifier(ENTITY_REACH_UUID, "Roaring Blade entity reach", REACH_BONUS, AttributeModifier.Operation.ADDITION));
			builder.put(ForgeMod.BLOCK_REACH.get(), new AttributeModifier(BLOCK_REACH_UUID, "Roaring Blade block reach", REACH_BONUS, AttributeModifier.Operation.ADDITION));

			return builder.build();
		}
		return super.m_7167_(equipmentSlot);
	}

	@Override
	public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
		super.m_7373_(stack, level, tooltip, flag);
		tooltip.add(Component.m_237113_("Hit enemies to charge the Blade's bar.").m_130940_(ChatFormatting.BLUE));
		tooltip.add(Component.m_237113_("Right-click: fires Explosive Prisms (uses 1 bar).").m_130940_(ChatFormatting.BLUE));
		tooltip.add(Component.m_237113_("Full bar: stronger prism burst.").m_130940_(ChatFormatting.BLUE));
		tooltip.add(Component.m_237113_("Below 50% HP: attacks can trigger a Swooning Critical hit.").m_130940_(ChatFormatting.BLUE));
		tooltip.add(Component.m_237113_("Critical hit: deals extra damage, knocks back, and fully fills the bar.").m_130940_(ChatFormatting.BLUE));
	}

	@Override
	public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
		ItemStack stack = player.m_21120_(hand);
		// Both checks must pass, so client calls and non-ServerLevel levels skip the abilities and
		// take the final return.
		if (!level.f_46443_ && level instanceof ServerLevel serverLevel) {
			var tag = stack.m_41784_();
			int charge = tag.m_128451_(KEY_CHARGE);

			// Full bar: stronger version
			if (charge >= MAX_CHARGE_PX) {
				StrongPrismAbilityProcedure.execute(serverLevel, player, stack);
				// The durability cost is skipped when the player's ability flag is set; the
				// callback gets the hand used, so a break is reported for that hand.
				if (!player.m_150110_().f_35937_) {
					stack.m_41622_(2, player, p -> p.m_21190_(hand));
				}
				return InteractionResultHolder.m_19090_(stack);
			}

			// Basic version
			int minCost = 10;
			if (charge >= minCost) {
				PrismAbilityProcedure.execute(serverLevel, player, stack);
				if (!player.m_150110_().f_35937_) {
					stack.m_41622_(1, player, p -> p.m_21190_(hand));
				}
				return InteractionResultHolder.m_19090_(stack);
			}
		}
		// Reached on the client, on non-ServerLevel levels, or with a charge below 10, and returns
		// a different holder kind than the two ability paths.
		return InteractionResultHolder.m_19098_(stack);
	}

	@Override
	public boolean m_7579_(ItemStack stack, LivingEntity target, LivingEntity attacker) {
		Level level = attacker.m_9236_();

		// This runs on every server-side player hit, whatever the attack strength, so durability
		// is lost even on weak swings.
		if (!level.f_46443_ && attacker instanceof Player player) {
			RoaringBladeEntityHitWithItemProcedure.execute(player, target);
			if (!player.m_150110_().f_35937_) {
				stack.m_41622_(1, player, p -> p.m_21166_(EquipmentSlot.MAINHAND));
			}
		}

		// --- Sweep attack (SERVER) ---
		if (!level.f_46443_ && attacker instanceof Player sweepPlayer && level instanceof ServerLevel sLevel) {
			// A value below 0.95, for example 0.9, returns early, and this method then neither
			// sweeps nor adds charge.
			float strength = sweepPlayer.m_36403_(0.5F);
			if (strength < SWEEP_MIN_ATTACK_STRENGTH) {
				return super.m_7579_(stack, target, attacker); // normal hit only, NO sweep and NO charge from sweep
			}

			// prevent leftover sword sounds during sweep (3 ticks)
			stack.m_41784_().m_128356_(KEY_SUPPRESS_UNTIL, sLevel.m_46467_() + 3L);

			// Returns the number of extra victims, not counting the target or the attacker; zero
			// means no bonus.
			int extraHits = doSweep(sLevel, sweepPlayer, target);

			// Charge only on charged hit, and extra entities add a little more charge
			if (extraHits > 0) {
				// Integer division adds one for every two victims: 3 victims give 3*2 + 3/2 = 7,
				// and 8 victims give 16 + 4 = 20, which is clamped to 15.
				int bonus = extraHits * BONUS_PER_EXTRA_HIT + extraHits / BONUS_SCALE_EVERY;
				if (bonus > BONUS_CAP)
					bonus = BONUS_CAP;
				addCharge(stack, bonus);
			}
		}

		return super.m_7579_(stack, target, attacker);
	}

	/**
	 * Adds to the tag charge and clamps it at 40; zero or negative amounts return before the tag
	 * is touched. For example, 35 plus 7 gives 42, stored as 40.
	 */
	private static void addCharge(ItemStack stack, int add) {
		if (add <= 0)
			return;
		CompoundTag tag = stack.m_41784_();
		int charge = tag.m_128451_(KEY_CHARGE);
		charge += add;
		if (charge > MAX_CHARGE_PX)
			charge = MAX_CHARGE_PX;
		tag.m_128405_(KEY_CHARGE, charge);
	}

	private static int doSweep(ServerLevel level, Player player, LivingEntity target) {
		// If the sound is not registered, the lookup is null and only the sound is skipped; the
		// particle and the damage still run.
		SoundEvent sound = ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("roaring:item.roaring_blade.sweep"));
		if (sound != null) {
			level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), sound, SoundSource.PLAYERS, 1.0F, 1.0F);
		}

		// Both points sit at half of each entity's height, and one slash particle is spawned at
		// their midpoint with zero spread and speed.
		Vec3 from = player.m_20182_().m_82520_(0.0D, player.m_20206_() * 0.5D, 0.0D);
		Vec3 to = target.m_20182_().m_82520_(0.0D, target.m_20206_() * 0.5D, 0.0D);
		Vec3 mid = from.m_82549_(to).m_82490_(0.5D);
		level.m_8767_(RoaringModParticleTypes.SWORD_SLASH.get(), mid.f_82479_, mid.f_82480_, mid.f_82481_, 1, 0.0D, 0.0D, 0.0D, 0.0D);

		AABB box = target.m_20191_().m_82377_(SWEEP_RADIUS, 0.25D, SWEEP_RADIUS);
		// The filter drops dead entities, the original target and the attacker, so someone
		// standing inside the box never hits themselves.
		List<LivingEntity> victims = level.m_6443_(LivingEntity.class, box, e -> e != null && e.m_6084_() && e != target && e != player);

		if (victims.isEmpty())
			return 0;

		float base = (float) player.m_21133_(Attributes.f_22281_);
		// The damage is floored at 1: an attribute value of 2 gives 0.7, which becomes 1.
		float sweepDamage = Math.max(1.0F, base * SWEEP_DAMAGE_MULT);

		for (LivingEntity v : victims) {
			// Each victim is hit once with a damage source built from the player.
			v.m_6469_(player.m_269291_().m_269075_(player), sweepDamage);
		}

		return victims.size();
	}
}
