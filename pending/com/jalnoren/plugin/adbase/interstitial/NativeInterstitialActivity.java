/*
 * Hosts a native interstitial ad in an activity and forwards its lifecycle to the shared
 * NativeInterstitialHelper. It attaches after the view is set up, reports pause and resume, and
 * releases on destroy. The helper can end the screen through onFinish, and both finish and an
 * unintercepted back press report the ad as closed, at most once.
 */
package com.jalnoren.plugin.adbase.interstitial;

import android.view.View;

import com.jalnoren.base.BaseAppActivity;
import com.jalnoren.plugin.adbase.NativeInterstitialHelper;
import com.jalnoren.plugin.adbase.NativeInterstitialListener;
import com.jalnoren.plugin.adbase.R;

public class NativeInterstitialActivity extends BaseAppActivity implements NativeInterstitialListener {
    /**
     * Set by closeAd so that onAdClosed is sent at most once, even though a back press and the
     * finish it leads to both call closeAd.
     */
    boolean closed;

    View contentView;

    @Override
    protected View createContentView() {
        contentView = View.inflate(this, R.layout.adbase_native_interstitial_view, null);
        return contentView;
    }

    @Override
    protected void initView() {
        super.initView();
        NativeInterstitialHelper.INSTANCE.attach(this, this);
    }

    @Override
    protected void onDestroy() {
        NativeInterstitialHelper.INSTANCE.release();
        super.onDestroy();
    }

    @Override
    public void finish() {
        NativeInterstitialHelper.INSTANCE.log("NativeInterstitialActivity finish");
        closeAd();
        super.finish();
    }

    @Override
    public void onFinish() {
        NativeInterstitialHelper.INSTANCE.log("NativeInterstitialActivity onFinish");
        finish();
    }

    private void closeAd() {
        if (closed) {
            return;
        }
        closed = true;
        NativeInterstitialHelper.INSTANCE.onAdClosed(this);
    }

    @Override
    public void onPause() {
        NativeInterstitialHelper.INSTANCE.onPause(this);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        NativeInterstitialHelper.INSTANCE.onResume(this);
    }

    @Override
    public void onBackPressed() {
        // When the helper consumes the back press, the activity stays open and the ad is not
        // reported closed.
        if (!NativeInterstitialHelper.INSTANCE.interceptBackPressed()) {
            closeAd();
            super.onBackPressed();
        }
    }
}
