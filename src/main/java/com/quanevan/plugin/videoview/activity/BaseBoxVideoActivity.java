/*
 * Standalone activity that plays the opening video through a SplashVideoController. The
 * controller's removeVideoView is emptied and its onFinish finishes the activity. Apart from the
 * back key, the activity therefore closes only when onStop finds that playback has ended.
 */
package com.quanevan.plugin.videoview.activity;

import android.os.Bundle;
import android.view.View;

import com.quanevan.base.BaseAppActivity;
import com.quanevan.plugin.videoview.SplashVideoController;
import com.tech.bbs.utils.ApkUtil;

public class BaseBoxVideoActivity extends BaseAppActivity {
    private SplashVideoController videoController;

    @Override
    protected void applyOrientation() {
    }

    @Override
    protected View initContentView() {
        return null;
    }

    @Override
    public void onBackPressed() {
        // International apps ignore the back key, so the video cannot be dismissed that way.
        if (!ApkUtil.isInternationalApp()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        videoController = new SplashVideoController(this) {
            @Override
            public void onFinish() {
                BaseBoxVideoActivity.this.finish();
            }

            @Override
            protected void removeVideoView() {
            }
        };
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (videoController != null) {
            videoController.finishIfEnded();
        }
    }
}
