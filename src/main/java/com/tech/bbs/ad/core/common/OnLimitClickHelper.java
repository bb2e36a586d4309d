/*
 * Wraps a click listener and drops any click that arrives within LIMIT_TIME milliseconds of the
 * last click it let through.
 */
package com.tech.bbs.ad.core.common;

import android.view.View;

import androidx.annotation.Keep;

@Keep
public class OnLimitClickHelper implements View.OnClickListener {
    /**
     * 防重复触发点击事件
     */
    public static final int LIMIT_TIME = 300;
    private View.OnClickListener onClickListener;
    private long lastClickTime = 0;

    public OnLimitClickHelper(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    public void onClick(View v) {
        long nowTime = System.currentTimeMillis();
        // Example: clicks at 1000 and 1250 ms give a gap of 250, which is not above 300, so the
        // second is dropped; a click at 1301 passes. lastClickTime starts at 0, so the first click
        // always passes.
        if (nowTime - lastClickTime > LIMIT_TIME) {
            lastClickTime = nowTime;
            if (this.onClickListener != null) {
                this.onClickListener.onClick(v);
            }
        }
    }
}
