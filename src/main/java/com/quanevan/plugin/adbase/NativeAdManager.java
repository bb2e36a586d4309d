/*
 * Manages native ads per placement id (pid) in one shared instance, built on BNative from the ad
 * strategy layer. State lives in maps keyed by pid: the BNative, the first loaded AdNativeBean,
 * one AdEventListener and UI extras reported by the parent-center ad. loadAd must come first,
 * since it stores the BNative and listener. Only once its onLoad callback stores a bean do showAd,
 * pauseAd, resumeAd and closeAd act on that pid. It also builds WeMediaAdParam request settings
 * for the exit, welcome, interstitial and parent-center placements, caching the exit and welcome
 * ones.
 */
package com.quanevan.plugin.adbase;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;
import android.view.ViewGroup;

import com.quanevan.app.App;
import com.quanevan.plugins.interfaces.AdEventListener;
import com.quanevan.utils.AppLog;
import com.quanevan.utils.UIUtil2;
import com.tech.bbs.ad.core.AdError;
import com.tech.bbs.ad.core.AdParam;
import com.tech.bbs.ad.core.BAdInfo;
import com.tech.bbs.ad.core.BaseNativeView;
import com.tech.bbs.ad.core.WeMediaAdParam;
import com.tech.bbs.ad.core.bean.AdNativeBean;
import com.tech.bbs.ad.strategy.api.BNative;
import com.tech.bbs.ad.strategy.api.BNativeListener;
import com.tech.bbs.baseservice.plugins.wemedia.WeMediaProxyParam;
import com.tech.bbs.utils.CollectionUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.Nullable;

public class NativeAdManager {

    /**
     * key：placeId, value:map
     */
    private Map<Integer, Map<String, String>> placeUiData = new HashMap<>();

    /**
     * One BNative per pid; loadAd overwrites any earlier entry for the same pid.
     */
    private Map<Integer, BNative> nativeAds = new HashMap<>();

    /**
     * getUtmParams returns this same map object, so callers share it and can change it.
     */
    private Map<String, String> utmParams = new HashMap<>();

    /**
     * Holds at most one listener per pid; putListener keeps the first until onFail or closeAd
     * removes it.
     */
    private Map<Integer, AdEventListener> listeners = new HashMap<>();

    /**
     * Holds the first AdNativeBean from the latest successful onLoad per pid. An entry here is
     * what lets showAd, pauseAd, resumeAd and closeAd act.
     */
    private Map<Integer, AdNativeBean> loadedNativeBeans = new HashMap<>();

    /**
     * Built on the first getExitAdParam call and returned unchanged afterwards.
     */
    private WeMediaAdParam exitAdParam;

    private WeMediaAdParam welcomeAdParam;

    private static class InstanceHolder {

        /**
         * The holder class is initialized only when getInstance first runs, and the JVM
         * initializes it once, giving one shared manager.
         */
        private static NativeAdManager instance = new NativeAdManager();

        static NativeAdManager get() {
            return instance;
        }

    }

    public static NativeAdManager getInstance() {
        return InstanceHolder.get();
    }


    private AdEventListener getListener(int id) {
        if (!listeners.containsKey(id)) {
            return null;
        }
        return listeners.get(id);
    }

    /**
     * True when no BNative or no loaded bean exists for any pid; pause, resume and close then
     * return before looking at the given pid.
     */
    private boolean isNativeAdsEmpty() {
        return nativeAds == null || nativeAds.isEmpty() || loadedNativeBeans == null || loadedNativeBeans.isEmpty();
    }

    /**
     * Only pid 24 gets a size, 360 by 210 passed through UIUtil2.pxToDp. Every other pid gets
     * null, and loadAd leaves width and height unset.
     */
    private Pair<Integer, Integer> getAdSize(int pid) {
        if (pid == 24) {
            return new Pair<>(UIUtil2.pxToDp(360), UIUtil2.pxToDp(210));
        } else {
            return null;
        }
    }

    private BaseNativeView createNativeView(int pid) {
        return null;
    }

    /**
     * A null listener is ignored and an existing one is never replaced, so calling loadAd twice
     * for one pid keeps the first listener.
     */
    private void putListener(int pid, AdEventListener listener) {
        if (listener == null || listeners.containsKey(pid)) {
            return;
        }
        listeners.put(pid, listener);
    }

    private void removeListener(int pid) {
        if (!listeners.containsKey(pid)) {
            return;
        }
        listeners.remove(pid);
    }


    /**
     * @return 语言信息 Json 存放 路径
     */
    @Nullable
    public String getLanguageJsonPath() {
        return "res/android_en.json";
    }

    /**
     * @return 推荐图 存放 路径
     */
    @Nullable
    public String getRecommendImagePath() {
        return "res/img/xx/g/recommend";
    }

    public void log(String string) {
        AppLog.log("PluginAdBase", string);
    }

