/*
 * Moves a player's death drops out of roaring:dark_world. The move happens only when the dying
 * player is the only player in that level and has a recorded entry fountain in persistent data. In
 * that case the normal drops are cancelled and re-created as new item entities in the recorded
 * dimension. If any check fails, the drops fall where the player died.
 */
package net.mcreator.roaring.event;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.entity.living.LivingDropsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * 在 roaring:dark_world 死亡后，将物品重定向到“进入点喷泉方块”上方并取消自然掉落。
 * 记录方式：玩家的 PersistentData 持有入口喷泉的坐标与维度。
 */
@Mod.EventBusSubscriber(modid = "roaring")
public class RoaringDarkWorldDeathRedirect {

    /**
     * The dying player's level key is compared to this key by equality, so only that exact level
     * qualifies.
     */
    private static final ResourceKey<Level> DARK_WORLD_KEY = ResourceKey.m_135785_(
            Registries.f_256858_,
            new ResourceLocation("roaring:dark_world")
    );

    @SubscribeEvent
    public static void onDrops(LivingDropsEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer sp)) return;
        if (!(sp.m_9236_() instanceof ServerLevel darkLevel)) return;
        // 必须当前在 dark_world
        if (!darkLevel.m_46472_().equals(DARK_WORLD_KEY)) return;

        // 仅当 dark_world 只有这一个玩家时才重定向
        if (darkLevel.m_6907_().size() != 1) return;

        // 读取入口喷泉坐标（如果没有记录则不做重定向）
        if (!sp.getPersistentData().m_128441_("roaring_entry_fountain_x")) return;
        double fx = sp.getPersistentData().m_128459_("roaring_entry_fountain_x");
        double fy = sp.getPersistentData().m_128459_("roaring_entry_fountain_y");
        double fz = sp.getPersistentData().m_128459_("roaring_entry_fountain_z");
        String dimStr = sp.getPersistentData().m_128461_("roaring_entry_fountain_dim");
        if (dimStr == null || dimStr.isEmpty()) return;

        // 解析目标维度
        ResourceKey<Level> fountainDim = ResourceKey.m_135785_(
                Registries.f_256858_,
                new ResourceLocation(dimStr)
        );
        // When the server returns no level for the recorded key, the method returns before
        // cancelling, so the normal drops are kept.
        ServerLevel target = darkLevel.m_7654_().m_129880_(fountainDim);
        if (target == null) return;

        // 取消原掉落，移动到目标世界喷泉上方
        event.setCanceled(true);
        event.getDrops().forEach(drop -> {
            // Each drop's stack is placed at the recorded x and z, one block above the recorded y.
            // For example, a fountain recorded at (10, 64, -3) receives its items at (10, 65, -3).
            ItemEntity item = new ItemEntity(target, fx, fy + 1, fz, drop.m_32055_());
            item.m_32060_(); // 设置默认拾取延迟
            target.m_7967_(item);
        });
    }
}
