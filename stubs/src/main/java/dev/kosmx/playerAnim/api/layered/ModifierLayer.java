// Stand-in for dev.kosmx.playerAnim.api.layered.ModifierLayer (playerAnimator), which no registry here serves.
package dev.kosmx.playerAnim.api.layered;

/** A layer that holds the animation set on it, which may be replaced at any time. */
public class ModifierLayer<T extends IAnimation> implements IAnimation {
	private T animation;

	public void setAnimation(T animation) {
		this.animation = animation;
	}

	public T getAnimation() {
		return animation;
	}

	@Override
	public boolean isActive() {
		return animation != null && animation.isActive();
	}
}
