/*
 * Adds one dark green bonus-damage line to the tooltip of the black knife tool. It finds the line
 * whose text equals the localized main-hand modifier header and steps past the lines after it that
 * begin with a space. It inserts the new line there, at the end of that indented block. If the
 * header is absent, the tooltip is left as it is.
 */
package net.mcreator.roaring.client.tooltip;

import java.util.List;

import net.mcreator.roaring.init.RoaringModItems;
import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.FORGE)
public class BlackKnifeTooltipAddon {

	@SubscribeEvent
	public static void onTooltip(ItemTooltipEvent event) {
		ItemStack stack = event.getItemStack();
		if (stack.m_41619_())
			return;
		if (stack.m_41720_() != RoaringModItems.BLACK_KNIFE_TOOL.get())
			return;

		List<Component> tooltip = event.getToolTip();
		if (tooltip == null || tooltip.isEmpty())
			return;

		// The header is compared as plain text, because the tooltip holds separate component
		// instances that would not match by identity.
		final String mainHandHeader = Component.m_237115_("item.modifiers.mainhand").getString();

		int headerIndex = -1;
		for (int i = 0; i < tooltip.size(); i++) {
			if (tooltip.get(i).getString().equals(mainHandHeader)) {
				headerIndex = i;
				break;
			}
		}
		if (headerIndex == -1)
			return;

		// With the header at index 3 and indented lines at 4 and 5, the scan stops at 6, which
		// puts the new line directly after the last modifier.
		int insertAt = headerIndex + 1;
		while (insertAt < tooltip.size()) {
			String s = tooltip.get(insertAt).getString();
			if (s == null || !s.startsWith(" ")) {
				break;
			}
			insertAt++;
		}

		// +6 Damage to Dark Mobs / in the Dark World (Dark Green)
		Component line = Component.m_237113_(" ").m_7220_(Component.m_237113_("+6 Damage to Dark Mobs / in the Dark World").m_130940_(ChatFormatting.DARK_GREEN));
		tooltip.add(insertAt, line);
	}
}
