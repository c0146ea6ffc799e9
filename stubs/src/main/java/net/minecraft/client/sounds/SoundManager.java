// Stand-in for net.minecraft.client.sounds.SoundManager (Minecraft 1.20.1), which no registry here serves.
package net.minecraft.client.sounds;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundSource;

public class SoundManager {
	private final SoundEngine soundEngine = new SoundEngine(this);
	// Stand-in glue: every sound the client played, after PlaySoundEvent listeners (a sound they set to null is left out).
	public final List<SoundInstance> played = new ArrayList<>();

	public void m_120367_(SoundInstance sound) {
		soundEngine.m_120312_(sound);
	}

	public void m_120386_(ResourceLocation id, SoundSource source) {
	}
}
