/*
 * A recommendation panel that shows an app image loaded from a local file, an optional tag icon
 * and a click target, and can pulse the image every ten seconds. The pulse is a Runnable posted on
 * this view that posts itself again; startPulse begins it, and stopPulse or release removes it. On
 * inflation the container's left margin is shifted by the screen's horizontal offset.
 */
package com.jalnoren.plugin.videool.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalnoren.managers.ImageManager;
import com.jalnoren.plugin.videool.R;
import com.jalnoren.utils.ScreenUtils;

public class RecommendLayout extends RelativeLayout {

    private RelativeLayout container;
    private ImageView backgroundImage;
    private ImageView appIcon;
    private ImageView appTagIcon;

    public RecommendLayout(@NonNull Context context) {
        super(context);
        initView();
    }

    public RecommendLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public RecommendLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_recommend, this, true);
        container = findViewById(R.id.rel_video_recommend);
        backgroundImage = findViewById(R.id.iv_recommend_bg);
        appIcon = findViewById(R.id.iv_video_recommend_app);
        appTagIcon = findViewById(R.id.iv_video_recommend_app_tag);
        LayoutParams containerLayoutParams = (LayoutParams) container.getLayoutParams();
        // The offset is added to the existing margin, and any positive result becomes 0, so the
        // container only ever moves left. A margin of 10 with an offset of -30 gives -20, while 10
        // with an offset of 5 gives 15, which is replaced by 0.
        int leftMargin = containerLayoutParams.leftMargin + ScreenUtils.getHorizontalOffset(getContext());
        containerLayoutParams.setMargins(leftMargin > 0 ? 0 : leftMargin, containerLayoutParams.topMargin,
                containerLayoutParams.rightMargin, containerLayoutParams.bottomMargin);
        container.setLayoutParams(containerLayoutParams);
    }

    public void release() {
        stopPulse();
    }

    /**
     * Each run scales the icon up by 5% around its bottom center for 100 ms and repeats twice
     * more, about 300 ms of pulsing in all, then posts itself again 10 s later.
     */
    private Runnable pulseRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                if (appIcon != null) {
                    Animation animation = new ScaleAnimation(1.0f, 1.05f, 1.0f, 1.05f, ScaleAnimation.RELATIVE_TO_SELF,
                            0.5f, ScaleAnimation.RELATIVE_TO_SELF, 1.00f);
                    animation.setDuration(100);
                    animation.setRepeatCount(2);
                    appIcon.startAnimation(animation);
                }
                // Posted on this view, so it runs on the main thread; stopPulse removes the
                // pending repeat.
                postDelayed(this, 10000);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    public void stopPulse() {
        // removeCallbacks drops every pending post of this Runnable, so it also ends extra chains
        // started by repeated startPulse calls.
        removeCallbacks(pulseRunnable);
    }

    public void setAppTagIcon(int resId) {
        // 0 is never a valid resource id, so passing it leaves the current tag image unchanged.
        if (resId != 0) {
            appTagIcon.setImageResource(resId);
        }
    }

    public void showRecommend(String recommendImagePath) {
        ImageManager.displayImage(appIcon, "file://" + recommendImagePath);
        container.setVisibility(View.VISIBLE);
    }

    public void setRecommendClick(OnClickListener clickListener) {
        if (appIcon != null) {
            appIcon.setOnClickListener(clickListener);
        }
    }

    public void startPulse() {
        // Runs the first pulse on the next main-loop pass; calling this again while a pulse chain
        // is running starts a second chain.
        post(pulseRunnable);
    }
}
