/*
 * Hosts the game engine for the framework layer and adapts it to the app's global state, key
 * handling and system UI. onCreate publishes the activity through App.get().mainActivity, records
 * whether it was opened from another package, starts the game-load flow, locks orientation and
 * registers an engine listener that onDestroy removes. The listener's onGameStart sets
 * gameStarted, which dispatchKeyEvent reads to decide whether Back goes to the double-click exit.
 * Each resume and each regain of window focus re-hides the navigation bar, and every broadcast
 * receiver registered through this activity is marked not exported on API 26 and above.
 */
package com.jalnoren.plugin.main.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.SurfaceView;
import android.view.View;

import androidx.annotation.Nullable;

import com.jalnoren.app.App;
import com.jalnoren.app.AppGlobal;
import com.jalnoren.helper.DecorViewHelper;
import com.jalnoren.interfaces.ActivityCallback;
import com.jalnoren.managers.GameLoadManager;
import com.jalnoren.managers.KeyEventManager;
import com.jalnoren.plugins.pao.DrmManager;
import com.jalnoren.plugins.pao.PaoManager;
import com.jalnoren.utils.AppStateUtil;
import com.jalnoren.utils.deviceutils.DeviceUtil2;
import com.jalnoren.utils.downloadutils.DownloadManager;
import com.ralbetec.jalnoren.base.AppContextHolder;
import com.ralbetec.jalnoren.base.proxy.LogUtil;
import com.ralbetec.jalnoren.baseservice.engine.EngineListener;
import com.ralbetec.jalnoren.baseservice.engine.EngineManager;
import com.ralbetec.jalnoren.baseservice.template.BaseGameMainActivity;

import java.util.Map;

/**
 * 描述：框架层的 Activity，仅提供给框架层使用
 */
public class FrameworkActivity extends BaseGameMainActivity implements ActivityCallback {

    /**
     * Intent 中标识是否从其他包跳转而来的参数名
     */
    public static final String JUMP_ROTOR_PACKAGE_KEY = "IS_JUMP_ROTOR_PACKAGE";
    /**
     * 是否从其他包跳转而来
     */
    private boolean fromJumpRopePackage = false;
    /**
     * 游戏是否已开始
     */
    private boolean gameStarted = false;
    /**
     * DecorView 辅助类
     */
    private DecorViewHelper windowHelper;
    /**
     * 引擎监听器
     */
    private EngineListener engineListener;

    /**
     * Activity 创建
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // 将当前 Activity 赋值给应用全局变量
        App.get().mainActivity = this;
        // The global reference is assigned before super.onCreate so it is already set while the
        // base class creates the activity.
        super.onCreate(savedInstanceState);
        if (AppStateUtil.isDebug()) {
            App.get().enableStrictMode();
        }
        // The DecorView helper is created only when the app's package name equals this one value;
        // otherwise windowHelper stays null and the attach and detach calls later do nothing.
        if ("com.kid58.tiyong.characters".equals(AppContextHolder.getAppPackageName())) {
            windowHelper = new DecorViewHelper();
        }
        // Any non-empty value for this extra counts as a jump from another package, and
        // onInterceptKeyEvent then stops blocking Back.
        if (getIntent() != null && !TextUtils.isEmpty(getIntent().getStringExtra(JUMP_ROTOR_PACKAGE_KEY))) {
            fromJumpRopePackage = true;
        }
        // The game-load flow is skipped when the global skip flag is set or when the launch is a
        // restored one.
        if (!AppGlobal.skipGameLoadCheck && !AppStateUtil.isRestoredLaunch()) {
            GameLoadManager.INSTANCE.onActivityCreate();
        }
        // The orientation is locked before the engine is set up.
        lockLandscapeOrientation();
        // 检查是否需要执行 Huawei DRM
        if (AppContextHolder.getMetaBoolean("IS_HUAWEI_DRM", false)) {
            DrmManager.checkDrm();
        }
        initDefaults();
        initEngine();
    }

    /**
     * 初始化默认设置（框架层为空实现）
     */
    private void initDefaults() {
    }

