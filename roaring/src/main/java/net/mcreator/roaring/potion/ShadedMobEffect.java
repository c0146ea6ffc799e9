/*
 * A beneficial status effect that gives a movement-speed bonus, applied as a total multiplier,
 * which grows with the effect's amplifier.
 */
package net.mcreator.roaring.potion;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;

public class ShadedMobEffect extends MobEffect {

	// Stable attribute-modifier UUID
	private static final UUID SPEED_UUID = UUID.fromString("c7b0a9b3-6d6a-4a11-8a2c-9dbb2d5b4c1a");

	public ShadedMobEffect() {
		super(MobEffectCategory.BENEFICIAL, 0);

		// Movement speed modifier; the applied amount is computed in m_7048_
		this.m_19472_(Attributes.f_22279_, SPEED_UUID.toString(), 0.50D, AttributeModifier.Operation.MULTIPLY_TOTAL);
	}

	@Override
	public List<ItemStack> getCurativeItems() {
		return new ArrayList<>(); // No curative items, so milk does not remove it
	}

	@Override
	public boolean m_6584_(int duration, int amplifier) {
		// Returning true for every duration and amplifier asks the game to run the effect's tick
		// handler on every tick.
		return true;
	}

	@Override
	public double m_7048_(int amplifier, AttributeModifier modifier) {
		// The UUID string match limits the custom amount to this effect's own speed modifier; any
		// other modifier gets the base class scaling.
		if (modifier.m_22209_().toString().equals(SPEED_UUID.toString())) {
			// Amplifier 0 gives 0.35, so speed is multiplied by 1.35; amplifier 2 gives 0.35 +
			// 0.30 = 0.65.
			return 0.35 + (0.15 * amplifier);
		}
		return super.m_7048_(amplifier, modifier);
	}
}
