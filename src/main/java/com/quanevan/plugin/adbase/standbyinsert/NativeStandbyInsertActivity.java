/*
 * Full-screen host for the standby insert ad run by StandbyInsertHelper: initView asks the helper
 * to show the ad with this activity as its listener. A tap on the window or Back asks the helper
 * to close it, and lifecycle callbacks are forwarded and logged. The helper signals the end
 * through onFinish, which finishes the activity; finishing also opens RefreshActivity when the
 * app's u3dEnabled flag is set.
 */
package com.quanevan.plugin.adbase.standbyinsert;

import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.quanevan.app.App;
import com.quanevan.base.BaseAppActivity;
import com.quanevan.plugin.adbase.R;
import com.quanevan.plugin.adbase.interstitial.activity.RefreshActivity;

public class NativeStandbyInsertActivity extends BaseAppActivity implements StandbyInsertListener {

    boolean shouldShow = true;

    @Override
    protected View initContentView() {
        logEvent("initContentView");
        return View.inflate(this, R.layout.adbase_native_interstitial_view, null);
    }

    @Override
    protected void initView() {
        super.initView();
        logEvent("initView");
        showAd();
        // Listener sits on the decor view, so any tap that no child view consumes closes the ad.
        getWindow().getDecorView().setOnClickListener(this::onCloseClick);
    }


    private void showAd() {
        logEvent("showAd");
        StandbyInsertHelper.INSTANCE.showAd(this, this);
    }

    private void onCloseClick(View view) {
        logEvent("click close");
        StandbyInsertHelper.INSTANCE.closeAd(this);
    }

    private void logEvent(String string) {
        StandbyInsertHelper.INSTANCE.log("NativeStandbyInsertActivity_" + string);
    }

    @Override
    public void onBackPressed() {
        // closeAd runs before the default back handling, so the helper hears of the close first.
        StandbyInsertHelper.INSTANCE.closeAd(this);
        logEvent("onBackPressed");
        super.onBackPressed();
    }


    @Override
    public void onFinish() {
        logEvent("onFinish");
        finish();
    }


    @Override
    public void finish() {
        logEvent("Finish");
        // Started from this activity before super.finish, so the refresh screen opens as this one
        // closes.
        if (App.getInstance().u3dEnabled) {
            startActivity(new Intent(App.getInstance(), RefreshActivity.class));
        }
        super.finish();
    }


    /**
     * Android calls this overload only for activities declared to persist across reboots; the
     * plain onCreate below logs the same event.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState, @Nullable PersistableBundle persistentState) {
        super.onCreate(savedInstanceState, persistentState);
        logEvent("onCreate");
    }


    @Override
    public void onPause() {
        logEvent("onPause");
        super.onPause();
        StandbyInsertHelper.INSTANCE.onPause(this);
    }


    @Override
    public void onResume() {
        super.onResume();
        logEvent("onResume");
        StandbyInsertHelper.INSTANCE.onResume(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        logEvent("onCreate");
    }

    @Override
    protected void onDestroy() {
        logEvent("onDestroy");
        super.onDestroy();
        StandbyInsertHelper.INSTANCE.onAttach(this);
        if (isTaskRoot()) {
            logEvent("Activity is closing because it was the root of the task stack.");
        }
    }
}
