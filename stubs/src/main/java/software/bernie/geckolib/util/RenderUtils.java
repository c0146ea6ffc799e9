// Stand-in for software.bernie.geckolib.util.RenderUtils (GeckoLib 4), which no registry here serves.
package software.bernie.geckolib.util;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.minecraft.client.Minecraft;
import software.bernie.geckolib.core.animatable.model.CoreGeoBone;

public final class RenderUtils {
	// The client's tick count (one per Minecraft tick in the stand-in).
	public static double getCurrentTick() {
		// Unlike GeckoLib, which derives this from System.nanoTime() as fractional 50 ms ticks
		// that advance between ticks, this stub reads the client's tick counter instead.
		return Minecraft.m_91087_().f_91065_.m_93079_();
	}

	public static void translateMatrixToBone(PoseStack poseStack, CoreGeoBone bone) {
		poseStack.m_85837_(-bone.getPosX() / 16f, bone.getPosY() / 16f, bone.getPosZ() / 16f);
	}

	public static void translateToPivotPoint(PoseStack poseStack, CoreGeoBone bone) {
		poseStack.m_85837_(bone.getPivotX() / 16f, bone.getPivotY() / 16f, bone.getPivotZ() / 16f);
	}

	public static void translateAwayFromPivotPoint(PoseStack poseStack, CoreGeoBone bone) {
		poseStack.m_85837_(-bone.getPivotX() / 16f, -bone.getPivotY() / 16f, -bone.getPivotZ() / 16f);
	}

	public static void rotateMatrixAroundBone(PoseStack poseStack, CoreGeoBone bone) {
		if (bone.getRotZ() != 0)
			poseStack.m_252781_(Axis.f_252403_.m_252961_(bone.getRotZ()));
		if (bone.getRotY() != 0)
			poseStack.m_252781_(Axis.f_252436_.m_252961_(bone.getRotY()));
		if (bone.getRotX() != 0)
			poseStack.m_252781_(Axis.f_252529_.m_252961_(bone.getRotX()));
	}

	public static void scaleMatrixForBone(PoseStack poseStack, CoreGeoBone bone) {
		poseStack.m_85841_(bone.getScaleX(), bone.getScaleY(), bone.getScaleZ());
	}
}
