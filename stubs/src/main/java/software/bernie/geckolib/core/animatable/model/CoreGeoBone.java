// Stand-in for software.bernie.geckolib.core.animatable.model.CoreGeoBone (GeckoLib 4), which no registry here serves.
package software.bernie.geckolib.core.animatable.model;

import java.util.List;

public interface CoreGeoBone {
	String getName();

	CoreGeoBone getParent();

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
	boolean isHidden();

	void setRotX(float value);
	void setRotY(float value);
	void setRotZ(float value);
	void setPosX(float value);
	void setPosY(float value);
	void setPosZ(float value);
	void setScaleX(float value);
	void setScaleY(float value);
	void setScaleZ(float value);
	void setHidden(boolean hidden);

	default void updateRotation(float xRot, float yRot, float zRot) {
		setRotX(xRot);
		setRotY(yRot);
		setRotZ(zRot);
	}

	default void updatePosition(float posX, float posY, float posZ) {
		setPosX(posX);
		setPosY(posY);
		setPosZ(posZ);
	}

	default void updateScale(float scaleX, float scaleY, float scaleZ) {
		setScaleX(scaleX);
		setScaleY(scaleY);
		setScaleZ(scaleZ);
	}
}
