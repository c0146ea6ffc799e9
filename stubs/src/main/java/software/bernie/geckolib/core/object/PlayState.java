// Stand-in for software.bernie.geckolib.core.object.PlayState (GeckoLib 4), which no registry here serves.
package software.bernie.geckolib.core.object;

public enum PlayState {
	CONTINUE, STOP
}
