/*
 * Draws a trail of fading, pale copies of the Roaring Knight model behind it. Each render call
 * first decides, at most once per entity tick, whether to record a new copy: on the first call, or
 * once the entity has moved MIN_MOVE_DISTANCE from the last recorded spot. It then draws the
 * stored copies with an alpha that shrinks with age and drops those that have faded out. All state
 * is kept for each entity in three maps keyed by UUID, and cleanup clears all three together.
 */
package net.mcreator.roaring.client.layer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.mcreator.roaring.entity.RoaringKnightEntity;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.util.Mth;
import net.minecraft.world.phys.Vec3;

import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.renderer.GeoRenderer;
import software.bernie.geckolib.renderer.layer.GeoRenderLayer;

/**
 * Roaring Knight afterimage:
 * - adds a new copy on the first frame and whenever the entity has moved
 * - stores recent positions and renders fading copies
 * - keeps a soft "breathing/pulse" dim + subtle glow
 * - later copies in the list are scaled down by SCALE_DECAY (0 here, so all draw at full size)
 *
 * Pale afterimages (softer / lower saturation than pure RGB tint).
 */
public class RoaringKnightAfterimageLayer extends GeoRenderLayer<RoaringKnightEntity> {

    /**
     * Cap on stored copies; when a new copy pushes the deque past it, the oldest copies are
     * dropped from the front.
     */
    private static final int MAX_AFTERIMAGES = 6;

    private static final float ALPHA_START = 0.32F;

    private static final float LIFETIME_TICKS = 10F;

    private static final double MIN_MOVE_DISTANCE = 0.08D;

    private static final double Y_OFFSET = 0.02D;

    private static final float PULSE_SPEED = 3.5F;

    private static final float PULSE_INTENSITY = 0.10F;
    private static final float BRIGHTNESS_MIN = 0.85F;

    private static final float BRIGHTNESS_MAX_BONUS = 0.05F;

    private static final float SCALE_DECAY = 0.0F;
    private static final float SCALE_MIN = 0.80F;

    private static final float MIN_ALPHA_THRESHOLD = 0.02F;

    private static final float PALE_STRENGTH = 0.55F;

    private static final float PALE_R = 0.95F;
    private static final float PALE_G = 0.97F;
    private static final float PALE_B = 1.0F;

    private static class Afterimage {
        final Vec3 pos;
        final float yaw;
        final int spawnTick;

        Afterimage(Vec3 pos, float yaw, int spawnTick) {
            this.pos = pos;
            this.yaw = yaw;
            this.spawnTick = spawnTick;
        }
    }

    /**
     * Copies for each entity, oldest at the head and newest at the tail, so index 0 in the draw
     * loop is the oldest visible copy.
     */
    private final Map<UUID, Deque<Afterimage>> ghostsByEntity = new HashMap<>();
    private final Map<UUID, Vec3> lastSpawnPosByEntity = new HashMap<>();
    /**
     * Tick at which the spawn check last ran for each entity; render runs every frame, so this
     * limits spawning to one check per tick.
     */
    private final Map<UUID, Integer> lastProcessedTick = new HashMap<>();

    public RoaringKnightAfterimageLayer(GeoRenderer<RoaringKnightEntity> parent) {
        super(parent);
    }

