// Stand-in for net.minecraftforge.client.event.sound.PlaySoundEvent (Forge 47), which no registry here serves.
package net.minecraftforge.client.event.sound;

import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.client.sounds.SoundEngine;

public class PlaySoundEvent extends SoundEvent {
	/**
	 * Forge has getters for name and originalSound; this stub has none.
	 */
	private final String name;
	private final SoundInstance originalSound;
	private SoundInstance sound;

	public PlaySoundEvent(SoundEngine manager, SoundInstance sound) {
		super(manager);
		this.sound = sound;
		this.name = sound.m_7904_().m_135815_();
		this.originalSound = sound;
	}

	public SoundInstance getSound() {
		return sound;
	}

	public void setSound(SoundInstance newSound) {
		this.sound = newSound;
	}
}
