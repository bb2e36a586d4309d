/*
 * Builds a black full-screen RelativeLayout holding an engine view created by EngineFactory, sizes
 * that view to the game's aspect ratio, and forwards activity lifecycle, key, memory and
 * activity-result events to it. initEngine runs before super.onCreate, so the layout and engine
 * exist before any subclass setup. Audio focus pauses and resumes the engine separately from the
 * lifecycle, with isEngineViewResume shared so the engine never gets onResume or onPause twice in
 * a row. Engine destruction and surface destruction are each bracketed by a delayed task that
 * calls an overridable timeout hook unless it is cancelled in time.
 */
package com.tech.bbs.baseservice.template;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;

import com.tech.bbs.base.BBHelper;
import com.tech.bbs.base.proxy.LogUtil;
import com.tech.bbs.base.proxy.ThreadManager;
import com.tech.bbs.base.thread.TaskDisposable;
import com.tech.bbs.engine.EngineFactory;
import com.tech.bbs.engine.template.BaseEngineView;
import com.tech.bbs.engine.template.ISurfaceViewDestroyListener;
import com.quanevan.utils.ReflectUtil;

/**
 * 游戏 BaseActivity.
 *
 */
public abstract class BaseGameActivity extends BaseActivity {

    /**
     * Null when EngineFactory failed or after onDestroy; every forwarding method checks for that.
     */
    protected BaseEngineView engineView;
    /**
     * Always built in initEngine, even on a disabled page, so onDestroy can call removeAllViews on
     * it.
     */
    protected RelativeLayout rootView;
    /**
     * When true, the root layout intercepts every touch so the engine view and other children
     * receive none.
     */
    private boolean disableGameTouchEvent;
    /**
     * True after the engine last got onResume, false after onPause; written by the lifecycle hooks
     * and the audio focus methods alike.
     */
    private boolean isEngineViewResume;
    /**
     * Pending destroy-timeout task, or null when none is scheduled.
     */
    private TaskDisposable destroyTask;
    /**
     * Pending surface-destroy-timeout task, or null when none is scheduled.
     */
    private TaskDisposable surfaceViewDestroyTask;

    /**
     * 概述：获取游戏屏幕宽.
     */
    protected abstract int getScreenWidth();

    /**
     * 概述：获取游戏屏幕高.
     */
    protected abstract int getScreenHeight();

    /**
     * 概述：获取游戏屏幕比例.
     */
    protected abstract float getGameRatio();

    /**
     * 动态设置游戏屏幕比例时,设置最小比例（即游戏最多支持拉伸到的比例）.
     * getGameRatio()代表当前比例
     */
    protected float getMinGameRatio() {
        // Zero or less disables the minimum-ratio branch of the layout sizing in initEngine.
        return 0f;
    }

    /**
     * 概述：获取EngineType.
     */
    protected abstract int getEngineType();

    /**
     * 概述：游戏屏幕是否竖屏.
     */
    protected abstract boolean isScreenVertical();

    /**
     * 概述：游戏停止后再销毁需要的时间(ms).
     */
    protected int getDestroyTime() {
        // A value of zero or less means no destroy timer is started.
        return 4800;
    }

    /**
     * 概述：SurfaceView销毁时移除的耗时监控.
     */
    protected int getSurfaceViewDestroyTime() {
        // A value of zero or less means no surface-destroy timer is started.
        return 4000;
    }

    /**
     * 概述：EngineView 自定义背景，以适应不同游戏的背景.
     */
    protected View createBackgroundView(Context context) {
        // Returning null makes initEngine fall back to a RatioLinearLayout behind the letterboxed
        // engine view.
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate and before the enable() check, so the views exist even when
        // the page is disabled.
        initEngine();
        super.onCreate(savedInstanceState);
        if (!enable()) {
            return;
        }
        // The hook runs before setContentView, while the root layout is built but not yet shown.
        beforeSetContentView(savedInstanceState);
        addEngineView();
    }

    protected void beforeSetContentView(Bundle savedInstanceState) {
    }

    /**
     * 概述：EngineView 不存在.
     */
    protected void onEngineViewNoFind() {

    }

