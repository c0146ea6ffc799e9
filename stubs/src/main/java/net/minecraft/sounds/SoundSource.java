// Stand-in for net.minecraft.sounds.SoundSource (Minecraft 1.20.1), which no registry here serves.
package net.minecraft.sounds;

public enum SoundSource {
	MASTER, MUSIC, RECORDS, WEATHER, BLOCKS, HOSTILE, NEUTRAL, PLAYERS, AMBIENT, VOICE;
}
