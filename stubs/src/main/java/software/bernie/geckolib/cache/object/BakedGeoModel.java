// Stand-in for software.bernie.geckolib.cache.object.BakedGeoModel (GeckoLib 4), which no registry here serves.
package software.bernie.geckolib.cache.object;

import java.util.List;

// The model's bone tree (cubes are not kept).
public record BakedGeoModel(List<GeoBone> topLevelBones) {
}
