package net.mcreator.roaring.client.overlay;

import com.mojang.blaze3d.systems.RenderSystem;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Collection;
import java.util.IdentityHashMap;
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
    private static final int NOISE_SIZE = 128;

    /**
     * Признак roaring-вкладки: фон из mod-resources.
     */
    private static final ResourceLocation ROARING_TAB_BACKGROUND =
            new ResourceLocation("roaring", "textures/screens/backround.png");

    // Root advancement id for the Roaring tab
    private static final ResourceLocation ROARING_ROOT = new ResourceLocation("roaring", "roaring_achievement");

    // Vanilla advancements window inner background size is usually 252x140.
    private static final int GUI_W = 252;
    private static final int GUI_H = 140;

    // Inset so the noise doesn't touch the window frame/sides too much.
    private static final int INSET_LEFT = 9;
    private static final int INSET_TOP = 18;
    private static final int INSET_RIGHT = 9;
    private static final int INSET_BOTTOM = 9;

    @SubscribeEvent
    public static void onScreenRender(ScreenEvent.Render.Post event) {
        Screen scr = event.getScreen();
        if (!(scr instanceof AdvancementsScreen advScreen)) return;
        // Both checks return before any render state is touched, so other screens and tabs are
        // left as they were.
        if (!isRoaringTabSelected(advScreen)) return;

        GuiGraphics gg = event.getGuiGraphics();

        // Compute GUI rectangle (centered)
        int screenW = gg.m_280182_();
        int screenH = gg.m_280206_();
        int guiLeft = (screenW - GUI_W) / 2;
        int guiTop  = (screenH - GUI_H) / 2;

        // Example: on a 427×240 screen the window starts at (87, 50), and the noise covers x
        // 96–330 and y 68–181.
        int left   = guiLeft + INSET_LEFT;
        int top    = guiTop  + INSET_TOP;
        int right  = guiLeft + GUI_W - INSET_RIGHT;
        int bottom = guiTop  + GUI_H - INSET_BOTTOM;

        long ms = Util.m_137550_();

        // --- Animation 1: pulsing alpha ---
        float pulseSpeed = 1.0f;
        // pulseSpeed divides the time, so a larger value slows the pulse. At 1.0 one cycle lasts
        // 2π ≈ 6.3 seconds.
        float t = (ms / (1000.0f * pulseSpeed));
        float pulse = (float)(0.12f + 0.04f * Math.sin(t)); // 0.12 ± 0.04

        // --- Animation 2: scrolling noise (seamless-ish) ---
        int offX = (int)((ms / 1000.0f) * 24.0f) % NOISE_SIZE;
        // At 24 px/s the horizontal scroll wraps every 128/24 ≈ 5.3 s. At 10 px/s the vertical
        // scroll wraps every 12.8 s.
        int offY = (int)((ms / 1000.0f) * 10.0f) % NOISE_SIZE;

        // Tile size used to cover the GUI rectangle
        int tile = 112;

        // Scissor for GUI rect
        gg.m_280588_(left, top, right, bottom);

        // Ensure blending for alpha
        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();

        // Disable depth test + depth writes for UI overlay
        RenderSystem.disableDepthTest();
        RenderSystem.depthMask(false);

        // Shader + color/alpha
        RenderSystem.setShader(GameRenderer::m_172817_);
        gg.m_280246_(1f, 1f, 1f, pulse);

        // Draw scrolling noise tiles.
        for (int x = left; x < right; x += tile) {
            for (int y = top; y < bottom; y += tile) {
                int u = (offX + (x - left)) % NOISE_SIZE;
                // Each tile's texture offset continues from its distance to the rectangle's
                // corner, so the next tile starts where the previous one ended in the 128-pixel
                // texture.
                int v = (offY + (y - top)) % NOISE_SIZE;

                // The last column and row are cut to the rectangle edge, so nothing is drawn past
                // right or bottom.
                int drawW = Math.min(tile, right - x);
                int drawH = Math.min(tile, bottom - y);

                // blit(texture, x, y, uOffset, vOffset, width, height, textureWidth, textureHeight)
                gg.m_280163_(NOISE, x, y, u, v, drawW, drawH, NOISE_SIZE, NOISE_SIZE);
            }
        }

        // Reset color/alpha after shader
        gg.m_280246_(1f, 1f, 1f, 1f);

        // Restore GL state
        RenderSystem.depthMask(true);
        // State is set to depth test on, depth writes on and blend off, whatever it was before the
        // handler ran.
        RenderSystem.enableDepthTest();
        RenderSystem.disableBlend();

        gg.m_280618_();
    }

    private static boolean isRoaringTabSelected(AdvancementsScreen screen) {
        Object selectedTab = getSelectedTab(screen);
        // With no tab or no root id found here, isRoaringTabByResources decides instead. Every
        // lookup failure there ends in false, so the overlay is skipped rather than an error being
        // raised.
        if (selectedTab == null) return isRoaringTabByResources(screen);

        // ROARING_ROOT is itself in namespace "roaring", so the namespace test alone decides the
        // result.
        ResourceLocation id = extractTabRootId(selectedTab);
        if (id == null) return isRoaringTabByResources(screen);

        // Allow custom Roaring advancement root OR any advancements in namespace "roaring"
        return ROARING_ROOT.equals(id) || "roaring".equals(id.m_135827_());
    }

    /**
     * Get currently selected tab object (AdvancementTab) - supports obfuscated names.
     */
    private static Object getSelectedTab(AdvancementsScreen screen) {
        // Typical Mojmap/vanilla field name: selectedTab
        // SRG: f_97312_
        String[] likelyNames = {"selectedTab", "f_97312_"};

        // The named fields are tried first, walking up superclasses. A field that is missing,
        // unreadable or null falls through to the next name.
        for (String n : likelyNames) {
            Field f = getFieldDeep(screen.getClass(), n);
            if (f != null) {
                try {
                    f.setAccessible(true);
                    Object v = f.get(screen);
                    if (v != null) return v;
                } catch (Throwable ignored) {}
            }
        }

        // Fallback: find any field of type AdvancementTab (Mojmap) OR obf class name containing "advancementtab"
        for (Field f : getAllFields(screen.getClass())) {
            try {
                // Matches on the lowercased type name, so any field type containing
                // "advancementtab" counts. The first non-null one wins, with subclass fields ahead
                // of superclass ones.
                String tn = f.getType().getName().toLowerCase();
                if (tn.contains("advancementtab")) {
                    f.setAccessible(true);
                    Object v = f.get(screen);
                    if (v != null) return v;
                }
            } catch (Throwable ignored) {}
        }

        // Extra fallback: look for a map holding AdvancementTab-like values
        for (Field f : getAllFields(screen.getClass())) {
            try {
                f.setAccessible(true);
                Object v = f.get(screen);
                if (v instanceof Map<?, ?> map && !map.isEmpty()) {
                    // method: Map<AdvancementHolder, AdvancementTab>
                    Object anyVal = map.values().iterator().next();
                    if (anyVal != null && anyVal.getClass().getName().toLowerCase().contains("advancementtab")) {
                        // the tab map does not tell which tab is selected
                        return null;
                    }
                }
            } catch (Throwable ignored) {}
        }

        return null;
    }

    /**
     * Try to extract the root advancement id from a tab object:
     * - tab.getAdvancement() -> holder/advancement
     * - holder.id() -> ResourceLocation
     * - otherwise tab.getId() or any ResourceLocation field of the tab
     */
    private static ResourceLocation extractTabRootId(Object tabObj) {
        // method: AdvancementTab#getAdvancement()
        Object advObj = callNoArgIfExists(tabObj, "getAdvancement");
        // Three method names are tried in order. Only public no-arg methods can match, since
        // lookup goes through getMethod.
        if (advObj == null) advObj = callNoArgIfExists(tabObj, "getAdvancementNode");
        if (advObj == null) advObj = callNoArgIfExists(tabObj, "advancement");
        if (advObj != null) {
            ResourceLocation id = extractIdFromUnknownObject(advObj);
            if (id != null) return id;
        }

        // If the tab itself has getId(), use it
        Object directId = callNoArgIfReturns(tabObj, "getId", ResourceLocation.class);
        if (directId instanceof ResourceLocation rl) return rl;

        // As last resort: any ResourceLocation field of the tab
        for (Field f : getAllFields(tabObj.getClass())) {
            try {
                // getDeclaredFields has no guaranteed order. If the tab has several
                // ResourceLocation fields, which one is returned is not fixed.
                if (f.getType() == ResourceLocation.class) {
                    f.setAccessible(true);
                    Object v = f.get(tabObj);
                    if (v instanceof ResourceLocation rl) return rl;
                }
            } catch (Throwable ignored) {}
        }

        return null;
    }

    /**
     * Given either Advancement (Mojmap / obf variants) or AdvancementHolder,
     * try to read its ResourceLocation id.
     */
    private static ResourceLocation extractIdFromUnknownObject(Object obj) {
        if (obj == null) return null;

        // Common: AdvancementHolder#id()
        Object id = callNoArgIfExists(obj, "id");
        if (id instanceof ResourceLocation rl) return rl;

        // Sometimes getId()
        id = callNoArgIfExists(obj, "getId");
        if (id instanceof ResourceLocation rl) return rl;

        // Nested advancement object: recurse into it
        Object holder = callNoArgIfExists(obj, "advancement");
        if (holder != null) {
            ResourceLocation rl = extractIdFromUnknownObject(holder);
            if (rl != null) return rl;
        }

        // Field scan: find any ResourceLocation field
        for (Field f : getAllFields(obj.getClass())) {
            try {
                if (f.getType() == ResourceLocation.class) {
                    f.setAccessible(true);
                    Object v = f.get(obj);
                    if (v instanceof ResourceLocation rl) return rl;
                }
            } catch (Throwable ignored) {}
        }

        return null;
    }

    private static Object callNoArgIfExists(Object target, String methodName) {
        try {
            // getMethod also finds inherited public methods. Any failure, including an exception
            // thrown by the invoked method, becomes null.
            Method m = target.getClass().getMethod(methodName);
            m.setAccessible(true);
            return m.invoke(target);
        } catch (Throwable ignored) {
            return null;
        }
    }

    private static Object callNoArgIfReturns(Object target, String methodName, Class<?> returnType) {
        try {
            Method m = target.getClass().getMethod(methodName);
            // Exact type comparison: a method declared to return a subtype or Object is skipped.
            if (m.getReturnType() != returnType) return null;
            m.setAccessible(true);
            return m.invoke(target);
        } catch (Throwable ignored) {
            return null;
        }
    }

    /**
     * Fallback used only when isRoaringTabSelected finds no root id: the selected tab is found by
     * name, through the tabs map values or by any field holding a ResourceLocation, and is then
     * scanned three levels deep for roaring resources.
     */
    private static boolean isRoaringTabByResources(AdvancementsScreen screen) {
        // 1) Находим выбранную вкладку
        Object selectedTab = findSelectedTab(screen);
        if (selectedTab == null)
            return false;

        // 2) Достаём ресурс-локейшны вкладки НА ГЛУБИНУ
        Set<ResourceLocation> signals = extractResourceLocationsDeep(selectedTab, 3);

        // 3) Условие: вкладка roaring ИЛИ любой ресурс из namespace roaring
        boolean isRoaringTab =
                signals.contains(ROARING_TAB_BACKGROUND) ||
                        signals.contains(ROARING_ROOT) ||
                        signals.stream().anyMatch(rl -> rl != null && "roaring".equals(rl.m_135827_()));

        // Both constants are in the roaring namespace, so the namespace test alone decides this.
        // Any roaring resource found within three levels of the tab marks it.
        return isRoaringTab;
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
                    // A tab's screen leads back to every other tab, so it is not walked.
                    if (v instanceof Screen) continue;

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

    // ======================================================================
    // REFLECTION HELPERS
    // ======================================================================

    private static Field getFieldDeep(Class<?> c, String name) {
        Class<?> cur = c;
        // Stops before Object. The first class in the chain that declares the name wins.
        while (cur != null && cur != Object.class) {
            try {
                return cur.getDeclaredField(name);
            } catch (Throwable ignored) {}
            cur = cur.getSuperclass();
        }
        return null;
    }

    private static Field[] getAllFields(Class<?> c) {
        // collect fields from class + superclasses (useful for obfuscated/mod screens)
        int total = 0;
        // Two passes: the first sums the counts to size the array, and the second copies subclass
        // fields ahead of superclass ones. Static fields are included.
        Class<?> cur = c;
        while (cur != null && cur != Object.class) {
            total += cur.getDeclaredFields().length;
            cur = cur.getSuperclass();
        }
        Field[] out = new Field[total];
        int idx = 0;
        cur = c;
        while (cur != null && cur != Object.class) {
            Field[] fs = cur.getDeclaredFields();
            System.arraycopy(fs, 0, out, idx, fs.length);
            idx += fs.length;
            cur = cur.getSuperclass();
        }
        return out;
    }
}
