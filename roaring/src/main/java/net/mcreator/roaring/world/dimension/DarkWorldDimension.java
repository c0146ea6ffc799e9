/*
 * Registers client-only sky and fog visuals for the "roaring:dark_world" dimension effects id. The
 * visuals have no clouds, no sky, a fixed near-black fog colour, and fog at every position.
 */
package net.mcreator.roaring.world.dimension;

import net.minecraft.client.renderer.DimensionSpecialEffects;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.client.event.RegisterDimensionSpecialEffectsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class DarkWorldDimension {

    @Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
    public static class DarkWorldSpecialEffectsHandler {

        @SubscribeEvent
        @OnlyIn(Dist.CLIENT)
        public static void registerDimensionSpecialEffects(RegisterDimensionSpecialEffectsEvent event) {

            DimensionSpecialEffects customEffect = new DimensionSpecialEffects(
                    Float.NaN,  // cloudHeight (NaN = no clouds)
                    true,       // hasGround
                    DimensionSpecialEffects.SkyType.NONE, // sky type
                    false,      // forceBrightLightmap
                    false       // constantAmbientLight
            ) {
                @Override
                public Vec3 m_5927_(Vec3 color, float sunHeight) {
                    // Both the incoming colour and the sun height are ignored, so the fog stays
                    // the same dark grey-blue at any time of day.
                    return new Vec3(0.07, 0.07, 0.08);
                }

                @Override
                public boolean m_5781_(int x, int y) {
                    return true; // fog everywhere
                }
            };

            // Only dimension types whose effects field names this id pick up these visuals.
            event.register(new ResourceLocation("roaring:dark_world"), customEffect);
        }
    }
}
