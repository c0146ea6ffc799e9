/*
 * Renders the knight's client copy through its registered renderer into a buffer source that only
 * records which render types are requested. The tests then check which texture is used for each
 * texture name and whether the glow layer and the ghost-trail copies are drawn. Server-side
 * changes reach the copy only after a tick, so every change is followed by game.tick before
 * rendering.
 */
package net.mcreator.roaring;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.mcreator.roaring.client.renderer.RoaringKnightRenderer;
import net.mcreator.roaring.entity.RoaringKnightEntity;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.world.entity.Entity;

import software.bernie.geckolib.cache.object.GeoBone;

class KnightRendererTest {
	@Test
	void theKnightsRendererDrawsItsTextureAndTheGlowOnlyForThePowerTexture() {
		TestGame game = TestGame.start();
		RoaringKnightEntity knight = game.idleKnight(6, 3, 0);
		// Each tick ends with a client frame that renders the knight's client copy.
		game.tick(2);
		RoaringKnightEntity copy = clientCopy();
		EntityRenderer<? super RoaringKnightEntity> renderer = Minecraft.getInstance().m_91290_().m_114382_(copy);
		assertInstanceOf(RoaringKnightRenderer.class, renderer);

		List<String> types = render(renderer, copy);
		assertTrue(types.contains("RenderType[entity_translucent:roaring:textures/entities/roaring_knight.png]"), types.toString());
		assertFalse(types.stream().anyMatch(t -> t.startsWith("RenderType[eyes")), types.toString());

		// The glow layer shows only for the exact name "roaring_knight_power"; the name
		// "roaring_knight_power_glow" below draws no eyes layer.
		knight.setTexture("roaring_knight_power");
		game.tick(1);
		types = render(renderer, copy);
		assertTrue(types.contains("RenderType[entity_translucent:roaring:textures/entities/roaring_knight_power.png]"), types.toString());
		assertTrue(types.contains("RenderType[eyes:roaring:textures/entities/roaring_knight_power_glow.png]"), types.toString());

		knight.setTexture("roaring_knight_power_glow");
		game.tick(1);
		assertFalse(render(renderer, copy).stream().anyMatch(t -> t.startsWith("RenderType[eyes")));
	}

	// The trail's snapshots are drawn again as energy-swirl copies of the model, bone by bone.
	@Test
	void theGhostTrailDrawsCopiesOfTheModel() {
		TestGame game = TestGame.start();
		game.idleKnight(6, 3, 0);
		game.tick(2);
		RoaringKnightEntity copy = clientCopy();
		// Continues only at an even f_19797_, ticking once more when it is odd.
		if (copy.f_19797_ % 2 != 0)
			game.tick(1);
		Minecraft mc = Minecraft.getInstance();
		// A one-element array, so the anonymous subclass can increment the count.
		int[] ghostBones = {0};
		RoaringKnightRenderer renderer = new RoaringKnightRenderer(new EntityRendererProvider.Context(mc.m_91290_(), mc.m_91291_(), mc.m_167973_(), mc.f_91062_)) {
			@Override
			public void renderRecursively(PoseStack poseStack, RoaringKnightEntity animatable, GeoBone bone, RenderType renderType, MultiBufferSource bufferSource, VertexConsumer buffer, boolean isReRender, float partialTick, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
				// Counts the bones drawn with an energy_swirl render type; every call, counted or
				// not, still goes through super.
				if (renderType.toString().startsWith("RenderType[energy_swirl"))
					ghostBones[0]++;
				super.renderRecursively(poseStack, animatable, bone, renderType, bufferSource, buffer, isReRender, partialTick, packedLight, packedOverlay, red, green, blue, alpha);
			}
		};
		render(renderer, copy);
		assertTrue(ghostBones[0] > 0);
	}

	private static RoaringKnightEntity clientCopy() {
		// Returns the first knight found in the client level; each test summons only one.
		for (Entity e : Minecraft.getInstance().f_91073_.m_104735_())
			if (e instanceof RoaringKnightEntity k)
				return k;
		throw new AssertionError("no client knight");
	}

	private static List<String> render(EntityRenderer<? super RoaringKnightEntity> renderer, RoaringKnightEntity knight) {
		List<String> types = new ArrayList<>();
		// Records every requested type by name and hands back a fresh small BufferBuilder, so
		// drawing can go on while only the requests are kept.
		MultiBufferSource buffers = type -> {
			types.add(type.toString());
			return new BufferBuilder(16);
		};
		// The returned list holds the types in the order the renderer asked for them, with repeats
		// kept.
		renderer.m_7392_(knight, 0.0F, 1.0F, new PoseStack(), buffers, 15728880);
		return types;
	}
}
