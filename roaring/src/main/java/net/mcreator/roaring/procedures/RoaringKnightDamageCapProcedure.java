package net.mcreator.roaring.procedures;

import net.mcreator.roaring.entity.RoaringKnightEntity;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class RoaringKnightDamageCapProcedure {

	/**
	 * ผูก execute เข้ากับ FORGE event bus
	 * Forge จะเรียกเข้าผ่าน LivingHurtEvent
	 */

	private static final float NORMAL_MAX_DAMAGE = 30.0F;
	private static final float BUSY_MAX_DAMAGE = 20.0F;

	/**
	 * Caps each hit on the knight at 30 normally and 20 while isBusy is set; the crystal barrage
	 * sets it. Damage above the cap is reduced, not cancelled.
	 */
	@SubscribeEvent
	public static void onKnightHurt(LivingHurtEvent event) {

		// 1️⃣ ตรวจว่าเป็น Knight ไหม
		if (!(event.getEntity() instanceof RoaringKnightEntity knight))
			return;

		DamageSource source = event.getSource();
		float incoming = event.getAmount();

		// 2️⃣ 🔥 ห้ามยุ่งกับ damage ระดับระบบ (สำคัญมาก)
		if (isGenericKillSource(source))
			return;

		// 3️⃣ เช็คสถานะ busy จาก persistentData
		boolean isBusy = knight.getPersistentData().m_128471_("isBusy");

		float maxAllowed = isBusy
				? BUSY_MAX_DAMAGE
				: NORMAL_MAX_DAMAGE;

		// 4️⃣ ถ้าดาเมจเกิน cap → บีบลง
		if (incoming > maxAllowed) {
			event.setAmount(maxAllowed);
		}
	}

	// =============================
	// ✅ ตรวจ damage source ที่ "ห้ามยุ่ง"
	// =============================
	private static boolean isGenericKillSource(DamageSource source) {
		String id = source.m_19385_();
		return id.equals("outOfWorld")
				|| id.equals("genericKill")
				|| id.equals("generic");
	}
}
