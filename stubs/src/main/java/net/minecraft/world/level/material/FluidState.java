// Stand-in for net.minecraft.world.level.material.FluidState (Minecraft 1.20.1), which no registry here serves.
package net.minecraft.world.level.material;

/** The stand-in's levels hold no fluids: every fluid state is empty. */
public class FluidState {
	public static final FluidState EMPTY = new FluidState();

	public boolean m_76178_() {
		return true;
	}
}
