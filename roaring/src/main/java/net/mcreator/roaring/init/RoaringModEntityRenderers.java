/*
 * Maps entity types to their client renderers when Forge fires the renderer registration event on
 * the mod bus. Most types get a plain GeckoLib renderer over their own model. The two fountains
 * add an extra render layer, the knight and the beam use dedicated renderer classes, and the star
 * shard draws as an arrow with a fixed texture. The dark fountain gets a renderer that draws
 * nothing. Each lambda is a factory that runs when the game builds renderers with a context, not
 * when it is registered here.
 */
package net.mcreator.roaring.init;

import net.mcreator.roaring.client.renderer.BeamRenderer;
import net.mcreator.roaring.client.renderer.RoaringKnightRenderer;
import net.mcreator.roaring.entity.DarknessFountainEntity;
import net.mcreator.roaring.entity.FountainEntity;
import net.mcreator.roaring.entity.StarShardEntity;
import net.mcreator.roaring.entity.layer.DarknessFountainLayer;
import net.mcreator.roaring.entity.layer.FountainLayer;
import net.mcreator.roaring.entity.model.BetweenQuickSlashNorthToNorthWestModel;
import net.mcreator.roaring.entity.model.BetweenQuickSlashNorthwestToWestModel;
import net.mcreator.roaring.entity.model.BetweenQuickSlashSouthwestToSouthModel;
import net.mcreator.roaring.entity.model.BetweenQuickSlashWestToSouthwestModel;
import net.mcreator.roaring.entity.model.BulletModel;
import net.mcreator.roaring.entity.model.DarkCrystalModel;
import net.mcreator.roaring.entity.model.DarkPrismModel;
import net.mcreator.roaring.entity.model.DarknessFountainModel;
import net.mcreator.roaring.entity.model.FountainModel;
import net.mcreator.roaring.entity.model.NorthToSouthQuickSlashModel;
import net.mcreator.roaring.entity.model.NorthToSouthSlashModel;
import net.mcreator.roaring.entity.model.NortheastToSouthwestQuickslashModel;
import net.mcreator.roaring.entity.model.NortheastToSouthwestSlashModel;
import net.mcreator.roaring.entity.model.NorthwestToSoutheastQuickSlashModel;
import net.mcreator.roaring.entity.model.NorthwestToSoutheastSlashModel;
import net.mcreator.roaring.entity.model.PrismModel;
import net.mcreator.roaring.entity.model.RoaringBladeEastModel;
import net.mcreator.roaring.entity.model.RoaringBladeModel;
import net.mcreator.roaring.entity.model.RoaringBladeNorthModel;
import net.mcreator.roaring.entity.model.RoaringBladeNortheastModel;
import net.mcreator.roaring.entity.model.RoaringBladeNorthwestModel;
import net.mcreator.roaring.entity.model.RoaringBladeSoutheastModel;
import net.mcreator.roaring.entity.model.RoaringBladeSouthwestModel;
import net.mcreator.roaring.entity.model.RoaringBladeWestModel;
import net.mcreator.roaring.entity.model.RoaringKnightIntroModel;
import net.mcreator.roaring.entity.model.ShadeModel;
import net.mcreator.roaring.entity.model.StarCrystalModel;
import net.mcreator.roaring.entity.model.WestToEastQuickSlashModel;
import net.mcreator.roaring.entity.model.WestToEastSlashModel;
import net.minecraft.client.renderer.entity.ArrowRenderer;
import net.minecraft.client.renderer.entity.NoopRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

/**
 * Client only: a renderer for every entity type the mod registers.
 */
