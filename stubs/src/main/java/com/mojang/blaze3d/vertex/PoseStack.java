// Stand-in for com.mojang.blaze3d.vertex.PoseStack (Minecraft 1.20.1), which no registry here serves.
package com.mojang.blaze3d.vertex;

import java.util.ArrayDeque;
import java.util.Deque;

import org.joml.Matrix4f;
import org.joml.Quaternionf;

public class PoseStack {
	private final Deque<Pose> poseStack = new ArrayDeque<>();

	public PoseStack() {
		poseStack.add(new Pose(new Matrix4f()));
	}

	public void m_85837_(double x, double y, double z) {
		poseStack.getLast().pose.translate((float) x, (float) y, (float) z);
	}

	public void translate(double x, double y, double z) {
		m_85837_(x, y, z);
	}

	public void m_85841_(float x, float y, float z) {
		poseStack.getLast().pose.scale(x, y, z);
	}

	public void scale(float x, float y, float z) {
		m_85841_(x, y, z);
	}

	public void m_252781_(Quaternionf rotation) {
		poseStack.getLast().pose.rotate(rotation);
	}

	public void mulPose(Quaternionf rotation) {
		m_252781_(rotation);
	}

	public void m_85836_() {
		poseStack.addLast(new Pose(new Matrix4f(poseStack.getLast().pose)));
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

	/**
	 * This stub holds only the position matrix, whereas Minecraft's Pose also carries a normal
	 * matrix that scaling and rotation update.
	 */
	public static final class Pose {
		final Matrix4f pose;

		Pose(Matrix4f pose) {
			this.pose = pose;
		}

		public Matrix4f m_252922_() {
			return pose;
		}
	}
}
