/*
 * Overrides the orientation hook of the video web view activity so it requests landscape instead
 * of whatever the parent applies.
 */
package com.jalnoren.activity;

import android.content.pm.ActivityInfo;

/**
 *  **************************** 视频WebView活动(横屏) ****************************
 */
public final class CommonVideoLandscapeWebViewActivity extends CommonVideoWebViewActivity {

    @Override
    protected void applyOrientation() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

}
