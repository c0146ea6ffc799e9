/*
 * Reacts to every living death but acts only for players, and only on the server side. It walks
 * the player's inventory by slot index and strips two per-stack keys from each
 * RoaringBladeToolItem stack it finds.
 */
package net.mcreator.roaring.event;

import net.mcreator.roaring.item.RoaringBladeToolItem;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * 玩家死亡时重置背包中所有 RoaringBlade 的蓄力值和音效抑制。
 *
 * 蓄力值位于每个物品的独立 NBT（tag.roaring_blade_charge_px）。
 */
@Mod.EventBusSubscriber
public class RoaringBladeResetOnDeathEvent {
	private static final String KEY_CHARGE         = "roaring_blade_charge_px";
	private static final String KEY_SUPPRESS_UNTIL = "rb_suppress_attack_sounds_until";

	@SubscribeEvent
	public static void onPlayerDeath(LivingDeathEvent event) {
		if (!(event.getEntity() instanceof Player player)) return;
		if (player.m_9236_().m_5776_()) return; // 仅服务端处理

		for (int i = 0; i < player.m_150109_().m_6643_(); i++) {
			ItemStack st = player.m_150109_().m_8020_(i);
			// Empty slots, other items and blades with no tag are skipped, so this loop never
			// creates a tag.
			if (st.m_41619_() || !(st.m_41720_() instanceof RoaringBladeToolItem)) continue;
			CompoundTag tag = st.m_41783_();
			if (tag == null) continue;
			tag.m_128473_(KEY_CHARGE);          // 重置蓄力
			tag.m_128473_(KEY_SUPPRESS_UNTIL);  // 撤销音效抑制期
			// If m_128456_ holds after both removals, the stack's tag is set to null, so a blade
			// that carried only these two keys ends up with no tag at all.
			if (tag.m_128456_()) st.m_41751_(null);
		}
	}
}
