/*
 * Client-only rendering for the shaded effect. Each client tick it stores recent positions of
 * shaded living entities within 120 blocks of the local player in a per-UUID deque. The newest
 * position comes first and at most 12 are kept. When a shaded player is about to render, the
 * normal render is cancelled. The model is drawn instead as a dark half-transparent body plus up
 * to five fainter copies at that player's older positions. The tick handler fills and prunes the
 * history map that the render handler reads.
 */
package net.mcreator.roaring.events;

import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.mcreator.roaring.init.RoaringModMobEffects;
import net.minecraft.client.Minecraft;
import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.player.PlayerRenderer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderPlayerEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "roaring", bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
public class ShadedEffectClient {

	/**
	 * Keyed by entity UUID. An entry is dropped on any tick its entity is not seen shaded within
	 * range.
	 */
	private static final Map<UUID, Deque<Snap>> HISTORY = new ConcurrentHashMap<>();
	/**
	 * Twelve positions are kept, but only indices 1 to 5 are ever drawn.
	 */
	private static final int MAX_SNAPS = 12;

	/**
	 * One stored world position of an entity.
	 */
	private static class Snap {
		public final Vec3 pos;

		public Snap(Vec3 pos) {
			this.pos = pos;
		}
	}

	// Records recent positions of shaded entities near the local player, newest first
	@SubscribeEvent
	public static void onClientTick(TickEvent.ClientTickEvent event) {
		if (event.phase != TickEvent.Phase.END)
			return;

		Minecraft mc = Minecraft.getInstance();
		if (mc.level == null || mc.player == null)
			return;

		double range = 120.0;
		Set<UUID> seen = new HashSet<>();
		// The area is a box grown by 120 blocks on each axis, not a sphere.
		for (LivingEntity e : mc.level.getEntitiesOfClass(LivingEntity.class, mc.player.getBoundingBox().inflate(range))) {
			if (e == null)
				continue;
			if (!e.hasEffect(RoaringModMobEffects.SHADED.get())) {
				// Losing the effect clears the trail at once, so a later re-shade starts with no
				// ghosts.
				HISTORY.remove(e.getUUID());
				continue;
			}

			seen.add(e.getUUID());
			Vec3 p = new Vec3(e.getX(), e.getY(), e.getZ());
			Deque<Snap> dq = HISTORY.computeIfAbsent(e.getUUID(), k -> new ArrayDeque<>());
			// Index 0 is always this tick's position, and each older tick moves one index back.
			dq.addFirst(new Snap(p));
			while (dq.size() > MAX_SNAPS)
				dq.removeLast();
		}
		// Removes history for shaded entities that left the box or stopped being returned by the
		// level query this tick.
		HISTORY.keySet().retainAll(seen);
	}

	// Replaces the normal player render with a dark translucent body and a fading trail
	@SubscribeEvent
	public static void onRenderPlayerPre(RenderPlayerEvent.Pre event) {
		Player p = event.getEntity();
		if (p == null)
			return;
		if (!(p instanceof AbstractClientPlayer player))
			return;
		if (!player.hasEffect(RoaringModMobEffects.SHADED.get()))
			return;

		// Cancelling skips the normal player render, including its layers; only the model drawn
		// below appears.
		event.setCanceled(true);

		PlayerRenderer renderer = event.getRenderer();
		PlayerModel model = renderer.getModel();
		ResourceLocation tex = renderer.getTextureLocation(player);
		// A translucent render type lets the alpha values below take effect.
		RenderType rt = RenderType.entityTranslucent(tex);

		float partial = event.getPartialTick();

		renderPlayerModel(event, player, model, rt, partial, 0.22f, 0.22f, 0.22f, 0.50f, 0, 0, 0);

		Deque<Snap> dq = HISTORY.get(player.getUUID());
		// A trail needs at least three snapshots. With exactly three, ghosts 1 and 2 draw and
		// indices 3 to 5 return null.
		if (dq == null || dq.size() < 3)
			return;

		// Index 1 is the previous tick's position; alpha then fades from 0.26 at index 1 to 0.045
		// at index 5.
		renderGhost(event, player, model, rt, partial, dq, 1, 0.26f, 0.26f, 0.26f, 0.26f);
		renderGhost(event, player, model, rt, partial, dq, 2, 0.20f, 0.20f, 0.20f, 0.20f);
		renderGhost(event, player, model, rt, partial, dq, 3, 0.14f, 0.14f, 0.14f, 0.14f);
		renderGhost(event, player, model, rt, partial, dq, 4, 0.08f, 0.08f, 0.08f, 0.08f);
		renderGhost(event, player, model, rt, partial, dq, 5, 0.045f, 0.045f, 0.045f, 0.045f);
	}

