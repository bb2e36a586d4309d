/*
 * Entry point for the ad module: getInstance returns what BaseManagerTemplate.getImpl picks, and
 * getDefaultModule offers this same singleton as the fallback. Four slot types have no DEFAULT, so
 * they get private, stateless no-op objects here, created once and shared by all callers. The
 * other slots reuse the Kotlin DEFAULT objects. Every check below answers false, so callers that
 * check before loading or showing skip the ad.
 */
package com.tech.bbs.baseservice.plugins.helper;

import android.app.Activity;
import android.content.Intent;

import com.tech.bbs.baseservice.plugins.ad.IAdBanner;
import com.tech.bbs.baseservice.plugins.ad.IAdBase;
import com.tech.bbs.baseservice.plugins.ad.IAdInterstitial;
import com.tech.bbs.baseservice.plugins.ad.IAdPcInsert;
import com.tech.bbs.baseservice.plugins.ad.IAdRewordVideo;
import com.tech.bbs.baseservice.plugins.ad.IAdSDKStandbyInsert;
import com.tech.bbs.baseservice.plugins.ad.IAdSendDataCallback;
import com.tech.bbs.baseservice.plugins.ad.IAdShutdown;
import com.tech.bbs.baseservice.plugins.ad.IAdWelcomeInsert;
import com.tech.bbs.baseservice.template.BaseManagerTemplate;

/**
 * 广告基础组件的入口；组件不在应用里时，每个广告位都没有广告可展示
 */
public class BizAdBaseHelper extends BaseManagerTemplate<IAdBase> implements IAdBase {

    private static final BizAdBaseHelper INSTANCE = new BizAdBaseHelper();

    /**
     * Banner with nothing to load or show. reset and destroy are not overridden, so they use the
     * interface's empty default bodies.
     */
    private static final IAdBanner NO_BANNER = new IAdBanner() {
        @Override
        public boolean isCanLoad() {
            return false;
        }

        @Override
        public boolean isGameAddBanner() {
            return false;
        }

        @Override
        public void setGameAddBanner(boolean gameAddBanner) {
        }

        @Override
        public boolean show(Activity activity) {
            return false;
        }

        @Override
        public void remove(Activity activity) {
        }

        @Override
        public void removeAll() {
        }
    };

    /**
     * Interstitial that never loads; show returns false whatever isOpenScene is.
     */
    private static final IAdInterstitial NO_INTERSTITIAL = new IAdInterstitial() {
        @Override
        public void load() {
        }

        @Override
        public boolean isLoaded() {
            return false;
        }

        @Override
        public boolean show(boolean isOpenScene) {
            return false;
        }
    };

    /**
     * Reward video whose checks all return false and whose load, show and releaseAudio do nothing,
     * so a caller that gates show on isLoaded never shows it.
     */
    private static final IAdRewordVideo NO_REWARD_VIDEO = new IAdRewordVideo() {
        @Override
        public boolean isCanLoad() {
            return false;
        }

        @Override
        public boolean isLoaded() {
            return false;
        }

        @Override
        public boolean isLoadedWithoutLoad() {
            return false;
        }

        @Override
        public void load() {
        }

        @Override
        public void releaseAudio() {
        }

        @Override
        public void show(boolean showLoadingDialog, boolean showLoadingOnNoAd) {
        }
    };

    /**
     * Standby insert that ignores the allow flag, null included, never reports loaded, and has no
     * timer for resetStandbyTime to restart.
     */
    private static final IAdSDKStandbyInsert NO_STANDBY_INSERT = new IAdSDKStandbyInsert() {
        @Override
        public void isAllowStandbyAd(Boolean allow) {
        }

        @Override
        public boolean isStandbyInsertLoaded() {
            return false;
        }

        @Override
        public void loadStandbyInsert() {
        }

        @Override
        public void resetStandbyTime() {
        }

        @Override
        public void showStandbyInsert() {
        }
    };

    /**
     * When getImpl yields this helper, every slot and check below behaves as a no-op.
     */
    public static IAdBase getInstance() {
        return INSTANCE.getImpl();
    }

    @Override
    protected BizAdBaseHelper getDefaultModule() {
        return this;
    }

    @Override
    public String getModuleName() {
        return "BB_BUSINESS_AdBase";
    }

    @Override
    public IAdBanner banner() {
        return NO_BANNER;
    }

    @Override
    public IAdInterstitial interstitial() {
        return NO_INTERSTITIAL;
    }

    @Override
    public IAdRewordVideo rewordVideo() {
        return NO_REWARD_VIDEO;
    }

    @Override
    public IAdSDKStandbyInsert standbyInsert() {
        return NO_STANDBY_INSERT;
    }

    @Override
    public IAdWelcomeInsert welcomeInsert() {
        // Java reaches a Kotlin object through its static INSTANCE field. These three slots use
        // the interface's own DEFAULT rather than a private object.
        return IAdWelcomeInsert.DEFAULT.INSTANCE;
    }

    @Override
    public IAdPcInsert pcInsert() {
        return IAdPcInsert.DEFAULT.INSTANCE;
    }

    @Override
    public IAdShutdown shutdown() {
        return IAdShutdown.DEFAULT.INSTANCE;
    }

    @Override
    public void requestAdConfig() {
    }

    /**
     * False for any placement number, including zero and negative ones.
     */
    @Override
    public boolean isAdCanLoad(int placement) {
        return false;
    }

    @Override
    public boolean isErrorData() {
        return false;
    }

    /**
     * 没有数据要发送，直接回调完成
     */
    @Override
    public void sendDataWhenExit(IAdSendDataCallback callback) {
        // The null check lets callers pass no callback. When one is given, onFinish runs on the
        // calling thread before this method returns.
        if (callback != null) {
            callback.onFinish();
        }
    }

    @Override
    public void setBusinessInfoFromIntent(Intent intent) {
    }

    @Override
    public void setUseDemoId(boolean useDemoId) {
    }

    @Override
    public void updatePersonalData(boolean personalData) {
    }
}