    /**
     * getExitAdParam copies page code, image type, place id, default data path and audio mode from
     * this proxy param.
     */
    public WeMediaProxyParam createExitProxyParam() {
        WeMediaProxyParam param = new WeMediaProxyParam();
        param.setImageType(4);
        param.setPageCodeStr("退屏");
        param.setPlaceId(2);
        param.setDefaultDataPath("zh/shutdown");
        param.setAudioMode(2);
        return param;
    }

    /**
     * Returns a new object on every call, unlike the cached exit and welcome params; it asks for
     * image types 1 and 3 at placement 21.
     */
    public WeMediaAdParam createInterstitialParam() {
        WeMediaAdParam param = new WeMediaAdParam();
        List<Integer> imageTypeList = new ArrayList<>();
        imageTypeList.add(1);
        imageTypeList.add(3);
        param.setImageTypeList(imageTypeList);
        param.setPageCodeStr("插屏");
        param.setPlaceId(21);
        param.setProcessNumber(1);
        Map<String, String> utmParams = new HashMap<>();
        utmParams.put("utm_source", "插屏");
        param.setUtmData(utmParams);

        return param;
    }


    public WeMediaAdParam createParentCenterAdParam() {
        WeMediaAdParam param = new WeMediaAdParam();
        param.setImageType(1);
        param.setPageCodeStr("家长中心插屏");
        param.setPlaceId(16);
        param.setProcessNumber(1);
        param.setAudioMode(1);
        // UI data reported for this ad is stored under pid 16, where getExtraValue(16, key) reads
        // it.
        param.setIPlaceUiCallback(new WeMediaAdParam.IPlaceUiCallback() {

            @Override
            public void updateUiData(Map<String, String> map) {
                putPlaceData(16, map);
            }
        });
        return param;
    }

    @Nullable
    public List<WeMediaAdParam> listAdParams() {
        ArrayList<WeMediaAdParam> features = new ArrayList<>();

        return features;
    }


    /**
     * Returns an empty string when no place data exists, when key is empty or when pid has no map.
     * A pid whose map lacks key returns null from Map.get.
     */
    public String getExtraValue(int pid, String key) {
        if (CollectionUtil.isEmpty(placeUiData)) {
            return "";
        }
        if (TextUtils.isEmpty(key) || !placeUiData.containsKey(pid)) {
            return "";
        }
        return placeUiData.get(pid).get(key);
    }

    public void pauseAd(int pid, Activity activity) {
        log("onPause");
        if (isNativeAdsEmpty()) {
            return;
        }
        // Only a pid with both a BNative and a loaded bean reaches the SDK pause.
        if (nativeAds.containsKey(pid) && loadedNativeBeans.containsKey(pid)) {
            log("onPause 调用sdk方法");
            nativeAds.get(pid).pause(activity);
        }
    }


    public void resumeAd(int pid, Activity activity) {
        log("onResume");
        if (isNativeAdsEmpty()) {
            return;
        }
        // Same gate as pauseAd: a BNative and a loaded bean must both exist for pid.
        if (nativeAds.containsKey(pid) && loadedNativeBeans.containsKey(pid)) {
            log("onResume 调用sdk方法");
            nativeAds.get(pid).resume(activity);
        }
    }

    public void showAd(int pid, ViewGroup adContainer) {
        if (nativeAds.containsKey(pid) && loadedNativeBeans.containsKey(pid)) {
            // The ad is shown on the app's top activity; with none, showAd does nothing and
            // reports nothing.
            Activity topActivity = App.getInstance().getTopActivity();
            if (topActivity != null) {
                nativeAds.get(pid).show(topActivity, adContainer, loadedNativeBeans.get(pid));
            }
        }
    }

    public void putPlaceData(int pid, Map<String, String> extra) {
        // An empty extra leaves any earlier map for pid in place; a non-empty one replaces it
        // whole.
        if (CollectionUtil.isEmpty(extra)) {
            return;
        }
        if (placeUiData == null) {
            placeUiData = new HashMap<>();
        }
        placeUiData.put(pid, extra);
    }


    /**
     * 获取退屏广告的请求参数
     */
    public WeMediaAdParam getExitAdParam() {
        if (this.exitAdParam != null) {
            return exitAdParam;
        }
        WeMediaProxyParam param = createExitProxyParam();
        if (null == param) {
            return null;
        }
        exitAdParam = new WeMediaAdParam();
        exitAdParam.setPageCodeStr(param.getPageCodeStr());
        exitAdParam.setImageType(param.getImageType());
        exitAdParam.setPlaceId(param.getPlaceId());
        exitAdParam.setDefaultDataPath(param.getDefaultDataPath());
        exitAdParam.setAudioMode(param.getAudioMode());
        return this.exitAdParam;
    }

    /**
     * 获取开机页面广告的请求参数
     */
    public WeMediaAdParam getWelcomeAdParam() {
        if (this.welcomeAdParam != null) {
            return welcomeAdParam;
        }

        // Built once, with image types 1 and 3, placement 4, process number 1 and a utm_source
        // entry naming the welcome page.
        welcomeAdParam = new WeMediaAdParam();
        List<Integer> imageTypeList = new ArrayList<>();
        imageTypeList.add(1);
        imageTypeList.add(3);
        welcomeAdParam.setImageTypeList(imageTypeList);
        welcomeAdParam.setPageCodeStr("欢迎页插屏");
        welcomeAdParam.setPlaceId(4);
        welcomeAdParam.setProcessNumber(1);
        Map<String, String> utmParams = new HashMap<>();
        utmParams.put("utm_source", "欢迎页插屏");
        welcomeAdParam.setUtmData(utmParams);

        return welcomeAdParam;
    }

