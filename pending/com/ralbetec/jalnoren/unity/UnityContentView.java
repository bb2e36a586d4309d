/*
 * Hosts a Unity player inside an engine view and forwards the host activity's lifecycle, key,
 * focus, configuration and memory events to it. The call order is createContentView, then
 * onCreate, which builds the player and attaches it full size; every forwarder but three returns
 * early while no player exists. A static field can keep one view with its running player between
 * activities: onDestroy(activity, true) stores it and createContentView hands it back, while
 * onDestroy(activity, false) destroys the player and clears it. getGameSurfaceView finds the
 * SurfaceView the player renders into.
 */
package com.ralbetec.jalnoren.unity;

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

import com.ralbetec.android.base.util.LogUtil;
import com.ralbetec.jalnoren.engine.template.BaseEngineView;
import com.unity3d.player.IUnityPlayerLifecycleEvents;
import com.unity3d.player.UnityPlayer;

public class UnityContentView extends BaseEngineView implements IUnityPlayerLifecycleEvents {
    /**
     * The view kept for reuse, set only by onDestroy with isDestory true and cleared when the
     * player is destroyed.
     */
    private static UnityContentView contentView;
    Activity mActivity;

    protected UnityPlayer mUnityPlayer;

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Before onCreate has built a player, keys take normal view dispatch; after that every key
        // goes to the player and its result is returned instead.
        if (mUnityPlayer == null) return super.dispatchKeyEvent(event);

        return mUnityPlayer.injectEvent(event);
    }

    /**
     * A kept view comes back with its player and Unity state intact; otherwise the new view has no
     * player until onCreate runs.
     */
    public static UnityContentView createContentView(Context context) {
        if (contentView != null) {
            LogUtil.log("EngineManager", "复用UnityPlayer");
            return contentView;
        } else {
            return new UnityContentView(context);
        }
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

    private Activity getActivity() {
        return mActivity;
    }

    @Override
    public int getEngineType() {
        return 2;
    }

    @Override
    public void onCreate(Activity activity) {
        // The activity is stored both here and in UnityPlayer's static field so the player can
        // reach it; onDestroy clears both.
        mActivity = activity;
        UnityPlayer.currentActivity = activity;
        // Android only accepts a window feature request before the activity's content is added, so
        // this must stay ahead of any setContentView call.
        activity.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Intent intent = activity.getIntent();
        // The "unity" extra is rewritten through the overridable hook and stored back; by default
        // it is unchanged, so a missing extra stays null.
        String intentData = intent.getStringExtra("unity");
        intentData = updateUnityCommandLineArguments(intentData);
        intent.putExtra("unity", intentData);
        initView();
        setFocus();
    }

    // Setup activity layout
    private void initView() {
        // A reused view already has its player, so calling onCreate on it again neither creates
        // nor adds a second one.
        if (mUnityPlayer == null) {
            mUnityPlayer = new UnityPlayer(getContext(), this);
            mUnityPlayer.requestFocus();
            addView(mUnityPlayer, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    /**
     * Override point for changing the "unity" command line before the player starts; the default
     * returns the argument as is.
     */
    protected String updateUnityCommandLineArguments(String cmdLine) {
        return cmdLine;
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (mUnityPlayer == null) return;
        mUnityPlayer.configurationChanged(newConfig);
    }

    @Override
    public void onNewIntent(Intent intent) {
        mUnityPlayer.newIntent(intent);
    }

    @Override
    public void onStart(Activity activity) {
        if (mUnityPlayer == null) return;
        mUnityPlayer.resume();
        //注意，这里也要通知 Unity 重绘
        mUnityPlayer.postInvalidate();
    }

    // Quit Unity
    @Override
    public void onDestroy(Activity activity) {
        onDestroy(activity, false);
    }

    // Quit Unity, or keep the player for reuse when isDestory is true
    @Override
    public void onDestroy(Activity activity, boolean isDestory) {
        // The activity reference is dropped first, even when no player was ever created.
        mActivity = null;
        if (mUnityPlayer == null) return;
        try {
            UnityPlayer.currentActivity = null;
            // false destroys the player and forgets the kept view; true leaves the player running
            // and keeps this view for the next createContentView.
            if (!isDestory) {
                contentView = null;
                mUnityPlayer.destroy();
            } else {
                contentView = this;
            }
        } catch (Exception e) {
            // Failures during teardown are printed, not rethrown, so the host's destroy continues.
            e.printStackTrace();
        }
    }

    // Pause Unity
    @Override
    public void onStop(Activity activity) {
        if (mUnityPlayer == null) return;
        mUnityPlayer.pause();
    }

    // Pause Unity
    @Override
    public void onPause(Activity activity) {
        if (mUnityPlayer == null) return;
        mUnityPlayer.pause();
    }

    // Resume Unity
    @Override
    public void onResume(Activity activity) {
        if (mUnityPlayer == null) return;
        mUnityPlayer.resume();
        // After resuming, focus is requested again and the player is told its window has focus
        // without waiting for a real focus callback.
        setFocus();
        onWindowFocusChanged(true);
    }

    // Low Memory Unity
    @Override
    public void onLowMemory() {
        mUnityPlayer.lowMemory();
    }

    // Trim Memory Unity
    @Override
    public void onTrimMemory(int level) {
        // Only the critical running level is passed on as low memory; every other trim level is
        // ignored.
        if (level == ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL) {
            mUnityPlayer.lowMemory();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (mUnityPlayer == null) return;
        mUnityPlayer.windowFocusChanged(hasFocus);
    }

    public void setFocus() {
        if (mUnityPlayer != null && !mUnityPlayer.hasFocus()) {
            mUnityPlayer.requestFocus();
        }
    }

    @Override
    public void onUnityPlayerQuitted() {
    }

    @Override
    public void onUnityPlayerUnloaded() {
        // When Unity unloads, the task is sent to the back instead of finishing; nothing happens
        // once onDestroy has released the activity.
        if (getActivity() != null) {
            getActivity().moveTaskToBack(true);
        }
    }

    @Override
    public SurfaceView getGameSurfaceView() {
        try {
            // Three lookups in turn: the player's first child, a view whose id resource is named
            // "unitySurfaceView" in this package, then a full tree search; any exception, such as
            // a player that was never built, ends in null.
            View innerView = mUnityPlayer.getChildAt(0);
            if (innerView instanceof SurfaceView)
                return (SurfaceView) innerView;

            View surfaceView = mUnityPlayer.findViewById(getResources().getIdentifier("unitySurfaceView", "id", getContext().getPackageName()));
            if (surfaceView instanceof SurfaceView) return (SurfaceView) surfaceView;

            return findSurfaceView(mUnityPlayer);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * Depth-first search in child order that returns the first SurfaceView found, the view itself
     * included, or null when there is none.
     */
    private static SurfaceView findSurfaceView(View parent) {
        if (parent instanceof SurfaceView)
            return (SurfaceView) parent;

        if (parent instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) parent;
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                View child = viewGroup.getChildAt(i);
                SurfaceView f = findSurfaceView(child);
                if (f != null)
                    return f;
            }
        }
        return null;
    }

    @Override
    public void release() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }
}
