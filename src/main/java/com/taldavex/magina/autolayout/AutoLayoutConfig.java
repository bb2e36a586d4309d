package com.taldavex.magina.autolayout;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import java.util.HashMap;
import java.util.Map;

/**
 * Global AutoLayout settings: the 1920x1080 design size, the screen size and the named scale
 * factors (auto_scale_all keys). Design units times the scale give pixels.
 */
public final class AutoLayoutConfig {
    public static final int DESIGN_LONG_SIDE = 1920;
    public static final int DESIGN_SHORT_SIDE = 1080;

    private static boolean portrait;
    private static int shortSide;
    private static int longSide;
    private static final Map<String, Float> keyFactors = new HashMap<>();

    private AutoLayoutConfig() {
    }

    static void init(Context context, boolean isPortrait) {
        portrait = isPortrait;
        refreshScreenSize(context);
    }

    static void refreshScreenSize(Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getRealMetrics(dm);
        shortSide = Math.min(dm.widthPixels, dm.heightPixels);
        longSide = Math.max(dm.widthPixels, dm.heightPixels);
    }

    static void setScale(String key, float factor) {
        keyFactors.put(key, factor);
    }

    static boolean isPortrait() {
        return portrait;
    }

    static int getShortSide() {
        ensureScreenSize();
        return shortSide;
    }

    static int getLongSide() {
        ensureScreenSize();
        return longSide;
    }

    /** Before init reads the real size, the system display metrics stand for the screen. */
    private static void ensureScreenSize() {
        if (longSide == 0) {
            DisplayMetrics dm = Resources.getSystem().getDisplayMetrics();
            shortSide = Math.min(dm.widthPixels, dm.heightPixels);
            longSide = Math.max(dm.widthPixels, dm.heightPixels);
        }
    }

    /** Pixels per design unit: the screen fits the design size on both sides. */
    public static float getBaseScale() {
        return Math.min(getLongSide() / (float) DESIGN_LONG_SIDE, getShortSide() / (float) DESIGN_SHORT_SIDE);
    }

    /** Factor registered for an auto_scale_all key; 1 for no key or an unknown one. */
    static float getKeyFactor(String key) {
        if (key == null) {
            return 1f;
        }
        Float factor = keyFactors.get(key);
        return factor == null ? 1f : factor;
    }

    public static float getScale(String key) {
        return getBaseScale() * getKeyFactor(key);
    }
}
