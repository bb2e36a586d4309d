/*
 * Shows a standby interstitial ad in a full-screen native view and forwards each lifecycle step to
 * the StandbyInsert singleton. initView shows the ad with this activity as the listener, and makes
 * a click anywhere on the window dismiss it. The ad side ends the screen through onFinish. Back,
 * pause, resume and destroy are each relayed so the ad can track and release its state.
 */
package com.jalnoren.plugin.adbase.standbyinsert;

import android.os.Bundle;
import android.os.PersistableBundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.jalnoren.base.BaseAppActivity;
import com.jalnoren.plugin.adbase.R;

public class NativeStandbyInsertActivity extends BaseAppActivity implements StandbyInsertListener {
    boolean autoCloseEnabled = true;

    private void onCloseClicked(View view) {
        logEvent("click close");
        StandbyInsert.instance.dismiss(this);
    }

    private void logEvent(String message) {
        StandbyInsert.instance.log("NativeStandbyInsertActivity_" + message);
    }

    private void showAd() {
        logEvent("showAd");
        StandbyInsert.instance.show(this, this);
    }

    @Override protected View initContentView() {
        logEvent("initContentView");
        return View.inflate(this, R.layout.adbase_native_interstitial_view, null);
    }

    @Override public void onBackPressed() {
        StandbyInsert.instance.dismiss(this);
        logEvent("onBackPressed");
        super.onBackPressed();
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        logEvent("onCreate");
    }

    @Override protected void onDestroy() {
        logEvent("onDestroy");
        super.onDestroy();
        // Release is called only after super.onDestroy has run.
        StandbyInsert.instance.release(this);
        if (this.isTaskRoot()) {
            logEvent("Activity is closing because it was the root of the task stack.");
        }
    }

    @Override public void onFinish() {
        logEvent("onFinish");
        this.finish();
    }

    @Override public void onPause() {
        logEvent("onPause");
        super.onPause();
        StandbyInsert.instance.pause(this);
    }

    @Override public void onResume() {
        super.onResume();
        logEvent("onResume");
        StandbyInsert.instance.resume(this);
    }

    @Override protected void initView() {
        super.initView();
        logEvent("initView");
        showAd();
        // The close listener is attached after showAd, and it covers the whole decor view.
        getWindow().getDecorView().setOnClickListener(this::onCloseClicked);
    }

    /**
     * The framework calls this overload only for activities that use persistable state. It logs
     * the same event as the plain onCreate.
     */
    @Override public void onCreate(@Nullable Bundle savedInstanceState, @Nullable PersistableBundle persistentState) {
        super.onCreate(savedInstanceState, persistentState);
        logEvent("onCreate");
    }
}
