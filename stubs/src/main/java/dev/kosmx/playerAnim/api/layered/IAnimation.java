// Stand-in for dev.kosmx.playerAnim.api.layered.IAnimation (playerAnimator), which no registry here serves.
package dev.kosmx.playerAnim.api.layered;

/** An animation layer of a player. */
public interface IAnimation {
	boolean isActive();
}
