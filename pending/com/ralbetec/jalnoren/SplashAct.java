/*
 * Launcher activity that runs the startup sequence. It sets the layout design size, then on a
 * posted task either restarts the app, finishes when App already holds a launched activity, or
 * records the launch. In that last case it asks for storage access below Android 12 and, inside
 * safeInitSDK, stores the launch parameters and routes through the privacy and permission checks.
 * Most routes end in initSdkAndGoMain, which initializes the SDK modules and, once PaoManager is
 * ready, hands the intent extras to StartProcessManager. Dialog outcomes return through
 * onActivityResult with request codes 10010 for privacy and 10013 for permissions.
 */
package com.ralbetec.jalnoren;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import com.jalnoren.app.App;
import com.jalnoren.listeners.ReadyListener;
import com.jalnoren.managers.AppStateManager;
import com.jalnoren.managers.IntentManager;
import com.jalnoren.managers.PermissionDialogManager;
import com.jalnoren.managers.PrivacyManager;
import com.jalnoren.plugins.pao.PaoManager;
import com.jalnoren.utils.PermissionUtil;
import com.jalnoren.utils.ResourceUtils;
import com.jalnoren.utils.ScreenUtil;
import com.jalnoren.utils.SpHelper;
import com.jalnoren.utils.deviceutils.DeviceUtil2;
import com.jalnoren.utils.AppStateUtil;
import com.jalnoren.utils.LogUtil2;
import com.ralbetec.jalnoren.base.proxy.AnalysisManager;
import com.ralbetec.jalnoren.baseservice.AppModuleManager;
import com.ralbetec.jalnoren.baseservice.BBPermissionRequestManager;
import com.ralbetec.jalnoren.baseservice.core.AppCallbackThreadManager;
import com.ralbetec.jalnoren.baseservice.manager.StartProcessManager;
import com.ralbetec.jalnoren.baseservice.utils.NotchScreenUtil;
import com.ralbetec.jalnoren.utils.HandlerUtil;
import com.ralbetec.jalnoren.utils.NetUtil;
import com.taldavex.magina.autolayout.AutoLayout;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Iterator;
import java.util.List;

/**
 * 启动页面
 */
public class SplashAct extends Activity {

    /**
     * Event id under which the network state is recorded at each launch.
     */
    public static final String LAUNCH_EVENT_ID = "16A67553E89D6A3A8E893958E6A581F2";

    /**
     * 设置屏幕适配的设计稿标准大小
     */
    private void setDesignSize() {
        // Tablets get a 1080 wide by 1920 high design in landscape; other devices get 1920 by 1080
        // in portrait. isTablet is read three times, so all three reads must agree.
        int height = ScreenUtil.isTablet() ? 1920 : 1080;
        int width = ScreenUtil.isTablet() ? 1080 : 1920;
        AutoLayout.init(width, height, ScreenUtil.isTablet() ? AutoLayout.Orientation.LANDSCAPE : AutoLayout.Orientation.PORTRAIT);
    }

