/*
 * Main activity built on PluginActivity. It picks the engine type from the App flag and reports
 * every touch to the ad controller before normal dispatch. On Huawei channel builds it disables
 * system gestures, and it records itself as created with AppGlobal and ActivityTracker. On resume
 * it lays a full-screen blank view over the content and removes it on pause; the container holding
 * that view is created once and kept for the activity's life.
 */
package com.ralbetec.jalnoren;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.jalnoren.app.App;
import com.jalnoren.app.AppGlobal;
import com.jalnoren.channel.ChannelUtil;
import com.jalnoren.managers.ActivityTracker;
import com.jalnoren.plugin.main.activity.PluginActivity;
import com.jalnoren.plugins.ad.AdController;
import com.jalnoren.utils.GestureUtil;
import com.ralbetec.jalnoren.base.proxy.LogUtil;

/**
 * 主页面
 */
public class Main extends PluginActivity {

    private RelativeLayout overlayContainer;
    private View overlayView;
    private RelativeLayout.LayoutParams overlayParams;

    /**
     * The container is added to the content view only on the first call. Later calls re-add the
     * same overlay view, which works because onPause detached it; adding a view that still has a
     * parent throws IllegalStateException.
     */
    public void addOverlay() {
        if (overlayContainer == null) {
            overlayContainer = new RelativeLayout(this);
            overlayView = new View(this);
            overlayParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            addContentView(overlayContainer, overlayParams);
        }

        overlayContainer.addView(overlayView, overlayParams);
    }

    /**
     * Only the view is removed; the empty container stays in the content view so addOverlay can
     * reuse it.
     */
    private void removeOverlay() {
        if (overlayView != null) {
            overlayContainer.removeView(overlayView);
        }
    }

    @Override
    protected void onSurfaceViewDestroyTimeOut() {
        super.onSurfaceViewDestroyTimeOut();
        // Both destroy timeouts end the whole process after the base class has handled them.
        System.exit(0);
    }

    @Override
    protected void onDestroyTimeOut() {
        super.onDestroyTimeOut();
        System.exit(0);
    }

    @Override
    protected int getEngineType() {
        return App.get().useNewEngine ? 2 : 0;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Touches are reported before dispatch, so views that consume a touch still count for the
        // ad controller.
        AdController.touchHandler.onTouch();
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 华为手机禁用系统手势
        if (ChannelUtil.isHuawei()) {
            LogUtil.d("Tag_JalnoRen_MainActivity", "onCreate: " + "ChannelUtil.isHuawei() 禁用系统手势");
            GestureUtil.INSTANCE.disableGestures(getWindow().getDecorView());
        } else {
            LogUtil.d("Tag_JalnoRen_MainActivity", "非华为设备 ， 不禁用系统手势");
        }

        // 标记 Main 已创建
        AppGlobal.mainActivityCreated = true;
        // 注册 ActivityTracker
        ActivityTracker.INSTANCE.registerActivity(this.toString());
    }

    @Override
    protected void onResume() {
        super.onResume();
        addOverlay();
    }

    @Override
    protected void onPause() {
        super.onPause();
        removeOverlay();
    }

}
