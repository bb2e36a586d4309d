/*
 * Single-method callback that receives ad events as AdEventBean objects.
 */
package com.tech.bbs.ad.core;

import com.tech.bbs.ad.core.bean.AdEventBean;

/*
事件回调
 */
public interface IEventCallback {
    void event(AdEventBean bean);
}
