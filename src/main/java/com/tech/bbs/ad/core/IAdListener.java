/*
 * Groups the callback interfaces through which ad loading and display report back to callers.
 * BaseListener carries the request and failure callbacks shared by the rest. CommonAdListener adds
 * load, show, click, close and timing callbacks keyed by provider type and ad info, and each
 * format listener extends it with its own events such as skip, reward or video caching.
 * NativeExpressListener and IBiddingListener extend BaseListener directly, so they receive native
 * beans or bid results instead of the common ad-info callbacks. AllAdListener stands apart and
 * reports per-request events with the request parameters and ad unit.
 */
package com.tech.bbs.ad.core;

import com.tech.bbs.ad.core.bean.AdBiddingResult;
import com.tech.bbs.ad.core.bean.AdNativeBean;
import com.tech.bbs.ad.core.bean.AdPlacement;
import com.tech.bbs.ad.core.internal.strategy.base.BaseAdEventListener;

import java.util.List;

public class IAdListener {
    public interface VideoPatchListener extends CommonAdListener {
        /**
         * 当视频播放中途点击跳过按钮时回调
         */
        void onSkip(AdProviderType type, BAdInfo adInfo);
    }

    /**
     * Declares nothing beyond CommonAdListener; like the floating-banner and interstitial
     * listeners, it exists only as a separate type.
     */
    public interface BannerListener extends CommonAdListener {
    }

    public interface FullVideoListener extends CommonAdListener {
        /**
         * 视频缓存成功回调
         */
        void onVideoCached(AdProviderType type, BAdInfo adInfo);

        /**
         * 当视频播放中途点击跳过按钮时回调
         */
        void onSkip(AdProviderType type, BAdInfo adInfo);
    }

    public interface FloatingBannerListener extends CommonAdListener {
    }

    public interface InterstitialListener extends CommonAdListener {
    }

    public interface NativeListener extends CommonAdListener {
        int getAdFormat();
    }

    /**
     * Unlike CommonAdListener, these callbacks pass a raw ad object and an AdNativeBean rather
     * than BAdInfo, and onRenderSuccess carries no bean at all.
     */
    public interface NativeExpressListener extends BaseListener {
        /**
         *  加载回调
         */
        void onLoad(AdProviderType type, Object object, List<AdNativeBean> infos);

        void onRenderSuccess(AdProviderType type, Object object);


        void onShow(AdProviderType type, Object object, AdNativeBean adNativeBean);

        /**
         * 点击回调
         */
        void onClick(AdProviderType type, Object object , AdNativeBean adNativeBean);

        void onClose(AdProviderType type, Object object, AdNativeBean adNativeBean);


    }

    public interface RewardVideoListener extends CommonAdListener {
        /**
         * 视频缓存成功回调
         */
        void onVideoCached(AdProviderType type, BAdInfo adInfo);

        /**
         * 视频正常播放完成回调
         */
        void onVideoComplete(AdProviderType type, BAdInfo adInfo);

        /**
         * 当视频播放中途点击跳过按钮时回调
         */
        void onSkip(AdProviderType type, BAdInfo adInfo);

        /**
         * 奖励回调
         * */
        void onReward(AdProviderType type, BAdInfo adInfo);

    }

    public interface SplashListener extends CommonAdListener {
        /**
         * 开屏页点击跳过按钮时回调
         */
        void onSkip(AdProviderType type, BAdInfo adInfo);

        /**
         * 开屏页消失后回调
         */
        void onTimeOver(AdProviderType type, BAdInfo adInfo);

    }

    /**
     * Adds ad-info lifecycle callbacks on top of BaseListener; onClickAnalysis is declared apart
     * from onClick, so implementers must provide both.
     */
    public interface CommonAdListener extends BaseListener {
        /**
         * 加载回调
         */
        void onLoad(AdProviderType type, BAdInfo adInfo);


        void onShow(AdProviderType type, BAdInfo adInfo);

        /**
         * 点击回调
         */
        void onClick(AdProviderType type, BAdInfo adInfo);

        void onClickAnalysis(AdProviderType type, BAdInfo adInfo);

        void onClose(AdProviderType type, BAdInfo adInfo);

        /**
         * 回调所有广告的时间点
         *
         * @param adType AdType
         * @param adId 广告位置ID
         * @param dot String
         */
        void onRecordOperatingProcessTime(int adType, String adId, String dot);

    }

    /**
     * Not a BaseListener: each callback receives the request parameters and the ad unit, and none
     * takes a provider type.
     */
    public interface AllAdListener {
        void onRequest(AdParam.Base param, AdPlacement.AdUnit unit);
        void onLoad(AdParam.Base param, AdPlacement.AdUnit unit, List<AdNativeBean> infos, long timeCost);
        void onShow(AdParam.Base param, AdPlacement.AdUnit unit);
        void onClick(AdParam.Base param, AdPlacement.AdUnit unit);
        void onRequestFail(AdParam.Base param, AdPlacement.AdUnit unit, int errCode, String message);
        void onRenderFail(AdParam.Base param, AdPlacement.AdUnit unit, int errCode, String message);
    }

    /**
     * onFailAll takes no provider type, unlike onRequestFail and onFail, so it reports a failure
     * not tied to a single provider.
     */
    public interface BaseListener {
        /**
         * 请求回调, 即开始发起了请求
         */
        void onRequest(AdProviderType type);

        /**
         * 请求失败回调
         */
        void onRequestFail(AdProviderType type, int errCode, String message);

        /**
         * 全部失败回调
         */
        void onFailAll(int errCode, String message);

        /**
         * 广告渲染失败的回调
         */
        void onRenderFail(AdProviderType type, BAdInfo adInfo, int errCode, String message);

        /**
         * 失败回调
         */
        void onFail(AdProviderType type, int errCode, String message);

        /**
         * 注册广告事件监听器
         */
        void setAdEventListener(BaseAdEventListener listener);
    }

    /**
     * Bidding listeners get every BaseListener callback plus the bid result.
     */
    public interface IBiddingListener extends BaseListener{
        /**
         * 竞价结果通知
         */
        void onC2SBidResult(AdBiddingResult object);

    }

}
