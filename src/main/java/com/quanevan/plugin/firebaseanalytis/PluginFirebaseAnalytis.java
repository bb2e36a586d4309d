/*
 * Connects the AnalyticsPlugin interface to Firebase. The constructor registers the Firebase
 * facade module. initSDK then initializes FirebaseApp, analytics, and a listener that copies
 * AppStateManager extra info into Crashlytics custom keys. afterSDKInit does more work only in the
 * main process: it warms up analytics, reports a count of installed media apps, and hands a
 * device-config event to ThreadManager. Errors reach Crashlytics through recordException;
 * reportException first converts its four values into a Throwable.
 */
package com.quanevan.plugin.firebaseanalytis;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.quanevan.analytics.Analytics2;
import com.quanevan.app.App;
import com.quanevan.base.AppModule;
import com.quanevan.base.constants.ModuleNames;
import com.quanevan.plugin.firebaseanalytis.core.AnalysisConstants;
import com.quanevan.plugins.interfaces.AnalyticsPlugin;
import com.quanevan.utils.UIUtil2;
import com.quanevan.utils.deviceutils.DeviceInfo2;
import com.google.firebase.FirebaseApp;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.tech.bbs.analysis.firebase.FirebaseAnalysisFacade;
import com.tech.bbs.analysis.firebase.FirebaseHelper;
import com.tech.bbs.analysis.proxy.AnalyticsDelegate;
import com.tech.bbs.base.BBHelper;
import com.tech.bbs.base.manager.AppStateManager;
import com.tech.bbs.base.proxy.LogUtil;
import com.tech.bbs.base.proxy.ThreadManager;
import com.tech.bbs.utils.ApkUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PluginFirebaseAnalytis extends AppModule<AnalyticsPlugin> implements AnalyticsPlugin {
    /**
     * Log tag passed to LogUtil in recordException and in the extra-info listener.
     */
    public static final String TAG = "Firebase";

    public int getModuleType() {
        return 1;
    }

    public PluginFirebaseAnalytis(Context context) {
        super(context);
        // Facade registration happens in the constructor, ahead of every lifecycle callback.
        FirebaseAnalysisFacade.registerModule();
    }

    @Override
    protected AnalyticsPlugin getModuleImpl() {
        return this;
    }

    @Override
    public String getModuleName() {
        return ModuleNames.firebaseAnalyticsModule;
    }


    @Override
    public boolean autoRegister() {
        return true;
    }

    @Override
    public String desc() {
        return ModuleNames.firebaseAnalyticsModule;
    }

    @Override
    public void initSDK() {
        super.initSDK();
        LogUtil.d("PluginFirebaseAnalytis.initSDK");
        // 加载 Google谷歌服务配置文件json解析
        FirebaseApp.initializeApp(App.getInstance());
        FirebaseAnalysisFacade.initAnalytics();
        registerExtraInfo();
    }

    @Override
    public void afterSDKInit() {
        super.afterSDKInit();
        // Processes other than the main one skip the warm-up and both reports.
        if (BBHelper.isMainProcessCached()) {
            FirebaseAnalysisFacade.warmUp();
            //统计一下本apk同包数量
            submitSelfApkCountEvent();
            //上报一些自定义计数
            reportCustomConfig2Firebase();
        }
    }

    @Override
    public void onHomePageCreate() {
        super.onHomePageCreate();
        // Adds the crash test page from FirebaseTestPage once the home page is created.
        FirebaseTestPage.register();
    }

    @Override
    public void recordException(@NonNull Throwable throwable) {
        LogUtil.e(TAG, "异常信息上报: " + throwable);
        // The throwable is logged, then passed to Crashlytics, which records it as a non-fatal
        // exception.
        FirebaseCrashlytics.getInstance().recordException(throwable);
    }

    @Override
    public void sendEvent(String... event) {
        // The event strings are forwarded unchanged as varargs.
        FirebaseHelper.sendLabeledEvent(event);
    }

    @Override
    public void reportException(int type, String message, String reason, String stackTrace) {
        // Turns the four reported values into a Throwable so they can go through the same
        // Crashlytics path as real exceptions.
        ReportedException e = new ReportedException(type, message, reason, stackTrace);
        recordException(e);
    }

    private static class ReportedException extends Throwable {
        private final int exceptionType;

        public ReportedException(int exceptionType, String message, String reason, String stackTrace) {
            // For example, type 2, message "X" and reason "Y" give the message "type:2 name:X
            // reason:Y".
            super("type:" + exceptionType + " name:" + message + " reason:" + reason);
            this.exceptionType = exceptionType;
            String[] lines = stackTrace.split("\\n\\t");
            StackTraceElement[] traces = new StackTraceElement[lines.length];
            for (int i = 0; i < lines.length; i++) {
                traces[i] = new StackTraceElement(lines[i], "", "", 0);
            }
            // Replaces the trace captured when this object was constructed with the frames built
            // above.
            setStackTrace(traces);
        }

        public int getExceptionType() {
            return exceptionType;
        }
    }

    /**
     * 设置自定义参数，依赖 AppStateManager 和 StateListener 实现
     */
    public void registerExtraInfo() {
        //Crashlytics设置自定义参数
        AppStateManager.getInstance().registerExtraInfoListener(new AppStateManager.StateListener() {
            @Override
            public void onExtraInfo(Map<String, String> map) {
                try {
                    for (Map.Entry<String, String> entry : map.entrySet()) {
                        // TextUtils.isEmpty is true for both null and "", so entries missing
                        // either side are not sent to Crashlytics.
                        if (TextUtils.isEmpty(entry.getKey()) || TextUtils.isEmpty(entry.getValue())) {
                            continue;
                        }
                        // Keys already set stay set if a later entry throws, because the catch
                        // below covers the whole loop.
                        FirebaseCrashlytics.getInstance().setCustomKey(entry.getKey(), entry.getValue());
                    }
                    // Logs the full map at error level, including any entries the loop skipped.
                    LogUtil.e(TAG, "设置自定义参数: " + map);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 统计设备上已安装的媒体类应用数量
     */
    public void submitSelfApkCountEvent() {
        PackageManager pm = App.getInstance().getApplicationContext().getPackageManager();
        List<PackageInfo> pInfoLst = pm.getInstalledPackages(0);
        //锁定大于1才统计
        if (pInfoLst.size() > 1) {
            int mediaApkCount = 0;
            for (PackageInfo pInfo : pInfoLst) {
                String pkName = pInfo.packageName;
                if (ApkUtil.isMediaJalnorenApp(pkName)) {
                    mediaApkCount++;
                }
            }
            // The event is sent only when at least one package matches, with the count as a
            // decimal string; three matches send "3".
            if (mediaApkCount > 0) {
                Analytics2.getInstance().recordEvent(AnalysisConstants.SELF_APK_COUNT_EVENT_ID, "" + mediaApkCount);
            }
        }
    }

    /**
     * 上报一些自定义计数
     */
    private void reportCustomConfig2Firebase() {
        // The work is handed to ThreadManager.run rather than done inline in afterSDKInit.
        ThreadManager.run(new Runnable() {
            @Override
            public void run() {
                Map<String, String> map = new HashMap<>();
                // Both flags in the event map use "1" for true and "0" for false.
                map.put("lpd", UIUtil2.isLowEndDevice() ? "1" : "0");
                map.put("cpu", DeviceInfo2.parseCpuName(DeviceInfo2.readCpuInfo()));
                ActivityManager manager = (ActivityManager) App.getInstance().getSystemService(Context.ACTIVITY_SERVICE);
                boolean lowDevice = manager.isLowRamDevice();
                map.put("lrd", lowDevice ? "1" : "0");
                //管理器保存一份
                AppStateManager.getInstance().putExtraInfo("LRD", "" + lowDevice);
                AnalyticsDelegate.getInstance().recordEvent("bbCustomConfig", map);
            }
        });
    }
}
