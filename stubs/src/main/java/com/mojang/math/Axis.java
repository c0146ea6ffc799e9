// Stand-in for com.mojang.math.Axis (Minecraft 1.20.1), which no registry here serves.
package com.mojang.math;

import org.joml.Quaternionf;

@FunctionalInterface
public interface Axis {
	Axis f_252529_ = r -> new Quaternionf().rotationX(r);
	Axis f_252436_ = r -> new Quaternionf().rotationY(r);
	Axis f_252403_ = r -> new Quaternionf().rotationZ(r);
	Axis YP = f_252436_;

	Quaternionf m_252961_(float radians);

	default Quaternionf m_252977_(float degrees) {
		return m_252961_(degrees * ((float) Math.PI / 180F));
	}

	default Quaternionf rotationDegrees(float degrees) {
		return m_252977_(degrees);
	}
}
