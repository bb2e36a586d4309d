/*
 * Shows an ad image while the video is paused, with a tip label and a close button, and inflates
 * its content directly into itself when it is built. Each constructor calls initView, which caches
 * the child views and installs click handlers that do nothing. Callers then replace those handlers
 * through the two listener setters and supply the image from a file path.
 */
package com.jalnoren.plugin.videool.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalnoren.plugin.videool.R;
import com.tech.bbs.utils.BitmapUtil;
import com.quanevan.widgets.RoundImageView;

/**
 * 暂停时的广告图片布局
 */
public class AdPauseLayout extends RelativeLayout {
    private TextView adTip;
    private ImageView closeButton;
    private RelativeLayout pauAdLayout;
    private RoundImageView adImage;
    private RelativeLayout adFrame;

    public AdPauseLayout(Context context) {
        super(context);
        initView();
    }

    public AdPauseLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public AdPauseLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // Passing this with attach set to true makes the inflated views children of this layout,
        // so the findViewById calls below search them.
        LayoutInflater.from(getContext()).inflate(R.layout.layout_video_pau_ad, this, true);
        pauAdLayout = findViewById(R.id.lay_pau_ad);
        adImage = findViewById(R.id.iv_ad_pau_img);
        adFrame = findViewById(R.id.rl_ad_pau_frame);
        adTip = findViewById(R.id.tv_ad_pau_adtip);
        closeButton = findViewById(R.id.iv_ad_pau_close);
        initClickListeners();
    }

    private void initClickListeners() {
        // These placeholders do nothing until setPauImgListener or setPauCloseListener replaces
        // them; each view keeps only the most recently set listener.
        adImage.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
            }
        });

        closeButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
            }
        });
    }

    public void setAdImage(String imgPath) {
        // The bitmap is loaded from the path through BitmapUtil each time this is called and shown
        // as-is in the rounded image view.
        Bitmap adBitmap = BitmapUtil.getBitmapFromPath(imgPath);
        adImage.setImageBitmap(adBitmap);
    }

    public void setAdTipVisible(boolean visible) {
        // GONE rather than INVISIBLE, so a hidden tip takes no space in the layout.
        adTip.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setPauCloseListener(View.OnClickListener listener) {
        closeButton.setOnClickListener(listener);
    }

    public void setPauImgListener(View.OnClickListener listener) {
        adImage.setOnClickListener(listener);
    }
}
