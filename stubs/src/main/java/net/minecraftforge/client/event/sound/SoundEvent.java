// Stand-in for net.minecraftforge.client.event.sound.SoundEvent (Forge 47), which no registry here serves.
package net.minecraftforge.client.event.sound;

import net.minecraft.client.sounds.SoundEngine;
import net.minecraftforge.eventbus.api.Event;

public abstract class SoundEvent extends Event {
	private final SoundEngine engine;

	protected SoundEvent(SoundEngine engine) {
		this.engine = engine;
	}
}
