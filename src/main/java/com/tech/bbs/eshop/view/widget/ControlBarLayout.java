/*
 * Video control bar whose play icon, seek bar and elapsed/total time text are kept in step with a
 * player through ProgressCallback. startProgress stores duration and position and starts
 * ProgressUpdater, a Handler that reruns itself every 200 ms, pulling the position from the
 * callback and redrawing the bar and time text. pauseProgress stops that loop, and resetProgress
 * also zeroes the display. The play button's click action comes from outside via
 * setPlayClickListener. The bar itself only swaps the play and pause icons when progress starts or
 * pauses.
 */
package com.tech.bbs.eshop.view.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tech.bbs.eshop.R;
import com.tech.bbs.utils.BBAnimatorUtil;

import java.text.SimpleDateFormat;

public class ControlBarLayout extends RelativeLayout {
    public ImageView playButton;
    public BBSeekBar seekBar;
    public TextView timeText;
    public ProgressUpdater progressUpdater;
    public ProgressCallback callback;
    public long duration;
    public long position;

    public ControlBarLayout(Context context) {
        super(context);
        initViews();
    }

    public ControlBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public ControlBarLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * 初始化
     */
    public final void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.eshop_layout_video_control_bar, this, true);
        playButton = findViewById(R.id.iv_play);
        seekBar = findViewById(R.id.bbsb);
        timeText = findViewById(R.id.tv_time);
        findViewById(R.id.iv_control_bg).setVisibility(View.VISIBLE);
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        //初始化进度条
        seekBar.setOnSeekBarChangeListener(new BBSeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(int progress, boolean fromUser) {
                if (callback != null) {
                    // The fromUser flag is not consulted, so every change the seek bar reports is
                    // forwarded as a user-triggered seek.
                    callback.seekTo(progress, true);
                }
            }
        });

        //动画
        playButton.setOnTouchListener(new BBAnimatorUtil.OnScaleAndSoundTouchListener());
    }

    /**
     * 开始更新进度
     */
    public void startProgress(long duration, long position) {
        this.duration = duration;
        this.position = position;

        // The updater is built lazily because its initializer calls reset, which needs seekBar and
        // timeText to be found already.
        if (progressUpdater == null) {
            progressUpdater = new ProgressUpdater();
        }
        progressUpdater.start();
        playButton.setBackgroundResource(R.drawable.eshop_ic_control_pause);
    }

    /**
     * 模拟点击
     */
    public void performPlayClick() {
        playButton.performClick();
    }

    /**
     * 进度重置
     */
    public void resetProgress() {
        if (progressUpdater != null) {
            progressUpdater.reset();
        }
    }

    /**
     * 暂停
     */
    public void pauseProgress() {
        if (progressUpdater != null) {
            progressUpdater.stop();
        }
        playButton.setBackgroundResource(R.drawable.eshop_ic_control_play);
    }

    /**
     * 设置回调
     */
    public void setCallback(ProgressCallback callback) {
        this.callback = callback;
    }

    /**
     * 播放按钮点击监听
     */
    public void setPlayClickListener(OnClickListener onPlayClickListener) {
        playButton.setOnClickListener(onPlayClickListener);
    }

    /**
     * Pads only 0 to 9 with a leading zero: 7 gives 07, 12 stays 12, and negative values are left
     * unpadded.
     */
    public static String padTwoDigits(long value) {
        if (value >= 0 && value < 10) {
            return "0" + value;
        } else {
            return value + "";
        }
    }

    /**
     * A Handler created with no arguments binds to the looper of the thread that constructs it,
     * here the thread that first calls startProgress. It posts itself as the Runnable.
     */
    @SuppressLint("HandlerLeak")
    public class ProgressUpdater extends Handler implements Runnable {
        public String durationText;
        public SimpleDateFormat shortTimeFormat;
        public SimpleDateFormat longTimeFormat;

        {
            // Runs on construction, so a fresh updater shows 00:00 / 00:00 and has no pending
            // callbacks.
            reset();
        }

        @Override
        public void run() {
            // The task is reposted before doing its work, so the 200 ms loop continues until stop
            // removes it.
            postDelayed(this, 200);
            if (callback != null) {//从回调同步进度
                // The callback's position is echoed back with isUserTriggered false, which marks
                // it as a sync rather than a user seek.
                position = callback.getPosition();
                callback.seekTo(position, false);
            }
            seekBar.setProgress(position);
            timeText.setText(formatTime(position) + " / " + durationText);
        }

        public void start() {
            // Stopping first keeps repeated starts from running two loops at once.
            stop();
            durationText = formatTime(duration);
            seekBar.setMaxProgress(duration);
            post(this);
        }

        public void stop() {
            // A null token removes every pending post and message on this handler, including the
            // self-posted run.
            removeCallbacksAndMessages(null);
        }

        public void reset() {
            this.stop();
            seekBar.setProgress(0);
            timeText.setText(formatTime(0) + " / " + formatTime(0));
        }

        public final String formatTime(long millisecond) {
            long second = millisecond / 1000;
            long minute = second / 60;

            // Under an hour the format is MM:SS, so 125000 ms gives 02:05. Otherwise it is
            // HH:MM:SS: 3725000 ms gives 3725 s, 62 min and 1 h, then 2 min and 5 s, so 01:02:05.
            // Past 99 hours the text is empty.
            if (minute < 60) {
                second = second % 60;
                return padTwoDigits(minute) + ":" + padTwoDigits(second);
            } else {
                long hours = minute / 60;
                if (hours > 99)
                    return "";
                minute = minute % 60;
                second = second - hours * 3600 - minute * 60;
                return padTwoDigits(hours) + ":" + padTwoDigits(minute) + ":" + padTwoDigits(second);
            }
        }
    }

    /**
     * 进度回调
     */
    public interface ProgressCallback {

        /**
         * 获取进度
         */
        long getPosition();

        /**
         * 设置进度
         */
        void seekTo(long position, boolean isUserTriggered);
    }
}
