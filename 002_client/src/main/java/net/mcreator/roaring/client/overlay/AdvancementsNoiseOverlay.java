package net.mcreator.roaring.client.overlay;

import com.mojang.blaze3d.systems.RenderSystem;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Collection;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import net.minecraft.Util;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.advancements.AdvancementsScreen;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * ==========================
 * ADVANCEMENTS OVERLAY (GUI)
 * ==========================
 *
 * - шум в рамке фона roaring-вкладки
 * - рисуется после экрана (Post), только текстура шума
 * - плавная анимация (time-based offsets)
 * - лёгкая пульсация яркости
 */
@Mod.EventBusSubscriber(modid = "roaring", bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
public class AdvancementsNoiseOverlay {

    private static final ResourceLocation NOISE = new ResourceLocation("roaring", "textures/misc/noise.png");
    /**
     * Passed as the texture size when tiling, so it has to match the noise texture's pixel size.
     */
    private static final int NOISE_SIZE = 128;

    /**
     * Признак roaring-вкладки: фон из mod-resources.
     */
    private static final ResourceLocation ROARING_TAB_BACKGROUND =
            new ResourceLocation("roaring", "textures/screens/backround.png");

    /**
     * Корневое достижение roaring-вкладки.
     */
    private static final ResourceLocation ROARING_ROOT =
            new ResourceLocation("roaring", "roaring_achievement");

    // Размер "фиксированного" контейнера в экранных координатах
    private static final int GUI_W = 252;
    /**
     * The frame is taken as 252 x 140 and centred. On a 480 x 270 GUI, guiLeft = 114 and guiTop =
     * 65, so the noise covers x 123..357 and y 83..196.
     */
    private static final int GUI_H = 140;

    // Смещения внутри контейнера
    private static final int INSET_LEFT = 9;
    private static final int INSET_TOP = 18;
    private static final int INSET_RIGHT = 9;
    private static final int INSET_BOTTOM = 9;

    private static final boolean DEBUG = false;
    private static long lastDebug = 0L;

    @SubscribeEvent
    public static void onScreenRender(ScreenEvent.Render.Post event) {
        Screen scr = event.getScreen();
        // Only the advancements screen is handled. Post means the noise is drawn on top of
        // everything the screen has already drawn.
        if (!(scr instanceof AdvancementsScreen advScreen))
            return;

        // 1) Находим выбранную вкладку
        Object selectedTab = findSelectedTab(advScreen);
        if (selectedTab == null)
            return;

        // 2) Достаём ресурс-локейшны вкладки НА ГЛУБИНУ
        Set<ResourceLocation> signals = extractResourceLocationsDeep(selectedTab, 3);

        // 3) Условие: вкладка roaring ИЛИ любой ресурс из namespace roaring
        boolean isRoaringTab =
                signals.contains(ROARING_TAB_BACKGROUND) ||
                        signals.contains(ROARING_ROOT) ||
                        signals.stream().anyMatch(rl -> rl != null && "roaring".equals(rl.m_135827_()));

        // Both constants are in the roaring namespace, so the namespace test alone decides this.
        // Any roaring resource found within three levels of the tab marks it.
        if (!isRoaringTab)
            return;

        GuiGraphics gg = event.getGuiGraphics();

        int screenW = gg.m_280182_();
        int screenH = gg.m_280206_();

        int guiLeft = (screenW - GUI_W) / 2;
        int guiTop  = (screenH - GUI_H) / 2;

        int left   = guiLeft + INSET_LEFT;
        int top    = guiTop  + INSET_TOP;
        int right  = guiLeft + GUI_W - INSET_RIGHT;
        int bottom = guiTop  + GUI_H - INSET_BOTTOM;

        // 4) Анимация (time-based) + лёгкая пульсация яркости
        long ms = Util.m_137550_();

        float pulseSpeed = 1.0f;
        // Period is 2π seconds (about 6.3 s), since ms is divided by 1000.
        float pulse = (float) (Math.sin(ms / (1000.0f * pulseSpeed)) * 0.04f + 0.12f); // ~[0.08..0.16]

        // Scroll speeds are 24 px/s horizontally and 10 px/s vertically. The cast happens before
        // %, so offsets stay in 0..127.
        int offX = (int) ((ms / 1000.0f) * 24.0f) % NOISE_SIZE;
        int offY = (int) ((ms / 1000.0f) * 10.0f) % NOISE_SIZE;

        // 5) Рисуем поверх экрана в Post
        int tile = 112;

        gg.m_280588_(left, top, right, bottom);

        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();

        // Depth test and depth writes are off so the noise is not hidden by the screen's depth and
        // writes none itself. Both are restored after drawing.
        RenderSystem.disableDepthTest();
        RenderSystem.depthMask(false);

        RenderSystem.setShader(GameRenderer::m_172817_);

        // Tint alpha carries the pulse. It is reset to opaque white after the loop so later GUI
        // drawing is not faded.
        gg.m_280246_(1f, 1f, 1f, pulse);

        for (int x = left; x < right; x += tile) {
            for (int y = top; y < bottom; y += tile) {

                // Texture coordinates follow the distance into the area, so neighbouring tiles
                // continue the pattern. With offX = 100, the second column starts at u = (100 +
                // 112) % 128 = 84.
                int u = (offX + (x - left)) % NOISE_SIZE;
                int v = (offY + (y - top)) % NOISE_SIZE;

                // The last row and column are cut to the space left, so nothing is drawn past
                // right or bottom.
                int drawW = Math.min(tile, right - x);
                int drawH = Math.min(tile, bottom - y);

                gg.m_280163_(NOISE, x, y, u, v, drawW, drawH, NOISE_SIZE, NOISE_SIZE);
            }
        }

        gg.m_280246_(1f, 1f, 1f, 1f);

        RenderSystem.depthMask(true);
        RenderSystem.enableDepthTest();
        RenderSystem.disableBlend();

        gg.m_280618_();
    }

    // ======================================================================
    // TAB SELECTION
    // ======================================================================

    private static Object findSelectedTab(AdvancementsScreen screen) {
        try {
            Field[] fields = getAllFields(screen.getClass());

            // 1) пробуем по типичным именам
            String[] likely = { "selectedTab", "f_97312_", "f_97313_", "f_97314_" };
            for (String n : likely) {
                Field f = getFieldDeep(screen.getClass(), n);
                if (f != null) {
                    f.setAccessible(true);
                    Object v = f.get(screen);
                    if (v != null) return v;
                }
            }

            // 2) найдём map/collection вкладок и возьмём current value из поля-ссылки
            Map<?, ?> tabsMap = null;
            for (Field f : fields) {
                f.setAccessible(true);
                Object v = f.get(screen);
                // The first non-empty Map field is taken as the tab map. The selected tab is then
                // the first non-map field whose value is one of that map's values.
                if (v instanceof Map<?, ?> map && !map.isEmpty()) {
                    tabsMap = map;
                    break;
                }
            }
            if (tabsMap != null) {
                Collection<?> vals = tabsMap.values();
                for (Field f : fields) {
                    f.setAccessible(true);
                    Object v = f.get(screen);
                    if (v == null) continue;
                    if (v instanceof Map) continue;
                    if (vals.contains(v)) return v;
                }
            }

            // 3) fallback: любой объект, в котором есть ResourceLocation
            for (Field f : fields) {
                f.setAccessible(true);
                Object v = f.get(screen);
                if (v == null) continue;
                if (!extractResourceLocationsDeep(v, 1).isEmpty()) return v;
            }

            return null;
        } catch (Throwable t) {
            return null;
        }
    }

    // ======================================================================
    // DEEP EXTRACTION
    // ======================================================================

    private static Set<ResourceLocation> extractResourceLocationsDeep(Object obj, int depth) {
        Set<ResourceLocation> out = new LinkedHashSet<>();
        // The identity-based visited set stops cycles and repeat visits during the walk.
        IdentityHashMap<Object, Boolean> visited = new IdentityHashMap<>();
        extractDeep(obj, depth, out, visited);
        return out;
    }

    private static void extractDeep(Object obj, int depth, Set<ResourceLocation> out, IdentityHashMap<Object, Boolean> visited) {
        // Depth counts down. At zero only the object's own fields and methods are read, with no
        // descent.
        if (obj == null || depth < 0) return;
        if (visited.containsKey(obj)) return;
        visited.put(obj, Boolean.TRUE);

        Class<?> c = obj.getClass();

        // методы без параметров → ResourceLocation
        try {
            // getMethods lists public methods only, inherited ones included. Each no-argument
            // method returning ResourceLocation is called, and failures are ignored.
            for (Method m : c.getMethods()) {
                if (m.getParameterCount() != 0) continue;
                if (m.getReturnType() != ResourceLocation.class) continue;
                try {
                    m.setAccessible(true);
                    Object v = m.invoke(obj);
                    if (v instanceof ResourceLocation rl) out.add(rl);
                } catch (Throwable ignored) {}
            }
        } catch (Throwable ignored) {}

        // поля
        Field[] fs = getAllFields(c);
        for (Field f : fs) {
            try {
                f.setAccessible(true);
                Object v = f.get(obj);
                if (v == null) continue;

                if (v instanceof ResourceLocation rl) {
                    out.add(rl);
                    continue;
                }

                if (depth > 0) {
                    Class<?> vt = v.getClass();
                    // Scalars, strings and enums are treated as leaves and are not walked.
                    if (vt.isPrimitive() || v instanceof Number || v instanceof Boolean || v instanceof Character || v instanceof String) continue;
                    if (vt.isEnum()) continue;

                    if (v instanceof Collection<?> col) {
                        int k = 0;
                        for (Object e : col) {
                            // k++ > 6 lets elements 0 to 6 through, so at most 7 entries per
                            // collection or map are walked.
                            if (k++ > 6) break;
                            extractDeep(e, depth - 1, out, visited);
                        }
                        continue;
                    }

                    if (v instanceof Map<?, ?> map) {
                        int k = 0;
                        for (Object e : map.values()) {
                            if (k++ > 6) break;
                            extractDeep(e, depth - 1, out, visited);
                        }
                        continue;
                    }

                    extractDeep(v, depth - 1, out, visited);
                }
            } catch (Throwable ignored) {}
        }
    }

    private static void debugPrint(Set<ResourceLocation> signals) {
        long now = Util.m_137550_();
        // Prints at most once every 1500 ms.
        if (now - lastDebug < 1500) return;
        lastDebug = now;

        System.out.println("[ROARING] Selected advancement tab signals:");
        for (ResourceLocation rl : signals) {
            System.out.println("  - " + rl);
        }
    }

    // ======================================================================
    // REFLECTION HELPERS
    // ======================================================================

    private static Field getFieldDeep(Class<?> c, String name) {
        Class<?> cur = c;
        while (cur != null && cur != Object.class) {
            try {
                return cur.getDeclaredField(name);
            } catch (Throwable ignored) {}
            cur = cur.getSuperclass();
        }
        return null;
    }

    /**
     * Two passes: the first sizes the array, the second copies declared fields from the class up
     * to, but not including, Object, subclass first.
     */
    private static Field[] getAllFields(Class<?> c) {
        int total = 0;
        for (Class<?> cur = c; cur != null && cur != Object.class; cur = cur.getSuperclass()) {
            total += cur.getDeclaredFields().length;
        }

        Field[] out = new Field[total];
        int idx = 0;
        for (Class<?> cur = c; cur != null && cur != Object.class; cur = cur.getSuperclass()) {
            Field[] fs = cur.getDeclaredFields();
            System.arraycopy(fs, 0, out, idx, fs.length);
            idx += fs.length;
        }
        return out;
    }
}
