// Stand-in for net.minecraft.client.resources.sounds.AbstractSoundInstance (Minecraft 1.20.1), which no registry here serves.
package net.minecraft.client.resources.sounds;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;

/**
 * Has no looping, delay, attenuation or relative flag and resolves no sound, unlike the game's
 * class.
 */
public abstract class AbstractSoundInstance implements SoundInstance {
	protected final SoundSource f_119569_;
	protected final ResourceLocation f_119570_;
	protected float f_119573_ = 1.0F;
	protected float f_119574_ = 1.0F;
	protected double f_119575_;
	protected double f_119576_;
	protected double f_119577_;
	protected final RandomSource f_235065_;

	protected AbstractSoundInstance(SoundEvent soundEvent, SoundSource source, RandomSource random) {
		this.f_119570_ = soundEvent.m_11660_();
		this.f_119569_ = source;
		this.f_235065_ = random;
	}

	@Override
	public ResourceLocation m_7904_() {
		return f_119570_;
	}

	@Override
	public String toString() {
		return getClass().getSimpleName() + "[" + f_119570_ + "]";
	}
}
