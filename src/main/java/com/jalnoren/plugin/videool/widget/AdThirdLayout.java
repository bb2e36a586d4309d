/*
 * Runs a four-second countdown over a third-party ad container, shows the remaining time and
 * notifies a listener at the end. startCountdown resets the count and starts a Handler-based timer
 * that ticks once a second and holds this layout only weakly. Each tick reads and decrements
 * remainingSeconds on the layout and skips its work while paused. At zero it calls stopCountdown,
 * which notifies the listener and cancels the timer.
 */
package com.jalnoren.plugin.videool.widget;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalnoren.plugin.videool.R;

import java.lang.ref.WeakReference;

/**
 * 第三方广告的倒计时布局
 */
public class AdThirdLayout extends RelativeLayout {

    /**
     * 计数步长
     */
    private static final int TICK_INTERVAL_MS = 1000;

    /**
     * 广告时间 4 秒
     */
    private final int totalSeconds = 4;

    private RelativeLayout adContainer;
    private TextView timeText;
    /**
     * Set through setPause; while true, ticks keep firing but leave the count unchanged, so the
     * countdown resumes from the same value.
     */
    private boolean paused;
    private CountdownTimer timer;
    private CountdownListener listener;
    private int remainingSeconds;

    public AdThirdLayout(Context context) {
        super(context);
        initView();
    }

    public AdThirdLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public AdThirdLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_video_third_ad, this, true);
        adContainer = findViewById(R.id.lay_pre_ad);
        timeText = findViewById(R.id.tv_ad_pre_time);
    }

    /**
     * Call this only while a countdown is running, since timer is dereferenced without a null
     * check; the timer's own tick also reaches it at zero.
     */
    public void stopCountdown() {
        if (listener != null) {
            listener.onFinish();
        }

        // 关闭计数器
        timer.stop();
        timer = null;
    }

    public void addChildView(View view) {
        adContainer.addView(view);
    }

    public void updateTimeText(int timeRemaining) {
        // The time text is made visible only when 3 arrives, one tick after start, because the
        // first tick shows 4.
        if (timeRemaining == totalSeconds - 1) {
            timeText.setVisibility(VISIBLE);
        }
        timeText.setText("倒计时 : " + timeRemaining + "s");
    }

    public void startCountdown(CountdownListener listener) {
        this.listener = listener;
        remainingSeconds = totalSeconds;
        if (timer != null) {
            timer.stop();
        }
        // The no-argument Handler constructor binds to the calling thread's Looper, so
        // startCountdown must run on a thread that has one.
        timer = new CountdownTimer();
        timer.setOwner(this);
        timer.start();
    }

    public interface CountdownListener {
        void onFinish();
    }

    /**
     * 单独的静态内部类，以弱引用持有布局
     */
    private static class CountdownTimer extends Handler implements Runnable {
        private WeakReference<AdThirdLayout> owner;

        public void start() {
            stop();
            post(this);
        }

        @Override
        public void run() {
            try {
                if (owner.get() == null) {
                    return;
                }
                // Rescheduled before the pause check, so a paused timer keeps polling and resumes
                // on the first tick after unpausing; stopCountdown removes this pending post.
                postDelayed(this, TICK_INTERVAL_MS);
                if (owner.get().paused) {
                    return;
                }

                // Trace from 4: the ticks at 0, 1, 2 and 3 s show 4, 3, 2 and 1. At 4 s the value
                // is 0, so the listener fires, then 0 is shown and the count drops to -1.
                if (owner.get().remainingSeconds <= 0) {
                    owner.get().stopCountdown();
                }
                owner.get().updateTimeText(owner.get().remainingSeconds);

                owner.get().remainingSeconds--;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        public void stop() {
            removeCallbacksAndMessages(null);
        }

        public void setOwner(AdThirdLayout owner) {
            this.owner = new WeakReference<AdThirdLayout>(owner);
        }
    }

    public void setPause(boolean paused) {
        this.paused = paused;
    }
}