    /**
     * Creates and registers a BNative for pid and sets size, orientation and per-pid options. It
     * then wires SDK callbacks to the pid's listener, signals onReady, and starts loading with the
     * application context.
     */
    public void loadAd(final int pid, final AdEventListener listener) {
        BNative ad = new BNative();
        nativeAds.put(pid, ad);
        AdParam.Base param = new AdParam.Native();

        Pair<Integer, Integer> size = getAdSize(pid);
        if (size != null) {
            param.setWidth(size.first);
            param.setHeight(size.second);
        }
        // Requests landscape layout when the app did not start in portrait.
        param.setLandscape(!App.getInstance().initialPortrait);
        // Pid 10 preloads resources, forces them ready and loads its image itself. Pid 16 also
        // preloads and attaches the parent-center param, so its UI data reaches putPlaceData.
        if (10 == pid) {
            param.setPreloadRes(true);
            param.setForcePreloadResReady(true);
            param.setSelfLoadImage(true);
        } else if (16 == pid) {
            param.setPreloadRes(true);
            param.setForcePreloadResReady(true);
            param.setWeMediaAdParam(createParentCenterAdParam());
        }

        BaseNativeView nativeView = createNativeView(pid);
        if (nativeView != null) {
            param.setDefaultBaseNativeView(nativeView);
        }

        ad.setParam(param);
        ad.setAdPlacementId(pid);
        putListener(pid, listener);

        // Each callback looks up the listener by pid when it fires, so it reaches whatever
        // listener is registered at that moment. After a repeated loadAd that is the first one,
        // not necessarily this method's argument.
        ad.setListener(new BNativeListener() {
            @Override
            public void onClick(BAdInfo info) {
                log("onClick");
                List<AdNativeBean> beans = info.getAdNativeList();
                if (beans != null && !beans.isEmpty()) {
                    AdNativeBean bean = beans.get(0);
                }

                AdEventListener listener = getListener(pid);
                if (listener != null) {
                    listener.onClick();
                }
            }

            @Override
            public void onClose(BAdInfo info) {
                log("onClose");
                List<AdNativeBean> beans = info.getAdNativeList();
                if (beans != null && !beans.isEmpty()) {
                    AdNativeBean bean = beans.get(0);
                }

                AdEventListener listener = getListener(pid);
                if (listener != null) {
                    listener.onClose();
                }
            }

            // A null adError is not passed on to the listener. The listener entry is then removed,
            // so a later loadAd can register a new listener.
            @Override
            public void onFail(AdError adError) {
                log("onFail");
                AdEventListener listener = getListener(pid);
                if (listener != null && adError != null) {
                    listener.onFail(adError.printStackTrace());
                }
                removeListener(pid);
            }

            @Override
            public void onLoad(BAdInfo info) {
                log("onLoad");
                List<AdNativeBean> beans = info.getAdNativeList();
                // Only the first bean is kept; an empty or null list leaves any earlier bean for
                // pid in place.
                if (beans != null && !beans.isEmpty()) {
                    AdNativeBean bean = beans.get(0);
                    loadedNativeBeans.put(pid, bean);
                }

                AdEventListener listener = getListener(pid);
                if (listener != null) {
                    listener.onLoaded();
                }
            }

            @Override
            public void onShow(BAdInfo info) {
                log("onShow");
                List<AdNativeBean> beans = info.getAdNativeList();
                if (beans != null && !beans.isEmpty()) {
                    AdNativeBean bean = beans.get(0);
                }

                AdEventListener listener = getListener(pid);
                if (listener != null) {
                    listener.onShow();
                }
            }

        });

        // onReady fires synchronously before load starts, on the listener registered for pid.
        AdEventListener registeredListener = getListener(pid);
        if (registeredListener != null) {
            registeredListener.onReady();
        }

        ad.load(App.getInstance().getApplicationContext());
    }

    public void closeAd(Context context, int pid, boolean isForceSkip) {
        log("close");
        if (isNativeAdsEmpty()) {
            return;
        }
        // Only pid 10 gets the SDK close with isForceSkip. Every loaded pid is destroyed and drops
        // its BNative, bean and listener, so showAd does nothing until loadAd and a new onLoad
        // run.
        if (nativeAds.containsKey(pid) && loadedNativeBeans.containsKey(pid)) {
            log("close 调用sdk方法");
            if (10 == pid) {
                nativeAds.get(pid).close(context, isForceSkip);
            }
            nativeAds.get(pid).destroy(App.getInstance());
            removeListener(pid);
            nativeAds.remove(pid);
            loadedNativeBeans.remove(pid);
        }
    }

    public Map<String, String> getUtmParams() {
        return utmParams;
    }

}
