/*
 * Defines the request parameters for every ad format. A single Base class holds all fields, and
 * the format classes extend it without adding any, so their type alone marks which format a
 * request is for. Width and height are resolved per provider and hybrid type through optional
 * maps, and render views per provider through another map. toNativeParam copies a request into a
 * Native one so a native loader can serve another format's slot.
 */
package com.tech.bbs.ad.core;

import android.util.Pair;

import java.util.Map;

/**
 * Request parameters of each ad format.
 */
public class AdParam {

    public static class Base {
        private String adUnitId;
        private String appId;
        private int width;
        private int height;
        private boolean landscape;
        private String scene;
        /**
         * Together with adProviderType it forms the key looked up in widthMap and heightMap.
         */
        private int hybridType;
        private AdProviderType adProviderType;
        private boolean preLoadWeb;
        private boolean preLoadNext;
        private boolean preLoadNextApiPriority;
        private boolean selfLoadImage;
        private boolean showLogo;
        private boolean preloadRes;
        private boolean forcePreloadResReady;
        /**
         * Starts true; every other flag in Base starts false.
         */
        private boolean sdkWebViewEnable = true;
        private boolean disableOwnAudioAutoPlay;
        /**
         * Used by getBaseNativeView whenever baseNativeViewMap has no non-null entry for the
         * provider asked about.
         */
        private BaseNativeView defaultBaseNativeView;
        private Map<AdProviderType, BaseNativeView> baseNativeViewMap;
        private IBaseSkipView baseSkipView;
        private WeMediaAdParam weMediaAdParam;
        private INativeElementLimit nativeElementLimit;
        /**
         * Keys pair a provider with a hybrid type; only the entry matching this request's own
         * adProviderType and hybridType is ever read.
         */
        private Map<Pair<AdProviderType, Integer>, Integer> widthMap;
        private Map<Pair<AdProviderType, Integer>, Integer> heightMap;

        public String getAdUnitId() {
            return adUnitId;
        }

        public void setAdUnitId(String adUnitId) {
            this.adUnitId = adUnitId;
        }

        public String getAppId() {
            return appId;
        }

        public void setAppId(String appId) {
            this.appId = appId;
        }

        /**
         * The width for the provider and hybrid type now loading, from the width map when it
         * holds that key, else the plain width.
         */
        public int getWidth() {
            // With adProviderType P, hybridType 1, width 300 and a widthMap holding (P, 1) to 320,
            // this returns 320; with hybridType 0 and no (P, 0) key it returns 300.
            Integer value = lookup(widthMap);
            return value != null ? value : width;
        }

        public void setWidth(int width) {
            this.width = width;
        }

