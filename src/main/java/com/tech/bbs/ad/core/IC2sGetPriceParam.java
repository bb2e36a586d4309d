/*
 * Supplies the contexts, request parameters and bidding listener that a price request needs.
 */
package com.tech.bbs.ad.core;

import android.content.Context;

public interface IC2sGetPriceParam {
    Context getLoadContext();/*请求广告时传入的上下文，可能是Application级别的，没有Activity上下文*/
    Context getContext();
    AdParam.Base getParam();
    IAdListener.IBiddingListener getListener();
}
