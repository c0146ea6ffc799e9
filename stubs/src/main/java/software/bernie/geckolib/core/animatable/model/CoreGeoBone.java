// Stand-in for software.bernie.geckolib.core.animatable.model.CoreGeoBone (GeckoLib 4), which no registry here serves.
package software.bernie.geckolib.core.animatable.model;

import java.util.List;

/**
 * Lacks the position, scale and pivot setters that GeckoLib's interface has.
 */
public interface CoreGeoBone {
	String getName();

	List<? extends CoreGeoBone> getChildBones();

	float getRotX();
	float getRotY();
	float getRotZ();
	float getPosX();
	float getPosY();
	float getPosZ();
	float getScaleX();
	float getScaleY();
	float getScaleZ();
	float getPivotX();
	float getPivotY();
	float getPivotZ();

	void setRotX(float value);
	void setRotY(float value);
	void setRotZ(float value);

	default void updateRotation(float xRot, float yRot, float zRot) {
		setRotX(xRot);
		setRotY(yRot);
		setRotZ(zRot);
	}
}
