/*
 * Fires the blade's prism volley when the item stack holds at least 10 charge. It starts the
 * player's blade animation, spends the charge, and puts the item on a 10-tick cooldown. It then
 * plays the shoot sound, shakes the shooter's screen, and spawns eight prism projectiles from one
 * point in front of the eyes. Each projectile is tagged with the player's UUID and launched along
 * the look direction with slight random sideways error and an upward lift.
 */
package net.mcreator.roaring.procedures;

import net.mcreator.roaring.entity.PrismEntity;
import net.mcreator.roaring.init.RoaringModEntities;
import net.mcreator.roaring.network.RoaringKnightScreenShakeMessage;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;

public class PrismAbilityProcedure {
	private static final String KEY_CHARGE = "roaring_blade_charge_px";
	private static final String KEY_SHOOTER_UUID = "shooterUUID";

	private static final int COST_PX = 10;
	private static final int COUNT = 8;

	private static final double SPEED = 1.45;
	private static final double XZ_INACCURACY = 0.32;
	private static final double Y_BOOST = 0.25;

	private static final double SPAWN_FORWARD = 1.1;
	private static final int COOLDOWN_TICKS = 10;

	public static void execute(ServerLevel level, Player player, ItemStack stack) {
		if (level == null || player == null || stack == null)
			return;
		CompoundTag tag = stack.m_41784_();
		int charge = tag.m_128451_(KEY_CHARGE);
		// Below the cost nothing happens: no animation, no cooldown and no charge change.
		if (charge < COST_PX)
			return;
		// ✅ 1) 일단 애니메이션은 재생 + 차지는 소모 (빗맞아도 소모)
		PlayerBladeAnimationPlayerProcedure.execute(level, player);
		tag.m_128405_(KEY_CHARGE, Math.max(0, charge - COST_PX));
		player.m_36335_().m_41524_(stack.m_41720_(), COOLDOWN_TICKS);
		// ✅ 2) 사운드/이펙트
		SoundEvent shoot = ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("roaring", "item.roaring_blade.shoot"));
		if (shoot != null) {
			level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), shoot, SoundSource.PLAYERS, 1.5F, 1.0F);
		}
		// ✅ 2) 카메라 쉐이크 (the shooter's client)
		RoaringKnightScreenShakeMessage.send(player, false, 2.0f, 10);
		// ✅ 3) 8발 (딜레이 없음) - 위치는 항상 동일하게 spawn
		Vec3 look = player.m_20154_().m_82541_();
		Vec3 eye = player.m_146892_();
		Vec3 spawn = eye.m_82549_(look.m_82490_(SPAWN_FORWARD));
		for (int i = 0; i < COUNT; i++) {
			PrismEntity prim = RoaringModEntities.PRISM.get().m_20615_(level);
			if (prim == null)
				continue;
			prim.m_6034_(spawn.f_82479_, spawn.f_82480_ - 0.10, spawn.f_82481_);
			// 플레이어 UUID로 shooter 설정
			prim.getPersistentData().m_128362_(KEY_SHOOTER_UUID, player.m_20148_());
			// 각 발사체 방향에 미세 오차
			double rx = (level.f_46441_.m_188500_() - 0.5) * XZ_INACCURACY;
			double rz = (level.f_46441_.m_188500_() - 0.5) * XZ_INACCURACY;
			// Adds noise of ±0.16 on X and Z plus 0.25 on Y, then normalises and scales to 1.45
			// per tick. Looking level along Z with no noise gives about (0, 0.35, 1.41).
			Vec3 dir = new Vec3(look.f_82479_ + rx, look.f_82480_ + Y_BOOST, look.f_82481_ + rz).m_82541_().m_82490_(SPEED);
			prim.m_20256_(dir);
			// Marks the velocity as changed so that it is sent to clients.
			prim.f_19864_ = true;
			level.m_7967_(prim);
		}
	}
}
