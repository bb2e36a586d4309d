/*
 * Registers the main module with the app and, in initSDK, adds up to three start steps to
 * StartProcessManager, each identified by one of the tag constants and given a priority from
 * LevelCodes. The MainActivity step opens the Main activity from the first page, passing the
 * caller's bundle, the notch size and a jump marker. A Loading step is added only when the splash
 * loading module is not in the app, and the End step posts the game engine start. When the home
 * page is created, the MainActivity tag is marked started and then done with that activity and
 * bundle, and home page pause and resume are forwarded to the splash loading manager.
 */
package com.quanevan.plugin.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.quanevan.R;
import com.quanevan.app.AppGlobal;
import com.quanevan.base.AppModule;
import com.quanevan.base.constants.LevelCodes;
import com.quanevan.base.constants.ModuleNames;
import com.quanevan.managers.SplashLoadingManager;
import com.quanevan.plugin.main.activity.FrameworkActivity;
import com.quanevan.plugins.facade.CharactersLoadingFacade;
import com.quanevan.plugins.facade.SplashLoadingFacade;
import com.quanevan.utils.UIUtil2;
import com.tech.bbs.Main;
import com.tech.bbs.base.BBHelper;
import com.tech.bbs.baseservice.engine.EngineManager;
import com.tech.bbs.baseservice.manager.StartProcessManager;
import com.tech.bbs.baseservice.template.IStartProcess;
import com.tech.bbs.utils.NotchScreenUtil;
import com.tech.bbs.utils.HandlerUtil;

public class PluginMain extends AppModule<Object> {
    /**
     * Tags name the start steps; TAG_MAIN_ACTIVITY is also the key that onHomePageCreate marks as
     * started and done.
     */
    public static final String TAG = "Main";
    public static final String TAG_MAIN_ACTIVITY = "MainActivity";
    public static final String TAG_LOADING = "Loading";
    public static final String TAG_END = "End";

    public PluginMain(Context context) {
        super(context);
    }

    @Override
    public void afterSDKInit() {
        super.afterSDKInit();
    }

    @Override
    public boolean autoRegister() {
        return true;
    }

    @Override
    public String desc() {
        return "\u4e3b\u754c\u9762";
    }

    @Override
    protected Object getModuleImpl() {
        return this;
    }

    @Override
    public String getModuleName() {
        return ModuleNames.mainModule;
    }

    @Override
    public void initSDK() {
        super.initSDK();
        StartProcessManager.getInstance().addProcess(new IStartProcess() {
            @Override
            public int getPriority() {
                // Priority flips with the global skip flag: highest level when splash loading is
                // skipped, otherwise the minimum level.
                return AppGlobal.skipSplashLoading ? LevelCodes.highestLevel : LevelCodes.minLevel;
            }

            @Override
            public String getTag() {
                return TAG_MAIN_ACTIVITY;
            }

            @Override
            public boolean startProcess(final Activity firstPageActivity, Bundle bundle) {
                // The intent is built on the application context, while the start itself goes
                // through firstPageActivity so that its transition can be overridden.
                final Intent intent = new Intent(BBHelper.getApplicationContext(), Main.class);
                if (bundle != null) {
                    intent.putExtras(bundle);
                }
                int notchSize = NotchScreenUtil.getNotchSize(BBHelper.getApplicationContext());
                intent.putExtra("notchHeight", notchSize);
                if (CharactersLoadingFacade.isCharactersLoading()) {
                    // While characters are loading, the launch is posted to the UI thread with no
                    // enter animation and without the LAUNCH_APP_PARAMS check, so the jump marker
                    // is never set on this path.
                    UIUtil2.runOnUiThread(() -> startWithTransition(firstPageActivity, intent));
                } else {
                    if (bundle != null && !TextUtils.isEmpty(bundle.getString("LAUNCH_APP_PARAMS"))) {
                        // FrameworkActivity treats any non-empty value of this extra as a jump
                        // launch and then stops swallowing the back key.
                        intent.putExtra(FrameworkActivity.JUMP_ROTOR_PACKAGE_EXTRA, "1");
                    }
                    // Start failures are only printed, and the step still returns true below.
                    try {
                        firstPageActivity.startActivity(intent);
                        firstPageActivity.overridePendingTransition(R.anim.fade_in, R.anim.slide_null);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return true;
            }

            private static void startWithTransition(Activity firstPageActivity, Intent intent) {
                firstPageActivity.startActivity(intent);
                firstPageActivity.overridePendingTransition(0, R.anim.slide_null);
            }

            @Override
            public void stopProcess() {
            }
        });
        if (!SplashLoadingFacade.isModuleInApp()) {
            StartProcessManager.getInstance().addProcess(new IStartProcess() {
                @Override
                public int getPriority() {
                    return LevelCodes.loadingLevel;
                }

                @Override
                public String getTag() {
                    return TAG_LOADING;
                }

                @Override
                public boolean startProcess(Activity firstPageActivity, Bundle bundle) {
                    // Whatever showLoadingForTag returns becomes this step's result.
                    return SplashLoadingManager.INSTANCE.showLoadingForTag(TAG_LOADING);
                }

                @Override
                public void stopProcess() {
                }
            });
        }
        StartProcessManager.getInstance().addProcess(new IStartProcess() {

            @Override
            public int getPriority() {
                return LevelCodes.unsetLevel;
            }

            @Override
            public String getTag() {
                return TAG_END;
            }

            @Override
            public boolean startProcess(Activity firstPageActivity, Bundle bundle) {
                // The engine start is posted through HandlerUtil rather than run inline, and
                // unlike the other steps this one returns false.
                HandlerUtil.post(EngineManager::startGame);
                return false;
            }

            @Override
            public void stopProcess() {
            }
        });
    }

    @Override
    public void onHomePageCreate(Activity activity, Bundle bundle) {
        super.onHomePageCreate(activity, bundle);
        StartProcessManager.getInstance().markStart(TAG_MAIN_ACTIVITY);
        StartProcessManager.getInstance().markDone(TAG_MAIN_ACTIVITY, activity, bundle);
    }

    @Override
    public void onHomePagePause(Activity activity) {
        super.onHomePagePause(activity);
        SplashLoadingManager.INSTANCE.onPause();
    }

    @Override
    public void onHomePageResume(Activity activity) {
        super.onHomePageResume(activity);
        SplashLoadingManager.INSTANCE.onResume();
    }
}
