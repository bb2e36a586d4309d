/*
 * Hosts the main plugin screen and allows only one creation of it per process. A static flag
 * survives the activity being destroyed, so a second onCreate in the same process logs a
 * diagnostic box, starts the splash screen and ends the process. Every touch resets an ad standby
 * timer, the engine type follows the app's Unity switch, and either base destroy timeout also ends
 * the process.
 */
package com.tech.bbs;

import android.content.Intent;
import android.os.Bundle;
import android.os.Process;
import android.util.Log;
import android.view.MotionEvent;

import com.quanevan.app.App;
import com.quanevan.app.AppGlobal;
import com.quanevan.channel.ChannelHelper;
import com.quanevan.plugin.main.activity.PluginActivity;
import com.quanevan.utils.SystemGestureHelper;
import com.tech.bbs.base.proxy.LogUtil;
import com.tech.bbs.baseservice.plugins.helper.BizAdBaseHelper;
import com.tech.bbs.engine.constants.EngineType;
import com.tech.bbs.utils.ApkUtil;

public class Main extends PluginActivity {
    /**
     * Static, so it lasts as long as the process; it is set on the first onCreate and never
     * cleared, so any later instance in the same process counts as a recreation.
     */
    private static boolean hasCreated = false;


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Runs before the event is dispatched, so idle time for the standby ad always counts from
        // the latest touch.
        BizAdBaseHelper.getInstance().standbyInsert().resetStandbyTime();
        return super.dispatchTouchEvent(ev);
    }


    @Override
    protected int getEngineType() {
        // Unity is chosen only when the app instance has it enabled; otherwise the base class
        // picks the engine automatically.
        if (App.getInstance().u3dEnabled) {
            return EngineType.TYPE_UNITY;
        } else {
            return EngineType.TYPE_AUTO;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        int pid = Process.myPid();
        // Checked after super.onCreate, so the base setup has already run even for an instance
        // that is about to be discarded.
        if (hasCreated) {
            Log.e("BB_Main_TAG", "\n" +
                "╔══════════════════════════════════════════════════════════════════╗\n" +
                "║                                                                  ║\n" +
                "║  ⚠ ⚠ ⚠  MAIN ACTIVITY RECREATED ABNORMALLY  ⚠ ⚠ ⚠              ║\n" +
                "║                                                                  ║\n" +
                "║  PID                 : " + String.format("%-41s", pid) + "║\n" +
                "║  isFinishing         : " + String.format("%-41s", isFinishing()) + "║\n" +
                "║  intent              : " + String.format("%-41s", getIntent()) + "║\n" +
                "║  taskId              : " + String.format("%-41s", getTaskId()) + "║\n" +
                "║  this                : " + String.format("%-41s", this) + "║\n" +
                "║                                                                  ║\n" +
                "║  Main does NOT support destroy-recreate. Restarting app...       ║\n" +
                "║                                                                  ║\n" +
                "╚══════════════════════════════════════════════════════════════════╝\n");
            // The splash launch is requested before System.exit, and the return keeps the rest of
            // onCreate from running for this instance.
            ApkUtil.startSplashAct(this);
            System.exit(0);
            return;
        }
        hasCreated = true;
        // The Exception is only passed to the log so the entry carries the call stack; it is never
        // thrown.
        Log.e("BB_Main_TAG", "Main onCreate called | pid=" + pid + " | intent=" + getIntent() + " | taskId=" + getTaskId() + " | this=" + this, new Exception("Main onCreate stack trace"));

        if (ChannelHelper.isChannelA023()) {
            LogUtil.d("Tag_KidsApp_MainActivity", "onCreate: ChannelUtil.isHuawei() 禁用系统手势");
            // Excludes the decor view's area from system gestures, so edge swipes reach the app
            // only on that channel.
            SystemGestureHelper.INSTANCE.applySystemGestureExclusion(getWindow().getDecorView());
        }else{
            LogUtil.d("Tag_KidsApp_MainActivity", "非华为设备 ， 不禁用系统手势");
        }

        // Set on every first creation, so the global debug flag is on whenever this screen has
        // opened in the process.
        AppGlobal.debugEnabled = true;


    }

    @Override
    protected void onDestroy() {
        Log.e("BB_Main_TAG", "Main onDestroy called | isFinishing=" + isFinishing() + " | isChangingConfigurations=" + isChangingConfigurations() + " | intent=" + getIntent() + " | taskId=" + getTaskId(), new Exception("Main onDestroy stack trace"));
        super.onDestroy();
    }

    @Override
    protected void onDestroyTimeOut() {
        super.onDestroyTimeOut();
        // After the base class handles a destroy that took too long, the whole process is ended
        // rather than left half torn down.
        System.exit(0);

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Log.e("BB_Main_TAG", "Main onNewIntent called | intent=" + intent + " | taskId=" + getTaskId(), new Exception("Main onNewIntent stack trace"));
    }

    @Override
    protected void onSurfaceViewDestroyTimeOut() {
        super.onSurfaceViewDestroyTimeOut();
        // Same handling as the destroy timeout: the process ends once the base class has dealt
        // with the surface view.
        System.exit(0);
    }


}