    private void initEngine() {
        // Returning true from onInterceptTouchEvent diverts the whole gesture to the root layout
        // itself instead of its children.
        rootView = new RelativeLayout(this) {
            @Override
            public boolean onInterceptTouchEvent(MotionEvent ev) {
                if (disableGameTouchEvent) {
                    return true;
                }
                return super.onInterceptTouchEvent(ev);
            }
        };
        rootView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        rootView.setBackgroundColor(Color.BLACK);
        try {
            // With saveEngineView() true the engine is built with the application context rather
            // than this activity.
            engineView = EngineFactory.createEngineView(getEngineType(), saveEngineView() ? getApplicationContext() : this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // In debug mode a missing engine throws; otherwise the page keeps an empty black root
        // layout and later calls skip the null engine.
        if (engineView == null) {
            onEngineViewNoFind();
            LogUtil.printBorder().logErrorFormat("EngineManager", "BaseEngineView 创建失败 请检查是否已注入对应SDK");
            if (BBHelper.isDebugMode()) {
                throw new RuntimeException("BaseEngineView Create Failed,please check weather the module is init ?");
            }
            return;
        }
        // Keeps the game surface below the window and out of the media overlay layer so views
        // added over it stay visible.
        if (engineView.getGameSurfaceView() != null) {
            engineView.getGameSurfaceView().setZOrderOnTop(false);
            engineView.getGameSurfaceView().setZOrderMediaOverlay(false);
        }
        // Surface destruction is bracketed by the surface timer: started before, cancelled after,
        // so the timeout hook fires only if destruction runs longer than
        // getSurfaceViewDestroyTime().
        engineView.setSurfaceViewDestroyListener(new ISurfaceViewDestroyListener() {
            @Override
            public void beforeSurfaceDestroyed() {
                startSurfaceViewDestroyTask();
            }

            @Override
            public void afterSurfaceDestroyed() {
                endSurfaceViewDestroyTask();
            }
        });
        engineView.setScreenOrientation(isScreenVertical());
        engineView.onCreate(this);
        LayoutParams params =
                new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        try {
            float ratio = getGameRatio();
            float minRatio = getMinGameRatio();
            // Height over width, e.g. 1080 by 2340 gives about 2.167; the game ratio is tested
            // first, the minimum ratio only if that test fails.
            float phoneRatio = getScreenHeight() * 1.0f / getScreenWidth();
            // Example: vertical, width 1080, ratio 1.778 is below 2.167, so the engine gets full
            // width and height 1080 × 1.778 = 1920, centred, with the background filling the bars.
            if (ratio > 0 && ratio < phoneRatio) {
                View bg = createBackgroundView(this);
                if (bg == null) {
                    bg = new RatioLinearLayout(this);
                }
                LayoutParams bgParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
                rootView.addView(bg, bgParams);
                params = new LayoutParams(isScreenVertical() ? LayoutParams.MATCH_PARENT : (int) (getScreenWidth() * ratio),
                        isScreenVertical() ? (int) (getScreenWidth() * ratio) : LayoutParams.MATCH_PARENT);
                params.addRule(RelativeLayout.CENTER_IN_PARENT);
            } else if (minRatio > 0 && minRatio > phoneRatio) {
                View bg = createBackgroundView(this);
                if (bg == null) {
                    bg = new RatioLinearLayout(this);
                }
                LayoutParams bgParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
                rootView.addView(bg, bgParams);

                params = new LayoutParams(isScreenVertical() ? (int) (getScreenHeight() / minRatio) : LayoutParams.MATCH_PARENT,
                        isScreenVertical() ? LayoutParams.MATCH_PARENT : (int) (getScreenHeight() / minRatio));
                params.addRule(RelativeLayout.CENTER_IN_PARENT);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        engineView.setLayoutParams(params);
        rootView.addView(engineView);
    }

    /**
     * Overridable so a subclass can show the root layout some other way; onCreate calls it only on
     * an enabled page.
     */
    protected void addEngineView() {
        setContentView(rootView);
    }

    /**
     * 概述：获取GameRootLayout.
     */
    protected View getGameRootLayout() {
        return rootView;
    }

    /**
     * 概述：获取EngineView.
     */
    protected BaseEngineView getEngineView() {
        return engineView;
    }

    protected void disableGameTouchEvent(boolean disableGameTouchEvent) {
        this.disableGameTouchEvent = disableGameTouchEvent;
    }

    protected void onDestroyTimeOut() {

    }

    protected void onSurfaceViewDestroyTimeOut() {

    }

    /**
     * At most one timer is pending; a second call while one is scheduled does not restart it.
     */
    private void startDestroyTask() {
        if (getDestroyTime() > 0) {
            if (destroyTask == null) {
                destroyTask = ThreadManager.delay(new Runnable() {
                    @Override
                    public void run() {
                        onDestroyTimeOut();
                    }
                }, getDestroyTime());
            }
        }
    }

    /**
     * A failed cancel is ignored, and the field is cleared either way so the next start can
     * schedule anew.
     */
    private void endDestroyTask() {
        try {
            if (destroyTask != null) {
                destroyTask.cancel();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        destroyTask = null;
    }

    private void startSurfaceViewDestroyTask() {
        if (getSurfaceViewDestroyTime() > 0) {
            if (surfaceViewDestroyTask == null) {
                surfaceViewDestroyTask = ThreadManager.delay(new Runnable() {
                    @Override
                    public void run() {
                        onSurfaceViewDestroyTimeOut();
                    }
                }, getSurfaceViewDestroyTime());
            }
        }
    }

    private void endSurfaceViewDestroyTask() {
        try {
            if (surfaceViewDestroyTask != null) {
                surfaceViewDestroyTask.cancel();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        surfaceViewDestroyTask = null;
    }

    /**
     * 概述：是否在 onDestroy 的时候不移除 Engine 。
     */
    protected boolean saveEngineView() {
        return false;
    }

    @Override
    protected void onDestroy() {
        // The timer starts before the engine is destroyed and is cancelled after, so
        // onDestroyTimeOut fires only if engineView.onDestroy takes longer than getDestroyTime();
        // if it throws, the cancel is skipped and the timer is left to fire.
        try {
            startDestroyTask();
            // Views are detached from the root before the engine is told to destroy, with
            // saveEngineView() passed along.
            rootView.removeAllViews();
            if (engineView != null) {
                engineView.onDestroy(this, saveEngineView());
            }
            endDestroyTask();
            engineView = null;
        } catch (Exception e) {
            if (BBHelper.isDebugMode()) {
                throw e;
            } else {
                e.printStackTrace();
            }
        }
        super.onDestroy();
    }

    @Override
    protected void pauseMusic() {
        // Losing music playback also releases audio focus, which pauses the engine if it is
        // running.
        super.pauseMusic();
        try {
            audioUnFocus();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected boolean registerAudioFocusChangeListener() {
        return false;
    }

    @Override
    protected void resumeMusic() {
        // Regaining music playback also takes audio focus, which resumes the engine if it was
        // paused.
        super.resumeMusic();
        try {
            audioFocus();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 概述：全局onActivityResult.
     *
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (!enable()) {
            return;
        }
        try {
            if (engineView != null) {
                engineView.onActivityResult(requestCode, resultCode, data);
            }
        } catch (Exception e) {
            if (BBHelper.isDebugMode()) {
                throw e;
            } else {
                e.printStackTrace();
            }
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // The engine sees each key first; when it returns true the event is consumed and the
        // activity's own handling is skipped.
        if (engineView != null) {
            if (engineView.onKeyUp(keyCode, event)) {
                return true;
            }
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (engineView != null) {
            if (engineView.onKeyDown(keyCode, event)) {
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        if (engineView != null) {
            engineView.onLowMemory();
        }
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        if (engineView != null) {
            engineView.onTrimMemory(level);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (!enable()) {
            return;
        }
        try {
            if (engineView != null) {
                engineView.onStart(this);
            }
        } catch (Exception e) {
            if (BBHelper.isDebugMode()) {
                throw e;
            } else {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!enable()) {
            return;
        }
        try {
            if (engineView != null) {
                engineView.onResume(this);
                // The flag is set only once the engine's onResume returned without throwing.
                isEngineViewResume = true;
            }
        } catch (Exception e) {
            if (BBHelper.isDebugMode()) {
                throw e;
            } else {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (!enable()) {
            return;
        }
        try {
            if (engineView != null) {
                engineView.onPause(this);
                // Clearing the flag lets a later audioFocus resume the engine again.
                isEngineViewResume = false;
            }
        } catch (Exception e) {
            if (BBHelper.isDebugMode()) {
                throw e;
            } else {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (!enable()) {
            return;
        }
        try {
            if (engineView != null) {
                engineView.onStop(this);
            }
        } catch (Exception e) {
            if (BBHelper.isDebugMode()) {
                throw e;
            } else {
                e.printStackTrace();
            }
        }
    }

    protected void audioFocus() {
        try {
            if (engineView != null) {
                // Resumes the engine only if it is paused, then calls the native audioFocus method
                // looked up by class and method name.
                if (!isEngineViewResume) {
                    engineView.onResume(this);
                    isEngineViewResume = true;
                }
            }
            ReflectUtil.invokeStatic("com.quanevan.bbmodule.system.jni.CallNative", "audioFocus");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void audioUnFocus() {
        try {
            // The reverse order of audioFocus: the native unfocus is called first, then the engine
            // is paused if it is running.
            ReflectUtil.invokeStatic("com.quanevan.bbmodule.system.jni.CallNative", "audioUnFocus");
            if (engineView != null) {
                if (isEngineViewResume) {
                    engineView.onPause(this);
                    isEngineViewResume = false;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 短暂改变 padding 以触发 EngineView 重新布局
     */
    public void surfaceViewShake() {
        // Setting a one-pixel side padding and then zero changes the padding twice, forcing a new
        // layout pass while leaving the final padding at zero.
        engineView.setPadding(1,0,1,0);
        engineView.setPadding(0,0,0,0);
    }
}