        public int getHeight() {
            // Resolved the same way as the width, through heightMap and the same provider and
            // hybrid type key.
            Integer value = lookup(heightMap);
            return value != null ? value : height;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        private Integer lookup(Map<Pair<AdProviderType, Integer>, Integer> map) {
            // A missing map or an unset provider skips the lookup, so the plain width or height is
            // used.
            if (map == null || adProviderType == null) {
                return null;
            }
            // hybridType is boxed into the Pair, and Pair compares both parts with equals, so any
            // key built with the same provider and number matches.
            return map.get(Pair.create(adProviderType, hybridType));
        }

        public void setWidthMap(Map<Pair<AdProviderType, Integer>, Integer> widthMap) {
            this.widthMap = widthMap;
        }

        public void setHeightMap(Map<Pair<AdProviderType, Integer>, Integer> heightMap) {
            this.heightMap = heightMap;
        }

        public boolean isLandscape() {
            return landscape;
        }

        public void setLandscape(boolean landscape) {
            this.landscape = landscape;
        }

        public String getScene() {
            return scene;
        }

        public void setScene(String scene) {
            this.scene = scene;
        }

        public int getHybridType() {
            return hybridType;
        }

        public void setHybridType(int hybridType) {
            this.hybridType = hybridType;
        }

        public AdProviderType getAdProviderType() {
            return adProviderType;
        }

        public void setAdProviderType(AdProviderType adProviderType) {
            this.adProviderType = adProviderType;
        }

        public boolean isPreLoadWeb() {
            return preLoadWeb;
        }

        public void setPreLoadWeb(boolean preLoadWeb) {
            this.preLoadWeb = preLoadWeb;
        }

        public boolean isPreLoadNext() {
            return preLoadNext;
        }

        public void setPreLoadNext(boolean preLoadNext) {
            this.preLoadNext = preLoadNext;
        }

        public boolean isPreLoadNextApiPriority() {
            return preLoadNextApiPriority;
        }

        public void setPreLoadNextApiPriority(boolean preLoadNextApiPriority) {
            this.preLoadNextApiPriority = preLoadNextApiPriority;
        }

        public boolean isSelfLoadImage() {
            return selfLoadImage;
        }

        public void setSelfLoadImage(boolean selfLoadImage) {
            this.selfLoadImage = selfLoadImage;
        }

        public boolean isShowLogo() {
            return showLogo;
        }

        public void setShowLogo(boolean showLogo) {
            this.showLogo = showLogo;
        }

        public boolean isPreloadRes() {
            return preloadRes;
        }

        public void setPreloadRes(boolean preloadRes) {
            this.preloadRes = preloadRes;
        }

        public boolean isForcePreloadResReady() {
            return forcePreloadResReady;
        }

        public void setForcePreloadResReady(boolean forcePreloadResReady) {
            this.forcePreloadResReady = forcePreloadResReady;
        }

        public boolean isSdkWebViewEnable() {
            return sdkWebViewEnable;
        }

        public void setSdkWebViewEnable(boolean sdkWebViewEnable) {
            this.sdkWebViewEnable = sdkWebViewEnable;
        }

        public boolean isDisableOwnAudioAutoPlay() {
            return disableOwnAudioAutoPlay;
        }

        public void setDisableOwnAudioAutoPlay(boolean disableOwnAudioAutoPlay) {
            this.disableOwnAudioAutoPlay = disableOwnAudioAutoPlay;
        }

        public BaseNativeView getDefaultBaseNativeView() {
            return defaultBaseNativeView;
        }

        public void setDefaultBaseNativeView(BaseNativeView defaultBaseNativeView) {
            this.defaultBaseNativeView = defaultBaseNativeView;
        }

        public Map<AdProviderType, BaseNativeView> getBaseNativeViewMap() {
            return baseNativeViewMap;
        }

        public void setBaseNativeViewMap(Map<AdProviderType, BaseNativeView> baseNativeViewMap) {
            this.baseNativeViewMap = baseNativeViewMap;
        }

        /**
         * The render view for a provider: its entry in the map, else the default one.
         */
        public BaseNativeView getBaseNativeView(AdProviderType type) {
            // An entry that is present but null also falls back to the default view, and a null
            // type never reads the map.
            if (baseNativeViewMap != null && type != null && baseNativeViewMap.get(type) != null) {
                return baseNativeViewMap.get(type);
            }
            return defaultBaseNativeView;
        }

        public IBaseSkipView getBaseSkipView() {
            return baseSkipView;
        }

        public void setBaseSkipView(IBaseSkipView baseSkipView) {
            this.baseSkipView = baseSkipView;
        }

        public WeMediaAdParam getWeMediaAdParam() {
            return weMediaAdParam;
        }

        public void setWeMediaAdParam(WeMediaAdParam weMediaAdParam) {
            this.weMediaAdParam = weMediaAdParam;
        }

        /**
         * This request as a native one, for a slot a native ad fills (hybrid type 1): the same
         * unit, size and render views.
         */
        public Native toNativeParam() {
            Native nativeParam = new Native();
            // Private fields of Base are not members of Native, so they are written through a
            // Base-typed reference to the same object.
            Base param = nativeParam;
            param.adUnitId = adUnitId;
            param.appId = appId;
            // The raw width and height are copied rather than getWidth() and getHeight(). The maps
            // go along too, so the copy resolves its size from the same maps for its own provider
            // and hybrid type.
            param.width = width;
            param.height = height;
            param.landscape = landscape;
            param.scene = scene;
            // The hybrid type is carried over unchanged; this method does not set it to any fixed
            // value.
            param.hybridType = hybridType;
            param.adProviderType = adProviderType;
            param.selfLoadImage = selfLoadImage;
            param.showLogo = showLogo;
            param.preloadRes = preloadRes;
            param.forcePreloadResReady = forcePreloadResReady;
            param.sdkWebViewEnable = sdkWebViewEnable;
            param.disableOwnAudioAutoPlay = disableOwnAudioAutoPlay;
            param.defaultBaseNativeView = defaultBaseNativeView;
            // Maps, views, the skip view and the element limit are assigned by reference, so the
            // copy and this request share them, and a change to a shared map shows in both.
            param.baseNativeViewMap = baseNativeViewMap;
            param.baseSkipView = baseSkipView;
            param.weMediaAdParam = weMediaAdParam;
            param.nativeElementLimit = nativeElementLimit;
            param.widthMap = widthMap;
            // preLoadWeb, preLoadNext and preLoadNextApiPriority are not copied, so they stay
            // false on the new Native whatever they are here.
            param.heightMap = heightMap;
            return nativeParam;
        }

        public INativeElementLimit getNativeElementLimit() {
            return nativeElementLimit;
        }

        public void setNativeElementLimit(INativeElementLimit nativeElementLimit) {
            this.nativeElementLimit = nativeElementLimit;
        }
    }

    /**
     * Adds no fields; like the other format classes it lets a method take, for example,
     * AdParam.Native so only that format's requests are accepted.
     */
    public static class Native extends Base {
    }

    public static class Banner extends Base {
    }

    public static class Splash extends Base {
    }

    public static class Interstitial extends Base {
    }

    public static class FullVideo extends Base {
    }

    public static class RewardVideo extends Base {
    }

    public static class VideoPatch extends Base {
    }

    public static class FloatingBanner extends Base {
    }
}
