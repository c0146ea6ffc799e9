/*
 * Runs on the client only, and hands the shadow mantle model's layer location and its
 * createBodyLayer factory to Forge while entity renderers are set up, so that layer can later be
 * baked and looked up by that location.
 */
package net.mcreator.roaring.init;

import net.mcreator.roaring.client.model.Modelshadow_mantle_layer_1;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class RoaringModModels {
	@SubscribeEvent
	public static void registerLayerDefinitions(EntityRenderersEvent.RegisterLayerDefinitions event) {
		event.registerLayerDefinition(Modelshadow_mantle_layer_1.LAYER_LOCATION, Modelshadow_mantle_layer_1::createBodyLayer);
	}
}
