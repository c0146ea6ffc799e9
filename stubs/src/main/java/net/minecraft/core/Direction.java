// Stand-in for net.minecraft.core.Direction (Minecraft 1.20.1), which no registry here serves.
package net.minecraft.core;

public enum Direction {
	/**
	 * No DOWN here, unlike the game's six directions.
	 */
	UP(0, 1, 0), NORTH(0, 0, -1), SOUTH(0, 0, 1), WEST(-1, 0, 0), EAST(1, 0, 0);

	private final int dx;
	private final int dy;
	private final int dz;

	Direction(int dx, int dy, int dz) {
		this.dx = dx;
		this.dy = dy;
		this.dz = dz;
	}

	public int m_122429_() {
		return dx;
	}

	public int m_122430_() {
		return dy;
	}

	public int m_122431_() {
		return dz;
	}
}
