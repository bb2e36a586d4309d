/*
 * Converts dp to pixels by screen density, rounding to nearest: 3dp at density 1.5 gives 4.5 plus
 * 0.5, cast to 5.
 */
package com.ralbetec.jalnoren.pc.core.utils;

import android.content.Context;

public class UIUtil {

    public static int dp2px(Context context, int dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }
}
