/*
 * Tracks the current and previous analytics scene in static fields. It sends a view-activation
 * event to AiolosAnalytics when a non-empty scene is entered or the game resumes into one. Game
 * and welcome scenes are recorded as empty names, so they send nothing.
 */
package com.tech.bbs.baseservice.manager;

import android.text.TextUtils;

public class MainViewActivatingManager {
    private static String mCurrentSceneName = "";
    private static String mLastSceneName = "";

    /**
     * Only one step of history is kept, so repeated exits swap between two scenes: after A then B,
     * exit gives A and a second exit gives B again.
     */
    public static void exitCurrentScene() {
        intoScene(mLastSceneName);
    }

    public static void intoGameScene() {
        intoScene("");
    }

    public static void intoOtherScene(String sceneName) {
        intoScene(sceneName);
    }

    private static void intoScene(String sceneName) {
        mLastSceneName = mCurrentSceneName;
        mCurrentSceneName = sceneName;
        if (!TextUtils.isEmpty(sceneName)) {
            AiolosAnalytics.get().viewActivating(sceneName);
        }
    }

    public static void intoWelcomeScene() {
        intoScene("");
    }

    public static void onGameResume() {
        // Nothing is sent when no scene is active or when the current scene is the one page name
        // excluded here.
        if (TextUtils.isEmpty(mCurrentSceneName) || "版权页面".equals(mCurrentSceneName)) {
            return;
        }
        AiolosAnalytics.get().viewActivating(mCurrentSceneName);
    }

}
