/*
 * Banner variant of the native-backed base helper: getNativeHelper returns a new
 * UnityLevelPlayNativeHelper on every call, so the banner base class works through a LevelPlay
 * native helper.
 */
package com.tech.bbs.ad.unitylevelplay.helper.hybrid;

import android.content.Context;

import com.tech.bbs.ad.core.internal.helper.BaseNativeHelper;
import com.tech.bbs.ad.core.internal.helper._native.BaseNativeBannerHelper;
import com.tech.bbs.ad.unitylevelplay.helper.UnityLevelPlayNativeHelper;

public class UnityLevelPlayBannerHybridNativeHelper extends BaseNativeBannerHelper {
    public UnityLevelPlayBannerHybridNativeHelper(Context context) {
        super(context);
    }

    @Override
    public BaseNativeHelper getNativeHelper(Context context) {
        return new UnityLevelPlayNativeHelper(context);
    }
}
