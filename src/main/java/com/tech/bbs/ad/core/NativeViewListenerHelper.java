/*
 * Static native-view notifier whose empty body ignores its listener argument.
 */
package com.tech.bbs.ad.core;

public final class NativeViewListenerHelper {

    /**
     * 空实现，不做任何处理
     */
    public static void notifyNativeView(IBaseNativeViewListener nativeListener) {
    }
}
