/*
 * Overrides the orientation hook of the common active page so it requests landscape.
 */
package com.jalnoren.activity;

import android.content.pm.ActivityInfo;

/**
 * 横屏的公共活动页
 */
public class CommonActivePageLandscapeActivity extends CommonActivePageActivity {

    @Override
    protected void applyOrientation() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }
}
