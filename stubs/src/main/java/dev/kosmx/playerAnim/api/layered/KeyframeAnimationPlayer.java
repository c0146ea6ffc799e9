// Stand-in for dev.kosmx.playerAnim.api.layered.KeyframeAnimationPlayer (playerAnimator), which no registry here serves.
package dev.kosmx.playerAnim.api.layered;

import java.util.Objects;

import dev.kosmx.playerAnim.core.data.KeyframeAnimation;

/** Plays a keyframe animation. The stand-in plays no frames, so it stays at its start, still running. */
public class KeyframeAnimationPlayer implements IAnimation {
	private final KeyframeAnimation data;

	public KeyframeAnimationPlayer(KeyframeAnimation data) {
		this.data = Objects.requireNonNull(data, "animation");
	}

	public KeyframeAnimation getData() {
		return data;
	}

	@Override
	public boolean isActive() {
		return true;
	}
}
