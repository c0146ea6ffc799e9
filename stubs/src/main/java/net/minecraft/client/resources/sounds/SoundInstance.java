// Stand-in for net.minecraft.client.resources.sounds.SoundInstance (Minecraft 1.20.1), which no registry here serves.
package net.minecraft.client.resources.sounds;

import net.minecraft.resources.ResourceLocation;

public interface SoundInstance {
	ResourceLocation m_7904_();
}
