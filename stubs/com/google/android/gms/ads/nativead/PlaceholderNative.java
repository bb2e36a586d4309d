// Stand-in for Google Mobile Ads (not served): makes the placeholder native ad.
package com.google.android.gms.ads.nativead;

public final class PlaceholderNative {
    private PlaceholderNative() {
    }

    public static NativeAd create(String headline) {
        return new NativeAd(headline);
    }
}
