/*
 * Holds static engine configuration for the engine package: paths, language paths, graft type,
 * game config and the multi-process callback switch. It also offers thread helpers and the old
 * splash start flow. startSplash sets a flag; EngineCallbackManager.startGame checks it and calls
 * checkEndSplash, which sends END_SPLASH once in place of StartGame. createActionStr produces the
 * JSON string that every engine callback carries.
 */
package com.tech.bbs.engine;

import android.text.TextUtils;

import com.tech.bbs.engine.constants.GameStatus;
import com.tech.bbs.ipc.utils.ThreadUtil;

import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class EngineHelper {
    private static String engineLanguagePath_Cocos2dx;
    private static String engineLanguagePath_Unity;
    private static String enginePath_Cocos2dx;
    private static String enginePath_Unity;
    private static String graftType;
    /**
     * 多进程回调模式开关（针对多进程回调流程开启）
     */
    private static boolean mMultiProcessCallbackEnable;
    /**
     * Set by startSplash and cleared by checkEndSplash, so END_SPLASH fires at most once per
     * startSplash.
     */
    private static boolean needEndSplash;
    private static String mGameConfig;//游戏配置

    public static void checkEndSplash() {
        if (needEndSplash) {
            needEndSplash = false;
            EngineLogHelper.printLog("EngineHelper", "旧启动流程", "触发END_SPLASH");
            OldEngineCallbackManager.gameCallback("END_SPLASH");
        }
    }

    public static String createActionStr(String actionType, String action, String params) {
        JSONObject jsonObject = new JSONObject();
        try {
            // Example: (null, "LoadGame", "") gives
            // {"actionType":"CommonCallback","action":"LoadGame"}. Empty action and params are
            // omitted.
            if (TextUtils.isEmpty(actionType)) {
                actionType = EngineCallbackManager.ACTION_TYPE_COMMON_CALLBACK;
            }
            jsonObject.put("actionType", actionType);
            if (!TextUtils.isEmpty(action)) {
                jsonObject.put("action", action);
            }
            if (!TextUtils.isEmpty(params)) {
                jsonObject.put("params", params);
            }
            return jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            // On a JSON error, callers receive an empty string rather than null.
            return "";
        }
    }

    public static void delay(final Runnable runnable, long delayMillis) {
        // Runs the runnable on ThreadUtil's cached pool after the delay; the result is ignored,
        // since onSuccess does nothing.
        ThreadUtil.executeByCachedWithDelay(new ThreadUtil.SimpleTask<Object>() {
            @Override
            public Object doInBackground() throws Throwable {
                runnable.run();
                return null;
            }

            @Override
            public void onSuccess(Object result) {
            }
        }, delayMillis, TimeUnit.MILLISECONDS);
    }

    public static void enableMultiProcessCallback(boolean enable) {
        mMultiProcessCallbackEnable = enable;
    }

    public static void gameStatus(int status) {
        // Status 1 maps to GameStart and 2 to GameExit; any other value is ignored.
        if (status == 1) {
            EngineMessageManager.dispatchGameStatus(GameStatus.GameStart);
        } else if (status == 2) {
            EngineMessageManager.dispatchGameStatus(GameStatus.GameExit);
        }
    }

    public static String getCocosEngineLanguagePath() {
        return engineLanguagePath_Cocos2dx;
    }

    public static String getCocosEnginePath() {
        return enginePath_Cocos2dx;
    }

    public static String getGameConfig() {
        return mGameConfig;
    }

    public static String getGraftType() {
        return graftType;
    }

    public static String getUnityEngineLanguagePath() {
        return engineLanguagePath_Unity;
    }

    public static String getUnityEnginePath() {
        return enginePath_Unity;
    }

    public static boolean multiProcessCallbackEnable() {
        return mMultiProcessCallbackEnable;
    }

    public static boolean needEndSplash() {
        return needEndSplash;
    }

    public static void run(final Runnable runnable) {
        // Same as delay, but without a wait.
        ThreadUtil.executeByCached(new ThreadUtil.SimpleTask<Object>() {
            @Override
            public Object doInBackground() throws Throwable {
                runnable.run();
                return null;
            }

            @Override
            public void onSuccess(Object result) {
            }
        });
    }

    public static void setCocosEnginePath(String enginePath, String languagePath) {
        enginePath_Cocos2dx = enginePath;
        engineLanguagePath_Cocos2dx = languagePath;
    }

    public static void setGameConfig(String gameConfig) {
        mGameConfig = gameConfig;
    }

    public static void setGraftType(String type) {
        graftType = type;
    }

    public static void setUnityEnginePath(String enginePath, String languagePath) {
        enginePath_Unity = enginePath;
        engineLanguagePath_Unity = languagePath;
    }

    public static void startSplash() {
        needEndSplash = true;
        EngineLogHelper.printLog("EngineHelper", "旧启动流程", "触发START_SPLASH");
        // Dispatches EngineStart right away; END_SPLASH waits until checkEndSplash is called.
        EngineMessageManager.dispatchGameStatus(GameStatus.EngineStart);
    }
}
