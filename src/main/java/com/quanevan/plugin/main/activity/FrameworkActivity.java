/*
 * Hosts the game engine view as the main game activity and keeps app-level state in step with the
 * engine. onCreate records itself as App's main activity, reads the jump marker set by the launch
 * step, may post the splash loading screen, forces landscape and registers an engine listener
 * whose callbacks record that the game started and hide the loading screen; onDestroy removes that
 * same listener. Back-key handling depends on gameStarted, the welcome view state,
 * isJumpRotorLaunch and the app's fold flag. System bars are hidden on every resume and focus
 * gain, and broadcast receivers are registered as not exported from API 26 on.
 */
package com.quanevan.plugin.main.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.SurfaceView;
import android.view.View;

import androidx.annotation.Nullable;

import com.quanevan.app.App;
import com.quanevan.app.AppGlobal;
import com.quanevan.managers.AppLifecycleManager;
import com.quanevan.managers.SplashLoadingManager;
import com.quanevan.plugins.facade.HuaweiDrmFacade;
import com.quanevan.plugins.facade.LoadingFacade;
import com.quanevan.utils.AppTypeUtil;
import com.quanevan.utils.deviceutils.DeviceInfo2;
import com.taldavex.magina.autolayout.AutoLayout;
import com.tech.bbs.base.BBHelper;
import com.tech.bbs.base.proxy.LogUtil;
import com.tech.bbs.baseservice.engine.EngineListener;
import com.tech.bbs.baseservice.engine.EngineManager;
import com.tech.bbs.pc.core.common.AndroidBug5497Workaround;
import com.tech.bbs.baseservice.template.BaseGameMainActivity;
import com.tech.bbs.baseservice.template.IGameCallback;
import com.tech.bbs.utils.ApkUtil;

import java.util.Map;

public class FrameworkActivity extends BaseGameMainActivity implements IGameCallback {
    /**
     * Set to "1" by the main module's launch step when LAUNCH_APP_PARAMS is present; onCreate
     * accepts any non-empty value.
     */
    public static final String JUMP_ROTOR_PACKAGE_EXTRA = "IS_JUMP_ROTOR_PACKAGE";
    /**
     * Stays false until the engine's onGameStart callback, and dispatchKeyEvent uses it to choose
     * between the app-level exit and normal dispatch.
     */
    private boolean gameStarted;
    private boolean isJumpRotorLaunch = false;
    /**
     * Created only for one specific package name and null otherwise, so window attach and detach
     * skip it.
     */
    private AndroidBug5497Workaround bug5497Workaround;
    /**
     * Held so that onDestroy removes exactly the instance onCreate added.
     */
    private EngineListener engineListener;

