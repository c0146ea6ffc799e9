/*
 * Renders the knight GeckoLib model at 1.4 scale, preceded by a trail of up to eight pale blue
 * afterimages built from positions recorded every second tick. Trails live in a map keyed by the
 * entity's m_19879_ value and persist across frames. Each render call adds a snapshot when one is
 * due and fades every snapshot a little. It then draws the visible snapshots through two GeckoLib
 * methods found by reflection, prunes the faded ones and calls the superclass render. The
 * reflected Method objects are cached in static fields shared by every instance.
 */
package net.mcreator.roaring.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import java.lang.reflect.Method;
import java.util.ArrayDeque;
import java.util.Collection;
import java.util.Deque;
import java.util.HashMap;
import java.util.Map;

import net.mcreator.roaring.client.layer.RoaringKnightAfterimageLayer;
import net.mcreator.roaring.entity.RoaringKnightEntity;
import net.mcreator.roaring.entity.layer.RoaringKnightLayer;
import net.mcreator.roaring.entity.model.RoaringKnightModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.culling.Frustum;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.phys.Vec3;

import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class RoaringKnightRenderer extends GeoEntityRenderer<RoaringKnightEntity> {

    // liczba duchow i odstep w tickach miedzy snapshotami
    private static final int MAX_GHOSTS = 8;
    private static final int SNAPSHOT_EVERY_TICKS = 2;
    private static final float ALPHA_START = 0.6F;
    private static final float ALPHA_DECAY = 0.04F;
    private static final float SCALE_DECAY_PER_STEP = 0.04F;

    /**
     * pos, yaw and tick are fixed at capture. alpha starts at ALPHA_START and is lowered by
     * ALPHA_DECAY on each render call, so a snapshot stops drawing after about 15 calls (0.6 /
     * 0.04), counted per frame rather than per tick.
     */
    private static class Snapshot {
        final Vec3 pos;
        final float yaw;
        final int tick;
        float alpha;
        Snapshot(Vec3 pos, float yaw, int tick, float alpha) {
            this.pos = pos;
            this.yaw = yaw;
            this.tick = tick;
            this.alpha = alpha;
        }
    }

    /**
     * Entries are removed only in m_7392_, when the entity fails the m_6084_ check or m_213877_
     * returns true.
     */
    private final Map<Integer, Deque<Snapshot>> trails = new HashMap<>();

    // cachowanie metod refleksji
    private static Method topLevelBonesMethod = null;
    private static Method renderRecursivelyMethod = null;

    public RoaringKnightRenderer(EntityRendererProvider.Context ctx) {
        super(ctx, new RoaringKnightModel());
        this.f_114477_ = 0.5f;
        this.addRenderLayer(new RoaringKnightLayer<>(this));
        // RoaringKnightAfterimageLayer is not generic, so it is built without <>.
        this.addRenderLayer(new RoaringKnightAfterimageLayer(this));
    }

    @Override
    public boolean m_5523_(RoaringKnightEntity livingEntity, Frustum camera, double camX, double camY, double camZ) {
        return true;
    }

    @Override
    public RenderType getRenderType(RoaringKnightEntity animatable, ResourceLocation texture, MultiBufferSource bufferSource, float partialTick) {
        return RenderType.m_110473_(this.m_5478_(animatable));
    }

    @Override
    public void preRender(PoseStack poseStack, RoaringKnightEntity entity, BakedGeoModel model, MultiBufferSource bufferSource, VertexConsumer buffer, boolean isReRender, float partialTick, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        // skalowanie modelu
        this.scaleHeight = 1.4f;
        this.scaleWidth = 1.4f;
        super.preRender(poseStack, entity, model, bufferSource, buffer, isReRender, partialTick, packedLight, packedOverlay, red, green, blue, alpha);
    }

    @Override
    public void m_7392_(RoaringKnightEntity entity, float entityYaw, float partialTick, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight) {
        // zapis historii ruchu
        int id = entity.m_19879_();
        Deque<Snapshot> trail = trails.computeIfAbsent(id, k -> new ArrayDeque<>());

        // The entry just created or fetched is dropped, and the method returns before the
        // superclass render, so nothing is drawn for this entity on this call.
        if ((!entity.m_6084_()) || entity.m_213877_()) {
            trails.remove(id);
            return;
        }

        // A snapshot is taken once for each even f_19797_, on its first render call. The while
        // loop keeps at most 8 and drops the oldest first.
        if ((entity.f_19797_ % SNAPSHOT_EVERY_TICKS) == 0 && (trail.isEmpty() || trail.peekLast().tick != entity.f_19797_)) {
            Vec3 pos = new Vec3(entity.m_20185_(), entity.m_20186_(), entity.m_20189_());
            trail.addLast(new Snapshot(pos, entity.m_146908_(), entity.f_19797_, ALPHA_START));
            while (trail.size() > MAX_GHOSTS) trail.removeFirst();
        }

        if (!trail.isEmpty()) {
            BakedGeoModel geoModel = this.getGeoModel().getBakedModel(this.getGeoModel().getModelResource(entity));

            try {
                // Each lookup runs only while its field is null, so a failed lookup is retried on
                // every call. topLevelBones is looked up on the runtime class of the first baked
                // model seen.
                if (topLevelBonesMethod == null) {
                    topLevelBonesMethod = geoModel.getClass().getMethod("topLevelBones");
                    topLevelBonesMethod.setAccessible(true);
                }
                if (renderRecursivelyMethod == null) {
                    // The parameter list must match the declared renderRecursively exactly (T erases
                    // to Entity), or the lookup throws and the field stays null.
                    renderRecursivelyMethod = GeoEntityRenderer.class.getDeclaredMethod("renderRecursively", PoseStack.class, net.minecraft.world.entity.Entity.class, software.bernie.geckolib.cache.object.GeoBone.class, RenderType.class, MultiBufferSource.class, VertexConsumer.class, boolean.class, float.class, int.class, int.class, float.class, float.class, float.class, float.class);
                    renderRecursivelyMethod.setAccessible(true);
                }
            } catch (Exception ignored) {}

            int idx = 0;
            for (Snapshot s : trail) {
                s.alpha -= ALPHA_DECAY;
                // A skipped snapshot does not advance idx, so the scale steps count only the
                // ghosts actually drawn.
                if (s.alpha <= 0f) continue;

                poseStack.m_85836_();
                // Offsets from the entity's current coordinates to the recorded ones, so a
                // snapshot taken where the entity now stands draws at zero offset.
                double dx = s.pos.f_82479_ - entity.m_20185_();
                double dy = s.pos.f_82480_ - entity.m_20186_();
                double dz = s.pos.f_82481_ - entity.m_20189_();
                poseStack.m_85837_(dx, dy, dz);

                // lekkie przesuniecie do przodu
                poseStack.m_85837_(0.0D, 0.0D, 0.05D);

                poseStack.m_252781_(Axis.f_252436_.m_252977_(-s.yaw));

                // zmniejszanie skali z kolejnymi duchami
                float scale = 1.0f - SCALE_DECAY_PER_STEP * idx;
                // Iteration runs oldest first, so the oldest visible ghost is drawn at full scale.
                // idx 0 gives 1.0, idx 3 gives 0.88, and from idx 5 on the 0.8 floor holds.
                if (scale < 0.8f) scale = 0.8f;
                poseStack.m_85841_(scale, scale, scale);

                // staly jasnoniebieski kolor
                float ghostRed = 0.75f;
                float ghostGreen = 0.85f;
                float ghostBlue = 1.0f;
                float ghostAlpha = s.alpha;

                // przesuwajaca sie tekstura (energy swirl)
                RenderType ghostRenderType = RenderType.m_110436_(m_5478_(entity), (entity.f_19797_ + partialTick) * 0.01F, (entity.f_19797_ + partialTick) * 0.01F);

                VertexConsumer ghostBuffer = bufferSource.m_6299_(ghostRenderType);

                // If either cached Method is still null, invoke throws here and the exception is
                // swallowed, so this ghost draws nothing. The push above is still matched by the
                // pop after this try.
                try {
                    // render glownej geometrii duchow
                    @SuppressWarnings("unchecked")
                    Collection<Object> bones = (Collection<Object>) topLevelBonesMethod.invoke(geoModel);
                    for (Object b : bones) {
                        // For each top-level bone this passes true as the re-render flag, along
                        // with fixed tint channels, packed overlay 0 and the snapshot's faded
                        // alpha.
                        renderRecursivelyMethod.invoke(this, poseStack, entity, b, ghostRenderType, bufferSource, ghostBuffer, true, partialTick, packedLight, 0, ghostRed, ghostGreen, ghostBlue, ghostAlpha);
                    }
                } catch (Exception ignored) {}
                poseStack.m_85849_();
                idx++;
            }
            // Pruning waits until after the for-each, because removing from the ArrayDeque during
            // iteration would break its iterator.
            trail.removeIf(s -> s.alpha <= 0f);
        }
        // The live model is drawn after its ghosts, using the 1.4 scale set in preRender.
        super.m_7392_(entity, entityYaw, partialTick, poseStack, bufferSource, packedLight);
    }
}
