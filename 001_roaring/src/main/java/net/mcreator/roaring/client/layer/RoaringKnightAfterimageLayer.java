package net.mcreator.roaring.client.layer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import net.mcreator.roaring.entity.RoaringKnightEntity;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.world.phys.Vec3;

import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.renderer.GeoRenderer;
import software.bernie.geckolib.renderer.layer.GeoRenderLayer;

/**
 * Roaring Knight afterimage:
 * - adds a new copy on the first frame and whenever the entity has moved
 * - stores recent positions and renders fading copies
 * - keeps a soft "breathing/pulse" dim + subtle glow
 * - later copies in the list are scaled down slightly
 */
public class RoaringKnightAfterimageLayer extends GeoRenderLayer<RoaringKnightEntity> {
        // --- Settings ---
        private static final int MAX_AFTERIMAGES = 6;
        private static final float ALPHA_START = 0.45f;
        /**
         * Applied once per render call, not per tick. From 0.45 a copy falls to 0.02 or below on
         * the 43rd call (0.45 × 0.93^43 ≈ 0.0199), so its lifetime is counted in frames drawn.
         */
        private static final float FADE_RATE = 0.93f;// lower = shorter

        // Motion
        private static final double MIN_MOVE_DISTANCE = 0.05;
        /**
         * Each copy is stored 0.02 above where it was captured, so a copy at the entity's current
         * position is drawn slightly above the live model.
         */
        private static final double Y_OFFSET = 0.02;

        // Dimming / pulse / glow
        private static final float PULSE_SPEED = 3.5f;
        /**
         * With BRIGHTNESS_MIN the pulse spans 0.70 to 1.00. After the 0.05 bonus and the cap at 1,
         * brightness stays between 0.75 and 1.00.
         */
        private static final float PULSE_INTENSITY = 0.15f;
        private static final float BRIGHTNESS_MIN = 0.85f;
        private static final float BRIGHTNESS_MAX_BONUS = 0.05f;

        // Scale falloff by list position
        private static final float SCALE_DECAY = 0.02f;
        /**
         * Scale is 1 − index × 0.02, so this floor is only reached at index 10. With at most six
         * copies the smallest scale is 0.90.
         */
        private static final float SCALE_MIN = 0.80f;

        private static final float MIN_ALPHA_THRESHOLD = 0.02f;

        private static class Afterimage {
                final Vec3 pos;
                final float yaw;
                float alpha;
                float time; // local timer for pulse phase offset

                Afterimage(Vec3 pos, float yaw) {
                        this.pos = pos;
                        this.yaw = yaw;
                        this.alpha = ALPHA_START;
                        this.time = 0f;
                }
        }

        /**
         * Per-entity state keyed by the int from m_19879_, so one layer instance serves every
         * knight. Entries stay until the cleanup at the end of render.
         */
        private final Map<Integer, List<Afterimage>> ghostsByEntity = new HashMap<>();
        private final Map<Integer, Vec3> lastPosByEntity = new HashMap<>();

        public RoaringKnightAfterimageLayer(GeoRenderer<RoaringKnightEntity> parent) {
                super(parent);
        }

        @Override
        public void render(PoseStack poseStack, RoaringKnightEntity entity, BakedGeoModel model,
                        RenderType baseType, MultiBufferSource bufferSource, VertexConsumer buffer,
                        float partialTick, int packedLight, int packedOverlay) {

                int id = entity.m_19879_();
                Vec3 currentPos = entity.m_20182_();

                List<Afterimage> ghosts = ghostsByEntity.computeIfAbsent(id, k -> new ArrayList<>());

                Vec3 lastPos = lastPosByEntity.get(id);
                if (lastPos == null) {
                        // First frame: add a copy at the current position and remember it
                        ghosts.add(new Afterimage(new Vec3(currentPos.f_82479_, currentPos.f_82480_ + Y_OFFSET, currentPos.f_82481_), entity.m_146908_()));
                        lastPosByEntity.put(id, currentPos);
                } else {
                        // Measured from the last position a copy was captured at, not the previous
                        // frame. Slow drift therefore still adds a copy once it totals more than
                        // 0.05.
                        double moved = currentPos.m_82554_(lastPos);
                        if (moved > MIN_MOVE_DISTANCE) {
                                ghosts.add(new Afterimage(new Vec3(currentPos.f_82479_, currentPos.f_82480_ + Y_OFFSET, currentPos.f_82481_), entity.m_146908_()));
                                lastPosByEntity.put(id, currentPos);

                                // Checked only after an add. Removing index 0 drops the oldest
                                // copy, which keeps the list at six at most.
                                if (ghosts.size() > MAX_AFTERIMAGES) {
                                        ghosts.remove(0);
                                }
                        }
                }

                // Render + fade
                Iterator<Afterimage> it = ghosts.iterator();
                // Index counts only copies that survive this frame. Index 0 is the oldest, so
                // newer copies get the smaller scale and a later pulse phase (0.6 per step).
                int index = 0;

                while (it.hasNext()) {
                        Afterimage ghost = it.next();

                        // Fading happens before the draw, so a new copy is first drawn at 0.45 ×
                        // 0.93 ≈ 0.42 alpha.
                        ghost.alpha *= FADE_RATE;
                        ghost.time += 0.1f;

                        if (ghost.alpha <= MIN_ALPHA_THRESHOLD) {
                                it.remove();
                                continue;
                        }

                        poseStack.m_85836_();

                        // Position relative to entity
                        poseStack.m_85837_(
                                ghost.pos.f_82479_ - entity.m_20185_(),
                                ghost.pos.f_82480_ - entity.m_20186_(),
                                ghost.pos.f_82481_ - entity.m_20189_()
                        );

                        // Scale falloff
                        float scale = 1.0f - index * SCALE_DECAY;
                        if (scale < SCALE_MIN) scale = SCALE_MIN;
                        poseStack.m_85841_(scale, scale, scale);

                        // Subtle pulse + glow:
                        // - pulse oscillates brightness around BRIGHTNESS_MIN
                        // - add small extra bonus to simulate subtle emissive presence
                        float pulse = BRIGHTNESS_MIN + PULSE_INTENSITY * (float) Math.sin((ghost.time + index * 0.6f) * PULSE_SPEED);

                        // Tiny "glow" injection (makes it less flat without using shaders)
                        float brightness = Math.min(1.0f, pulse + BRIGHTNESS_MAX_BONUS);

                        float alpha = ghost.alpha;

                        // Render chosen translucent layer
                        RenderType glowType = RenderType.m_234338_(getRenderer().getTextureLocation(entity));
                        // Drawn into a buffer fetched for glowType rather than the incoming
                        // buffer, because the copies use a different render type than the base
                        // model.
                        VertexConsumer ghostBuffer = bufferSource.m_6299_(glowType);

                        getRenderer().reRender(
                                model,
                                poseStack,
                                bufferSource,
                                entity,
                                glowType,
                                ghostBuffer,
                                partialTick,
                                packedLight,
                                packedOverlay,
                                brightness,
                                brightness,
                                brightness,
                                alpha
                        );

                        poseStack.m_85849_();
                        index++;
                }

                // Runs after drawing, so the copies still render on the frame this triggers.
                // Dropping both maps makes a later render with the same id start again as a first
                // frame.
                if (!entity.m_6084_() || entity.m_213877_()) {
                        ghostsByEntity.remove(id);
                        lastPosByEntity.remove(id);
                }
        }
}
