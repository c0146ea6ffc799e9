// Stand-in for software.bernie.geckolib.network.GeckoLibNetwork (GeckoLib 4), which no registry here serves.
package software.bernie.geckolib.network;

import java.util.HashMap;
import java.util.Map;

import software.bernie.geckolib.core.animatable.GeoAnimatable;

// Only keeps the record of synced animatables; the stand-in sends no GeckoLib packets.
public final class GeckoLibNetwork {
	private static final Map<String, GeoAnimatable> SYNCED_ANIMATABLES = new HashMap<>();

	public static void registerSyncedAnimatable(GeoAnimatable animatable) {
		SYNCED_ANIMATABLES.putIfAbsent(animatable.getClass().toString(), animatable);
	}
}
