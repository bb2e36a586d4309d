/*
 * Passes each call to the parent activity unchanged, adding only debug logging of every dispatched
 * touch event with a readable action name.
 */
package com.quanevan.plugin.main.activity;

import android.os.Build;
import android.view.KeyEvent;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import com.tech.bbs.base.proxy.LogUtil;

/**
 * 描述：框架层的应用层 Activity 中转类
 */
public class PluginActivity extends FrameworkActivity {

    /**
     * Shared tag for the touch logs, so this dispatch flow can be filtered in the log output.
     */
    private static final String TOUCH_EVENT_TAG = "Main_TouchEventFlow";

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        return super.dispatchKeyEvent(event);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // This logs every touch event, including each ACTION_MOVE.
        LogUtil.d(TOUCH_EVENT_TAG, "Activity dispatchTouchEvent: action=" + getActionName(ev.getAction()));
        // The log runs before dispatch and does not change the result the parent returns.
        return super.dispatchTouchEvent(ev);
    }

    /**
     * For example, MotionEvent.ACTION_UP gives "ACTION_UP".
     */
    private String getActionName(int action) {
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                return "ACTION_DOWN";
            case MotionEvent.ACTION_UP:
                return "ACTION_UP";
            case MotionEvent.ACTION_MOVE:
                return "ACTION_MOVE";
            default:
                // Actions other than these three appear as raw numbers. getAction values can carry
                // pointer index bits, so pointer actions show up here.
                return String.valueOf(action);
        }
    }

    /**
     * Forwards to the parent only.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * These lifecycle overrides only call the parent, so the parent's navigation hiding on resume
     * and listener removal on destroy still run.
     */
    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
