/*
 * On the client, binds each particle type from RoaringModParticleTypes to a provider that builds
 * the visible particle, during the event Forge fires for particle provider registration. Each call
 * passes the registered type and a method reference that receives the sprite set loaded for that
 * type's name, so the textures are chosen by the type's registry name and not here. All 21 types
 * are paired one to one, in the same order as they are declared.
 */
package net.mcreator.roaring.init;

import net.mcreator.roaring.client.particle.BlackSlashParticle;
import net.mcreator.roaring.client.particle.BloodParticle;
import net.mcreator.roaring.client.particle.ChargeParticle;
import net.mcreator.roaring.client.particle.CutParticle;
import net.mcreator.roaring.client.particle.DarkSmokeParticle;
import net.mcreator.roaring.client.particle.EnergyParticle;
import net.mcreator.roaring.client.particle.ExplosionParticle;
import net.mcreator.roaring.client.particle.EyeShineParticle;
import net.mcreator.roaring.client.particle.FountainsmokeParticle;
import net.mcreator.roaring.client.particle.KnifeChargeParticle;
import net.mcreator.roaring.client.particle.KnifeSlashParticle;
import net.mcreator.roaring.client.particle.PullParticle;
import net.mcreator.roaring.client.particle.RedSlashParticle;
import net.mcreator.roaring.client.particle.ShadePieceParticle;
import net.mcreator.roaring.client.particle.ShadeSmokeParticle;
import net.mcreator.roaring.client.particle.ShadowParticle;
import net.mcreator.roaring.client.particle.ShockwaveParticle;
import net.mcreator.roaring.client.particle.SlashParticle;
import net.mcreator.roaring.client.particle.SwoonParticle;
import net.mcreator.roaring.client.particle.SwordSlashParticle;
import net.mcreator.roaring.client.particle.TrailParticle;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterParticleProvidersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Dist.CLIENT keeps this subscriber off dedicated servers, where the client particle classes it
 * references do not exist.
 */
@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class RoaringModParticles {
	/**
	 * Runs on the mod bus after the registries are filled, which is why the get() calls below can
	 * resolve the particle types; doing the same from a static field would fail because the types
	 * would not exist yet.
	 */
	@SubscribeEvent
	public static void registerParticles(RegisterParticleProvidersEvent event) {
		// registerSpriteSet suits particles that take their textures from a sprite set;
		// DarkSmokeParticle::provider must accept that SpriteSet and return the provider, and the
		// set holds the textures listed in this type's particle description file.
		event.registerSpriteSet(RoaringModParticleTypes.DARK_SMOKE.get(), DarkSmokeParticle::provider);
		event.registerSpriteSet(RoaringModParticleTypes.SLASH.get(), SlashParticle::provider);
		event.registerSpriteSet(RoaringModParticleTypes.EXPLOSION.get(), ExplosionParticle::provider);
		event.registerSpriteSet(RoaringModParticleTypes.TRAIL.get(), TrailParticle::provider);
		event.registerSpriteSet(RoaringModParticleTypes.CHARGE.get(), ChargeParticle::provider);
		event.registerSpriteSet(RoaringModParticleTypes.ENERGY.get(), EnergyParticle::provider);
		event.registerSpriteSet(RoaringModParticleTypes.SHOCKWAVE.get(), ShockwaveParticle::provider);
		event.registerSpriteSet(RoaringModParticleTypes.PULL.get(), PullParticle::provider);
		event.registerSpriteSet(RoaringModParticleTypes.KNIFE_CHARGE.get(), KnifeChargeParticle::provider);
		event.registerSpriteSet(RoaringModParticleTypes.FOUNTAINSMOKE.get(), FountainsmokeParticle::provider);
		event.registerSpriteSet(RoaringModParticleTypes.SHADE_PIECE.get(), ShadePieceParticle::provider);
		event.registerSpriteSet(RoaringModParticleTypes.SHADE_SMOKE.get(), ShadeSmokeParticle::provider);
		event.registerSpriteSet(RoaringModParticleTypes.KNIFE_SLASH.get(), KnifeSlashParticle::provider);
		event.registerSpriteSet(RoaringModParticleTypes.RED_SLASH.get(), RedSlashParticle::provider);
		event.registerSpriteSet(RoaringModParticleTypes.SHADOW.get(), ShadowParticle::provider);
		// EYE_SHINE is bound like the rest; its non-forced flag in RoaringModParticleTypes only
		// affects whether it spawns, not which provider draws it.
		event.registerSpriteSet(RoaringModParticleTypes.EYE_SHINE.get(), EyeShineParticle::provider);
		event.registerSpriteSet(RoaringModParticleTypes.BLACK_SLASH.get(), BlackSlashParticle::provider);
		event.registerSpriteSet(RoaringModParticleTypes.CUT.get(), CutParticle::provider);
		event.registerSpriteSet(RoaringModParticleTypes.SWORD_SLASH.get(), SwordSlashParticle::provider);
		event.registerSpriteSet(RoaringModParticleTypes.SWOON.get(), SwoonParticle::provider);
		// A type added to RoaringModParticleTypes needs a line like this one, because a type with
		// no provider gives the client nothing to draw it with.
		event.registerSpriteSet(RoaringModParticleTypes.BLOOD.get(), BloodParticle::provider);
	}
}
