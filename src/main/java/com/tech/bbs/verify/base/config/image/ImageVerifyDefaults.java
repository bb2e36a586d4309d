/*
 * Fallback values for IImageVerifyConfig. Each method ignores its config argument and returns
 * empty arrays or a fresh VerifyImageDrawableBean.
 */
package com.tech.bbs.verify.base.config.image;

import androidx.annotation.NonNull;

import com.tech.bbs.verify.base.data.VerifyImageDrawableBean;

public final class ImageVerifyDefaults {

    public static int[] defaultAnswerArray(IImageVerifyConfig config) {
        // A new zero-length array on each call, so callers never share one instance.
        return new int[0];
    }

    public static int[] defaultSelectedArray(IImageVerifyConfig config) {
        return new int[0];
    }

    @NonNull
    public static VerifyImageDrawableBean defaultImageDrawableConfig(IImageVerifyConfig config) {
        return new VerifyImageDrawableBean();
    }
}
