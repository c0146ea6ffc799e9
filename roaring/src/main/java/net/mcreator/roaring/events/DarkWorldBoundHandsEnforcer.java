/*
 * On the server, at the end of each tick for a player in the roaring:dark_world dimension, keeps
 * the bound hands effect in place by re-adding a short hidden effect. It is renewed when missing,
 * when under 20 ticks are left, or when it shows particles. No code here removes it, so after
 * leaving the dimension it runs out within 60 ticks.
 */
package net.mcreator.roaring.events;

import net.mcreator.roaring.init.RoaringModMobEffects;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "roaring", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class DarkWorldBoundHandsEnforcer {

	private static final ResourceKey<Level> DARK_WORLD_DIM = ResourceKey.create(Registries.DIMENSION, new ResourceLocation("roaring:dark_world"));

	/**
	 * Length in ticks of each re-added effect.
	 */
	private static final int FORCED_DURATION = 60;

	/**
	 * A hidden effect is renewed once its remaining ticks drop below this. At 19 ticks left it is
	 * reset to 60.
	 */
	private static final int REAPPLY_WHEN_BELOW = 20;

	@SubscribeEvent
	public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
		// Acting only in the END phase makes the check run once per tick, not twice.
		if (event.phase != TickEvent.Phase.END)
			return;

		Player player = event.player;
		if (player == null)
			return;

		if (player.level().isClientSide())
			return;

		if (!player.level().dimension().equals(DARK_WORLD_DIM))
			return;

		MobEffectInstance existing = player.getEffect(RoaringModMobEffects.BOUND_HANDS.get());

		// A missing effect counts as 0 ticks left.
		int dur = (existing != null) ? existing.getDuration() : 0;

		// Keep the current effect unless it is missing, about to run out, or shows particles
		if (existing != null && dur >= REAPPLY_WHEN_BELOW && !existing.isVisible())
			return;

		// Amplifier 0, ambient, no particles, icon shown; an effect added this way passes the
		// visibility check on later ticks.
		player.addEffect(new MobEffectInstance(RoaringModMobEffects.BOUND_HANDS.get(), FORCED_DURATION, 0, true, false, true));
	}
}
