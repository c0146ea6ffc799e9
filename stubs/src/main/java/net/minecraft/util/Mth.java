// Stand-in for net.minecraft.util.Mth (Minecraft 1.20.1), which no registry here serves.
package net.minecraft.util;

import java.util.UUID;

public class Mth {
	/**
	 * Exact Math.sin here and Math.cos below; the game's Mth reads both from a lookup table, so
	 * its values differ slightly.
	 */
	public static float m_14031_(float f) {
		return (float) Math.sin(f);
	}

	public static float m_14089_(float f) {
		return (float) Math.cos(f);
	}

	public static int m_14107_(double d) {
		return (int) Math.floor(d);
	}

	public static double m_14008_(double v, double min, double max) {
		return v < min ? min : Math.min(v, max);
	}

	public static float m_14036_(float v, float min, float max) {
		return v < min ? min : Math.min(v, max);
	}

	public static int m_14045_(int v, int min, int max) {
		return v < min ? min : Math.min(v, max);
	}

	public static double m_14136_(double y, double x) {
		return Math.atan2(y, x);
	}

	public static double m_14139_(double delta, double start, double end) {
		return start + delta * (end - start);
	}

	public static float m_14179_(float delta, float start, float end) {
		return start + delta * (end - start);
	}

	public static float lerp(float delta, float start, float end) {
		return m_14179_(delta, start, end);
	}

	public static float m_14177_(float degrees) {
		float f = degrees % 360.0F;
		if (f >= 180.0F)
			f -= 360.0F;
		if (f < -180.0F)
			f += 360.0F;
		return f;
	}

	public static float m_14189_(float delta, float start, float end) {
		return start + delta * m_14177_(end - start);
	}

	public static float rotLerp(float delta, float start, float end) {
		return m_14189_(delta, start, end);
	}

	public static int m_216271_(RandomSource random, int min, int max) {
		return min >= max ? min : random.m_188503_(max - min + 1) + min;
	}

	public static UUID m_216261_(RandomSource random) {
		long a = random.m_188505_() & -61441L | 16384L;
		long b = random.m_188505_() & 4611686018427387903L | Long.MIN_VALUE;
		return new UUID(a, b);
	}
}
