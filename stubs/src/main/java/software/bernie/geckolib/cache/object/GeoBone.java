// Stand-in for software.bernie.geckolib.cache.object.GeoBone (GeckoLib 4), which no registry here serves.
package software.bernie.geckolib.cache.object;

import java.util.ArrayList;
import java.util.List;

import software.bernie.geckolib.core.animatable.model.CoreGeoBone;

// A bone of a geo model: its pivot and its current rotation, offset and scale.
public class GeoBone implements CoreGeoBone {
	private final GeoBone parent;
	private final String name;
	private final List<GeoBone> children = new ArrayList<>();
	private float pivotX, pivotY, pivotZ;
	private float rotX, rotY, rotZ;
	/**
	 * No setters here, so position stays 0 and scale 1; GeckoLib's bone has setPosX and setScaleX.
	 */
	private float posX, posY, posZ;
	private float scaleX = 1, scaleY = 1, scaleZ = 1;

	/**
	 * GeckoLib's constructor also takes mirror, inflate, dontRender and reset.
	 */
	public GeoBone(GeoBone parent, String name) {
		this.parent = parent;
		this.name = name;
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public List<GeoBone> getChildBones() {
		return children;
	}

	public void updatePivot(float pivotX, float pivotY, float pivotZ) {
		this.pivotX = pivotX;
		this.pivotY = pivotY;
		this.pivotZ = pivotZ;
	}

	@Override public float getRotX() { return rotX; }
	@Override public float getRotY() { return rotY; }
	@Override public float getRotZ() { return rotZ; }
	@Override public float getPosX() { return posX; }
	@Override public float getPosY() { return posY; }
	@Override public float getPosZ() { return posZ; }
	@Override public float getScaleX() { return scaleX; }
	@Override public float getScaleY() { return scaleY; }
	@Override public float getScaleZ() { return scaleZ; }
	@Override public float getPivotX() { return pivotX; }
	@Override public float getPivotY() { return pivotY; }
	@Override public float getPivotZ() { return pivotZ; }
	@Override public void setRotX(float value) { rotX = value; }
	@Override public void setRotY(float value) { rotY = value; }
	@Override public void setRotZ(float value) { rotZ = value; }

	@Override
	public String toString() {
		return "GeoBone{" + name + "}";
	}
}
