// Stand-in for com.mojang.blaze3d.vertex.PoseStack (Minecraft 1.20.1), which no registry here serves.
package com.mojang.blaze3d.vertex;

import java.util.ArrayDeque;
import java.util.Deque;

import org.joml.Matrix3f;
import org.joml.Matrix4f;
import org.joml.Quaternionf;

public class PoseStack {
	private final Deque<Pose> poseStack = new ArrayDeque<>();

	public PoseStack() {
		poseStack.add(new Pose(new Matrix4f(), new Matrix3f()));
	}

	public void m_85837_(double x, double y, double z) {
		poseStack.getLast().pose.translate((float) x, (float) y, (float) z);
	}

	public void translate(double x, double y, double z) {
		m_85837_(x, y, z);
	}

	public void m_85841_(float x, float y, float z) {
		Pose pose = poseStack.getLast();
		pose.pose.scale(x, y, z);
		if (x != 0 && y != 0 && z != 0 && !(x == y && y == z && x > 0))
			pose.normal.scale(1 / x, 1 / y, 1 / z);
	}

	public void scale(float x, float y, float z) {
		m_85841_(x, y, z);
	}

	public void m_252781_(Quaternionf rotation) {
		Pose pose = poseStack.getLast();
		pose.pose.rotate(rotation);
		pose.normal.rotate(rotation);
	}

	public void mulPose(Quaternionf rotation) {
		m_252781_(rotation);
	}

	public void m_85836_() {
		Pose last = poseStack.getLast();
		poseStack.addLast(new Pose(new Matrix4f(last.pose), new Matrix3f(last.normal)));
	}

	public void pushPose() {
		m_85836_();
	}

	public void m_85849_() {
		poseStack.removeLast();
	}

	public void popPose() {
		m_85849_();
	}

	public Pose m_85850_() {
		return poseStack.getLast();
	}

	public static final class Pose {
		final Matrix4f pose;
		final Matrix3f normal;

		Pose(Matrix4f pose, Matrix3f normal) {
			this.pose = pose;
			this.normal = normal;
		}

		public Matrix4f m_252922_() {
			return pose;
		}
	}
}
