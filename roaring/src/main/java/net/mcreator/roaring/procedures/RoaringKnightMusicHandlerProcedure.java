/*
 * Plays boss music to players on the server, driven by knight ticks. Each call does work at most
 * once per dimension per game tick. For every player in that level it then checks for nearby
 * aggressive knights and starts, loops, keeps or stops the track. A boolean in the player's
 * persistent data records whether the music is thought to be playing, while the in-memory map
 * carries each player's loop and grace countdowns between ticks. Turning the game rule off stops
 * the track for everyone in the level.
 */
package net.mcreator.roaring.procedures;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.mcreator.roaring.entity.RoaringKnightEntity;
import net.mcreator.roaring.init.RoaringModGameRules;
import net.minecraft.network.protocol.game.ClientboundStopSoundPacket;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

public class RoaringKnightMusicHandlerProcedure {

    private static final ResourceLocation BOSS_MUSIC =
        new ResourceLocation("roaring:music.black_knife_boss");

    /**
     * Ticks before the track is restarted while the fight goes on; at 20 ticks per second this is
     * about 117 seconds.
     */
    private static final int MUSIC_LENGTH_TICKS = 2344;
    private static final double HEARING_RADIUS = 80.0;
    /**
     * Set to 120 on every aggro tick and lowered by one on each later tick, so the music stops 120
     * ticks after the last tick a chasing knight was near.
     */
    private static final int SILENCE_GRACE = 120;
    private static final float VOLUME = 0.24f;
    private static final float PITCH = 1.0f;

    private record PlayerMusicState(int loopTimer, int graceTimer) {}
    /**
     * Keyed by player UUID, with an immutable record, so each tick either stores a fresh state or
     * removes the entry; a missing entry reads as both timers at 0.
     */
    private static final Map<UUID, PlayerMusicState> activePlayers = new HashMap<>();

    private static final Map<ResourceKey<Level>, Long> lastHandledTickByDim = new HashMap<>();

    public static void execute(Entity trigger) {
        if (trigger == null) return;
        if (!(trigger.m_9236_() instanceof ServerLevel level)) return;

        final ResourceKey<Level> dim = level.m_46472_();
        final long gameTime = level.m_46467_();
        Long last = lastHandledTickByDim.get(dim);
        // Every knight calls this from its own tick, so without this guard several knights in one
        // dimension would lower the timers several times per tick; only the first call in a tick
        // does the work.
        if (last != null && last.longValue() == gameTime) return;
        lastHandledTickByDim.put(dim, gameTime);

        if (!level.m_46469_().m_46207_(RoaringModGameRules.ROARING_KNIGHT_MUSIC)) {
            stopAllMusic(level);
            return;
        }

        for (ServerPlayer player : level.m_6907_()) {
            UUID pid = player.m_20148_();

            PlayerMusicState prev = activePlayers.get(pid);
            int loopTimer = prev != null ? prev.loopTimer() : 0;
            int graceTimer = prev != null ? prev.graceTimer() : 0;
            // This flag lives in persistent data, so it can be true with no map entry; both timers
            // are then 0, which restarts the track on an aggro tick or stops it at once otherwise.
            boolean currentlyPlaying = getBossMusicVariable(player);

            if (loopTimer > 0) loopTimer--;
            if (graceTimer > 0) graceTimer--;

            // A player who fails the alive, non-spectator, non-creative check loses the music and
            // their timers.
            if (!isEligibleListener(player)) {
                if (currentlyPlaying) {
                    stopMusicFor(player);
                    setBossMusicVariable(player, false);
                }
                activePlayers.remove(pid);
                continue;
            }

            boolean aggroNear = isAggroKnightNearPlayer(level, player);
            if (aggroNear) {
                graceTimer = SILENCE_GRACE;
                if (!currentlyPlaying) {
                    startMusicFor(player);
                    setBossMusicVariable(player, true);
                    loopTimer = MUSIC_LENGTH_TICKS;
                } else if (loopTimer <= 0) {
                    stopMusicFor(player);
                    startMusicFor(player);
                    loopTimer = MUSIC_LENGTH_TICKS;
                }
                activePlayers.put(pid, new PlayerMusicState(loopTimer, graceTimer));
            } else {
                if (currentlyPlaying) {
                    if (graceTimer <= 0) {
                        stopMusicFor(player);
                        setBossMusicVariable(player, false);
                        activePlayers.remove(pid);
                    } else {
                        activePlayers.put(pid, new PlayerMusicState(loopTimer, graceTimer));
                    }
                } else {
                    activePlayers.remove(pid);
                }
            }
        }

        // Only players who left the server are dropped; those in other dimensions keep their timers.
        activePlayers.entrySet().removeIf(e -> level.m_7654_().m_6846_().m_11259_(e.getKey()) == null);
    }

    private static boolean isEligibleListener(ServerPlayer player) {
        if (player == null) return false;
        if (!player.m_6084_()) return false;
        if (player.m_5833_()) return false;
        if (player.m_7500_()) return false;
        return true;
    }

    /**
     * Returns true when any live, non-dying knight within 80 blocks of the listener targets a live
     * player who is not in creative or spectator mode; that player need not be the listener.
     */
    private static boolean isAggroKnightNearPlayer(ServerLevel level, ServerPlayer listener) {
        final double radiusSqr = HEARING_RADIUS * HEARING_RADIUS;
        // The box query covers a cube 80 blocks out from the player, and the squared-distance
        // check below cuts it down to a sphere.
        List<RoaringKnightEntity> knights = level.m_45976_(
            RoaringKnightEntity.class,
            listener.m_20191_().m_82400_(HEARING_RADIUS)
        );

        for (RoaringKnightEntity knight : knights) {
            if (knight == null) continue;
            if (knight.m_213877_()) continue;
            if (!knight.m_6084_()) continue;

            // If reading the dying flag throws, the error is swallowed and the knight counts as
            // not dying.
            try {
                if (knight.m_20088_().<Boolean>m_135370_(RoaringKnightEntity.RK_DYING)) continue;
            } catch (Throwable ignored) { }

            if (knight.m_20280_(listener) > radiusSqr) continue;

            Entity tgt = knight.m_5448_();
            if (tgt instanceof ServerPlayer targetPlayer) {
                if (targetPlayer.m_6084_() && !targetPlayer.m_7500_() && !targetPlayer.m_5833_()) {
                    return true;
                }
            }
        }
        return false;
    }

    private static void startMusicFor(ServerPlayer player) {
        // Stops any copy already playing before the new one is sent.
        stopMusicFor(player);
        // Sent to this player only, in the RECORDS category, which is the same sound and category
        // that the stop packet names.
        player.m_6330_(
            SoundEvent.m_262856_(BOSS_MUSIC, 999999F),
            SoundSource.RECORDS,
            VOLUME,
            PITCH
        );
    }

    private static void stopMusicFor(ServerPlayer player) {
        player.f_8906_.m_9829_(new ClientboundStopSoundPacket(BOSS_MUSIC, SoundSource.RECORDS));
    }

    private static void stopAllMusic(ServerLevel level) {
        for (ServerPlayer p : level.m_6907_()) {
            stopMusicFor(p);
            setBossMusicVariable(p, false);
        }
        // Drops timers only for players currently in this level.
        activePlayers.entrySet().removeIf(e -> level.m_46003_(e.getKey()) != null);
    }

    private static boolean getBossMusicVariable(ServerPlayer player) {
        return player.getPersistentData().m_128471_("boss_music");
    }

    private static void setBossMusicVariable(ServerPlayer player, boolean value) {
        player.getPersistentData().m_128379_("boss_music", value);
    }
}
