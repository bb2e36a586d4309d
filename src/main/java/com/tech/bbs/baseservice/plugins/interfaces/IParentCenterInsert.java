/*
 * Plugin contract for a parent-center interstitial ad keyed by an int game index. A caller loads
 * it, checks it is loaded, shows it with a callback, and forwards the Activity's onResume, onPause
 * and destroy moments; the last of these releases its audio.
 */
package com.tech.bbs.baseservice.plugins.interfaces;

import android.app.Activity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public interface IParentCenterInsert extends IBasePlugin {

    /**
     * 显示家长中心插屏
     *
     * @return true代表已经展示广告
     */
    boolean showParentCenterInsert(Activity activity, int game_index, Function0<Unit> showAdCallback);

    /**
     * Activity onResume 中调用
     */
    void onResumeParentCenterInsert(Activity activity);

    /**
     * Overload that applies the resume to one game index.
     */
    void onResumeParentCenterInsert(Activity activity, int game_index);

    /**
     * Activity onPause 中调用
     */
    void onPauseParentCenterInsert(Activity activity);

    /**
     * Overload that applies the pause to one game index.
     */
    void onPauseParentCenterInsert(Activity activity, int game_index);

    /**
     * Activity destroy中调用
     */
    void parentCenterInsertReleaseAudio();

    /**
     * Overload that releases audio for one game index.
     */
    void parentCenterInsertReleaseAudio(int game_index);

    /**
     * 是否已经加载
     */
    boolean isParentCenterInsertLoad(int game_index);

    /**
     * 加载插屏
     */
    void loadParentCenterInsert(int game_index);

}
