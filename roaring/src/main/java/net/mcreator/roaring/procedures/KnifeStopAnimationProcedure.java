/*
 * Writes empty into a knife stack's geckoAnim tag; stacks of other items are ignored.
 */
package net.mcreator.roaring.procedures;

import net.mcreator.roaring.item.KnifeItem;
import net.minecraft.world.item.ItemStack;

public class KnifeStopAnimationProcedure {
	public static void execute(ItemStack itemstack) {
		if (!(itemstack.m_41720_() instanceof KnifeItem))
			return;
		itemstack.m_41784_().m_128359_("geckoAnim", "empty");
	}
}