    @Override
    protected View createBackgroundView(Context context) {
        return AppLifecycleManager.getInstance().createBackgroundView(context);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only a back key-down counts: before the game starts and while the welcome view is up, it
        // goes to the double-back exit and is consumed; key-up and every other case go to the base
        // dispatch.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (!gameStarted && LoadingFacade.INSTANCE.isIntoWelcomeView()) {
                LogUtil.e("\u5728\u6b22\u8fce\u9875\u4e14\u6e38\u620f\u672a\u52a0\u8f7d\u597d\uff0c\u8d70\u5e94\u7528\u5c42\u53cc\u51fb\u9000\u51fa");
                AppLifecycleManager.getInstance().handleDoubleBackExit();
                return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    protected int getEngineType() {
        return 0;
    }

    @Override
    protected float getGameRatio() {
        return AppLifecycleManager.getInstance().getMaxRotation();
    }

    @Override
    public SurfaceView getGameSurfaceView() {
        try {
            // Engine view errors are printed and turned into null, which getLeftPadding and
            // setGamePadding check before using the view.
            return getEngineView().getGameSurfaceView();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public Map<String, Object> getHomePageShowParams(boolean isPop) {
        return null;
    }

    @Override
    public int getLeftPadding() {
        try {
            SurfaceView view = getGameSurfaceView();
            if (view != null) {
                return view.getPaddingLeft();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        // 0 when there is no surface view or reading it failed.
        return 0;
    }

    @Override
    protected float getMinGameRatio() {
        return AppLifecycleManager.getInstance().getMinRotation();
    }

    @Override
    protected int getScreenHeight() {
        return AutoLayout.getScreenHeight();
    }

    @Override
    protected int getScreenWidth() {
        return AutoLayout.getScreenWidth();
    }

    @Override
    public void hideNavigation() {
        setSystemUiInVisibilityHide();
        // The listener is installed only on devices DeviceInfo2 flags, and since hideNavigation
        // runs on every resume and focus gain it is set again each time, replacing the earlier
        // one.
        if (DeviceInfo2.needsSystemUiListener()) {
            getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(this::onUiVisibilityChanged);
        }
    }

    @Override
    protected boolean isScreenVertical() {
        return App.getInstance().initialPortrait;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (bug5497Workaround != null) {
            bug5497Workaround.attachTo(getWindow().getDecorView());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate; SchemeActivity reads this field to decide whether a
        // splash launch is still needed.
        App.getInstance().mainActivity = this;
        super.onCreate(savedInstanceState);
        if ("com.kid58.tiyong.characters".equals(App.getInstance().packageName)) {
            bug5497Workaround = new AndroidBug5497Workaround();
        }
        Intent intent = getIntent();
        if (intent != null && !TextUtils.isEmpty(intent.getStringExtra(JUMP_ROTOR_PACKAGE_EXTRA))) {
            isJumpRotorLaunch = true;
        }
        // Splash loading is posted unless it is skipped globally or the app is a game world app.
        if (!AppGlobal.skipSplashLoading && !AppTypeUtil.isGameWorldApp()) {
            SplashLoadingManager.INSTANCE.postShowLoading();
        }
        forceLandscape();
        // DRM is initialised only when the app's boolean meta-data flag for it is true; the flag
        // defaults to false.
        if (BBHelper.getMetaBoolean("IS_HUAWEI_DRM", false)) {
            HuaweiDrmFacade.initDrm();
        }
        engineListener = new EngineListener() {
            @Override
            public void onGameLoaded() {
                SplashLoadingManager.INSTANCE.setGameLoad();
            }

            @Override
            public void onGameStart() {
                gameStarted = true;
                SplashLoadingManager.INSTANCE.hideLoading();
            }
        };
        EngineManager.addListener(engineListener);
    }

    @Override
    protected void onDestroy() {
        EngineManager.removeListener(engineListener);
        super.onDestroy();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (bug5497Workaround != null) {
            bug5497Workaround.release();
        }
    }

    @Override
    protected boolean onInterceptKeyEvent(KeyEvent event) {
        // super is always called first, but the back key is then consumed whenever the launch was
        // not a jump and the app is fold aware; for example foldAware true with no jump extra
        // gives true whatever super returned.
        boolean result = super.onInterceptKeyEvent(event);
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (!isJumpRotorLaunch && App.getInstance().foldAware) {
                return true;
            }
        }
        return result;
    }

    @Override
    protected void onPause() {
        // Both international hooks are empty, so these branches do nothing beyond the check.
        if (ApkUtil.isInternationalApp()) {
            pauseInternationalApp();
        }
        super.onPause();
    }

    private void pauseInternationalApp() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        hideNavigation();
        if (ApkUtil.isInternationalApp()) {
            resumeInternationalApp();
        }
    }

    private void forceLandscape() {
        // Landscape is forced only when the app did not start in portrait and the screen config
        // closes rotation (CLOSE_SCREEN_ROTATE).
        if (!App.getInstance().initialPortrait && App.getScreenConfig().isRatioFixed()) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }

    private void resumeInternationalApp() {
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Bars are hidden before super handles the focus change, and only when focus is gained.
        if (hasFocus) {
            hideNavigation();
        }
        super.onWindowFocusChanged(hasFocus);
    }

    @Override
    public Intent registerReceiver(@Nullable BroadcastReceiver receiver, IntentFilter filter) {
        // From API 26 both overloads add RECEIVER_NOT_EXPORTED to every registration; older
        // versions register without flags.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return super.registerReceiver(receiver, filter, RECEIVER_NOT_EXPORTED);
        }
        return super.registerReceiver(receiver, filter);
    }

    @Override
    public Intent registerReceiver(@Nullable BroadcastReceiver receiver, IntentFilter filter, @Nullable String broadcastPermission, @Nullable Handler scheduler) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return super.registerReceiver(receiver, filter, broadcastPermission, scheduler, RECEIVER_NOT_EXPORTED);
        }
        return super.registerReceiver(receiver, filter, broadcastPermission, scheduler);
    }

    @Override
    public void setGamePadding(int left, int top, int right, int bottom) {
        try {
            SurfaceView view = getGameSurfaceView();
            if (view != null) {
                view.setPadding(left, top, right, bottom);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean showHomePage(boolean isPop, Bundle bundle) {
        // Always reports the home page as shown without doing anything.
        return true;
    }

    // Re-hides the system bars whenever they become visible again
    private void onUiVisibilityChanged(int visibility) {
        // 0 is View.SYSTEM_UI_FLAG_VISIBLE, meaning no hide flags remain; any other flag
        // combination is left as it is.
        if (visibility == 0) {
            setSystemUiInVisibilityHide();
        }
    }
}
