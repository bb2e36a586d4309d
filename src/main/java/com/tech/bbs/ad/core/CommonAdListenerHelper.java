/*
 * One static ad-event notifier with an empty body; calls change nothing.
 */
package com.tech.bbs.ad.core;

public final class CommonAdListenerHelper {
    /**
     * 空实现，不做任何处理
     */
    public static void notifyAdEvent(IAdListener.CommonAdListener adListener, int callbackAction, String errorCode, String thirdPartMessage) {
    }
}
