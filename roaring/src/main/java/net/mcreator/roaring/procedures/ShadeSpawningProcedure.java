/*
 * Spawns one or two Shade mobs around a fountain entity on the server, each with a short telegraph
 * first. For every Shade, pickSpawnPosNearFountain samples random points in a ring around the
 * fountain. It takes the roof surface when that sits near the fountain's height, and otherwise
 * scans the column downward with findGroundNearY. isValidSpawn is the shared test for a solid
 * floor with two open blocks above it. Once a spot is found, the spawn sound plays at once, 40
 * delayed tasks stream smoke to nearby players, and a final task at delay 40 spawns the mob. Every
 * delayed task first checks whether the fountain is removed, so removing it cancels what is still
 * pending.
 */
package net.mcreator.roaring.procedures;

import net.mcreator.roaring.RoaringMod;
import net.mcreator.roaring.init.RoaringModEntities;
import net.mcreator.roaring.init.RoaringModParticleTypes;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Shade summoning burst:
 * - Tries to find a valid spawn per iteration (top-of-roof only if it's close to fountain Y).
 * - Plays spawn SFX and syncs particles to nearby players while the Shade "builds".
 * - Uses RoaringMod.queueServerWork(...) (NOT Thread.sleep) to avoid freezing the server.
 */
public class ShadeSpawningProcedure {
    // --- Placement distances (horizontal), outside the fountain ---
    private static final double MIN_R = 2.5;
    /**
     * Sample radii are uniform in [MIN_R, MAX_R), so spawn columns land 2.5 to just under 6 blocks
     * horizontally from the fountain's centre before flooring to block coordinates.
     */
    private static final double MAX_R = 6.0;

    // --- Buildup timing (ticks) ---
    private static final int BUILDUP_TICKS = 40;

    // --- SFX ---
    private static final ResourceLocation SPAWN_SFX_ID = new ResourceLocation("roaring:generic.shade.spawn");

    // --- Ground search (column-local, never teleports far away) ---
    private static final int SEARCH_UP = 6;    // start only a little above fountain
    private static final int SEARCH_DOWN = 24;   // don't search forever

    // Roof-top candidates are only allowed if they're basically at the same height as the fountain
    private static final int ROOF_REJECT_ABOVE = 3; // if roofSurfaceY > fountainY + 3 => prefer ground scan instead

    /**
     * Does nothing for a null world, a null fountain, or a world that is not a ServerLevel.
     * Iterations whose spot search fails are skipped without sound or particles, so a call can
     * produce zero Shades.
     */
    public static void execute(LevelAccessor world, Entity fountain) {
        if (world == null || fountain == null) return;
        if (!(world instanceof ServerLevel serverLevel)) return;

        ParticleOptions smoke = RoaringModParticleTypes.SHADE_SMOKE.get();

        // The random bound 2 yields 0 or 1, giving one or two spawn attempts.
        int count = 1 + serverLevel.f_46441_.m_188503_(2); // 1..2

        for (int i = 0; i < count; i++) {
            BlockPos spawnPos = pickSpawnPosNearFountain(serverLevel, fountain);
            if (spawnPos == null) continue;

            // Immediate SFX
            playSound(serverLevel, spawnPos, SPAWN_SFX_ID, 1.0f, 1.0f);

            // Particle buildup (server-synced)
            for (int t = 0; t < BUILDUP_TICKS; t++) {
                final int delay = t;
                final BlockPos pos = spawnPos.m_7949_();

                // Bursts are queued with delays 0 through 39, one per tick; the spawn task uses
                // delay 40 so it runs after the last burst.
                RoaringMod.queueServerWork(delay, () -> {
                    if (fountain.m_213877_()) return;

                    double px = pos.m_123341_() + 0.5;
                    double py = pos.m_123342_() + 1.3; // above feet
                    double pz = pos.m_123343_() + 0.5;

                    int particleCount = 6 + serverLevel.f_46441_.m_188503_(5);
                    double spread = 0.18;
                    double ySpread = 0.18;
                    double speed = 0.015;

                    // The 64-block box is rebuilt from the fountain's position when the task runs,
                    // so players are chosen around where the fountain is then, not where it was at
                    // queue time.
                    AABB box = new AABB(
                            fountain.m_20185_() - 64, fountain.m_20186_() - 64, fountain.m_20189_() - 64,
                            fountain.m_20185_() + 64, fountain.m_20186_() + 64, fountain.m_20189_() + 64
                    );

                    for (ServerPlayer sp : serverLevel.m_45976_(ServerPlayer.class, box)) {
                        serverLevel.m_8624_(sp, smoke, true,
                                px, py, pz,
                                particleCount,
                                spread, ySpread, spread,
                                speed
                        );
                    }
                });
            }

            // Spawn after buildup
            RoaringMod.queueServerWork(BUILDUP_TICKS, () -> {
                if (fountain.m_213877_()) return;

                // spawnPos is the feet block found by the search; the mob is then centred on that
                // block and placed 0.15 above its base.
                Entity e = RoaringModEntities.SHADE.get().m_262496_(serverLevel, spawnPos, MobSpawnType.TRIGGERED);
                if (e != null) {
                    e.m_6034_(spawnPos.m_123341_() + 0.5, spawnPos.m_123342_() + 0.15, spawnPos.m_123343_() + 0.5);

                    if (e instanceof Mob mob) {
                        mob.m_6518_(serverLevel, serverLevel.m_6436_(spawnPos), MobSpawnType.TRIGGERED, null, null);
                    }
                }
            });
        }
    }

    private static BlockPos pickSpawnPosNearFountain(ServerLevel serverLevel, Entity fountain) {
        int fountainY = Mth.m_14107_(fountain.m_20186_());

        // Try multiple rays to find a valid "on ground, outside fountain" spawn.
        for (int tries = 0; tries < 18; tries++) {
            // There are up to 18 attempts, each with a uniform angle and radius. For example,
            // fountain x 10.3, angle 0 and radius 2.5 give x 12.8 and column 12. The method
            // returns null when all 18 fail.
            double angle = serverLevel.f_46441_.m_188500_() * (Math.PI * 2.0);
            double r = MIN_R + serverLevel.f_46441_.m_188500_() * (MAX_R - MIN_R);

            double x = fountain.m_20185_() + Math.cos(angle) * r;
            double z = fountain.m_20189_() + Math.sin(angle) * r;

            int xi = Mth.m_14107_(x);
            int zi = Mth.m_14107_(z);

            // Roof candidate ONLY if it's close to fountain Y
            int roofSurfaceY = serverLevel.m_6924_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, xi, zi);

            int y;
            // With fountainY 64, a surface at 68 or higher (above 64 + 3) is treated as a roof and
            // skipped in favour of the column scan. A surface at 67 or lower is tried directly,
            // and the scan runs only if it fails the spawn test.
            if (roofSurfaceY > fountainY + ROOF_REJECT_ABOVE) {
                y = findGroundNearY(serverLevel, xi, zi, fountainY);
            } else {
                y = roofSurfaceY;
                if (!isValidSpawn(serverLevel, new BlockPos(xi, y, zi))) {
                    y = findGroundNearY(serverLevel, xi, zi, fountainY);
                }
            }

            if (y == Integer.MIN_VALUE) continue;

            BlockPos pos = new BlockPos(xi, y, zi);
            if (isValidSpawn(serverLevel, pos)) return pos;
        }

        return null;
    }

    private static int findGroundNearY(ServerLevel serverLevel, int x, int z, int baseY) {
        int startY = Math.min(serverLevel.m_151558_() - 2, baseY + SEARCH_UP);
        int minY = Math.max(serverLevel.m_141937_() + 2, baseY - SEARCH_DOWN);

        // Scanning top-down returns the highest open feet position in the window, so a ledge at
        // fountainY + 4 wins over ground at fountainY. The window runs from fountainY + 6 down to
        // fountainY − 24, kept two blocks inside the build limits.
        for (int y = startY; y >= minY; y--) {
            BlockPos ground = new BlockPos(x, y - 1, z);
            BlockPos at = new BlockPos(x, y, z);
            BlockPos above = new BlockPos(x, y + 1, z);

            BlockState groundState = serverLevel.m_8055_(ground);
            VoxelShape groundShape = groundState.m_60812_(serverLevel, ground);

            if (groundShape.m_83281_()) continue;

            // 2-block air column
            if (!serverLevel.m_8055_(at).m_60812_(serverLevel, at).m_83281_()) continue;
            if (!serverLevel.m_8055_(above).m_60812_(serverLevel, above).m_83281_()) continue;

            return y; // y means "feet y"
        }
        return Integer.MIN_VALUE;
    }

    /**
     * A feet position is valid when the block below has a non-empty collision shape and the feet
     * and head blocks both have empty ones. Any block without collision, not only air, counts as
     * open.
     */
    private static boolean isValidSpawn(ServerLevel serverLevel, BlockPos pos) {
        BlockPos ground = pos.m_7495_();
        BlockPos at = pos;
        BlockPos above = pos.m_7494_();

        if (serverLevel.m_8055_(ground).m_60812_(serverLevel, ground).m_83281_()) return false;
        if (!serverLevel.m_8055_(at).m_60812_(serverLevel, at).m_83281_()) return false;
        if (!serverLevel.m_8055_(above).m_60812_(serverLevel, above).m_83281_()) return false;

        return true;
    }

    private static void playSound(Level level, BlockPos pos, ResourceLocation id, float volume, float pitch) {
        // Unregistered sound ids are silently skipped. The null player excludes no listener, and
        // the sound plays in the HOSTILE category.
        SoundEvent ev = ForgeRegistries.SOUND_EVENTS.getValue(id);
        if (ev == null) return;
        level.m_5594_(null, pos, ev, SoundSource.HOSTILE, volume, pitch);
    }
}
