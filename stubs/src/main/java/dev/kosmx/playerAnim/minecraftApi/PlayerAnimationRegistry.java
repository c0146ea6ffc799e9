// Stand-in for dev.kosmx.playerAnim.minecraftApi.PlayerAnimationRegistry (playerAnimator), which no registry here serves.
package dev.kosmx.playerAnim.minecraftApi;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import dev.kosmx.playerAnim.core.data.KeyframeAnimation;
import net.minecraft.resources.ResourceLocation;

public class PlayerAnimationRegistry {
	private static final Map<ResourceLocation, KeyframeAnimation> ANIMATIONS = new HashMap<>();

	/** The animation in assets/<namespace>/player_animation/<path>.json, read once; null where there is none. */
	public static KeyframeAnimation getAnimation(ResourceLocation id) {
		return ANIMATIONS.computeIfAbsent(id, PlayerAnimationRegistry::read);
	}

	private static KeyframeAnimation read(ResourceLocation id) {
		String path = "assets/" + id.m_135827_() + "/player_animation/" + id.m_135815_() + ".json";
		ClassLoader loader = Thread.currentThread().getContextClassLoader();
		try (InputStream in = (loader != null ? loader : PlayerAnimationRegistry.class.getClassLoader()).getResourceAsStream(path)) {
			if (in == null)
				return null;
			JsonObject json = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
			if (!json.has("emote") || !json.getAsJsonObject("emote").has("moves"))
				throw new IllegalStateException("not a keyframe animation");
			return new KeyframeAnimation();
		} catch (Exception e) {
			throw new IllegalStateException("Unreadable player animation " + path, e);
		}
	}
}
