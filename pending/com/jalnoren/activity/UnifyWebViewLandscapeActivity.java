/*
 * Overrides the inherited orientation hook with an empty body, so no orientation is requested
 * here.
 */
package com.jalnoren.activity;

/**
 *  **************************** 统一WebView活动(横屏) ********************************
 */
public class UnifyWebViewLandscapeActivity extends BaseUnifyWebViewActivity {

    @Override
    protected void applyOrientation() {
        // 不修改屏幕方向
    }

}
