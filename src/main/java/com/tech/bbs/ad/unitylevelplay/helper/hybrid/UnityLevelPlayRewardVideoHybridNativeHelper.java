/*
 * Reward-video hybrid built on the video-patch native base class: getNativeHelper returns a new
 * UnityLevelPlayNativeHelper on every call, so that base class works through a LevelPlay native
 * helper.
 */
package com.tech.bbs.ad.unitylevelplay.helper.hybrid;

import android.content.Context;

import com.tech.bbs.ad.core.internal.helper.BaseNativeHelper;
import com.tech.bbs.ad.core.internal.helper._native.BaseNativeVideoPatchHelper;
import com.tech.bbs.ad.unitylevelplay.helper.UnityLevelPlayNativeHelper;

public class UnityLevelPlayRewardVideoHybridNativeHelper extends BaseNativeVideoPatchHelper {
    public UnityLevelPlayRewardVideoHybridNativeHelper(Context context) {
        super(context);
    }

    @Override
    public BaseNativeHelper getNativeHelper(Context context) {
        return new UnityLevelPlayNativeHelper(context);
    }
}
