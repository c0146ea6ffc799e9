// Stand-in for dev.kosmx.playerAnim.core.data.KeyframeAnimation (playerAnimator), which no registry here serves.
package dev.kosmx.playerAnim.core.data;

/** An animation read from a keyframe file. The stand-in plays no frames, so it keeps none of its moves. */
public class KeyframeAnimation {
}
