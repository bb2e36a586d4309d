/*
 * Hosts a native reward-video ad screen and relays its lifecycle to the shared RewardVideoPlayer.
 * initView binds the view, onPause and onResume forward pause and resume, and onDestroy releases
 * the player. The activity is also the player's RewardVideoListener: onADDismiss reports the award
 * and then finishes. The back and finish paths both go through notifyClosed, which tells the
 * player at most once.
 */
package com.jalnoren.plugin.adbase.rewardvideo;

import android.view.MotionEvent;
import android.view.View;

import com.jalnoren.base.BaseAppActivity;
import com.jalnoren.base.StartupFlowLogger;
import com.jalnoren.plugin.adbase.R;

public class NativeRewardActivity extends BaseAppActivity implements RewardVideoListener {
    /**
     * Makes notifyClosed report to the player only once, because onBackPressed calls it and the
     * default back handling can then call finish, which calls it again.
     */
    boolean finishRequested = false;
    /**
     * Set by the first accepted onADDismiss, so notifyDismissed reaches the player once per
     * activity.
     */
    boolean dismissed = false;

    private void notifyClosed() {
        if (finishRequested) return;
        finishRequested = true;
        RewardVideoPlayer.instance.closeActivity(this);
    }

    private void logMessage(String message) {
        StartupFlowLogger.instance.log("BBAd", message, "RewardVideo");
    }

    @Override
    public void finish() {
        logMessage("NativeRewardActivity finish");
        notifyClosed();
        super.finish();
    }

    @Override protected View initContentView() {
        return View.inflate(this, R.layout.adbase_native_interstitial_view, null);
    }

    @Override public void onBackPressed() {
        // While the player blocks back, the press is swallowed: nothing closes and only the log
        // line runs.
        if (!RewardVideoPlayer.instance.isBackBlocked()) {
            notifyClosed();
            super.onBackPressed();
        }
        logMessage("NativeRewardActivity onBackPressed");
    }

    @Override protected void onDestroy() {
        logMessage("NativeRewardActivity onDestroy");
        RewardVideoPlayer.instance.release();
        super.onDestroy();
    }

    @Override public void onPause() {
        RewardVideoPlayer.instance.pauseActivity(this);
        super.onPause();
    }

    @Override public void onResume() {
        super.onResume();
        RewardVideoPlayer.instance.resumeActivity(this);
    }

    @Override public boolean onTouchEvent(MotionEvent event) {
        // Consumes each ACTION_DOWN, so the default handler never sees a gesture start. Other
        // actions go to super.
        if (event.getAction() == MotionEvent.ACTION_DOWN) return true;
        return super.onTouchEvent(event);
    }

    @Override protected void initView() {
        super.initView();
        RewardVideoPlayer.instance.bindView(this, this);
    }

    @Override public void onADDismiss(boolean isAward) {
        var player = RewardVideoPlayer.instance;
        player.logDebug("onADDismiss isAward is " + isAward);

        // A dismiss that arrives after the activity is finishing or destroyed is dropped without
        // being reported.
        if (isFinishing() || isDestroyed()) return;
        logMessage("NativeRewardActivity onADDismiss");

        if (dismissed) return;
        player.logDebug("onADDismiss start dismiss ");
        dismissed = true;
        player.notifyDismissed(isAward);
        logMessage("NativeRewardActivity onADDismiss finish");
        // finish runs notifyClosed, so the player gets notifyDismissed first and closeActivity
        // second.
        finish();
    }
}
