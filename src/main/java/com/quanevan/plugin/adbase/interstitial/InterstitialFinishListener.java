/*
 * Single callback signalling that an interstitial ad has finished being shown.
 */
package com.quanevan.plugin.adbase.interstitial;

public interface InterstitialFinishListener {

    /**
     * 广告展示完毕
     */
    void onFinish();

}
