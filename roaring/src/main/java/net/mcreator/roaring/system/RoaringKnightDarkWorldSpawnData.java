/*
 * Per-world saved state for a boss spawn sequence: stage, timer, a fixed spawn position, a boss
 * lock string and a cooldown measured in overworld days. load rebuilds the object from a tag, and
 * m_7176_ writes the same keys back. The helper setters mark the data dirty so it is saved, but
 * direct field writes do not, so callers must do that themselves. The lock is empty for none,
 * "DEAD_PENDING" as a marker, or any other non-empty string.
 */
package net.mcreator.roaring.system;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.saveddata.SavedData;

public class RoaringKnightDarkWorldSpawnData extends SavedData {

    public int stage = 0;

    public int timer = 0;

    // fixed spawn pos
    public int spawnX = 0;
    public int spawnY = 0;
    public int spawnZ = 0;
    public boolean hasSpawnPos = false;

    // empty = allowed to spawn one
    public String activeBossUuid = "";

    // cooldown, as an overworld day
    public long cooldownUntilOverworldDay = 0L;

    public static RoaringKnightDarkWorldSpawnData load(CompoundTag tag) {
        RoaringKnightDarkWorldSpawnData data = new RoaringKnightDarkWorldSpawnData();

        // Absent int, boolean and string keys read as 0, false and "", so an empty tag yields the
        // default state.
        data.stage = tag.m_128451_("stage");
        data.timer = tag.m_128451_("timer");

        data.spawnX = tag.m_128451_("spawnX");
        data.spawnY = tag.m_128451_("spawnY");
        data.spawnZ = tag.m_128451_("spawnZ");
        data.hasSpawnPos = tag.m_128471_("hasSpawnPos");

        data.activeBossUuid = tag.m_128461_("activeBossUuid");

        if (tag.m_128441_("cooldownUntilOverworldDay")) {
            data.cooldownUntilOverworldDay = tag.m_128454_("cooldownUntilOverworldDay");
        } else {
            data.cooldownUntilOverworldDay = 0L;
        }

        return data;
    }

    @Override
    public CompoundTag m_7176_(CompoundTag tag) {
        tag.m_128405_("stage", stage);
        tag.m_128405_("timer", timer);

        tag.m_128405_("spawnX", spawnX);
        tag.m_128405_("spawnY", spawnY);
        tag.m_128405_("spawnZ", spawnZ);
        tag.m_128379_("hasSpawnPos", hasSpawnPos);

        // A null lock is stored as "", so it loads back as no lock.
        tag.m_128359_("activeBossUuid", activeBossUuid == null ? "" : activeBossUuid);

        tag.m_128356_("cooldownUntilOverworldDay", cooldownUntilOverworldDay);

        // always written as zero
        tag.m_128405_("cooldownTicks", 0);

        return tag;
    }

    public void setSpawnPos(BlockPos pos) {
        this.spawnX = pos.m_123341_();
        this.spawnY = pos.m_123342_();
        this.spawnZ = pos.m_123343_();
        this.hasSpawnPos = true;
        // Marking the data dirty makes the level save the new position.
        this.m_77762_();
    }

    public BlockPos getSpawnPos() {
        // This does not check hasSpawnPos and gives 0,0,0 when no position was set.
        return new BlockPos(spawnX, spawnY, spawnZ);
    }

    public boolean hasActiveBossLock() {
        // "DEAD_PENDING" also counts as an active lock here.
        return activeBossUuid != null && !activeBossUuid.isEmpty();
    }

    public boolean isDeadPending() {
        return "DEAD_PENDING".equals(activeBossUuid);
    }

    public void setBossLock(String uuid) {
        this.activeBossUuid = (uuid == null ? "" : uuid);
        this.m_77762_();
    }

    public void setDeadPendingLock() {
        this.activeBossUuid = "DEAD_PENDING";
        this.m_77762_();
    }

    public void clearBossLock() {
        this.activeBossUuid = "";
        this.m_77762_();
    }

    // Reset stage sequence only (do NOT touch cooldown here)
    public void resetSequenceOnly() {
        this.stage = 0;
        this.timer = 0;
        // The coordinates are kept, but with the flag false they should be treated as unset.
        this.hasSpawnPos = false;
        // activeBossUuid is left unchanged
        this.m_77762_();
    }
}
