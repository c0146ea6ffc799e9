// Stand-in for dev.kosmx.playerAnim.minecraftApi.PlayerAnimationRegistry (playerAnimator), which no registry here serves.
package dev.kosmx.playerAnim.minecraftApi;

import java.util.HashMap;
import java.util.Map;

import com.google.gson.JsonObject;

import dev.kosmx.playerAnim.core.data.KeyframeAnimation;
import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceLocation;

public class PlayerAnimationRegistry {
	private static final Map<ResourceLocation, KeyframeAnimation> ANIMATIONS = new HashMap<>();

	/** The animation in assets/<namespace>/player_animation/<path>.json, read once; null where there is none. */
	public static KeyframeAnimation getAnimation(ResourceLocation id) {
		// Loads on first request, not at resource reload as playerAnimator does; a missing file,
		// never stored, is read again on each call.
		return ANIMATIONS.computeIfAbsent(id, PlayerAnimationRegistry::read);
	}

	private static KeyframeAnimation read(ResourceLocation id) {
		JsonObject json = Minecraft.readAsset(new ResourceLocation(id.m_135827_(), "player_animation/" + id.m_135815_() + ".json"));
		if (json == null)
			return null;
		if (!json.has("emote") || !json.getAsJsonObject("emote").has("moves"))
			throw new IllegalStateException("Not a keyframe animation: " + id);
		return new KeyframeAnimation();
	}
}
