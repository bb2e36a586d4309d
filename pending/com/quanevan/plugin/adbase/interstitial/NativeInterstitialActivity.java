package com.quanevan.plugin.adbase.interstitial;

import android.view.View;

import com.quanevan.base.BaseAppActivity;
import com.quanevan.plugin.adbase.R;

public class NativeInterstitialActivity extends BaseAppActivity implements InterstitialFinishListener {

    View contentView;
    /**
     * Guards reportClosed so closeAd runs at most once, even when a back press, onFinish and
     * finish all lead here.
     */
    boolean closed;

    private void reportClosed() {
        if (closed) {
            return;
        }
        closed = true;
        InterstitialAdManager.instance.closeAd(this);
    }

    @Override
    public void finish() {
        InterstitialAdManager.instance.log("NativeInterstitialActivity finish");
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
        InterstitialAdManager.instance.bindView(this, this);
    }

    @Override
    public void onBackPressed() {
        // When the manager consumes the back press, the activity stays open and no close is
        // reported.
        if (!InterstitialAdManager.instance.handleBackPressed()) {
            reportClosed();
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Manager state is torn down before the activity's own destroy.
        InterstitialAdManager.instance.destroy();
        super.onDestroy();
    }

    @Override
    public void onFinish() {
        InterstitialAdManager.instance.log("NativeInterstitialActivity onFinish");
        finish();
    }

    @Override
    public void onPause() {
        InterstitialAdManager.instance.onActivityPause(this);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        InterstitialAdManager.instance.onActivityResume(this);
    }
}
