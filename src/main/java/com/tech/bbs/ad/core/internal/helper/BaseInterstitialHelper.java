/*
 * Interstitial helpers extend this. Its four callbackInterstitial methods pass load, show, click
 * and close straight to the BaseHelper callbacks, with the interstitial param and listener types
 * fixed, so nothing is added beyond the typing.
 */
package com.tech.bbs.ad.core.internal.helper;

import android.content.Context;

import com.tech.bbs.ad.core.AdParam;
import com.tech.bbs.ad.core.IAdListener;

/**
 * Base of the networks' interstitial helpers.
 */
public abstract class BaseInterstitialHelper extends BaseHelper<AdParam.Interstitial, IAdListener.InterstitialListener> {

    public BaseInterstitialHelper(Context context) {
        super(context);
    }

    protected void callbackInterstitialLoad(AdParam.Interstitial param, IAdListener.InterstitialListener listener) {
        callbackLoad(param, listener);
    }

    protected void callbackInterstitialShow(AdParam.Interstitial param, IAdListener.InterstitialListener listener) {
        callbackShow(param, listener);
    }

    /**
     * A click reaches the listener as onClickAnalysis and then onClick.
     */
    protected void callbackInterstitialClick(AdParam.Interstitial param, IAdListener.InterstitialListener listener) {
        callbackClick(param, listener);
    }

    protected void callbackInterstitialClose(AdParam.Interstitial param, IAdListener.InterstitialListener listener) {
        callbackClose(param, listener);
    }
}
