// Stand-in for net.minecraft.world.entity.MobSpawnType (Minecraft 1.20.1), which no registry here serves.
package net.minecraft.world.entity;

public enum MobSpawnType {
	SPAWN_EGG, EVENT, TRIGGERED;
}
