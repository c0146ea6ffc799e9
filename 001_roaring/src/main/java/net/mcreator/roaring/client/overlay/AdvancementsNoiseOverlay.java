package net.mcreator.roaring.client.overlay;

import com.mojang.blaze3d.systems.RenderSystem;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Map;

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

@Mod.EventBusSubscriber(modid = "roaring", bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
public class AdvancementsNoiseOverlay {

    private static final ResourceLocation NOISE = new ResourceLocation("roaring", "textures/misc/noise.png");
    private static final int NOISE_SIZE = 128;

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
        // Every lookup failure ends in false, so the overlay is skipped rather than an error being
        // raised.
        if (selectedTab == null) return false;

        // ROARING_ROOT is itself in namespace "roaring", so the namespace test alone decides the
        // result.
        ResourceLocation id = extractTabRootId(selectedTab);
        if (id == null) return false;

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

    private static Field getFieldDeep(Class<?> c, String name) {
        Class<?> cur = c;
        // Stops before Object. The first class in the chain that declares the name wins.
        while (cur != null && cur != Object.class) {
            try {
                Field f = cur.getDeclaredField(name);
                return f;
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
