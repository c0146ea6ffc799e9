// Stand-in for software.bernie.geckolib.cache.object.BakedGeoModel (GeckoLib 4), which no registry here serves.
package software.bernie.geckolib.cache.object;

import java.util.List;
import java.util.Optional;

// The model's bone tree (cubes are not kept).
public record BakedGeoModel(List<GeoBone> topLevelBones) {
	public Optional<GeoBone> getBone(String name) {
		return find(topLevelBones, name);
	}

	private static Optional<GeoBone> find(List<GeoBone> bones, String name) {
		for (GeoBone bone : bones) {
			if (bone.getName().equals(name))
				return Optional.of(bone);
			Optional<GeoBone> child = find(bone.getChildBones(), name);
			if (child.isPresent())
				return child;
		}
		return Optional.empty();
	}
}
