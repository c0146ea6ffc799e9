// Stand-in for software.bernie.geckolib.model.data.EntityModelData (GeckoLib 4), which no registry here serves.
package software.bernie.geckolib.model.data;

public record EntityModelData(boolean isSitting, boolean isChild, float netHeadYaw, float headPitch) {
}
