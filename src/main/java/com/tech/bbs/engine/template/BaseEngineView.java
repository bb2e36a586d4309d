/*
 * Android layout base class for a game engine view, driven by the host activity's lifecycle calls.
 * Create, start and resume tag the process as BBGameProcess and record this view's engine type in
 * EngineFactory, keyed by its toString. Start and resume also mark the engine active and then have
 * EngineCallbackManager check its game callback cache. Pause and stop mark it inactive. Destroy
 * clears the created flag and removes the record under the same key. Subclasses supply the engine
 * type and the game surface.
 */
package com.tech.bbs.engine.template;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.tech.bbs.engine.EngineCallbackManager;
import com.tech.bbs.engine.EngineFactory;
import com.tech.bbs.ipc.IPCHelper;

public abstract class BaseEngineView extends RelativeLayout implements IEngineView {
    /**
     * 竖屏还是横屏
     */
    private boolean isPort;

    public BaseEngineView(Context context) {
        this(context, null);
    }

    public BaseEngineView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseEngineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * This value is recorded with EngineFactory on every create, start and resume.
     */
    public abstract int getEngineType();

    @Override
    public void onTrimMemory(int level) {

    }

    @Override
    public void onCreate(Activity activity) {
        EngineCallbackManager.setEngineCreate(true);
        IPCHelper.registerProcessNameTag("BBGameProcess");
        EngineFactory.setActivityEngine(getEngineType(), this.toString());
    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onStart(Activity activity) {
        IPCHelper.registerProcessNameTag("BBGameProcess");
        // Repeated on each start and resume, not only on create, so the view is recorded again
        // every time it comes back to the foreground.
        EngineFactory.setActivityEngine(getEngineType(), this.toString());
        EngineCallbackManager.setEngineActive(true);
        // Runs only after the active flag is set to true, so the cache check sees the engine as
        // active.
        EngineCallbackManager.checkGameCallbackCache();
    }

    @Override
    public void onResume(Activity activity) {
        IPCHelper.registerProcessNameTag("BBGameProcess");
        EngineFactory.setActivityEngine(getEngineType(), this.toString());
        EngineCallbackManager.setEngineActive(true);
        EngineCallbackManager.checkGameCallbackCache();
    }

    @Override
    public void onPause(Activity activity) {
        EngineCallbackManager.setEngineActive(false);
    }

    @Override
    public void onStop(Activity activity) {
        EngineCallbackManager.setEngineActive(false);
    }

    @Override
    public void onDestroy(Activity activity) {
        // Passes isTaskRoot as false; here both overloads do the same cleanup.
        onDestroy(activity, false);
    }

    @Override
    public void onDestroy(Activity activity, boolean isTaskRoot) {
        EngineCallbackManager.setEngineCreate(false);
        // Uses the same toString key as setActivityEngine, so the removal matches only if toString
        // returns the same value across the lifecycle.
        EngineFactory.clearActivityEngine(this.toString());
    }

    @Override
    public void onLowMemory() {

    }

    @Override
    public void release() {
    }

    protected boolean isPort() {
        return isPort;
    }

    /**
     * 设置横屏竖屏
     */
    public void setScreenOrientation(boolean isPortraitOrientation) {
        this.isPort = isPortraitOrientation;
    }

    public void setScreenSize(int screenWidthInPortrait, int screenHeightInPortrait) {
    }

    public void setSurfaceViewDestroyListener(ISurfaceViewDestroyListener listener) {
    }
}
