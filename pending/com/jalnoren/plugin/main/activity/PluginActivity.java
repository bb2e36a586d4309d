package com.jalnoren.plugin.main.activity;

import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import com.jalnoren.app.App;
import com.jalnoren.utils.AppStateUtil;
import com.jalnoren.utils.LifecycleManager;
import com.jalnoren.utils.StatsReporter;
import com.jalnoren.utils.downloadutils.DownloadManager;
import com.ralbetec.jalnoren.base.proxy.LogUtil;

/**
 * 描述：框架层的应用层 Activity 中转类
 */
public class PluginActivity extends FrameworkActivity {

    private static final String TOUCH_EVENT_TAG = "Main_TouchEventFlow";

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        return super.dispatchKeyEvent(event);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // This logs every touch event, including each ACTION_MOVE.
        LogUtil.d(TOUCH_EVENT_TAG, "Activity dispatchTouchEvent: action=" + getActionName(ev.getAction()));
        return super.dispatchTouchEvent(ev);
    }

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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            // Request code 8402 records whether the package named in uninstallPackageName is still
            // installed. Code 8420 forwards to the download manager.
            if (requestCode == 8402) {
                // With no stored package name, nothing is recorded.
                if (!TextUtils.isEmpty(App.get().uninstallPackageName)) {
                    //判断卸载前的包名是否还存在
                    if (!AppStateUtil.isAppInstalled(App.get().uninstallPackageName)) {
                        StatsReporter.recordEvent("UNINSTALL_CALLBACK", "UNINSTALL_OK", "1");//卸载成功
                    } else {
                        StatsReporter.recordEvent("UNINSTALL_CALLBACK", "UNINSTALL_OK", "0");//卸载未成功
                    }
                }
            } else if (requestCode == 8420) {
                DownloadManager.getInstance().onInstallResult();
            }
        } catch (Exception e) {

        }

    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onResume() {
        // LifecycleManager is notified before FrameworkActivity resumes and hides navigation.
        LifecycleManager.getInstance().onResume();
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onPause() {
        // LifecycleManager is notified before FrameworkActivity's onPause runs.
        LifecycleManager.getInstance().onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // LifecycleManager is notified before super.onDestroy releases the download manager.
        LifecycleManager.getInstance().onDestroy();
        super.onDestroy();
    }

}
