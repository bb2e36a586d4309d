/*
 * Base activity that sets up immersive full screen, notch insets, system bar insets, audio focus,
 * fold events and a one-time first-click hook. onCreate configures the window, installs the inset
 * and visibility listeners, and registers the audio and fold listeners when a subclass opts in.
 * onResume hides the bars and may start a notch refresh plus an orientation sensor listener, which
 * onPause tears down again. refreshNotch turns the display rotation and notch size into a Rect and
 * posts it to onNotchUpdateImpl, which fans it out to the subclass hook, registered listeners and
 * BBNotchChangeManager. rotation, notchSize and sFirstEffectiveClickFired are static, so every
 * instance shares them.
 */
package com.tech.bbs.baseservice.template;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.OrientationEventListener;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.tech.bbs.base.BBHelper;
import com.tech.bbs.base.proxy.LogUtil;
import com.tech.bbs.base.proxy.ThreadManager;
import com.tech.bbs.base.thread.TaskDisposable;
import com.tech.bbs.baseservice.AppModuleManager;
import com.tech.bbs.baseservice.BBActivityResultManager;
import com.tech.bbs.baseservice.BBAppHelper;
import com.tech.bbs.baseservice.BBNotchChangeManager;
import com.tech.bbs.baseservice.BBPermissionRequestManager;
import com.tech.bbs.baseservice.R;
import com.tech.bbs.baseservice.ScreenFoldManager;
import com.tech.bbs.baseservice.core.BBAudioManager;
import com.tech.bbs.baseservice.interfaces.INotchChangeListener;
import com.tech.bbs.baseservice.interfaces.INotchChangeManager;
import com.tech.bbs.baseservice.interfaces.ISystemUIAdapter;
import com.tech.bbs.utils.HandlerUtil;
import com.tech.bbs.utils.NotchScreenUtil;
import com.taldavex.magina.autolayout.AutoLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 封装了一些Activity的常用操作
 * Activity有封装刷新异形屏回调
 */
public class BaseActivity extends AppCompatActivity implements BBAudioManager.OnAudioFocusChangeListener, INotchChangeManager, ScreenFoldManager.OnScreenFoldListen {

    /**
     * 当前屏幕旋转方向 0、1、2、3，-1 表示尚未获取
     */
    private static int rotation = -1;


    /**
     * Makes only the first onResume that starts a sensor listener force a notch refresh; later
     * ones refresh only on a real change.
     */
    private boolean hasRefreshNotch = false;

    /**
     * Turns false for good once the sensor reports it cannot detect orientation, so onResume stops
     * building new listeners.
     */
    private boolean canDetectOrientation = true;

    /**
     * When true, finish plays the fade_in and slide_null animations.
     */
    private boolean enablePendingTransition = false;

    /**
     * Lets the visibility listener re-hide the navigation bar only once before it detaches itself.
     */
    private boolean hasHideNavigation = false;

    /**
     * Cleared by onMusicPause; safeToResumeMusic and onMusicResume set it again before calling
     * resumeMusic, so one loss leads to at most one resume.
     */
    private boolean hasAudioFocused = true;

    /**
     * Shared across instances. Zero means not yet computed or no notch, and onAttachedToWindow
     * then asks for a refresh.
     */
    private static int notchSize;

    /**
     * Handle of the most recent refreshNotch task, cancelled before a new one starts and in
     * onDestroy.
     */
    private TaskDisposable taskDisposable;

    /**
     * Non-null only from a successful onResume setup until onPause, which is what lets onResume
     * know it must build a new one.
     */
    private OrientationEventListener orientationEventListener;

    /**
     * Last computed notch insets, null until the first refresh finishes. Listeners added later get
     * it replayed.
     */
    private Rect notchRect;
    private List<INotchChangeListener> notchUpdateListeners = new ArrayList<>();

    /**
     * Set once the first touch on a view with an effective listener has been seen, in any
     * BaseActivity or BaseDialog.
     */
    public static boolean sFirstEffectiveClickFired = false;

