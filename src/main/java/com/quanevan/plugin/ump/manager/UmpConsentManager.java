/*
 * Decides whether to show an age check before the EU UMP ad consent form, shows that form, and
 * gates ad preloading on the UMP result. The lazily created consentInformation and the cached
 * consentStatus are shared state; consentStatus stays -1 until requestConsentUpdate's success
 * callback refreshes it. shouldShowVerify combines a remotely configured show limit with that
 * cached status, and startVerify opens the age dialog. A successful check opens the consent form.
 * Each branch that finishes, skips or abandons the flow marks the "UmpManager" startup step done
 * so startup can continue.
 */
package com.quanevan.plugin.ump.manager;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.quanevan.app.App;
import com.quanevan.managers.verify.VerifyFactory;
import com.quanevan.plugin.ump.PluginUmp;
import com.quanevan.plugin.ump.R;
import com.quanevan.plugin.ump.bean.UmpVerifyConfigBean;
import com.quanevan.plugins.facade.AdFacade;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;
import com.tech.android.base.util.PersistentCache;
import com.tech.bbs.base.BBHelper;
import com.tech.bbs.base.proxy.JsonUtil;
import com.tech.bbs.base.proxy.LogUtil;
import com.tech.bbs.base.proxy.ThreadManager;
import com.tech.bbs.baseservice.impl.ConfigManager;
import com.tech.bbs.baseservice.manager.StartProcessManager;
import com.tech.bbs.baseservice.module.verify.IVerifyCompleteListener;
import com.tech.bbs.utils.HandlerUtil;
import com.tech.bbs.utils.SoundUtil;
import com.tech.bbs.verify.base.config.VerifyType;

/**
 * 欧盟UMP广告同意功能：1.判断是否展示验证框；2.同意窗口的展示。
 */
public class UmpConsentManager {
    // 统一为16岁成年年龄
    public static final int DEFAULT_AGE = 16;
    /**
     * A configured age above this or below 0 is reset to DEFAULT_AGE in isWithinShowLimit.
     */
    public static final int MAX_AGE = 200;

    public static final int DEFAULT_TYPE = 1;
    private static final String PRIVACY_TOKEN = "YOUR_TEST_DEVICE_HASHED_ID";

    /**
     * A showLimit of 0 means no cap, any negative value means the dialog is never shown, and a
     * positive value is the maximum number of displays.
     */
    public static final int SHOW_LIMIT_UNLIMITED = 0;
    public static final int SHOW_LIMIT_HIDDEN = -1;

    public static final int BIRTH_YEAR_BASE = 1900;

    /**
     * Remote config key read on every isWithinShowLimit call, with the current verifyConfig as the
     * fallback value.
     */
    private static final String CONFIG_KEY = "matrix_Overseas_Ump_Verify";
    /**
     * Display counter in the "UmpManager" PersistentCache; incrementShowCount is the only writer
     * shown.
     */
    private static final String SHOW_TIME_KEY = "KEY_SP_SHOW_TIME";
    /**
     * createDefaultConfig also assigns this field itself while the instance is being constructed.
     */
    private UmpVerifyConfigBean verifyConfig = createDefaultConfig();
    /**
     * -1 is not REQUIRED, so isConsentObtained returns false until a consent update has succeeded.
     */
    private int consentStatus = -1; // 初始化为未知状态
    private ConsentInformation consentInformation;
    private boolean autoVerify;
    /**
     * volatile so the double-checked locking in getInstance publishes a fully constructed object.
     */
    private static volatile UmpConsentManager instance;

    private UmpConsentManager() {
    }

    /**
     * Runs only from the requestConsentInfoUpdate success callback and does nothing before
     * initConsentInformation.
     */
    private void updateConsentStatus() {
        if (consentInformation != null) {
            consentStatus = consentInformation.getConsentStatus();
            log("更新ump的值：" + consentStatus);
            UmpAnalytics.recordConsentStatus(consentStatus);
        }
    }

