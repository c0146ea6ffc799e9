// Stand-in for software.bernie.geckolib.cache.AnimatableIdCache (GeckoLib 4), which no registry here serves.
package software.bernie.geckolib.cache;

import net.minecraft.server.level.ServerLevel;

// GeckoLib keeps the counter in the level's saved data; the stand-in keeps one counter for the run.
public class AnimatableIdCache {
	private static long lastId;

	public static long getFreeId(ServerLevel level) {
		return ++lastId;
	}
}
