/*
 * A pre-roll ad screen that shows an ad image, an optional ad tip and a seconds countdown, then
 * reports the end through FinishCallback. start() sets the number of seconds and launches a
 * CountdownTimer that ticks once a second and reaches the layout only through a WeakReference.
 * setPause freezes the count without stopping the ticks. When a tick finds no seconds left it
 * calls finish(), which fires the callback and stops the timer.
 */
package com.jalnoren.plugin.videool.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalnoren.plugin.videool.R;
import com.tech.bbs.utils.BitmapUtil;

import java.lang.ref.WeakReference;

public class AdPrepareLayout extends RelativeLayout {

    private ImageView adImageView;
    private TextView adTipView;
    private TextView countdownView;
    /**
     * Seconds still to show. Each unpaused tick decrements it, and it ends at -1 after the
     * finishing tick.
     */
    private int remainingSeconds;
    private boolean paused;
    private FinishCallback finishCallback;
    private CountdownTimer countdownTimer;
    private final int defaultCountdown = 5;
    private static final int TICK_DELAY = 1000;

    public AdPrepareLayout(Context context) {
        super(context);
        initView();
    }

    public AdPrepareLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public AdPrepareLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_video_pre_ad, this, true);
        adImageView = findViewById(R.id.rl_ad_pre_img);
        adTipView = findViewById(R.id.tv_ad_pre_adtip);
        countdownView = findViewById(R.id.tv_ad_pre_time);
    }

    /**
     * The callback runs before the timer stops. The pending tick is then removed and the reference
     * dropped, so a later start() builds a fresh timer.
     */
    public void finish() {
        if (finishCallback != null) {
            finishCallback.onCountdownEnd();
        }
        countdownTimer.stop();
        countdownTimer = null;
    }

    public void setAdImage(String url) {
        Bitmap bitmap = BitmapUtil.getBitmapFromPath(url);
        adImageView.setImageBitmap(bitmap);
    }

    public void updateCountdownText(int seconds) {
        // The text shows the value as given, so a paused countdown keeps showing its last value.
        countdownView.setText("倒计时 : " + seconds + "s");
    }

    public void start(String countdownDuration, FinishCallback finishCallback) {
        this.finishCallback = finishCallback;
        // Empty, null or "0" falls back to 5 seconds. Any other value goes through
        // Integer.parseInt, so a non-numeric string throws NumberFormatException here.
        if (TextUtils.isEmpty(countdownDuration) || "0".equals(countdownDuration)) {
            remainingSeconds = defaultCountdown;
        } else {
            remainingSeconds = Integer.parseInt(countdownDuration);
        }
        // An earlier timer is stopped before it is replaced, so restarting never leaves two
        // countdowns ticking.
        if (countdownTimer != null) {
            countdownTimer.stop();
        }
        countdownTimer = new CountdownTimer();
        countdownTimer.setLayout(this);
        countdownTimer.start();
    }

    public void setPause(boolean paused) {
        this.paused = paused;
    }

    public void setAdTipVisible(boolean show) {
        adTipView.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public interface FinishCallback {
        void onCountdownEnd();
    }

    /**
     * Each instance binds to the Looper of the thread calling start() on the layout. As a static
     * class holding a WeakReference, it lets the layout be collected while ticks are still queued.
     */
    private static class CountdownTimer extends Handler implements Runnable {

        private WeakReference<AdPrepareLayout> layoutRef;

        /**
         * The first tick runs right away and shows the full count. With "3", ticks at 0, 1 and 2 s
         * show 3s, 2s and 1s; the tick at 3 s finds 0, calls finish() and shows 0s.
         */
        public void start() {
            stop();
            post(this);
        }

        public void stop() {
            removeCallbacksAndMessages(null);
        }

        public void setLayout(AdPrepareLayout layout) {
            layoutRef = new WeakReference<>(layout);
        }

        @Override
        public void run() {
            try {
                // Rescheduled before the checks so paused ticks keep the loop running. finish()
                // removes this pending tick. Once the layout is gone the loop ends.
                if (layoutRef.get() == null) {
                    return;
                }
                postDelayed(this, TICK_DELAY);
                // While paused each tick only keeps the loop alive; the count and the text stay
                // frozen.
                if (layoutRef.get().paused) {
                    return;
                }
                if (layoutRef.get().remainingSeconds <= 0) {
                    // finish() removes the tick queued above, so no further ticks run; the text
                    // update and the decrement below still happen once.
                    layoutRef.get().finish();
                }
                layoutRef.get().updateCountdownText(layoutRef.get().remainingSeconds);
                layoutRef.get().remainingSeconds--;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
