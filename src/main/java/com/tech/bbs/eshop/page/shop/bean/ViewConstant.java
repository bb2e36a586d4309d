/*
 * Shared layout ratios, a timing value, gesture keys and item-style codes for the shop pages, all
 * held as static constants.
 */
package com.tech.bbs.eshop.page.shop.bean;

import org.jetbrains.annotations.NotNull;

public final class ViewConstant {
    public static final float BANNER_HEIGHT_SCALE = 0.1875f;

    public static final float WIDESCREEN_SCALE = 1.962963f;

    public static final float ITEM_WIDTH_SCALE = 0.22135417f;
    public static final float ITEM_HEIGHT_SCALE = 0.20364584f;

    public static final float ITEM_SPACE_SCALE = 0.020833334f;

    public static final long AUTO_JUMP_TIME = 4000;

    @NotNull
    public static final String HORIZONTAL_GESTURE_KEY = "HORIZONTAL_GESTURE_KEY";
    @NotNull
    public static final String VERTICAL_GESTURE_KEY = "VERTICAL_GESTURE_KEY";

    /**
     * The style codes are strings, so they must be compared with equals rather than ==.
     */
    @NotNull
    public static final String ITEM_SMALL = "1";
    @NotNull
    public static final String ITEM_VERTICAL = "2";
    @NotNull
    public static final String ITEM_HORIZONTAL = "3";
    @NotNull
    public static final String ITEM_FILL_SCREEN = "4";
    @NotNull
    public static final String ITEM_BIG = "5";
    @NotNull
    public static final String PAGE_DETAIL = "6";

    /**
     * Every member is static, so INSTANCE carries no state; with the private constructor it is the
     * only instance.
     */
    @NotNull
    public static final ViewConstant INSTANCE = new ViewConstant();

    private ViewConstant() {
    }
}
