/*
 * Overlay for video errors that shows one of two pairs of tip texts and hides itself with GONE.
 * Click handling goes to the error button rather than the layout.
 */
package com.tech.bbs.eshop.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.tech.bbs.eshop.R;

public class EshopVideoErrorLayout extends RelativeLayout {
    public TextView textTip1;
    public TextView textTip2;
    public View buttonError;

    public EshopVideoErrorLayout(Context context) {
        super(context);
        initViews();
    }

    public EshopVideoErrorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public EshopVideoErrorLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public final void initViews() {
        inflate(getContext(), R.layout.eshop_layout_video_error, this);
        textTip1 = findViewById(R.id.tv_tip1);
        textTip2 = findViewById(R.id.tv_tip2);
        buttonError = findViewById(R.id.btn_error);
        // Because setOnClickListener is overridden below, this empty listener lands on the error
        // button, which must already be found at this point.
        setOnClickListener(v -> {
        });
    }

    public void showNetworkError() {
        textTip1.setText("网络不给力");
        textTip2.setText("请检查网络设置");
        setVisibility(VISIBLE);
    }

    public void showLoadFailed() {
        textTip1.setText("加载失败");
        textTip2.setText("请稍后再试");
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }

    @Override
    public void setOnClickListener(@Nullable OnClickListener l) {
        // A listener set by any caller is attached to the error button, not to the layout itself.
        buttonError.setOnClickListener(l);
    }
}