@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class RoaringModEntityRenderers {
	/**
	 * The method must be static, because the class-level subscriber annotation registers the class
	 * itself rather than an instance.
	 */
	@SubscribeEvent
	public static void registerEntityRenderers(EntityRenderersEvent.RegisterRenderers event) {
		// A constructor reference works here because the renderer's constructor takes the context
		// the factory receives.
		event.registerEntityRenderer(RoaringModEntities.ROARING_KNIGHT.get(), RoaringKnightRenderer::new);
		// get() fails if the type was never registered, so a type removed from RoaringModEntities
		// must also be removed here.
		event.registerEntityRenderer(RoaringModEntities.ROARING_BLADE.get(), context -> new GeoEntityRenderer<>(context, new RoaringBladeModel()));
		// Each directional blade gets its own model class, and each factory call makes a fresh
		// model object.
		event.registerEntityRenderer(RoaringModEntities.ROARING_BLADE_NORTH.get(), context -> new GeoEntityRenderer<>(context, new RoaringBladeNorthModel()));
		event.registerEntityRenderer(RoaringModEntities.ROARING_BLADE_EAST.get(), context -> new GeoEntityRenderer<>(context, new RoaringBladeEastModel()));
		event.registerEntityRenderer(RoaringModEntities.ROARING_BLADE_WEST.get(), context -> new GeoEntityRenderer<>(context, new RoaringBladeWestModel()));
		event.registerEntityRenderer(RoaringModEntities.ROARING_BLADE_NORTHWEST.get(), context -> new GeoEntityRenderer<>(context, new RoaringBladeNorthwestModel()));
		event.registerEntityRenderer(RoaringModEntities.ROARING_BLADE_NORTHEAST.get(), context -> new GeoEntityRenderer<>(context, new RoaringBladeNortheastModel()));
		event.registerEntityRenderer(RoaringModEntities.ROARING_BLADE_SOUTHWEST.get(), context -> new GeoEntityRenderer<>(context, new RoaringBladeSouthwestModel()));
		event.registerEntityRenderer(RoaringModEntities.ROARING_BLADE_SOUTHEAST.get(), context -> new GeoEntityRenderer<>(context, new RoaringBladeSoutheastModel()));
		event.registerEntityRenderer(RoaringModEntities.DARK_PRISM.get(), context -> new GeoEntityRenderer<>(context, new DarkPrismModel()));
		event.registerEntityRenderer(RoaringModEntities.BULLET.get(), context -> new GeoEntityRenderer<>(context, new BulletModel()));
		event.registerEntityRenderer(RoaringModEntities.DARK_CRYSTAL.get(), context -> new GeoEntityRenderer<>(context, new DarkCrystalModel()));
		// The beam is the other type besides the knight with a dedicated renderer class rather
		// than a GeckoLib renderer over a model.
		event.registerEntityRenderer(RoaringModEntities.BEAM.get(), BeamRenderer::new);
		event.registerEntityRenderer(RoaringModEntities.NORTH_TO_SOUTH_SLASH.get(), context -> new GeoEntityRenderer<>(context, new NorthToSouthSlashModel()));
		// WestToEastSlashEntity's two controller predicates run when GeckoLib renders it through
		// this renderer.
		event.registerEntityRenderer(RoaringModEntities.WEST_TO_EAST_SLASH.get(), context -> new GeoEntityRenderer<>(context, new WestToEastSlashModel()));
		event.registerEntityRenderer(RoaringModEntities.NORTHWEST_TO_SOUTHEAST_SLASH.get(), context -> new GeoEntityRenderer<>(context, new NorthwestToSoutheastSlashModel()));
		event.registerEntityRenderer(RoaringModEntities.NORTHEAST_TO_SOUTHWEST_SLASH.get(), context -> new GeoEntityRenderer<>(context, new NortheastToSouthwestSlashModel()));
		event.registerEntityRenderer(RoaringModEntities.STAR_CRYSTAL.get(), context -> new GeoEntityRenderer<>(context, new StarCrystalModel()));
		// The layer needs the renderer it belongs to, so the renderer is built first and the layer
		// is added before returning it.
		event.registerEntityRenderer(RoaringModEntities.FOUNTAIN.get(), context -> {
			GeoEntityRenderer<FountainEntity> renderer = new GeoEntityRenderer<>(context, new FountainModel());
			renderer.addRenderLayer(new FountainLayer(renderer));
			return renderer;
		});
		// NoopRenderer draws nothing, so this entity exists in the world but is never visible.
		event.registerEntityRenderer(RoaringModEntities.DARK_FOUNTAIN.get(), NoopRenderer::new);
		// ArrowRenderer is abstract, so an anonymous subclass supplies the one texture used for
		// every star shard.
		event.registerEntityRenderer(RoaringModEntities.STAR_SHARD.get(), context -> new ArrowRenderer<StarShardEntity>(context) {
			@Override
			public ResourceLocation m_5478_(StarShardEntity entity) {
				// The single-string form splits at the colon: "roaring" is the namespace and the
				// rest is the path.
				return new ResourceLocation("roaring:textures/entities/star_shard.png");
			}
		});
		// The quick slashes and the in-between quick slashes follow the same one-model-per-type
		// pattern as the full slashes.
		event.registerEntityRenderer(RoaringModEntities.SHADE.get(), context -> new GeoEntityRenderer<>(context, new ShadeModel()));
		event.registerEntityRenderer(RoaringModEntities.NORTH_TO_SOUTH_QUICK_SLASH.get(), context -> new GeoEntityRenderer<>(context, new NorthToSouthQuickSlashModel()));
		event.registerEntityRenderer(RoaringModEntities.WEST_TO_EAST_QUICK_SLASH.get(), context -> new GeoEntityRenderer<>(context, new WestToEastQuickSlashModel()));
		event.registerEntityRenderer(RoaringModEntities.NORTHWEST_TO_SOUTHEAST_QUICK_SLASH.get(), context -> new GeoEntityRenderer<>(context, new NorthwestToSoutheastQuickSlashModel()));
		event.registerEntityRenderer(RoaringModEntities.NORTHEAST_TO_SOUTHWEST_QUICKSLASH.get(), context -> new GeoEntityRenderer<>(context, new NortheastToSouthwestQuickslashModel()));
		event.registerEntityRenderer(RoaringModEntities.BETWEEN_QUICK_SLASH_NORTH_TO_NORTH_WEST.get(), context -> new GeoEntityRenderer<>(context, new BetweenQuickSlashNorthToNorthWestModel()));
		event.registerEntityRenderer(RoaringModEntities.BETWEEN_QUICK_SLASH_NORTHWEST_TO_WEST.get(), context -> new GeoEntityRenderer<>(context, new BetweenQuickSlashNorthwestToWestModel()));
		event.registerEntityRenderer(RoaringModEntities.BETWEEN_QUICK_SLASH_WEST_TO_SOUTHWEST.get(), context -> new GeoEntityRenderer<>(context, new BetweenQuickSlashWestToSouthwestModel()));
		event.registerEntityRenderer(RoaringModEntities.BETWEEN_QUICK_SLASH_SOUTHWEST_TO_SOUTH.get(), context -> new GeoEntityRenderer<>(context, new BetweenQuickSlashSouthwestToSouthModel()));
		event.registerEntityRenderer(RoaringModEntities.PRISM.get(), context -> new GeoEntityRenderer<>(context, new PrismModel()));
		// The intro shares the knight's files through RoaringKnightIntroModel but gets a plain
		// renderer, so RoaringKnightLayer's glow pass is not drawn for it.
		event.registerEntityRenderer(RoaringModEntities.ROARING_KNIGHT_INTRO.get(), context -> new GeoEntityRenderer<>(context, new RoaringKnightIntroModel()));
		// Built the same way as the fountain, with DarknessFountainLayer attached as the extra
		// pass.
		event.registerEntityRenderer(RoaringModEntities.DARKNESS_FOUNTAIN.get(), context -> {
			GeoEntityRenderer<DarknessFountainEntity> renderer = new GeoEntityRenderer<>(context, new DarknessFountainModel());
			renderer.addRenderLayer(new DarknessFountainLayer(renderer));
			return renderer;
		});
	}
}
