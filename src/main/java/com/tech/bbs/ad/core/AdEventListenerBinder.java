/*
 * Static hook pairing an ad listener with an event listener; the body ignores both arguments.
 */
package com.tech.bbs.ad.core;

import com.tech.bbs.ad.core.internal.strategy.base.BaseAdEventListener;

public final class AdEventListenerBinder {
    /** 绑定广告事件监听器 */
    public static void bindAdEventListener(IAdListener.BaseListener adListener, BaseAdEventListener eventListener) {
        // 默认实现 - 不执行任何操作
    }
}
