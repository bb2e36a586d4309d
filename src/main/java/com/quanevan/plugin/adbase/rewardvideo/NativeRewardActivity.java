/*
 * Hosts a reward video played by RewardVideoManager: initView starts playback with this activity
 * as the dismiss listener, and pause and resume are forwarded to the manager. The closing flag
 * makes dismiss, finish and destroy share one cleanup.
 */
package com.quanevan.plugin.adbase.rewardvideo;

import android.view.MotionEvent;
import android.view.View;

import com.quanevan.base.BaseAppActivity;
import com.quanevan.plugin.adbase.R;
import com.quanevan.plugin.adbase.base.BaseAdManager;

import java.util.concurrent.atomic.AtomicBoolean;

public class NativeRewardActivity extends BaseAppActivity implements RewardDismissListener {

    /**
     * Set at most once through compareAndSet; whichever of onDismiss, finish or onDestroy claims
     * it first decides which manager cleanup, if any, runs.
     */
    private final AtomicBoolean closing = new AtomicBoolean(false);

    @Override
    protected View initContentView() {
        return View.inflate(this, R.layout.adbase_native_interstitial_view, null);
    }

    @Override
    protected void initView() {
        super.initView();
        RewardVideoManager.INSTANCE.play(this, this);
    }

    @Override
    public void onDismiss(boolean isAward) {
        BaseAdManager manager = RewardVideoManager.INSTANCE;
        manager.log("onADDismiss isAward is " + isAward);

        if (isFinishing() || isDestroyed()) {
            return;
        }

        // Claiming the flag here means the finish below skips RewardVideoManager.close, and a
        // repeated dismiss is ignored.
        if (!closing.compareAndSet(false, true)) {
            manager.log("onADDismiss already closing, skip");
            return;
        }

        manager.log("onADDismiss start dismiss");
        finish();
    }

    /**
     * Proactive action withdrawal
     */
    @Override
    public void finish() {
        // Only a finish not preceded by a dismiss asks the manager to close; super.finish runs
        // either way.
        if (closing.compareAndSet(false, true)) {
            RewardVideoManager.INSTANCE.close(this);
        }
        super.finish();
    }

    @Override
    public void onBackPressed() {
        // Back is swallowed while the manager reports the video playable.
        if (!RewardVideoManager.INSTANCE.isPlayable()) {
            super.onBackPressed();
        }
    }

    @Override
    public void onPause() {
        RewardVideoManager.INSTANCE.onPause(this);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        RewardVideoManager.INSTANCE.onResume(this);
    }

    @Override
    protected void onDestroy() {
        // Flag is still unset only when the activity is destroyed without a finish or a dismiss.
        if (closing.compareAndSet(false, true)) {
            RewardVideoManager.INSTANCE.onNativeDestroy();
        }

        super.onDestroy();
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Consumes every ACTION_DOWN; other actions get the default handling.
        return event.getAction() == MotionEvent.ACTION_DOWN || super.onTouchEvent(event);
    }

}
