/*
 * Static counterpart of IShare.shareScreenshot that takes the share instance as _this. As shown,
 * it returns without acting.
 */
package com.tech.bbs.baseservice.plugins.share;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class ShareHelper {

    public static void shareScreenshot(IShare _this, String title, @NonNull String fromInfo, @Nullable ShareListener shareListener) {

    }

}
