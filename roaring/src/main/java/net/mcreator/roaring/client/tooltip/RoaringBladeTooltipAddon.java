/*
 * Rewrites the roaring blade tool's tooltip. It removes every line that mentions Forge entity or
 * block reach, matched either by localized attribute name or by English text. It then puts a
 * single dark green "+1 Reach" line at the end of the indented main-hand modifier block, or at the
 * end of the tooltip when that header is missing. If a "+1 Reach" line is already present, nothing
 * is added.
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
public class RoaringBladeTooltipAddon {
	@SubscribeEvent
	public static void onTooltip(ItemTooltipEvent event) {
		ItemStack stack = event.getItemStack();
		if (stack.m_41619_())
			return;

		if (stack.m_41720_() != RoaringModItems.ROARING_BLADE_TOOL.get())
			return;

		List<Component> tooltip = event.getToolTip();
		if (tooltip == null || tooltip.isEmpty())
			return;

		String entityReachName = Component.m_237115_("attribute.name.forge.entity_reach").getString();
		String blockReachName = Component.m_237115_("attribute.name.forge.block_reach").getString();

		// The index only moves on when nothing is removed, because removal shifts the next line
		// into position i.
		for (int i = 0; i < tooltip.size();) {
			String s = tooltip.get(i).getString();
			if (s == null) {
				i++;
				continue;
			}

			// The custom line is exempt from removal, so a "+1 Reach" line already present
			// survives and the duplicate check below can see it.
			boolean isOurCustom = s.trim().equalsIgnoreCase("+1 Reach");
			boolean isForgeReachLine = !isOurCustom && (s.contains(entityReachName) || s.contains(blockReachName) || s.toLowerCase().contains("entity reach") || s.toLowerCase().contains("block reach"));

			if (isForgeReachLine) {
				tooltip.remove(i);
			} else {
				i++;
			}
		}

		final String mainHandHeader = Component.m_237115_("item.modifiers.mainhand").getString();

		int headerIndex = -1;
		for (int i = 0; i < tooltip.size(); i++) {
			if (tooltip.get(i).getString().equals(mainHandHeader)) {
				headerIndex = i;
				break;
			}
		}

		int insertAt;
		if (headerIndex != -1) {
			// For a header at index 2 followed by indented lines at 3 and 4, the line goes in at
			// index 5.
			insertAt = headerIndex + 1;
			while (insertAt < tooltip.size()) {
				String s = tooltip.get(insertAt).getString();
				if (s == null || !s.startsWith(" "))
					break;
				insertAt++;
			}
		} else {
			// Without a main-hand header the line is appended at the very end.
			insertAt = tooltip.size();
		}

		Component line = Component.m_237113_(" ").m_7220_(Component.m_237113_("+1 Reach").m_130940_(ChatFormatting.DARK_GREEN));

		// This duplicate guard runs after insertAt is worked out; one existing "+1 Reach" line in
		// any position, matched ignoring case and surrounding spaces, stops the insert.
		for (Component c : tooltip) {
			if (c == null || c.getString() == null)
				continue;
			if (c.getString().trim().equalsIgnoreCase("+1 Reach")) {
				return;
			}
		}

		tooltip.add(insertAt, line);
	}
}
