/*
 * Overrides the inherited orientation hook with an empty body, so no orientation is requested here
 * either.
 */
package com.jalnoren.activity;

/**
 *  **************************** 统一WebView活动(竖屏) ********************************
 */
public class UnifyWebViewPortraitActivity extends BaseUnifyWebViewActivity {

    @Override
    protected void applyOrientation() {
        // 不修改屏幕方向
    }

}