    /**
     * 将音量键控制的音频流设为音乐
     */
    private void setMusicVolumeControl() {
        // 设置音量调节方式
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
    }

    /**
     * 横屏应用在配置要求时锁定为横屏
     */
    private void lockLandscapeOrientation() {
        // Only landscape apps lock, and only when the orientation config asks for it; portrait
        // apps keep their current setting.
        if (!App.get().isScreenVertical && App.getOrientationConfig().shouldLockLandscape()) {
            // 锁定横屏
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }

    /**
     * 初始化游戏引擎
     */
    private void initEngine() {
        // The listener is kept in a field so that onDestroy can remove this same instance from
        // EngineManager.
        engineListener = new EngineListener() {
            @Override
            public void onGameStart() {
                // gameStarted is set before the load manager is notified, and from then on
                // dispatchKeyEvent passes Back through normally.
                gameStarted = true;
                GameLoadManager.INSTANCE.onGameStart();
            }

            @Override
            public void onGameLoaded() {
                // 在游戏资源加载完成时调用
                GameLoadManager.INSTANCE.onGameLoaded();
            }
        };
        EngineManager.addListener(engineListener);
    }

    /**
     * 暂停后台任务
     */
    private void pauseBackgroundTasks() {
    }

    /**
     * 恢复后台任务
     */
    private void resumeBackgroundTasks() {
    }

    /**
     * Activity 销毁
     */
    @Override
    protected void onDestroy() {
        // 在 Activity 销毁时释放下载管理器资源
        releaseDownloadResources();
        // Removing the listener before super.onDestroy means the engine no longer calls back into
        // this activity after it is destroyed.
        EngineManager.removeListener(engineListener);
        super.onDestroy();
    }

    /**
     * Activity 结束
     */
    @Override
    public void finish() {
        // 在 Activity 结束时释放下载管理器资源
        releaseDownloadResources();
        super.finish();
    }

    /**
     * 释放下载管理器资源
     */
    private void releaseDownloadResources() {
        DownloadManager.getInstance().release();
    }

    /**
     * Activity 暂停
     */
    @Override
    protected void onPause() {
        // Background tasks are paused only when the app state has them enabled, matching the check
        // in onResume.
        if (AppStateUtil.isBackgroundTaskEnabled()) {
            // 暂停后台任务
            pauseBackgroundTasks();
        }
        super.onPause();
    }

    /**
     * Activity 恢复
     */
    @Override
    protected void onResume() {
        super.onResume();
        // The navigation bar is hidden again after every resume, because the system can show it
        // while the activity is in the background.
        hideNavigation();
        if (AppStateUtil.isBackgroundTaskEnabled()) {
            // 恢复后台任务
            resumeBackgroundTasks();
        }
    }

    @Override
    public SurfaceView getGameSurfaceView() {
        // Any Throwable while reaching the engine's surface is caught and gives null, so
        // setGamePadding and getGamePaddingLeft must check for null.
        try {
            return getEngineView().getGameSurfaceView();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public Map<String, Object> getHomePageShowParams(boolean isWelcome) {
        return null;
    }

    @Override
    public boolean showHomePage(boolean isPopTip, Bundle backParams) {
        //框架层默认无需加载页面
        return true;
    }

    @Override
    protected float getGameRatio() {
        // Reads the ratio from config prefs and falls back to 0 when the key is absent.
        return App.getConfigPrefs().getFloat("MAX_RATATION", 0);
    }

    @Override
    protected boolean isScreenVertical() {
        return App.get().isScreenVertical;
    }

    @Override
    protected int getScreenWidth() {
        return App.getScreenInfo().getWidth();
    }

    @Override
    protected int getScreenHeight() {
        return App.getScreenInfo().getHeight();
    }

    @Override
    protected int getEngineType() {
        return 0;
    }

    @Override
    public void setGamePadding(int left, int top, int right, int bottom) {
        // Padding is applied only when a surface exists; otherwise the call does nothing.
        View gameView = getGameSurfaceView();
        if (gameView != null) {
            try {
                gameView.setPadding(left, top, right, bottom);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public int getGamePaddingLeft() {
        // Returns 0 both when no surface exists and when reading the padding throws.
        View gameView = getGameSurfaceView();
        if (gameView != null) {
            try {
                return gameView.getPaddingLeft();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        return 0;
    }

    /**
     * Only the ACTION_DOWN of Back is checked, so the matching ACTION_UP and every other key still
     * go to super.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // 游戏加载完成之前，手动拦截双击返回键逻辑
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // 在欢迎页时才需要进行拦截
            if (!gameStarted && PaoManager.INSTANCE.isWelcomePageShowing()) {
                // Back is consumed here only while the game has not started and the welcome page
                // is showing; after onGameStart the normal dispatch handles it.
                LogUtil.e("在欢迎页且游戏未加载好，走应用层双击退出");
                // 调用框架层提供的双击退出
                KeyEventManager.getInstance().doubleClickExit();
                return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    protected boolean onInterceptKeyEvent(KeyEvent event) {
        // The base class always runs first, so its side effects happen even when this method
        // overrides its result.
        boolean superResult = super.onInterceptKeyEvent(event);
        // 当按下返回键且不是从其他包跳转而来时
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && !fromJumpRopePackage) {
            if (App.get().interceptBackKey) {
                return true;
            }
        }
        return superResult;
    }

    /**
     * 隐藏底部的导航栏
     */
    @Override
    public void hideNavigation() {
        // 隐藏导航栏
        setSystemUiInVisibilityHide();
        // 无实体按键的设备监听处理
        if (DeviceUtil2.hasNavigationBar()) {
            // Setting the listener replaces any earlier one, so calling this on every resume and
            // focus gain does not stack listeners.
            getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(visibility -> onSystemUiVisibilityChanged(visibility));
        }
    }

    /**
     * 无实体按键的设备，系统显隐监听，然后判断如果是显示导航栏，隐藏掉
     *
     * @param visibility 系统状态
     */
    private void onSystemUiVisibilityChanged(int visibility) {
        // Only the state with no UI flags set is re-hidden; if any flag is still set, the bars are
        // left as they are.
        if (visibility == View.SYSTEM_UI_FLAG_VISIBLE) {
            setSystemUiInVisibilityHide();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Navigation is hidden again each time the window regains focus, before the base class
        // handles the change.
        if (hasFocus) {
            hideNavigation();
        }
        super.onWindowFocusChanged(hasFocus);
    }

    @Override
    public Intent registerReceiver(@Nullable BroadcastReceiver receiver, IntentFilter filter) {
        //Android 8.0 及以上注册时指定为不导出
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // On API 26 and above the overload with flags is used so the receiver is not exported;
            // below that, the plain overload is used.
            return super.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            return super.registerReceiver(receiver, filter);
        }
    }

    @Override
    public Intent registerReceiver(@Nullable BroadcastReceiver receiver, IntentFilter filter, @Nullable String broadcastPermission, @Nullable Handler scheduler) {
        //Android 8.0 及以上注册时指定为不导出
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Same rule as the two-argument overload, keeping the permission and handler
            // arguments.
            return super.registerReceiver(receiver, filter, broadcastPermission, scheduler, Context.RECEIVER_NOT_EXPORTED);
        } else {
            return super.registerReceiver(receiver, filter, broadcastPermission, scheduler);
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Attaches only when the helper was created in onCreate.
        if (windowHelper != null) {
            windowHelper.attach(getWindow().getDecorView());
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (windowHelper != null) {
            // Detaching is done after the base class so the helper is released only once the
            // window is gone.
            windowHelper.detach();
        }
    }
}
