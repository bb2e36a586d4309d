/*
 * Converts dp to pixels, rounding half up: 3 dp at density 1.5 gives (int)(4.5 + 0.5) = 5 px.
 */
package com.tech.bbs.ad.core.internal.util;

import android.content.Context;

/**
 * Density conversions.
 */
public final class ScreenUtil {
    private ScreenUtil() {
    }

    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
