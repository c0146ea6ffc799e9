/*
 * Starts the dark crystal's explosion animation when given a dark crystal entity; null or any
 * other entity is ignored.
 */
package net.mcreator.roaring.procedures;

import net.mcreator.roaring.entity.DarkCrystalEntity;
import net.minecraft.world.entity.Entity;

public class DarkCrystalExplosionPlayerProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		if (entity instanceof DarkCrystalEntity darkCrystal)
			darkCrystal.setAnimation("animation.dark_crystal.explosion");
	}
}
