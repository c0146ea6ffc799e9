/*
 * Handles a player's melee hit with the black knife on a server level. A swing that is not fully
 * charged deals a flat 4.5 player damage. A fully charged swing deals 12 against entities tagged
 * roaring:dark or when the player is in a dark-world dimension, and 5 otherwise. Charged hits also
 * spawn a slash particle just in front of the player, play a slash sound whose id and volume
 * depend on the strong case, and burst shade-piece particles around the target. Particles and
 * sounds are looked up in Forge registries on every hit and are skipped when absent.
 */
package net.mcreator.roaring.procedures;

import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.TagKey;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;

public class BlackKnifeToolLivingEntityIsHitWithItemProcedure {

	/**
	 * Entity-type tag checked only on charged hits; tagged targets take the strong 12-damage hit.
	 */
	private static final TagKey<EntityType<?>> DARK_TAG =
			TagKey.m_203882_(Registries.f_256939_, new ResourceLocation("roaring:dark"));

	private static final ResourceLocation PARTICLE_KNIFE_SLASH =
			new ResourceLocation("roaring:knife_slash");
	private static final ResourceLocation PARTICLE_RED_SLASH =
			new ResourceLocation("roaring:red_slash");
	private static final ResourceLocation PARTICLE_SHADE_PIECE =
			new ResourceLocation("roaring:shade_piece");

	private static final ResourceLocation SFX_SLASH =
			new ResourceLocation("roaring:item.black_knife.slash");
	private static final ResourceLocation SFX_STRONG =
			new ResourceLocation("roaring:item.black_knife.strong_slash");

	private static final float CHARGED_THRESHOLD = 0.95F;

	private static final float NORMAL_SLASH_VOL = 1.65F;
	private static final float STRONG_SLASH_VOL = 1.40F;

	/**
	 * Decides the dark-world case from the dimension id alone, without checking any registered
	 * dimension.
	 */
	private static boolean isInDarkWorldDimension(Level level) {
		if (level == null) return false;

		ResourceLocation dim = level.m_46472_().m_135782_();
		if (dim == null) return false;

		String full = dim.toString().toLowerCase();
		String path = dim.m_135815_().toLowerCase();

		// Matching is by substring on the lowercased id, so for example both
		// "roaring:darkworlddimension" and "somemod:the_dark_world" count.
		return path.equals("darkworlddimension")
				|| full.contains("darkworlddimension")
				|| path.contains("dark_world")
				|| full.contains("dark_world")
				|| path.contains("darkworld")
				|| full.contains("darkworld");
	}

	public static void execute(LevelAccessor world, Entity entity, Entity sourceentity) {
		if (world == null || entity == null || sourceentity == null) return;

		if (!(sourceentity instanceof Player player)) return;
		if (!(entity instanceof LivingEntity le)) return;
		if (!(world instanceof ServerLevel sl)) return;

		// Attack cooldown progress must be at least 0.95, so a swing made before the cooldown has
		// nearly refilled takes the weak branch.
		boolean charged = player.m_36403_(0.5F) >= CHARGED_THRESHOLD;

		// Base hit (unbuffed)
		if (!charged) {
			DamageSource ds = player.m_269291_().m_269075_(player);
			le.m_6469_(ds, 4.5F);
			// Returning here means weak hits produce no particles or sounds from this procedure.
			return;
		}

		// fully Charged Hit (buffed)
		boolean taggedDark = entity.m_6095_().m_204039_(DARK_TAG);
		// The dimension is taken from the attacker's level, not the target's.
		boolean inDarkWorld = isInDarkWorldDimension(player.m_9236_());

		boolean strong = taggedDark || inDarkWorld;

		DamageSource ds = player.m_269291_().m_269075_(player);

		// Slash origin in front of the player
		Vec3 eye = player.m_20299_(1.0F);
		Vec3 look = player.m_20154_();
		// A near-zero look vector cannot be normalized meaningfully, so it falls back to +Z first.
		if (look.m_82556_() < 1.0E-4) look = new Vec3(0.0, 0.0, 1.0);
		look = look.m_82541_();

		// The slash point is 1.05 blocks along the look direction from the eyes, then 0.35 lower;
		// eyes at y=65.62 looking level give y of about 65.27.
		Vec3 sweepPos = eye.m_82549_(look.m_82490_(1.05)).m_82492_(0.0, 0.35, 0.0);
		double sx = sweepPos.f_82479_;
		double sy = sweepPos.f_82480_;
		double sz = sweepPos.f_82481_;

		if (strong) {
			le.m_6469_(ds, 12.0F);

			SimpleParticleType red = getSimpleParticle(PARTICLE_RED_SLASH);
			if (red != null) sl.m_8767_(red, sx, sy, sz, 1, 0.0, 0.0, 0.0, 0.0);

			playSound(sl, player, SFX_STRONG, STRONG_SLASH_VOL, 1.0F);
		} else {
			le.m_6469_(ds, 5.0F);

			SimpleParticleType knife = getSimpleParticle(PARTICLE_KNIFE_SLASH);
			if (knife != null) sl.m_8767_(knife, sx, sy, sz, 1, 0.0, 0.0, 0.0, 0.0);

			playSound(sl, player, SFX_SLASH, NORMAL_SLASH_VOL, 1.0F);
		}

		SimpleParticleType piece = getSimpleParticle(PARTICLE_SHADE_PIECE);
		if (piece != null) {
			double px = entity.m_20185_();
			double py = entity.m_20186_() + 1.0;
			double pz = entity.m_20189_();

			// The random call gives 0 to 8, so 10 to 18 pieces scatter around a point one block
			// above the target's feet.
			int count = 10 + sl.f_46441_.m_188503_(9);
			double spread = 0.35;
			double ySpread = 0.25;
			double speed = 0.14;

			sl.m_8767_(piece, px, py, pz, count, spread, ySpread, spread, speed);
		}
	}

	private static void playSound(Level level, Entity at, ResourceLocation id, float volume, float pitch) {
		SoundEvent ev = ForgeRegistries.SOUND_EVENTS.getValue(id);
		// An unregistered sound id only skips the sound; the damage has already been applied.
		if (ev == null) return;

		level.m_5594_(null, at.m_20183_(), ev, SoundSource.PLAYERS, volume, pitch);
	}

	private static SimpleParticleType getSimpleParticle(ResourceLocation id) {
		ParticleType<?> t = ForgeRegistries.PARTICLE_TYPES.getValue(id);
		// Only simple particle types can be sent without extra options, so any other type, or an
		// unknown id, yields null.
		return (t instanceof SimpleParticleType s) ? s : null;
	}
}
