/*
 * Android view that hosts a UnityPlayer and relays the host activity's lifecycle, key input,
 * configuration and memory callbacks to it. onCreate records the activity, sets
 * UnityPlayer.currentActivity, lets subclasses rewrite the unity intent extra, then creates the
 * player once and adds it at full size. A static field keeps one instance alive across a destroy
 * with restart set, and createContentView hands that instance back instead of building a new one.
 * A destroy without restart clears that field and destroys the player. Most callbacks return early
 * while no player exists.
 */
package com.tech.bbs.unity;

import android.app.Activity;
import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RelativeLayout;

import com.tech.android.base.util.LogUtils;
import com.tech.bbs.engine.constants.EngineType;
import com.tech.bbs.engine.template.BaseEngineView;
import com.unity3d.player.IUnityPlayerLifecycleEvents;
import com.unity3d.player.UnityPlayer;

public class UnityContentView extends BaseEngineView implements IUnityPlayerLifecycleEvents {
    /**
     * Set only by onDestroy with restart true and cleared by onDestroy without it; it is the
     * instance createContentView reuses.
     */
    private static UnityContentView contentView;
    protected UnityPlayer mUnityPlayer;
    Activity mActivity;

    public static UnityContentView createContentView(Context context) {
        if (contentView != null) {
            LogUtils.logFormat("EngineManager", "复用UnityPlayer");
            return contentView;
        }
        return new UnityContentView(context);
    }

    public UnityContentView(Context context) {
        this(context, null);
    }

    public UnityContentView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UnityContentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 搜索游戏内容层
     *
     * @param view
     * @return surfaceview
     */
    private static SurfaceView findSurfaceView(View view) {
        if ((view instanceof SurfaceView))
            return (SurfaceView) view;
        else if ((view instanceof ViewGroup)) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                SurfaceView sv = findSurfaceView(group.getChildAt(i));
                if (sv != null) {
                    return sv;
                }
            }
        }
        return null;
    }

    private Activity getActivity() {
        return mActivity;
    }

    private void initView() {
        // This guard stops a reused instance from creating and adding a second player when
        // onCreate runs again.
        if (mUnityPlayer == null) {
            mUnityPlayer = new UnityPlayer(getContext(), this);
            mUnityPlayer.requestFocus();
            addView(mUnityPlayer, new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (mUnityPlayer == null) {
            return super.dispatchKeyEvent(event);
        }
        // Once a player exists, every key event goes to it, and its injectEvent result is reported
        // as whether the event was handled.
        return mUnityPlayer.injectEvent(event);
    }

    @Override
    public int getEngineType() {
        return EngineType.TYPE_UNITY;
    }

    @Override
    public SurfaceView getGameSurfaceView() {
        // Tries three lookups in turn: the player's first child, a view with the resource id named
        // unitySurfaceView in the app package, then a full tree search. If the player is still
        // null, the NullPointerException is caught and null is returned.
        try {
            View view = mUnityPlayer.getChildAt(0);
            if (view instanceof SurfaceView) {
                return (SurfaceView) view;
            }
            view = mUnityPlayer.findViewById(getResources().getIdentifier("unitySurfaceView",
                    "id", getContext().getPackageName()));
            if (view instanceof SurfaceView) {
                return (SurfaceView) view;
            }
            return findSurfaceView(mUnityPlayer);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (mUnityPlayer == null) {
            return;
        }
        mUnityPlayer.configurationChanged(newConfig);
    }

    @Override
    public void onCreate(Activity activity) {
        super.onCreate(activity);

        mActivity = activity;
        UnityPlayer.currentActivity = activity;
        // Android only accepts FEATURE_NO_TITLE before content is added.
        activity.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The unity extra is passed through the hook and written back before initView, so the
        // player is created after the extra is updated.
        String unityArgs = updateUnityCommandLineArguments(activity.getIntent().getStringExtra("unity"));
        activity.getIntent().putExtra("unity", unityArgs);
        initView();
        setFocus();

    }

    /**
     * Returns its input unchanged; subclasses can override it to change the arguments.
     */
    protected String updateUnityCommandLineArguments(String commandLineArgs) {
        return commandLineArgs;
    }


    @Override
    public void onDestroy(Activity activity, boolean restart) {
        super.onDestroy(activity, restart);
        // The activity reference is cleared even when no player was ever created.
        mActivity = null;

        if (mUnityPlayer == null) {
            return;
        }
        try {
            UnityPlayer.currentActivity = null;

            // With restart set, the player is kept alive and this instance is stored for reuse;
            // otherwise the player is destroyed.
            if (!restart) {
                contentView = null;
                mUnityPlayer.destroy();
            } else {
                contentView = this;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onLowMemory() {
        // There is no null check here: the player must already exist, or this call throws
        // NullPointerException.
        mUnityPlayer.lowMemory();
    }

    @Override
    public void onNewIntent(Intent intent) {
        mUnityPlayer.newIntent(intent);
    }

    @Override
    public void onPause(Activity activity) {
        super.onPause(activity);
        if (mUnityPlayer == null) {
            return;
        }
        mUnityPlayer.pause();
    }

    @Override
    public void onResume(Activity activity) {
        super.onResume(activity);
        // Resume the player
        if (mUnityPlayer == null) {
            return;
        }
        try {
            mUnityPlayer.onResume();
        } catch (Exception e) {
            e.printStackTrace();
        }

        setFocus();
        // After resuming, the player is told the window has focus.
        onWindowFocusChanged(true);
    }

    @Override
    public void onStart(Activity activity) {
        super.onStart(activity);

        if (mUnityPlayer == null) {
            return;
        }
        try {
            mUnityPlayer.onStart();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Schedules a redraw of the player after it starts.
        mUnityPlayer.postInvalidate();

    }

    @Override
    public void onStop(Activity activity) {
        super.onStop(activity);

        if (mUnityPlayer == null) {
            return;
        }
        mUnityPlayer.pause();
    }

    @Override
    public void onTrimMemory(int level) {
        // Only the running-critical trim level triggers lowMemory; other levels are ignored. As in
        // onLowMemory, the player must already exist.
        if (level == ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL) {
            mUnityPlayer.lowMemory();
        }

    }

    @Override
    public void onUnityPlayerQuitted() {

    }

    @Override
    public void onUnityPlayerUnloaded() {
        // The task is moved to the back only while an activity is recorded; after onDestroy clears
        // it, nothing happens.
        if (getActivity() != null)
            getActivity().moveTaskToBack(true);
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        if (mUnityPlayer == null) {
            return;
        }
        mUnityPlayer.windowFocusChanged(hasWindowFocus);

    }

    @Override
    public void release() {

    }

    public void setFocus() {
        // Focus is requested only when the player does not already have it.
        if (mUnityPlayer != null && !mUnityPlayer.hasFocus()) {
            mUnityPlayer.requestFocus();
        }
    }
}
