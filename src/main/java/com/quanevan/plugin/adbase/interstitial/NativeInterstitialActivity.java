/*
 * Hosts a native interstitial ad: it inflates the ad layout, lets InterstitialAdManager bind its
 * views with this activity as the finish listener, and forwards pause, resume, back, and destroy
 * events to the manager. A finish request from the ad, a back press, or a direct finish all
 * converge on reportClosed, which reports the close to the manager.
 */
package com.quanevan.plugin.adbase.interstitial;

import android.view.View;

import com.quanevan.base.BaseAppActivity;
import com.quanevan.plugin.adbase.R;

public class NativeInterstitialActivity extends BaseAppActivity implements InterstitialFinishListener {

    View contentView;
    /**
     * Guards reportClosed, so closeAd runs at most once even when a back press and finish both
     * happen.
     */
    boolean closed;

    private void reportClosed() {
        if (closed) {
            return;
        }
        closed = true;
        InterstitialAdManager.INSTANCE.closeAd(this);
    }

    @Override
    public void finish() {
        InterstitialAdManager.INSTANCE.log("NativeInterstitialActivity finish");
        reportClosed();
        super.finish();
    }

    @Override
    protected View initContentView() {
        contentView = View.inflate(this, R.layout.adbase_native_interstitial_view, null);
        return contentView;
    }

    @Override
    protected void initView() {
        super.initView();
        InterstitialAdManager.INSTANCE.bindView(this, this);
    }

    @Override
    public void onBackPressed() {
        // When the manager consumes the back press, the activity stays open and no close is
        // reported.
        if (!InterstitialAdManager.INSTANCE.handleBackPressed()) {
            reportClosed();
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        InterstitialAdManager.INSTANCE.destroy();
        super.onDestroy();
    }

    @Override
    public void onFinish() {
        InterstitialAdManager.INSTANCE.log("NativeInterstitialActivity onFinish");
        finish();
    }

    @Override
    public void onPause() {
        InterstitialAdManager.INSTANCE.onActivityPause(this);
        super.onPause();
    }

    @Override
    public void onResume() {
        // The manager is notified after the activity has resumed, while on pause it is notified
        // before super.onPause runs.
        super.onResume();
        InterstitialAdManager.INSTANCE.onActivityResume(this);
    }
}
