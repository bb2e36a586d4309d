/*
 * Main-screen module that registers up to three start-up steps with StartProcessManager during
 * initSDK and forwards home-page lifecycle events. The steps are keyed by the TAG_ constants:
 * launching the Main activity, showing the loading screen, and posting the game-engine start. Each
 * is given a different priority, and the loading step is left out when loading is disabled.
 * onHomePageCreate reports the main-activity step as started and done, and resume and pause drive
 * LoadingManager.
 */
package com.jalnoren.plugin.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.jalnoren.R;
import com.jalnoren.app.App;
import com.jalnoren.app.AppGlobal;
import com.jalnoren.base.AppModule;
import com.jalnoren.base.constants.ModuleNames;
import com.jalnoren.base.constants.ProcessPriorities;
import com.jalnoren.managers.LoadingManager;
import com.jalnoren.plugins.pao.PaoChecker;
import com.jalnoren.utils.AppStateUtil;
import com.jalnoren.utils.ResourceUtils;
import com.ralbetec.jalnoren.Main;
import com.ralbetec.jalnoren.base.AppContextHolder;
import com.ralbetec.jalnoren.baseservice.engine.EngineManager;
import com.ralbetec.jalnoren.baseservice.manager.StartProcessManager;
import com.ralbetec.jalnoren.baseservice.template.IStartProcess;
import com.ralbetec.jalnoren.baseservice.utils.NotchScreenUtil;
import com.ralbetec.jalnoren.utils.HandlerUtil;

public class PluginMain extends AppModule<Object> {
    public static final String TAG = "Main";

    public PluginMain(Context context) {
        super(context);
    }

    @Override
    public boolean autoRegister() {
        return true;
    }

    @Override
    protected Object getModuleImpl() {
        return this;
    }

    @Override
    public String desc() {
        return "主界面";
    }

    @Override
    public String getModuleName() {
        return ModuleNames.MAIN;
    }

    @Override
    public void onHomePageCreate(final Activity homePage, Bundle bundle) {
        super.onHomePageCreate(homePage, bundle);
        // Start and done are marked back to back with the same tag, and markDone receives the home
        // page and its bundle.
        StartProcessManager.getInstance().markStart(TAG_MAIN_ACTIVITY);
        StartProcessManager.getInstance().markDone(TAG_MAIN_ACTIVITY, homePage, bundle);
    }

    @Override
    public void onHomePageResume(Activity homePage) {
        super.onHomePageResume(homePage);
        // Loading follows home-page visibility, resuming here and pausing in onHomePagePause.
        LoadingManager.instance.resumeLoading();
    }

    @Override
    public void onHomePagePause(Activity homePage) {
        super.onHomePagePause(homePage);
        LoadingManager.instance.pauseLoading();
    }

    @Override
    public void initSDK() {
        super.initSDK();
        StartProcessManager.getInstance().addProcess(new IStartProcess() {
            @Override
            public boolean startProcess(Activity activity, Bundle bundle) {
                // A null bundle or a missing key both yield false.
                App.getInstance().isFromWonderland = (bundle != null) && bundle.getBoolean("IS_FROM_WONDERLAND", false);
                Intent mainIntent = new Intent(AppContextHolder.getContext(), Main.class);
                if (bundle != null) {
                    // All incoming extras are forwarded so Main sees the same launch parameters.
                    mainIntent.putExtras(bundle);
                }
                // The notch size is measured with the application context and passed to Main as
                // notchHeight.
                mainIntent.putExtra("notchHeight", NotchScreenUtil.getNotchSize(AppContextHolder.getContext()));

                // When PaoChecker is enabled, the launch is posted to the main thread with no
                // enter animation, and the IS_JUMP_ROTOR_PACKAGE marker is never added.
                if (PaoChecker.isPaoEnabled()) {
                    ResourceUtils.runOnMainThread(() -> startActivityWithTransition(activity, mainIntent));
                } else {
                    // The marker is set only for a non-empty LAUNCH_APP_PARAMS string; for
                    // example, an empty string leaves it unset.
                    if (bundle != null && !TextUtils.isEmpty(bundle.getString("LAUNCH_APP_PARAMS"))) {
                        // 带有启动参数时，标记为转轮跳转
                        mainIntent.putExtra("IS_JUMP_ROTOR_PACKAGE", "1");
                    }
                    // Exceptions from starting the activity are printed and swallowed, so the step
                    // still returns true.
                    try {
                        activity.startActivity(mainIntent);
                        activity.overridePendingTransition(R.anim.fade_in, R.anim.slide_null);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // True is returned in both branches, even when the launch was only posted and has
                // not run yet.
                return true;
            }

            @Override
            public void stopProcess() {

            }

            @Override
            public int getPriority() {
                // The flag is read on every call, so the priority reflects
                // AppGlobal.useHighPriority whenever the manager asks.
                return AppGlobal.useHighPriority ? ProcessPriorities.PRIORITY_HIGH :
                        ProcessPriorities.PRIORITY_NORMAL;
            }

            @Override
            public String getTag() {
                return TAG_MAIN_ACTIVITY;
            }

            private void startActivityWithTransition(Activity activity, Intent intent) {
                activity.startActivity(intent);
                activity.overridePendingTransition(0, R.anim.slide_null);
            }
        });

        // The check runs once, at initSDK; if loading is disabled at that moment, the step is
        // never registered.
        if (!AppStateUtil.isLoadingDisabled()) {
            StartProcessManager.getInstance().addProcess(new IStartProcess() {
                @Override
                public boolean startProcess(Activity activity, Bundle bundle) {
                    // The step's outcome is whatever showLoading reports for this tag.
                    return LoadingManager.instance.showLoading(TAG_LOADING);
                }

                @Override
                public void stopProcess() {

                }

                @Override
                public int getPriority() {
                    return ProcessPriorities.PRIORITY_LOW;
                }

                @Override
                public String getTag() {
                    return TAG_LOADING;
                }
            });
        }

        StartProcessManager.getInstance().addProcess(new IStartProcess() {
            @Override
            public boolean startProcess(Activity activity, Bundle bundle) {
                // The engine start is posted, so it runs after this returns, and this step returns
                // false, unlike the other two.
                HandlerUtil.post(() -> EngineManager.startGame());
                return false;
            }

            @Override
            public void stopProcess() {

            }

            @Override
            public int getPriority() {
                return ProcessPriorities.PRIORITY_LOWEST;
            }

            @Override
            public String getTag() {
                return TAG_END;
            }
        });
    }

    @Override
    public void afterSDKInit() {
        // Nothing beyond the base behaviour happens after SDK init.
        super.afterSDKInit();
    }

    /**
     * These tags link the registered steps to the markStart and markDone calls, so the strings
     * must stay in step.
     */
    public static final String TAG_MAIN_ACTIVITY = "MainActivity";
    public static final String TAG_LOADING = "Loading";
    public static final String TAG_END = "End";
}
