// Stand-in for software.bernie.geckolib.animatable.SingletonGeoAnimatable (GeckoLib 4), which no registry here serves.
package software.bernie.geckolib.animatable;

import software.bernie.geckolib.core.animatable.GeoAnimatable;

public interface SingletonGeoAnimatable extends GeoAnimatable {
}
