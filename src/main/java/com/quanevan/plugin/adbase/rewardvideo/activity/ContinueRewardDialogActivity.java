/*
 * Dialog-style activity offering to continue a reward video. show launches it only when
 * RewardVideoManager reports an ad loaded, using the application context with a new task when no
 * activity is given. The close button and Back finish the dialog and report a back event with
 * reward false, while the open area plays the video and finishes the dialog once it is dismissed.
 */
package com.quanevan.plugin.adbase.rewardvideo.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.quanevan.app.App;
import com.quanevan.base.BaseAppActivity;
import com.quanevan.plugin.adbase.R;
import com.quanevan.plugin.adbase.rewardvideo.RewardDismissListener;
import com.quanevan.plugin.adbase.rewardvideo.RewardEvents;
import com.quanevan.plugin.adbase.rewardvideo.RewardVideoManager;
import com.tech.bbs.base.proxy.LogUtil;

public class ContinueRewardDialogActivity extends BaseAppActivity {

    private void openAd() {
        // The callback ignores isAward and only finishes the dialog; no back event is reported on
        // this path.
        RewardVideoManager.INSTANCE.play(this, new RewardDismissListener() {
            @Override
            public void onDismiss(boolean isAward) {
                finish();
            }
        });
    }

    @Override
    protected View initContentView() {
        return View.inflate(this, R.layout.adbase_activity_reward_continue_dialog, null);
    }

    @Override
    protected void initView() {
        super.initView();

        // Casts check the inflated layout's view types; both views are then used only as plain
        // Views.
        View closeView = (ImageView) findViewById(R.id.reward_continue_dialog_close_iv);
        View openAdView = (RelativeLayout) findViewById(R.id.reward_continue_dialog_open_ad_rl);

        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
                RewardEvents.INSTANCE.reportBack(false);
            }
        });

        openAdView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ContinueRewardDialogActivity.this.openAd();
            }
        });
    }

    @Override
    public void onBackPressed() {
        finish();
        RewardEvents.INSTANCE.reportBack(false);
    }


    /**
     * Returns false without launching when isLoaded(true) is false; otherwise returns true once
     * startActivity has been called.
     */
    public static Boolean show(Activity activity) {
        LogUtil.e("BBAd", "show ContinueRewardDialogActivity");
        if (!RewardVideoManager.INSTANCE.isLoaded(true)) {
            LogUtil.e("BBAd", "show ContinueRewardDialogActivity error ad is not loaded");
            return false;
        }

        Context context = activity == null ? App.getInstance() : activity;
        Intent intent = new Intent(context, ContinueRewardDialogActivity.class);
        // Starting an activity from the application context needs FLAG_ACTIVITY_NEW_TASK, since
        // there is no calling task to join.
        if (activity == null) {
            intent.setFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else {
            activity.startActivity(intent);
        }
        return true;
    }
}
