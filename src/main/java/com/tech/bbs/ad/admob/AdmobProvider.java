/*
 * Connects the ad platform to the Mobile Ads SDK. init marks the provider as initializing, sets up
 * a 30-second timeout and configures the SDK on a worker thread. That setup covers test device
 * ids, child-directed and under-age tags taken from GlobalParam.isAdult, and an optional ad
 * inspector. An AtomicBoolean shared by the timeout task and the completion listener makes sure
 * only the first of the two reports a result. getHelperClass maps each ad parameter type and
 * hybrid type to the helper class that serves it.
 */
package com.tech.bbs.ad.admob;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.webkit.WebView;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdInspectorError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.OnAdInspectorClosedListener;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.tech.bbs.ad.admob.helper.AdmobBannerHelper;
import com.tech.bbs.ad.admob.helper.AdmobInterstitialHelper;
import com.tech.bbs.ad.admob.helper.AdmobNativeHelper;
import com.tech.bbs.ad.admob.helper.AdmobRewardInterstitialHelper;
import com.tech.bbs.ad.admob.helper.AdmobRewardVideoHelper;
import com.tech.bbs.ad.admob.helper.hybrid.AdmobBannerHybridNativeHelper;
import com.tech.bbs.ad.admob.helper.hybrid.AdmobInterstitialHybridNativeHelper;
import com.tech.bbs.ad.admob.helper.hybrid.AdmobRewardVideoHybridNativeHelper;
import com.tech.bbs.ad.admob.helper.hybrid.AdmobSplashHybridNativeHelper;
import com.tech.bbs.ad.admob.util.AdmobUtil;
import com.tech.bbs.ad.core.AdConfig;
import com.tech.bbs.ad.core.AdParam;
import com.tech.bbs.ad.core.AdProviderType;
import com.tech.bbs.ad.core.BBAdPlatform;
import com.tech.bbs.ad.core.BaseAdProvider;
import com.tech.bbs.ad.core.IAdmobProvider;
import com.tech.bbs.ad.core.bean.GlobalParam;
import com.tech.bbs.ad.core.common.ThreadHelper;
import com.tech.bbs.ad.core.internal.showrevenue.IShowRevenueCallback;
import com.tech.bbs.ad.core.internal.util.DebugUtil;
import com.tech.bbs.ad.core.internal.util.StackTraceUtil;
import com.tech.bbs.ad.core.internal.util.log.LogUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import org.jetbrains.annotations.Nullable;

public class AdmobProvider extends BaseAdProvider implements IAdmobProvider {


    @Override
    public void init(@NonNull Context context, @NonNull AdConfig adConfig) {
        // Starts only for a non-empty app id that is not yet initialized, and passes an empty
        // source to the other init overload.
        if (!isInited(adConfig.getAdmobAppId()) && !TextUtils.isEmpty(adConfig.getAdmobAppId())) {
            init(context, adConfig.getAdmobAppId(), "");
        }
    }

