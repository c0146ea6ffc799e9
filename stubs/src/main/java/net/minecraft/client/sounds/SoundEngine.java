// Stand-in for net.minecraft.client.sounds.SoundEngine (Minecraft 1.20.1), which no registry here serves.
package net.minecraft.client.sounds;

import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraftforge.client.event.sound.PlaySoundEvent;
import net.minecraftforge.common.MinecraftForge;

// Plays nothing; a sound goes through PlaySoundEvent and is noted in the manager's list.
public class SoundEngine {
	private final SoundManager soundManager;

	public SoundEngine(SoundManager soundManager) {
		this.soundManager = soundManager;
	}

	public void m_120312_(SoundInstance sound) {
		PlaySoundEvent event = new PlaySoundEvent(this, sound);
		MinecraftForge.EVENT_BUS.post(event);
		if (event.getSound() != null)
			soundManager.played.add(event.getSound());
	}
}
