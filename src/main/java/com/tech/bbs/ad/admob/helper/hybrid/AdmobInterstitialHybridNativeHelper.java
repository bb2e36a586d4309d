/*
 * Fills an interstitial slot with AdMob native content: the native-interstitial base class gets
 * its loader from getNativeHelper, which builds a new AdmobNativeHelper on every call.
 */
package com.tech.bbs.ad.admob.helper.hybrid;

import android.content.Context;

import com.tech.bbs.ad.admob.helper.AdmobNativeHelper;
import com.tech.bbs.ad.core.internal.helper.BaseNativeHelper;
import com.tech.bbs.ad.core.internal.helper._native.BaseNativeInterstitialHelper;

/**
 * Interstitial slot filled by an AdMob native ad.
 */
public class AdmobInterstitialHybridNativeHelper extends BaseNativeInterstitialHelper {
    public AdmobInterstitialHybridNativeHelper(Context context) {
        super(context);
    }

    @Override
    public BaseNativeHelper getNativeHelper(Context context) {
        return new AdmobNativeHelper(context);
    }
}
