/*
 * Provides an empty tick hook for the beam entity; calling it has no effect.
 */
package net.mcreator.roaring.procedures;

public class BeamOnEntityTickUpdateProcedure {
	public static void execute() {
	}
}
