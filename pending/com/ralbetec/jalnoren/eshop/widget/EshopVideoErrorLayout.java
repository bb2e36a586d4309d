/*
 * Error overlay for video playback. Each constructor inflates the overlay layout into this view
 * and looks up its two text views and the retry button. The two show methods fill in fixed title
 * and subtitle texts and make the overlay VISIBLE (0), and hide sets it GONE (8). Click listeners
 * given to the overlay go to the retry button instead.
 */
package com.ralbetec.jalnoren.eshop.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.ralbetec.jalnoren.eshop.R;

public class EshopVideoErrorLayout extends RelativeLayout {
    public TextView subtitleText;
    public TextView titleText;
    public View retryButton;

    public EshopVideoErrorLayout(Context context) {
        super(context);
        initViews();
    }

    public EshopVideoErrorLayout(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        initViews();
    }

    public EshopVideoErrorLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initViews();
    }

    public final void initViews() {
        View.inflate(getContext(), R.layout.eshop_layout_video_error, this);
        this.titleText = (TextView) findViewById(R.id.tv_tip1);
        this.subtitleText = (TextView) findViewById(R.id.tv_tip2);
        this.retryButton = findViewById(R.id.btn_error);
        // The retry button consumes clicks until a real listener is set
        setOnClickListener(view -> {});
    }

    /**
     * Overridden so a listener set on the whole overlay lands on the retry button, and the layout
     * itself never gets one. It relies on retryButton already being found, which initViews does
     * before its own call here.
     */
    @Override
    public void setOnClickListener(@Nullable View.OnClickListener onClickListener) {
        this.retryButton.setOnClickListener(onClickListener);
    }

    public void hide() {
        setVisibility(8);
    }

    public void showNetError() {
        this.titleText.setText("网络不给力");
        this.subtitleText.setText("请检查网络设置");
        setVisibility(0);
    }

    public void showLoadFailed() {
        this.titleText.setText("加载失败");
        this.subtitleText.setText("请稍后再试");
        setVisibility(0);
    }
}
