package com.taldavex.magina.autolayout;

/**
 * Screen size in pixels for one orientation, with the scale from design units to pixels.
 */
public class ScaleInfo {
    private final int width;
    private final int height;
    private final float scale;

    public ScaleInfo(int width, int height, float scale) {
        this.width = width;
        this.height = height;
        this.scale = scale;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public float getScale() {
        return scale;
    }

    /** The scale times the factor set for the auto_scale_all key. */
    public float getScale(String scaleAllKey) {
        return scale * AutoLayoutConfig.getKeyFactor(scaleAllKey);
    }

    /** Screen width in design units. */
    public int getScaledWidth() {
        return scale == 0 ? 0 : Math.round(width / scale);
    }

    /** Screen height in design units. */
    public int getScaledHeight() {
        return scale == 0 ? 0 : Math.round(height / scale);
    }
}
