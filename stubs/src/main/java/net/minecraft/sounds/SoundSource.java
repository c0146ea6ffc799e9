// Stand-in for net.minecraft.sounds.SoundSource (Minecraft 1.20.1), which no registry here serves.
package net.minecraft.sounds;

public enum SoundSource {
	RECORDS, HOSTILE, NEUTRAL, PLAYERS, AMBIENT;
}