	private static void renderGhost(RenderPlayerEvent.Pre event, AbstractClientPlayer player, PlayerModel model, RenderType rt, float partial, Deque<Snap> dq, int indexFromHead, float r, float g, float b, float a) {
		Snap snap = getAt(dq, indexFromHead);
		if (snap == null)
			return;
		Vec3 now = new Vec3(player.getX(), player.getY(), player.getZ());
		// The offset is relative to the player's current position, so each ghost is drawn from the
		// same pose origin as the body.
		Vec3 off = snap.pos.subtract(now);
		// Skip ghosts that would overlap the player
		if (off.lengthSqr() < 0.00002)
			return;
		renderPlayerModel(event, player, model, rt, partial, r, g, b, a, off.x, off.y, off.z);
	}

	private static void renderPlayerModel(RenderPlayerEvent.Pre event, AbstractClientPlayer player, PlayerModel model, RenderType rt, float partial, float r, float g, float b, float a, double dx, double dy, double dz) {
		event.getPoseStack().pushPose();
		try {
			// The main body passes a zero offset and skips the translate.
			if (dx != 0 || dy != 0 || dz != 0) {
				event.getPoseStack().translate(dx, dy, dz);
			}

			float limbSwingAmount = player.walkAnimation.speed(partial);
			float limbSwing = player.walkAnimation.position(partial);
			float ageInTicks = player.tickCount + partial;

			// Yaw and pitch are interpolated between last and current tick so the model turns
			// smoothly between ticks.
			float bodyYaw = Mth.rotLerp(partial, player.yRotO, player.getYRot());
			float headYaw = Mth.rotLerp(partial, player.yHeadRotO, player.yHeadRot);
			// The head turn is passed relative to the body, as setupAnim expects.
			float netHeadYaw = headYaw - bodyYaw;
			float headPitch = Mth.lerp(partial, player.xRotO, player.getXRot());

			// Faces the model along body yaw, flips the model's downward Y axis, scales by 0.95
			// and shifts it down so its feet sit near the origin.
			event.getPoseStack().mulPose(Axis.YP.rotationDegrees(180.0f - bodyYaw));
			event.getPoseStack().scale(-0.95f, -0.95f, 0.95f);
			event.getPoseStack().translate(0.0, -1.501, 0.0);

			model.crouching = player.isCrouching();
			model.riding = player.isPassenger();
			// Forced to false so the adult model proportions are always used.
			model.young = false;

			// prepareMobModel runs before setupAnim, which poses limbs and head from the swing and
			// angle values.
			model.prepareMobModel(player, limbSwing, limbSwingAmount, partial);
			model.setupAnim(player, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch);

			VertexConsumer vc = event.getMultiBufferSource().getBuffer(rt);
			// NO_OVERLAY leaves out the hurt and white flash tint; the light comes from the event.
			model.renderToBuffer(event.getPoseStack(), vc, event.getPackedLight(), OverlayTexture.NO_OVERLAY, r, g, b, a);
		} finally {
			// Popping in finally keeps the shared pose stack balanced even if rendering throws.
			event.getPoseStack().popPose();
		}
	}

	/**
	 * Walks the deque from the newest entry and returns the entry at the index. It returns null
	 * for a negative index, an empty deque or an index past the end.
	 */
	private static Snap getAt(Deque<Snap> dq, int index) {
		if (index < 0 || dq == null || dq.isEmpty())
			return null;
		int i = 0;
		for (Snap s : dq) {
			if (i == index)
				return s;
			i++;
		}
		return null;
	}
}