    @Override
    public void render(
            PoseStack poseStack,
            RoaringKnightEntity entity,
            BakedGeoModel model,
            RenderType baseType,
            MultiBufferSource bufferSource,
            VertexConsumer buffer,
            float partialTick,
            int packedLight,
            int packedOverlay
    ) {
        // A missing, removed or dead entity draws nothing, and its stored copies and positions are
        // discarded at once.
        if (entity == null || entity.m_9236_() == null || entity.m_213877_() || !entity.m_6084_()) {
            if (entity != null)
                cleanup(entity);
            return;
        }

        UUID key = entity.m_20148_();
        int tickNow = entity.f_19797_;

        double ix = Mth.m_14139_(partialTick, entity.f_19854_, entity.m_20185_());
        double iy = Mth.m_14139_(partialTick, entity.f_19855_, entity.m_20186_());
        double iz = Mth.m_14139_(partialTick, entity.f_19856_, entity.m_20189_());
        Vec3 interpPos = new Vec3(ix, iy, iz);
        float yaw = Mth.m_14189_(partialTick, entity.f_19859_, entity.m_146908_());

        Deque<Afterimage> ghosts = ghostsByEntity.computeIfAbsent(key, k -> new ArrayDeque<>());

        Integer lastTick = lastProcessedTick.get(key);
        if (lastTick == null || lastTick != tickNow) {
            lastProcessedTick.put(key, tickNow);
            Vec3 lastSpawn = lastSpawnPosByEntity.get(key);
            // No recorded spot means a new entity or one whose state was cleared, so its deque is
            // empty and the first copy needs no trimming.
            if (lastSpawn == null) {
                Vec3 p = new Vec3(interpPos.f_82479_, interpPos.f_82480_ + Y_OFFSET, interpPos.f_82481_);
                ghosts.addLast(new Afterimage(p, yaw, tickNow));
                // The stored spot leaves out Y_OFFSET, so the next distance check measures only
                // the entity's real movement.
                lastSpawnPosByEntity.put(key, interpPos);
            } else {
                double moved = interpPos.m_82554_(lastSpawn);
                // Example: at 0.05 since the last copy nothing is added; a later tick at 0.09 adds
                // a copy and makes that spot the new reference.
                if (moved >= MIN_MOVE_DISTANCE) {
                    Vec3 p = new Vec3(interpPos.f_82479_, interpPos.f_82480_ + Y_OFFSET, interpPos.f_82481_);
                    ghosts.addLast(new Afterimage(p, yaw, tickNow));
                    lastSpawnPosByEntity.put(key, interpPos);
                    while (ghosts.size() > MAX_AFTERIMAGES) {
                        ghosts.pollFirst();
                    }
                }
            }
        }

        if (ghosts.isEmpty())
            return;

        float timeNow = tickNow + partialTick;
        int index = 0;
        Iterator<Afterimage> it = ghosts.iterator();
        List<Afterimage> toRemove = null;
        while (it.hasNext()) {
            Afterimage g = it.next();
            float age = timeNow - g.spawnTick;
            // A spawn tick later than the current time is left from before the entity was reloaded
            // (its tick count starts again), so that ghost counts as faded.
            if (age < 0F)
                age = LIFETIME_TICKS;
            // Worked fade: age 5 gives t 0.5, fade 0.5 squared = 0.25 and alpha 0.32 × 0.25 =
            // 0.08; squaring makes copies dim fast at first, then linger faintly.
            float t = age / LIFETIME_TICKS;
            float fade = 1F - Mth.m_14036_(t, 0F, 1F);
            fade = fade * fade;
            float alpha = ALPHA_START * fade;

            // Alpha reaches 0.02 when fade is 0.0625, at age 7.5 ticks, so copies go before
            // LIFETIME_TICKS ends. They are collected and removed after the loop because the deque
            // is being iterated.
            if (alpha <= MIN_ALPHA_THRESHOLD) {
                if (toRemove == null)
                    toRemove = new ArrayList<>();
                toRemove.add(g);
                continue;
            }

            // The pose changes below apply only to this copy; the finally block restores the stack
            // even if rendering throws.
            poseStack.m_85836_();
            try {
                // Translating by the stored spot minus the current interpolated position draws the
                // copy where the entity was, not where it is now.
                poseStack.m_85837_(g.pos.f_82479_ - ix, g.pos.f_82480_ - iy, g.pos.f_82481_ - iz);

                float scale = 1F - SCALE_DECAY * index;
                if (scale < SCALE_MIN)
                    scale = SCALE_MIN;
                poseStack.m_85841_(scale, scale, scale);

                // The pulse swings between 0.75 and 0.95, so with the bonus brightness stays
                // within 0.80 to 1.0; the index term shifts each copy's phase so neighbouring
                // copies don't pulse in step.
                float pulse = BRIGHTNESS_MIN
                        + PULSE_INTENSITY * (float) Math.sin((age + index * 0.6F) * PULSE_SPEED);
                float brightness = Math.min(1.0F, pulse + BRIGHTNESS_MAX_BONUS);

                float baseR = Mth.m_14036_(brightness * PALE_R, 0F, 1F);
                float baseG = Mth.m_14036_(brightness * PALE_G, 0F, 1F);
                float baseB = Mth.m_14036_(brightness * PALE_B, 0F, 1F);

                float r = Mth.m_14179_(PALE_STRENGTH, baseR, 1F);
                float gcol = Mth.m_14179_(PALE_STRENGTH, baseG, 1F);
                float bcol = Mth.m_14179_(PALE_STRENGTH, baseB, 1F);

                RenderType glowType = RenderType.m_234338_(getRenderer().getTextureLocation(entity));
                VertexConsumer ghostBuffer = bufferSource.m_6299_(glowType);
                getRenderer().reRender(model, poseStack, bufferSource,
                        entity, glowType, ghostBuffer, partialTick, packedLight, packedOverlay,
                        r, gcol, bcol, alpha);

            } finally {
                poseStack.m_85849_();
            }

            index++;
        }

        if (toRemove != null) {
            for (Afterimage g2 : toRemove)
                ghosts.remove(g2);
        }

        if (!entity.m_6084_() || entity.m_213877_()) {
            cleanup(entity);
        }
    }

    private void cleanup(RoaringKnightEntity entity) {
        // Removing all three entries together keeps them consistent: a later render for the same
        // UUID finds no spot and starts a new trail.
        UUID key = entity.m_20148_();
        ghostsByEntity.remove(key);
        lastSpawnPosByEntity.remove(key);
        lastProcessedTick.remove(key);
    }
}
