/*
 * Tells GeckoLib which animation, geometry and texture to use for a beam entity; only the texture
 * depends on the entity, through its getTexture() name.
 */
package net.mcreator.roaring.entity.model;

import net.mcreator.roaring.entity.BeamEntity;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class BeamModel extends GeoModel<BeamEntity> {
    @Override
    public ResourceLocation getAnimationResource(BeamEntity entity) {
        return new ResourceLocation("roaring", "animations/beam.animation.json");
    }

    @Override
    public ResourceLocation getModelResource(BeamEntity entity) {
        return new ResourceLocation("roaring", "geo/beam.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(BeamEntity entity) {
        // A texture name "beam_red" resolves to roaring:textures/entities/beam_red.png, while the
        // other two locations are the same for every beam.
        return new ResourceLocation("roaring", "textures/entities/" + entity.getTexture() + ".png");
    }
}