    /**
     * 初始化当前运行的应用
     * <p>
     * 主要作用：判断是否重启
     * <p>
     * 需要注意的是若是进入了重启需要调用return退出方法不再执行后续代码
     */
    private void initApp() {
        //android 10重启流程
        if (!DeviceUtil2.shouldAvoidAndroid10Restart() && App.get().processId != 0) {
            //标记为重启状态
            AppStateUtil.markRestart();
            //执行重启操作
            App.get().restartApp();
            //直接退出当前Activity
            return;
        }
        // When App already holds a launched activity, this splash finishes instead of running
        // startup a second time.
        if (App.init(SplashAct.this).launchedActivity != null) {
            finish();
            return;
        }
        AppStateUtil.markLaunchStart();
        //标记当前运行的进程
        App.get().processId = android.os.Process.myPid();
        LogUtil2.logInfo("App.get().processId = " + App.get().processId);
        // Storage access is requested only below API 31. The special-permission flag chooses
        // all-files access over the regular storage permissions.
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.S) {
            // 请求存储相关权限
            if (AppStateUtil.isNeedSpecialPermission()) {
                ResourceUtils.requestAllFilesAccess(this);
            } else {
                ResourceUtils.requestStoragePermissions(this);
            }
        }
        // 记录网络状态
        AnalysisManager.recordEvent(LAUNCH_EVENT_ID, NetUtil.getNetString());
        // 应用启动初始化SDK、参数
        AppCallbackThreadManager.getInstance().safeInitSDK(new Runnable() {
            @Override
            public void run() {

                // The intent is handled and the launch parameters are stored before any privacy
                // branch runs, so each route sees them.
                IntentManager.getInstance().handleIntent(getIntent());
                //记录app启动参数
                storeLaunchParams();

                // Three routes: skip privacy and go straight to SDK init, hand over to
                // PrivacyManager's main flow when privacy was already agreed, or run the privacy
                // and permission checks.
                if (AppStateUtil.shouldSkipPrivacy()) {
                    // Skip privacy check
                    initSdkAndGoMain();
                } else {
                    if (PermissionDialogManager.isPrivacyAgreed(SplashAct.this)) {
                        //启动主流程
                        PrivacyManager.startMainFlow();
                    } else {
                        checkPrivacyThenPermissions();
                    }
                }
            }
        });
    }

    /**
     * 校验权限
     */
    private void checkPermissions(boolean isShowDialog) {
        // The permission list is narrowed step by step, and initSdkAndGoMain is called as soon as
        // nothing remains: no configured permissions, none ungranted, or, with the rationale check
        // on, none for which the system would show a rationale. Only a non-empty remainder with
        // isShowDialog true shows the dialog.
        if (AppStateUtil.shouldSkipPermissionCheck()) {
            initSdkAndGoMain();
            return;
        }
        // 需要权限检测
        List<String> permissionsList = PermissionUtil.getPermissionsList(SplashAct.this);
        if (permissionsList == null || permissionsList.isEmpty()) {
            initSdkAndGoMain();
        } else {
            // 筛选出未授予的权限
            List<String> permissions = PermissionUtil.filterUngrantedPermissions(this, permissionsList);
            if (permissions == null || permissions.isEmpty()) {
                initSdkAndGoMain();
            } else {
                if (AppStateUtil.isPermissionRationaleCheckEnabled()) {
                    // An explicit Iterator is used because removing inside a for-each loop throws
                    // ConcurrentModificationException. This step needs a list that supports
                    // remove.
                    Iterator<String> iterator = permissions.iterator();
                    while (iterator.hasNext()) {
                        String permission = iterator.next();
                        if (!ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
                            iterator.remove();
                        }
                    }
                }
                // 过滤后如果没有需要处理的权限，继续主流程
                if (permissions.isEmpty()) {
                    initSdkAndGoMain();
                } else {
                    // 需要时展示权限对话框
                    if (isShowDialog) {
                        PermissionDialogManager.showPermissionDialog(this);
                    } else {
                        // 直接进入游戏
                        initSdkAndGoMain();
                    }
                }
            }
        }
    }

    /**
     * The start process runs only after PaoManager reports ready, and it is posted with a 1 ms
     * delay instead of running inside the listener. getExtras() returns null when the intent
     * carries no extras.
     */
    private void launchStartProcess() {
        AppStateManager.instance.putState("appState", "SDK初始化完成");
        PaoManager.addReadyListener(new ReadyListener() {
            @Override
            public void onReady() {
                ResourceUtils.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        StartProcessManager.getInstance().startProcess(SplashAct.this, getIntent().getExtras());
                    }
                }, 1);
            }
        });
    }

    /**
     * initSDK is called once before hasInitSDK is checked, then again after the callback is
     * registered, so the callback is in place for that second call. When the first call has
     * already finished, launchStartProcess runs directly.
     */
    private void initSdkAndGoMain() {
        AppCallbackThreadManager.getInstance().safeInitSDK(new Runnable() {
            @Override
            public void run() {
                App.logState("readyToMainActivity");
                //初始化第三方SDK
                AppModuleManager.get().initSDK();
                //获取是否初始化SDK
                boolean isInited = AppModuleManager.get().hasInitSDK();
                //已初始化则直接启动，否则等待初始化回调
                if (isInited) {
                    launchStartProcess();
                } else {
                    AppModuleManager.get().addInitSDKCallback(new AppModuleManager.InitSDKCallback() {
                        @Override
                        public void beforeSDKInit() {

                        }

                        @Override
                        public void afterSDKInit() {
                            //初始化多个SDK完成
                            launchStartProcess();
                        }

                        @Override
                        public void initSDKCallback(String name) {
                            App.logState("initSDKCallback " + name);
                        }

                        @Override
                        public void afterSDKInitCallback(String name) {
                            App.logState("afterSDKInitCallback " + name);
                        }
                    });
                    AppModuleManager.get().initSDK();
                }
            }
        });
    }

    /**
     * 检测隐私、权限
     */
    public void checkPrivacyThenPermissions() {
        //是否关闭了隐私检测、判断是否执行了权限校验
        if (AppStateUtil.isPrivacyDisabled() || !PermissionUtil.needPermissionCheck()) {
            // If privacy is disabled or no permission check is needed, startup goes straight to
            // SDK init. Otherwise the dialog flag from PermissionDialogManager decides whether
            // checkPermissions may show its dialog.
            initSdkAndGoMain();
        } else {
            checkPermissions(PermissionDialogManager.isPermissionDialogNeeded());
        }
    }

    /**
     * 记录app启动参数
     */
    public void storeLaunchParams() {
        // Every branch writes the key, so a launch without params clears a value kept from an
        // earlier launch. A missing intent or empty extra stores an empty string; otherwise the
        // URL-decoded text is stored, for example a%20b becomes "a b".
        if (getIntent() != null) {
            String params = getIntent().getStringExtra("LAUNCH_APP_PARAMS");
            if (TextUtils.isEmpty(params)) {
                SpHelper.putString("LAUNCH_APP_PARAMS", "");
            } else {
                try {
                    LogUtil2.logDebug("SplashAct " + params);
                    // If decoding throws, the undecoded string is stored.
                    params = URLDecoder.decode(params, "UTF-8");
                } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                    e.printStackTrace();
                }
                LogUtil2.logDebug("SplashAct decode " + params);
                SpHelper.putString("LAUNCH_APP_PARAMS", params);
            }
        } else {
            SpHelper.putString("LAUNCH_APP_PARAMS", "");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For 10010 (privacy), agreement is saved in PrivacyManager and in preferences and the
        // checks run again; any other result exits the app. For 10013 (permissions), OK rechecks,
        // and any other result marks the denial and continues startup.
        if (requestCode == 10010) {
            if (resultCode == RESULT_OK) {
                PrivacyManager.setPrivacyAgreed(true);
                //同意了隐私
                SpHelper.putBoolean("privacy_agreement", Boolean.TRUE);
                checkPrivacyThenPermissions();
            } else {
                PrivacyManager.setPrivacyAgreed(false);
                //点击了退出应用
                App.get().exitApp();
            }
        } else if (requestCode == 10013) {
            if (resultCode == RESULT_OK) {
                // Passing false means permissions still missing after the recheck no longer show
                // the dialog, so startup proceeds.
                checkPermissions(false);
            } else {
                //获取权限失败，未赋予权限，依然可以继续游戏
                AppStateUtil.markPermissionDenied();
                initSdkAndGoMain();
            }
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // 更新刘海屏高度
        NotchScreenUtil.updateCutModeHeight(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppStateManager.instance.putState("appState", "应用启动初始化SDK");
        NotchScreenUtil.openNotchSupport(this);
        // App.init runs here and again in initApp. A null App.get() afterwards ends the process
        // before any startup work.
        App.init(this);
        setDesignSize();
        if (App.get() == null) {
            System.exit(0);
            return;
        }
        // initApp is posted through HandlerUtil rather than called inside onCreate, so it runs
        // after onCreate has returned.
        HandlerUtil.post(new Runnable() {
            @Override
            public void run() {
                //初始化当前运行的app
                initApp();
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Runtime permission results are passed on to BBPermissionRequestManager after the base
        // class sees them.
        BBPermissionRequestManager.getInstance().
                onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