    /**
     * canRequestAds is also true while consentInformation is null, so ads can be preloaded before
     * UMP is initialised.
     */
    private void loadAdsIfAllowed() {
        log("canLoadAd");
        if (canRequestAds()) {
            log("canLoadAd loadAd");
            AdFacade.Companion.preloadFirstAd();
        }
    }

    /**
     * If the activity is null, destroyed or finishing, no form is shown and the startup step is
     * closed on the current top activity instead.
     */
    private void showConsentForm(@Nullable Activity activity) {
        if (activity == null || activity.isDestroyed() || activity.isFinishing()) {
            StartProcessManager.getInstance().markDone("UmpManager", App.getInstance().getTopActivity(), null);
            return;
        }
        // The UMP form call is made on the main thread; the sound starts before the form and is
        // released in the dismiss callback.
        HandlerUtil.runOnUiThread(new Runnable() {
            @Override public void run() {
                UmpAnalytics.recordFlag();
                SoundUtil.get().playEffect(R.raw.ump_verify_show);
                // Success and error both end in loadAdsIfAllowed and markDone, so a form error
                // never blocks startup.
                UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity, formError -> {
                    SoundUtil.get().releaseEffect();
                    if (formError == null) {
                        log("loadAndShowConsent:Success");
                        loadAdsIfAllowed();
                    } else {
                        log("loadAndShowConsent:" + "Fail,errorMessage =" + formError.getMessage());
                        loadAdsIfAllowed();
                    }
                    try {
                        StartProcessManager.getInstance().markDone("UmpManager", activity, null);
                        // Any host activity other than the main one is finished after the form
                        // closes; exceptions from markDone or finish are only printed.
                        if (!App.isMainActivity(activity)) activity.finish();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
            }
        });
    }

    private void log(String message) {
        LogUtil.d("UmpManager", message);
    }

    /**
     * The consent form is shown over whatever activity is on top when verification succeeds.
     */
    private void onVerifySuccess(boolean invokeByVerifyWhiteList) {
        showConsentForm(BBHelper.getTopActivity());
        UmpAnalytics.recordMessage("成功");
        log("onVerifySuccess 是否是免验证触发:" + invokeByVerifyWhiteList);
    }

    /**
     * When the flag is true the flow ends without a form; otherwise the dialog reopens, so a
     * failed check repeats until it succeeds or the flag is true.
     */
    private void onVerifyFail(boolean invokeByVerifyWhiteList) {
        log("onVerifyFail 是否是取消验证" + invokeByVerifyWhiteList);
        if (invokeByVerifyWhiteList) {
            log("关闭验证框，走下一流程");
            StartProcessManager.getInstance().markDone("UmpManager", BBHelper.getTopActivity(), null);
            UmpAnalytics.recordMessage("未知");
        } else {
            startVerify();
            UmpAnalytics.recordMessage("失败");
        }
    }

    /**
     * Does nothing without a top activity; dismiss errors are only logged.
     */
    public void showPrivacyOptions() {
        Activity activity = App.getInstance().getTopActivity();
        if (activity == null) {
            return;
        }
        UserMessagingPlatform.showPrivacyOptionsForm(activity, new ConsentForm.OnConsentFormDismissedListener() {
            @Override public void onConsentFormDismissed(@Nullable FormError formError) {
                if (formError != null) {
                    log("showPrivacyOptionsForm:Error,errorMessage =" + formError);
                }
            }
        });
    }

    /**
     * Refreshes verifyConfig, clamps its age, then applies showLimit; for example, with showLimit
     * 3 a stored count of 2 returns true and a count of 3 returns false.
     */
    private boolean isWithinShowLimit() {
        verifyConfig = ConfigManager.getInstance().getConfig(CONFIG_KEY, verifyConfig, UmpVerifyConfigBean.class);
        log(JsonUtil.toJson(verifyConfig));

        if (verifyConfig == null) {
            verifyConfig = createDefaultConfig();
        }
        if (verifyConfig != null) {
            // Example: a configured age of 250 or -5 becomes 16.
            if (verifyConfig.age > MAX_AGE || verifyConfig.age < 0) {
                verifyConfig.age = DEFAULT_AGE;
            }

            if (verifyConfig.showLimit == SHOW_LIMIT_UNLIMITED) {
                log("验证框展示次数不限");
                return true;
            }

            if (verifyConfig.showLimit <= SHOW_LIMIT_HIDDEN) {
                log("验证框不展示");
                return false;
            }
            // A counter that was never written reads as 0, so the first check with a positive
            // limit passes.
            int showCount = getPrefs().getInt(SHOW_TIME_KEY, 0);
            log("展示次数是否超上限：" + "已展示次数：" + showCount + "，展示上限是：" + verifyConfig.showLimit);
            if (showCount >= verifyConfig.showLimit) {
                return false;
            } else {
                return true;
            }
        }
        return false;
    }

    /**
     * Neither checks shouldShowVerify nor increments the counter; callers must do both.
     */
    public void startVerify() {
        showVerifyDialog();
    }

    private void showVerifyDialog() {
        // Without a config the startup step is closed so the flow does not stall.
        if (verifyConfig == null) {
            StartProcessManager.getInstance().markDone("UmpManager", App.getInstance().getTopActivity(), null);
            return;
        }
        // The minimum age and close-button visibility come from verifyConfig; the success and fail
        // listeners route to onVerifySuccess and onVerifyFail.
        VerifyFactory.createVerifyBuilder()
            .setMinAge(verifyConfig.age)
            .setVerifyType(VerifyType.VERIFY_AGE_INPUT)
            .setShowAgeClose(verifyConfig.showClose)
            .addSuccessListener(invokeByVerifyWhiteList -> onVerifySuccess(invokeByVerifyWhiteList))
            .addFailListener(invokeByVerifyWhiteList -> onVerifyFail(invokeByVerifyWhiteList))
            .addCompleteListener(new IVerifyCompleteListener() {
                @Override public void onVerifyComplete() {
                    log("onVerifyComplete");
                }
            })
            .show(BBHelper.getTopActivity());
    }

    /**
     * Read, increment, write: a stored 2 becomes 3, and the log shows the value before the
     * increment.
     */
    public void incrementShowCount() {
        int newCount = getPrefs().getInt(SHOW_TIME_KEY, 0);
        log("更新展示次数：" + newCount);
        getPrefs().putInt(SHOW_TIME_KEY, ++newCount);
    }

    /**
     * Sets only age, showClose, showNormalClose and type; showLimit keeps the bean's own default.
     */
    private UmpVerifyConfigBean createDefaultConfig() {
        verifyConfig = new UmpVerifyConfigBean();
        verifyConfig.age = DEFAULT_AGE;
        verifyConfig.showClose = false;
        verifyConfig.showNormalClose = true;
        verifyConfig.type = DEFAULT_TYPE;
        return verifyConfig;
    }

    /***
     * 是否可以请求广告,广告请求门槛规则，调该接口进行判断
     */
    public boolean canRequestAds() {
        // A null consentInformation means UMP was never initialised, and ads are allowed in that
        // case.
        log("canRequestAds");
        if (consentInformation == null) {
            log("canRequestAds:true consentInformation is null");
            return true;
        }
        boolean canRequestAds = consentInformation.canRequestAds();
        PluginUmp.showLog("canRequestAds:" + canRequestAds);
        return canRequestAds;
    }

    public void setAutoVerify(boolean autoVerify) {
        this.autoVerify = autoVerify;
    }

    public boolean getAutoVerify() {
        return autoVerify;
    }

    /**
     * Double-checked locking: the synchronized block runs only until the first instance exists.
     */
    public static UmpConsentManager getInstance() {
        if (instance == null) {
            synchronized (UmpConsentManager.class) {
                if (instance == null) {
                    instance = new UmpConsentManager();
                }
            }
        }

        return instance;
    }

    private PersistentCache getPrefs() {
        return PersistentCache.getNamed("UmpManager");
    }

    /**
     * Reads the IAB TCF "IABTCF_PurposeConsents" bit string from the default SharedPreferences;
     * only the first character counts, so "1011" gives true and "0111" gives false. An empty
     * string or any exception gives false.
     */
    private boolean hasPurposeOneConsent() {
        boolean hasConsent = false;
        try {
            Context context = App.getInstance();
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
            String allowedPurposeBits = prefs.getString("IABTCF_PurposeConsents", "");
            log("hasConsentForPurposeOne:" + allowedPurposeBits);
            // 检查 Purpose One 是否被同意
            if (!TextUtils.isEmpty(allowedPurposeBits)) {
                // 只关心第一位 (Purpose One)
                String purposeOneBit = String.valueOf(allowedPurposeBits.charAt(0));
                // 返回 Purpose One 是否被同意
                hasConsent = TextUtils.equals(purposeOneBit, "1");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return hasConsent;
    }

    /**
     * Despite its name, this returns true when the cached status equals REQUIRED, meaning consent
     * is still needed; it reads consentStatus, not the live UMP value.
     */
    private boolean isConsentObtained() {
        if (consentInformation == null) {
            log("consentInformation is null:unknown error");
            return false;
        } else {
            log("ConsentInformation.ConsentStatus =" + consentStatus);
            return consentStatus == ConsentInformation.ConsentStatus.REQUIRED;
        }
    }

    /**
     * False before initConsentInformation has run.
     */
    public boolean isPrivacyOptionsRequired() {
        if (consentInformation != null) {
            log("是否展示用户同意：" + consentInformation.getPrivacyOptionsRequirementStatus());
            return consentInformation.getPrivacyOptionsRequirementStatus()
                == ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED;
        }
        return false;
    }

    /**
     * initConsentInformation comes first so the status check does not see null; && evaluates the
     * show limit, and its config refresh, before the status.
     */
    public boolean shouldShowVerify() {
        initConsentInformation();
        return isWithinShowLimit() && isConsentObtained();
    }

    // 初始化共同信息变量以发出请求
    public void initConsentInformation() {
        // Idempotent: the UMP object is created once and reused.
        if (consentInformation == null) {
            log("初始化UMP");
            consentInformation = UserMessagingPlatform.getConsentInformation(App.getInstance());
        }
    }

    //  请求UMP用户同意信息的更新
    public void requestConsentUpdate() {
        // Timing starts here and ends in either callback; if no top activity exists, the method
        // returns with no request, no end timing and no ad preload.
        UmpAnalytics.recordConsentTiming(true);
        ThreadManager.run(new Runnable() {
            @Override public void run() {
                initConsentInformation();
                log("更新UMP的值");
                // Every request is tagged as under the age of consent.
                ConsentRequestParameters params = new ConsentRequestParameters.Builder()
                    .setTagForUnderAgeOfConsent(true)
                    .build();

                Activity activity = App.getInstance().getTopActivity();
                if (activity == null) {
                    return;
                }
                log("setTagForUnderAgeOfConsent:" + params.isTagForUnderAgeOfConsent());
                consentInformation.requestConsentInfoUpdate(
                    activity, params, () -> {
                        UmpAnalytics.recordConsentTiming(false);
                        log("requestConsentInfoUpdate_Success");
                        updateConsentStatus();
                    }, formError -> {
                        UmpAnalytics.recordConsentTiming(false);
                        log("requestConsentInfoUpdate_Fail,errorCode =" + formError.getErrorCode() + ",errorMessage =" +
                            formError.getMessage());
                        // The failure error code is reported; consentStatus keeps its previous
                        // value.
                        UmpAnalytics.recordCount(formError.getErrorCode());
                    });
                // Runs as soon as the request is issued, without waiting for its callbacks, so it
                // sees the consent state UMP holds at that moment.
                loadAdsIfAllowed();
            }
        });
    }

    /**
     * Clears UMP's stored consent; the cached consentStatus is not reset here.
     */
    public void resetConsent() {
        if (consentInformation != null) {
            consentInformation.reset();
        }
    }
}
