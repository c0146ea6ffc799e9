// Stand-in for net.minecraft.world.damagesource.DamageType (Minecraft 1.20.1), which no registry here serves.
package net.minecraft.world.damagesource;

public record DamageType(String msgId, float exhaustion) {
}