    /**
     * Listeners for decor size and bar insets; duplicates are rejected in addSystemUIListener.
     */
    private final List<ISystemUIAdapter> systemUIListeners = new ArrayList<>();

    /**
     * Last decor size and system bar insets, as width, height, top, bottom; null until the decor
     * view got its insets.
     */
    private int[] systemUI;


    /**
     * Set to false when onCreate finishes the activity early; subclasses read it through enable().
     */
    private boolean mEnable = true;

    /**
     * Runs on every key event, touch event and focus gain, but acts only after focus was lost and
     * only when the subclass opted in. The flag is set before the task is queued, so a burst of
     * events queues one resume.
     */
    private void safeToResumeMusic() {
        if (!hasAudioFocused && registerAudioFocusChangeListener()) {
            hasAudioFocused = true;
            ThreadManager.run(new Runnable() {
                @Override
                public void run() {
                    BBAudioManager.getInstance().requestAudioFocus();
                    resumeMusic();
                }
            });
        }
    }

    @Override
    public void addNotchUpdateListener(INotchChangeListener listener) {
        // Duplicate listeners are ignored. If a notch result already exists, the new listener gets
        // it through a post rather than during this call.
        if (notchUpdateListeners.contains(listener)) {
            return;
        }
        notchUpdateListeners.add(listener);
        if (notchRect != null) {
            HandlerUtil.post(new Runnable() {
                @Override
                public void run() {
                    listener.onNotchUpdate(notchRect.left, notchRect.top, notchRect.right, notchRect.bottom);
                }
            });
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
        // Runs after super.attachBaseContext so the activity already has its base context.
        BBAppHelper.resetLocale(this);
    }

    protected void configFinishAnimation() {
        if (isEnablePendingTransition()) {
            overridePendingTransition(R.anim.fade_in, R.anim.slide_null);
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        safeToResumeMusic();
        // A subclass returning true from onInterceptKeyEvent consumes the event before the normal
        // dispatch.
        if (onInterceptKeyEvent(event)) {
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        safeToResumeMusic();
        // Checked only on ACTION_UP and only until the first effective click in any instance,
        // because the flag is static. Raw coordinates are used because findTouchedView compares
        // them with on-screen locations.
        if (ev.getAction() == MotionEvent.ACTION_UP && !sFirstEffectiveClickFired && enableEffectiveClickDetection()) {
            View clickedView = findTouchedView(getWindow().getDecorView(), ev.getRawX(), ev.getRawY());
            if (clickedView != null && hasEffectiveListener(clickedView)) {
                sFirstEffectiveClickFired = true;
                onFirstEffectiveClick();
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    // 首次用户点击有效控件回调
    protected void onFirstEffectiveClick() {
        LogUtil.d("BaseActivity", "onFirstEffectiveClick: " + getClass().getSimpleName());
        // The default reaction asks the module manager to collect privacy data after the user's
        // first real interaction.
        AppModuleManager.get().tryToCollectPrivacyData();
    }

    // 是否启用首次有效点击检测
    protected boolean enableEffectiveClickDetection() {
        return true;
    }

    /**
     * The deepest visible view under the raw screen point, the last drawn child first; null when
     * the point is outside the view.
     */
    public static View findTouchedView(View view, float rawX, float rawY) {
        // A view that is not VISIBLE, whether INVISIBLE or GONE, is skipped together with its
        // whole subtree.
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return null;
        }
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        // Bounds are half-open. For a view at screen x 100 with width 50, x 100 through 149.9 hits
        // and 150 misses.
        if (rawX < location[0] || rawX >= location[0] + view.getWidth()
                || rawY < location[1] || rawY >= location[1] + view.getHeight()) {
            return null;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Children are scanned from last to first because later children draw on top, so the
            // topmost hit wins.
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View touched = findTouchedView(group.getChildAt(i), rawX, rawY);
                if (touched != null) {
                    return touched;
                }
            }
        }
        // With no child under the point, the containing view itself counts as the touched view.
        return view;
    }

    /**
     * True when the view or one of its parents handles clicks or long clicks.
     */
    public static boolean hasEffectiveListener(View view) {
        // Walks up the parent chain and stops at the first parent that is not a View, such as the
        // root outside the hierarchy.
        Object current = view;
        while (current instanceof View) {
            View v = (View) current;
            if (v.hasOnClickListeners() || v.isLongClickable()) {
                return true;
            }
            current = v.getParent();
        }
        return false;
    }

    public void addSystemUIListener(ISystemUIAdapter listener) {
        if (systemUIListeners.contains(listener)) {
            return;
        }
        systemUIListeners.add(listener);
        // A late listener gets the last known values at once, synchronously, if insets have
        // already arrived.
        if (systemUI != null) {
            listener.adapterSystemUI(systemUI[0], systemUI[1], systemUI[2], systemUI[3]);
        }
    }

    public void removeSystemUIListener(ISystemUIAdapter listener) {
        systemUIListeners.remove(listener);
    }

    /**
     * Hands the decor size and the status and navigation bar insets to the system UI listeners.
     */
    private void onSystemUIChange(View decorView, WindowInsets insets) {
        // Stored so later subscribers can be replayed. It holds the insets as received, not what
        // the decor view's own handling returned.
        systemUI = new int[]{decorView.getWidth(), decorView.getHeight(),
                insets.getSystemWindowInsetTop(), insets.getSystemWindowInsetBottom()};
        // Iterates over a copy so a listener can add or remove listeners during its callback.
        for (ISystemUIAdapter listener : new ArrayList<>(systemUIListeners)) {
            listener.adapterSystemUI(systemUI[0], systemUI[1], systemUI[2], systemUI[3]);
        }
    }

    protected boolean enable() {
        return mEnable;
    }


    /**
     * 是否去除View打开关闭的默认动画
     */
    protected void enableDefaultPendingTransition(boolean pendingTransition) {
        this.enablePendingTransition = pendingTransition;
    }

    @Override
    public void finish() {
        super.finish();
        // Called after super.finish, where overridePendingTransition takes effect for the closing
        // transition.
        configFinishAnimation();
    }

    protected void forceRefreshNotch() {
        refreshNotch(true);
    }


    protected void hideNavigation() {
        setSystemUiInVisibilityHide();
    }

    protected void initBase() {
    }

    public boolean isAdaptFold() {
        return false;
    }

    protected boolean isEnablePendingTransition() {
        return enablePendingTransition;
    }

    protected boolean isOrientationLandscape() {
        // An explicitly requested landscape or portrait orientation wins; any other request falls
        // back to the current configuration.
        if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE || getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE) {
            return true;
        } else if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT || getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT) {
            return false;
        } else {
            return getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        }
    }

    /**
     * Activity是否要检测SDK初始化状态，是的话需要在onCreate之后立即判断 {@link #mEnable}
     */
    protected boolean needInitSDK() {
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are passed on to the shared manager after the framework's own handling.
        BBActivityResultManager.getInstance().onActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        // The notch refresh here happens only while the shared notchSize is still zero and the
        // subclass listens for orientation, and it is not forced.
        NotchScreenUtil.updateCutModeHeight(this);
        if (notchSize == 0 && registerOrientationEventListener()) {
            refreshNotch(false);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // initBase runs before the SDK check, so it also runs in an instance that is about to
        // finish.
        initBase();

        // When the SDK is not initialized but the agreement is accepted, onProcessRestart decides
        // whether to close this activity. In that case the rest of setup is skipped and mEnable
        // turns false, so subclasses must check enable() right after super.onCreate.
        if (needInitSDK() && !AppModuleManager.get().hasInitSDK() && AppModuleManager.get().isAgreement()) {
            if (BBAppHelper.onProcessRestart(this)) {
                finish();
                mEnable = false;
                return;
            }
        }
        // Setup failures are printed and swallowed in release builds but rethrown in debug mode.
        try {
            // 开启刘海屏支持
            NotchScreenUtil.openNotchSupport(this);


            int version = Build.VERSION.SDK_INT;
            if (translucentNavigation()) {
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            }
            // setForceDarkAllowed exists only from API 29.
            if (version >= Build.VERSION_CODES.Q) {
                getWindow().getDecorView().setForceDarkAllowed(false);
            }

            hideNavigation();
            getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
                @Override
                public void onSystemUiVisibilityChange(int visibility) {
                    // When the system bars become visible again, the listener removes itself and
                    // posts one more hideNavigation. Later reappearances rely on onResume and
                    // onWindowFocusChanged calling hideNavigation.
                    if (visibility == 0 && !hasHideNavigation) {
                        getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(null);
                        hasHideNavigation = true;
                        HandlerUtil.post(new Runnable() {
                            @Override
                            public void run() {
                                hideNavigation();
                            }
                        });
                    }
                }
            });

            getWindow().getDecorView().setOnApplyWindowInsetsListener(new View.OnApplyWindowInsetsListener() {
                @Override
                public WindowInsets onApplyWindowInsets(View v, WindowInsets insets) {
                    // The decor view applies the insets in its usual way first; listeners then get
                    // the original insets along with the decor size.
                    WindowInsets applied = v.onApplyWindowInsets(insets);
                    onSystemUIChange(v, insets);
                    return applied;
                }
            });

            setVolumeControlStream(AudioManager.STREAM_MUSIC);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            //设置宽高适配
            setAutoLayout();

            // The audio listener is added only on opt-in, while onDestroy removes it
            // unconditionally.
            if (registerAudioFocusChangeListener()) {
                BBAudioManager.getInstance().addListener(this);
            }

            if (isAdaptFold()) {
                ScreenFoldManager.INSTANCE.addOnScreenFoldListen(this);
            }

        } catch (Throwable e) {
            e.printStackTrace();
            if (BBHelper.isDebugMode()) {
                throw e;
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Any pending notch refresh is cancelled and the listeners added in onCreate are removed
        // before the framework destroy.
        if (taskDisposable != null) {
            taskDisposable.cancel();
        }
        taskDisposable = null;
        BBAudioManager.getInstance().removeListener(this);
        ScreenFoldManager.INSTANCE.removeOnScreenFoldListen(this);
        super.onDestroy();
    }


    @Override
    public void onFoldChange(boolean isUnFolder) {
        // Forced because folding can change the notch size while the rotation stays the same, and
        // an unforced refresh would skip that case.
        NotchScreenUtil.updateCutModeHeight(this);
        forceRefreshNotch();
    }

    /**
     * 是否拦截按键事件,默认返回false
     */
    protected boolean onInterceptKeyEvent(KeyEvent event) {
        return false;
    }

    @Override
    public void onMusicPause() {
        // pauseMusic runs through ThreadManager. The flag is cleared so the next touch, key or
        // focus gain can resume playback.
        ThreadManager.run(new Runnable() {
            @Override
            public void run() {
                pauseMusic();
            }
        });
        hasAudioFocused = false;
    }

    @Override
    public void onMusicResume() {
        // Resumes only after an earlier pause, so repeated resume callbacks do nothing.
        if (!hasAudioFocused) {
            hasAudioFocused = true;
            ThreadManager.run(new Runnable() {
                @Override
                public void run() {
                    resumeMusic();
                }
            });
        }
    }

    protected void onNotchUpdate(int left, int top, int right, int bottom) {

    }

    /**
     * Order is the subclass hook, then registered listeners in the order they were added, then the
     * global notch manager.
     */
    protected void onNotchUpdateImpl(int left, int top, int right, int bottom) {
        onNotchUpdate(left, top, right, bottom);
        if (notchUpdateListeners != null && notchUpdateListeners.size() > 0) {
            for (int i = 0; i < notchUpdateListeners.size(); i++) {
                notchUpdateListeners.get(i).onNotchUpdate(left, top, right, bottom);
            }
        }
        BBNotchChangeManager.getInstance().onNotchUpdate(left, top, right, bottom);
    }


    @Override
    protected void onPause() {
        super.onPause();
        // The listener is disabled and dropped so the next onResume builds a fresh one, since it
        // checks for null.
        if (orientationEventListener != null) {
            try {
                orientationEventListener.disable();
            } catch (Exception e) {
                e.printStackTrace();
            }
            orientationEventListener = null;
        }
        try {
            // Focus is abandoned on every pause, whether or not the subclass opted in to focus
            // handling.
            BBAudioManager.getInstance().abandonFocus();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 权限请求结果交给 BBPermissionRequestManager 处理
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        BBPermissionRequestManager.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onResume() {
        super.onResume();
        hideNavigation();
        try {
            // Sensor tracking starts only on notched screens, while the sensor is still believed
            // usable, on subclass opt-in and when no listener is active.
            if (NotchScreenUtil.hasNotch(this) && canDetectOrientation && registerOrientationEventListener() && orientationEventListener == null) {
                refreshNotch(!hasRefreshNotch);
                hasRefreshNotch = true;
                orientationEventListener = new OrientationEventListener(this, SensorManager.SENSOR_DELAY_NORMAL) {
                    @Override
                    public void onOrientationChanged(int orientation) {
                        // Expected sensor angle for the last rotation. For rotation 1 it gives
                        // 270, so a reading of 150 differs by 120, more than 90, and triggers an
                        // unforced refresh that still filters out unchanged results.
                        int curOrientation = 360 - rotation * 90;
                        if (Math.abs(curOrientation - orientation) > 90) {
                            LogUtil.e("BaseActivity", "**************屏幕发生旋转************** orientation = " + orientation + ";curOrientation = " + curOrientation);
                            refreshNotch(false);
                        }
                    }
                };
                // If the sensor cannot report orientation, the listener is dropped and
                // canDetectOrientation stays false, which blocks later attempts.
                canDetectOrientation = orientationEventListener.canDetectOrientation();

                if (canDetectOrientation) {
                    orientationEventListener.enable();
                } else {
                    orientationEventListener.disable();
                    orientationEventListener = null;
                }
            }

            // Audio focus is requested on every resume for subclasses that opted in.
            if (registerAudioFocusChangeListener()) {
                BBAudioManager.getInstance().requestAudioFocus();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        setAutoLayout();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Regaining focus re-hides the bars, since dialogs or system panels can bring them back.
        if (hasFocus) {
            hideNavigation();
        }
        if (hasFocus && registerAudioFocusChangeListener()) {
            safeToResumeMusic();
        }
    }

    protected void pauseMusic() {

    }

    /**
     * The previous task is cancelled and a new one runs through ThreadManager. It reads the
     * display rotation and notch size, drops readings that contradict the requested orientation,
     * and skips unchanged results unless forced. Otherwise it updates the shared fields and the
     * Rect and posts them to onNotchUpdateImpl.
     */
    protected synchronized void refreshNotch(boolean forceRefresh) {
        LogUtil.e("BaseActivity", "**************调用方法  refreshNotch**************" + getClass().getSimpleName());
        if (taskDisposable != null) {
            taskDisposable.cancel();
        }
        taskDisposable = ThreadManager.run(new Runnable() {
            @Override
            public void run() {
                try {
                    int newRotation = getWindowManager().getDefaultDisplay().getRotation();
                    int newNotchSize = NotchScreenUtil.getNotchSize(BaseActivity.this);
                    LogUtil.e("NotchSize",  "newNotchSize = " + newNotchSize);

                    // A landscape activity that still reports rotation 0 or 180 is taken as a
                    // transient reading and ignored, and the same applies to portrait with 90 or
                    // 270.
                    if (isOrientationLandscape()) {
                        //为横屏，又收到0或180的回调
                        if (newRotation == Surface.ROTATION_0 || newRotation == Surface.ROTATION_180) {
                            return;
                        }
                    } else {
                        //为竖屏，又收到90或者270的回调
                        if (newRotation == Surface.ROTATION_90 || newRotation == Surface.ROTATION_270) {
                            return;
                        }
                    }

                    // rotation of -1 means nothing was computed yet, so the first call always
                    // proceeds.
                    if (!forceRefresh
                            && rotation != -1
                            && newRotation == rotation
                            && newNotchSize == notchSize
                    ) {
                        return;
                    }
                    LogUtil.e("BaseActivity", "**************屏幕发生旋转**************:" + newRotation);
                    rotation = newRotation;
                    notchSize = newNotchSize;
                    // With no notch, listeners still get an all-zero Rect, so they can clear
                    // earlier insets.
                    if (notchSize <= 0) {
                        notchRect = new Rect(0, 0, 0, 0);
                    } else {
                        // The notch lies on the edge that the rotation moves it to. ROTATION_90
                        // with notchSize 80 gives Rect(80, 0, 0, 0), and ROTATION_0 gives Rect(0,
                        // 80, 0, 0).
                        int lift = (rotation == Surface.ROTATION_90) ? notchSize : 0;
                        int top = (rotation == Surface.ROTATION_0) ? notchSize : 0;
                        int right = (rotation == Surface.ROTATION_270) ? notchSize : 0;
                        int bottom = (rotation == Surface.ROTATION_180) ? notchSize : 0;
                        notchRect = new Rect(lift, top, right, bottom);
                    }
                    HandlerUtil.post(new Runnable() {
                        @Override
                        public void run() {
                            onNotchUpdateImpl(notchRect.left, notchRect.top, notchRect.right, notchRect.bottom);
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    protected boolean registerAudioFocusChangeListener() {
        return false;
    }

    /**
     * 返回true，则监听屏幕旋转，发生旋转后再次走refreshNotch逻辑
     * 返回false，则不监听屏幕旋转
     */
    protected boolean registerOrientationEventListener() {
        return false;
    }

    @Override
    public Intent registerReceiver(@Nullable BroadcastReceiver receiver, IntentFilter filter) {
        // From API 26, receivers registered through this activity are flagged as not exported.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return super.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            return super.registerReceiver(receiver, filter);
        }
    }

    @Override
    public Intent registerReceiver(@Nullable BroadcastReceiver receiver, IntentFilter filter, @Nullable String broadcastPermission, @Nullable Handler scheduler) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The permission-and-handler overload follows the same rule as the two-argument one.
            return super.registerReceiver(receiver, filter, broadcastPermission, scheduler, Context.RECEIVER_NOT_EXPORTED);
        } else {
            return super.registerReceiver(receiver, filter, broadcastPermission, scheduler);
        }
    }

    @Override
    public void removeNotchUpdateListener(INotchChangeListener listener) {
        // Removing a listener that was never added does nothing.
        notchUpdateListeners.remove(listener);
    }

    protected void resumeMusic() {

    }

    protected void setAutoLayout() {
        // The design size is 1920x1080 in landscape and the reverse in portrait; re-run in onStart
        // to follow orientation changes.
        AutoLayout.init(this, !isOrientationLandscape());
    }

    protected void setSystemUiInVisibilityHide() {
        View mDecorView = getWindow().getDecorView();
        // The layout flags let content extend behind the bars, so showing or hiding them does not
        // move the layout. IMMERSIVE_STICKY lets a swipe reveal the bars without clearing these
        // flags.
        mDecorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                // Hide the nav bar and status bar
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN);
    }

    /**
     * Subclasses can return false to keep the navigation bar opaque; onCreate reads this once.
     */
    protected boolean translucentNavigation() {
        return true;
    }

}
