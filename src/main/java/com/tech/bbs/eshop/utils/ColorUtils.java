/*
 * Turns colour strings into colour ints with a fallback. getColor checks the text by parsing it
 * with Color.parseColor and returns either that text or the default, and getIntColor then parses
 * whichever text came back. The named getters only fix the default hex for each screen element.
 * Every default must parse, because getIntColor parses defColor without a guard and an invalid
 * default would throw.
 */
package com.tech.bbs.eshop.utils;

import android.graphics.Color;
import android.text.TextUtils;

/**
 * Colours from the shop's remote style config, with the shop's own colour when a value is missing
 * or cannot be parsed.
 */
public class ColorUtils {

    /**
     * The colour text itself when it parses, else the default text.
     */
    public static String getColor(String color, String defColor) {
        // Null or empty input skips parsing; e.g. "" with the default "#FFFFFF" gives white.
        if (TextUtils.isEmpty(color)) {
            return defColor;
        }
        try {
            Color.parseColor(color);
            return color;
        } catch (IllegalArgumentException e) {
            // parseColor throws IllegalArgumentException for text it cannot read, such as "#12",
            // so that text falls back to the default.
            return defColor;
        }
    }

    public static int getIntColor(String color, String defColor) {
        // E.g. getGoodsNameColor("#12") falls back and returns the int for #4D4D4D.
        return Color.parseColor(getColor(color, defColor));
    }

    public static int getGoodsNameColor(String color) {
        return getIntColor(color, "#4D4D4D");
    }

    public static int getNaviBgColor(String color) {
        return getIntColor(color, "#FFFFFF");
    }

    public static int getNaviTagColor(String color) {
        return getIntColor(color, "#FF82A8");
    }

    public static int getDetailGoodsNameColor(String color) {
        return getIntColor(color, "#4D4D4D");
    }

    public static int getDetailPriceColor(String color) {
        return getIntColor(color, "#FFFFFF");
    }

    public static int getOriginPriceColor(String color) {
        return getIntColor(color, "#7A8280");
    }

    public static int getDetailDesColor(String color) {
        return getIntColor(color, "#7A8280");
    }

    public static int getPayBtnColor(String color) {
        return getIntColor(color, "#FFFFFF");
    }

    public static int getDetailFreeColor(String color) {
        return getIntColor(color, "#FFFFFF");
    }

    public static int getDetailTrailColor(String color) {
        return getIntColor(color, "#FFFFFF");
    }

    public static int getDetailGroupDes(String color) {
        return getIntColor(color, "#7A8280");
    }
}
