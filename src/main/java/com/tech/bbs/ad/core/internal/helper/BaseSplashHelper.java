/*
 * Pins the generic base helper to splash params and splash listeners, so a network's splash helper
 * only passes up a context.
 */
package com.tech.bbs.ad.core.internal.helper;

import android.content.Context;

import com.tech.bbs.ad.core.AdParam;
import com.tech.bbs.ad.core.IAdListener;

/**
 * Base of the networks' splash helpers.
 */
public abstract class BaseSplashHelper extends BaseHelper<AdParam.Splash, IAdListener.SplashListener> {

    public BaseSplashHelper(Context context) {
        super(context);
    }
}
