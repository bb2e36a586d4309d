package com.taldavex.magina.autolayout;

import android.content.Context;
import android.content.res.Configuration;
import android.view.View;

/**
 * Screen adaptation: sizes are given in units of a 1920x1080 design (1080x1920 in portrait) and
 * scaled to the screen. Set up once by the application with the app's orientation.
 */
public final class AutoLayout {

    private AutoLayout() {
    }

    public static void init(Context context, boolean portrait) {
        AutoLayoutConfig.init(context, portrait);
    }

    /** Sets the factor that views with this auto_scale_all key apply on top of the scale. */
    public static void setScale(String key, float factor) {
        AutoLayoutConfig.setScale(key, factor);
    }

    public static void refreshScreenSize(Context context) {
        AutoLayoutConfig.refreshScreenSize(context);
    }

    public static float getScale() {
        return AutoLayoutConfig.getScale(null);
    }

    public static float getScale(String key) {
        return AutoLayoutConfig.getScale(key);
    }

    /** Screen width in the app's orientation. */
    public static int getScreenWidth() {
        return AutoLayoutConfig.isPortrait() ? AutoLayoutConfig.getShortSide() : AutoLayoutConfig.getLongSide();
    }

    /** Screen height in the app's orientation. */
    public static int getScreenHeight() {
        return AutoLayoutConfig.isPortrait() ? AutoLayoutConfig.getLongSide() : AutoLayoutConfig.getShortSide();
    }

    /** The short side of the screen, its width when the phone is held upright. */
    public static int getPhoneWidth() {
        return AutoLayoutConfig.getShortSide();
    }

    /** The long side of the screen, its height when the phone is held upright. */
    public static int getPhoneHeight() {
        return AutoLayoutConfig.getLongSide();
    }

    public static ScaleInfo getScaleInfo(boolean landscape) {
        int longSide = AutoLayoutConfig.getLongSide();
        int shortSide = AutoLayoutConfig.getShortSide();
        return new ScaleInfo(landscape ? longSide : shortSide, landscape ? shortSide : longSide,
                AutoLayoutConfig.getBaseScale());
    }

    /** The ScaleInfo for the orientation the view's page is shown in. */
    public static ScaleInfo of(View view) {
        int orientation = view.getResources().getConfiguration().orientation;
        return getScaleInfo(orientation != Configuration.ORIENTATION_PORTRAIT);
    }
}
