/*
 * Splash variant of the native-backed base helper: getNativeHelper returns a new
 * UnityLevelPlayNativeHelper on every call, so the splash base class works through a LevelPlay
 * native helper.
 */
package com.tech.bbs.ad.unitylevelplay.helper.hybrid;

import android.content.Context;

import com.tech.bbs.ad.core.internal.helper.BaseNativeHelper;
import com.tech.bbs.ad.core.internal.helper._native.BaseNativeSplashHelper;
import com.tech.bbs.ad.unitylevelplay.helper.UnityLevelPlayNativeHelper;

public class UnityLevelPlaySplashHybridNativeHelper extends BaseNativeSplashHelper {
    public UnityLevelPlaySplashHybridNativeHelper(Context context) {
        super(context);
    }

    @Override
    public BaseNativeHelper getNativeHelper(Context context) {
        return new UnityLevelPlayNativeHelper(context);
    }
}
