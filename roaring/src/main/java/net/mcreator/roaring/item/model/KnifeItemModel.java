/*
 * A GeckoLib model that maps knives to fixed assets in the "roaring" namespace: the animation
 * JSON, the geometry JSON and the item texture. The animatable argument is never read, so every
 * KnifeItem instance resolves to the same three files.
 */
package net.mcreator.roaring.item.model;

import net.mcreator.roaring.item.KnifeItem;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class KnifeItemModel extends GeoModel<KnifeItem> {
	@Override
	public ResourceLocation getAnimationResource(KnifeItem animatable) {
		return new ResourceLocation("roaring", "animations/knife.animation.json");
	}

	@Override
	public ResourceLocation getModelResource(KnifeItem animatable) {
		return new ResourceLocation("roaring", "geo/knife.geo.json");
	}

	@Override
	public ResourceLocation getTextureResource(KnifeItem animatable) {
		return new ResourceLocation("roaring", "textures/item/knife.png");
	}
}