    @Override
    public void init(@NonNull Context context, Activity interActivity, @NonNull String appId, String initSource, IInitCallback initCallback) {
        // Marked as initializing before any work is posted.
        setIniting();
        // Whichever of the timeout and the completion listener wins compareAndSet first reports
        // the result; the other one reports nothing.
        final AtomicBoolean reported = new AtomicBoolean(false);
        Runnable timeoutTask = new Runnable() {
            @Override
            public void run() {
                if (!reported.compareAndSet(false, true)) {
                    return;
                }
                // Even on a timeout the app id is marked inited, and the failure status and
                // message are set before onFail runs.
                setInited(appId);
                if (initCallback != null) {
                    mInitStatus = 4;
                    mInitFailMessage = "初始化错误 超时";
                    initCallback.onFail();
                }
            }
        };
        // 30000 ms, or 30 s, on the work handler thread; completion and the exception path both
        // remove this task.
        ThreadHelper.postWorkHandleThread(timeoutTask, 30000L);


        ThreadHelper.postWorkThread(new Runnable() {
            @Override
            public void run() {
                try {
                    RequestConfiguration.Builder requestConfigurationBuilder = new RequestConfiguration.Builder();
                    List<String> admobDeviceIdList = BBAdPlatform.getInstance().getAdConfig().getAdmobDeviceIdList();
                    // A debug test id is added only when it is longer than three characters and
                    // not already listed. For example, "ABCD" is added, while "ABC" is ignored.
                    if (!TextUtils.isEmpty(DebugUtil.admobTestId) && (DebugUtil.admobTestId.length() > 3)) {
                        if (admobDeviceIdList == null) {
                            admobDeviceIdList = new ArrayList<>();
                        }
                        if (!admobDeviceIdList.contains(DebugUtil.admobTestId)) {
                            admobDeviceIdList.add(DebugUtil.admobTestId);
                        }
                    }
                    // Test device ids are set only when the resulting list has entries.
                    if (admobDeviceIdList != null && !admobDeviceIdList.isEmpty()) {
                        requestConfigurationBuilder.setTestDeviceIds(admobDeviceIdList);
                    }


                    LogUtil.i("inspector", () -> "admob初始化时接收到的成人or儿童角色 ：" + GlobalParam.isAdult);
                    // When isAdult is true, both tags are FALSE; when it is false, both are TRUE,
                    // so non-adult users get child-directed and under-age treatment.
                    requestConfigurationBuilder.setTagForChildDirectedTreatment(GlobalParam.isAdult ? RequestConfiguration.TAG_FOR_CHILD_DIRECTED_TREATMENT_FALSE : RequestConfiguration.TAG_FOR_CHILD_DIRECTED_TREATMENT_TRUE);
                    requestConfigurationBuilder.setTagForUnderAgeOfConsent(GlobalParam.isAdult ? RequestConfiguration.TAG_FOR_UNDER_AGE_OF_CONSENT_FALSE : RequestConfiguration.TAG_FOR_UNDER_AGE_OF_CONSENT_TRUE);

                    // The request configuration and the privacy hook both run before initialize,
                    // so the SDK starts with these settings.
                    MobileAds.setRequestConfiguration(requestConfigurationBuilder.build());
                    otherPrivacyConfig(context);

                    MobileAds.initialize(context, new OnInitializationCompleteListener() {
                        @Override
                        public void onInitializationComplete(InitializationStatus initializationStatus) {
                            // Removing the timeout does not undo it if it has already fired; the
                            // reported flag below covers that case.
                            if (timeoutTask != null) {
                                ThreadHelper.removeWorkHandleThread(timeoutTask);
                            }

                            // Only when the test suite is switched on for this provider, each
                            // adapter's state, description and latency is logged and the ad
                            // inspector is opened.
                            if (BBAdPlatform.getInstance().getAdConfig().getCurrentTestSuiteStatus(AdProviderType.ADMOB)) {
                                Map<String, AdapterStatus> statusMap = initializationStatus.getAdapterStatusMap();
                                for (String adapterClass : statusMap.keySet()) {
                                    AdapterStatus status = statusMap.get(adapterClass);
                                    LogUtil.i("inspector", () -> String.format(
                                            "Adapter name: %s, Status: %s, Description: %s, Latency: %d",
                                            adapterClass, status.getInitializationState(),
                                            status.getDescription(), status.getLatency()));
                                }
                                MobileAds.openAdInspector(context, new OnAdInspectorClosedListener() {
                                    @Override
                                    public void onAdInspectorClosed(@Nullable AdInspectorError error) {
                                        if (error != null) {
                                            LogUtil.i("inspector", () -> "设备启动检查器失败：" + error.getMessage());
                                        } else {
                                            LogUtil.i("inspector", () -> "设备启动检查器成功");
                                        }
                                    }
                                });
                            }
                            setInited(appId);
                            // The outcome is claimed on the listener thread and onSuccess is
                            // posted to the UI thread. For example, if init completes at 35 s, the
                            // timeout has already called onFail, firstOutcome is false and
                            // onSuccess is skipped, although setInited still runs.
                            final boolean firstOutcome = reported.compareAndSet(false, true);
                            ThreadHelper.postUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (initCallback != null && firstOutcome) {
                                        initCallback.onSuccess();
                                    }
                                }
                            });


                        }
                    });


                } catch (Exception e) {
                    // An exception during setup cancels the timeout, records status 4 with the
                    // stack trace, and calls onFail on the worker thread without touching the
                    // reported flag.
                    LogUtil.e(() -> "AdmobProvider init", e);
                    if (timeoutTask != null) {
                        ThreadHelper.removeWorkHandleThread(timeoutTask);
                    }
                    mInitStatus = 4;
                    mInitFailMessage = "初始化错误 " + StackTraceUtil.getString(e);
                    if (initCallback != null) {
                        initCallback.onFail();
                    }
                }


            }
        });
    }

    /**
     * Runs between setRequestConfiguration and initialize; it is empty here, and subclasses can
     * add privacy settings by overriding it.
     */
    protected void otherPrivacyConfig(Context context) {
    }


    @Override
    public String getVersion() {
        return "25.2.0";
    }

    @Override
    public String getSDKVersionDesc() {
        return MobileAds.getVersion().toString();
    }

    @Override
    public void registerWebView(WebView webView) {
        // Any exception from registering the WebView is printed and swallowed, so callers never
        // see it.
        try {
            MobileAds.registerWebView(webView);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    @Override
    public void updatePersonalData(boolean userPersonalData) {
    }


    /**
     * Hybrid type 1 selects the hybrid native helper for splash, banner, reward video and
     * interstitial, and reward video with hybrid type 4 selects the reward interstitial helper.
     * Native always gets the native helper. A non-hybrid splash or an unknown parameter type falls
     * through to null.
     */
    @Override
    public Class getHelperClass(Context context, AdParam.Base adParam) {
        if (adParam instanceof AdParam.Splash) {
            if (adParam.getHybridType() == 1) {
                return AdmobSplashHybridNativeHelper.class;
            }
        } else if (adParam instanceof AdParam.Banner) {
            if (adParam.getHybridType() == 1) {
                return AdmobBannerHybridNativeHelper.class;
            } else {
                return AdmobBannerHelper.class;
            }
        } else if (adParam instanceof AdParam.RewardVideo) {
            if (adParam.getHybridType() == 1) {
                return AdmobRewardVideoHybridNativeHelper.class;
            } else if (adParam.getHybridType() == 4) {
                return AdmobRewardInterstitialHelper.class;
            } else {
                return AdmobRewardVideoHelper.class;
            }
        } else if (adParam instanceof AdParam.Native) {
            return AdmobNativeHelper.class;
        } else if (adParam instanceof AdParam.Interstitial) {
            if (adParam.getHybridType() == 1) {
                return AdmobInterstitialHybridNativeHelper.class;
            } else {
                return AdmobInterstitialHelper.class;
            }
        }
        return null;
    }

    /**
     * Forwards the callback to AdmobUtil, which holds the registration.
     */
    public void registerShowRevenueCallback(IShowRevenueCallback showRevenueCallback) {
        AdmobUtil.registerShowRevenueCallback(showRevenueCallback);
    }


}
