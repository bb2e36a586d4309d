/*
 * A full-screen playback control bar that inflates R.layout.layout_video_control_bar_full, uses a
 * VideoSeekBar with long progress and shows its own play and pause icons. startProgress records
 * the duration and position and starts a 200 ms polling loop that reads
 * ProgressCallback.getPosition() and updates the bar and the text. showPlayingState stops that
 * loop and resetProgress zeroes the display. Here ProgressTimer is an inner class that reads the
 * outer fields directly, with no weak reference and no exception handling.
 */
package com.jalnoren.plugin.videool.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalnoren.plugin.videool.R;
import com.jalnoren.utils.TimeUtils;

import java.text.SimpleDateFormat;

public class ControlBarLayoutFull extends RelativeLayout {

    private VideoSeekBar seekBar;
    private TextView timeText;
    private ImageView playButton;
    private long duration;
    private long position;
    private ProgressCallback progressCallback;
    private ProgressTimer progressTimer;

    public ControlBarLayoutFull(Context context) {
        super(context);
        initView();
    }

    public ControlBarLayoutFull(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ControlBarLayoutFull(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_video_control_bar_full, this, true);
        playButton = findViewById(R.id.iv_play);
        seekBar = findViewById(R.id.bbsb);
        timeText = findViewById(R.id.tv_time);

        // Progress arrives as a long here, so onSeek receives it without narrowing to int.
        seekBar.setOnSeekBarChangeListener(new VideoSeekBar.OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(long p, boolean fromPlayer) {
                if (progressCallback != null) {
                    progressCallback.onSeek(p, fromPlayer);
                }
            }
        });
    }

    public void showPlayingState() {
        if (progressTimer != null) {
            // Stops polling and shows the full-screen play icon; the bar and the text keep their
            // last values.
            progressTimer.cancel();
        }
        playButton.setBackgroundResource(R.mipmap.video_iv_full_play);
    }

    public void resetProgress() {
        if (progressTimer != null) {
            progressTimer.reset();
        }
    }

    public void performPlayClick() {
        playButton.performClick();
    }

    public void startProgress(long totalDurationInMillis, long positionInMillis) {
        this.duration = totalDurationInMillis;
        this.position = positionInMillis;
        // Created on the first call and reused; start() clears any pending tick, so only one loop
        // runs at a time.
        if (progressTimer == null) {
            progressTimer = new ProgressTimer();
        }
        progressTimer.start();
        playButton.setBackgroundResource(R.mipmap.video_iv_full_pause);
    }

    public void setCallback(ProgressCallback callback) {
        this.progressCallback = callback;
    }

    public void setPlayClickListener(View.OnClickListener listener) {
        playButton.setOnClickListener(listener);
    }

    @SuppressLint("HandlerLeak")
    private class ProgressTimer extends Handler implements Runnable {

        SimpleDateFormat timeFormat;
        SimpleDateFormat durationFormat;
        private String durationText;

        public ProgressTimer() {
            // Zeroes the display on creation; the views already exist because initView ran in the
            // layout's constructor.
            reset();
        }

        private String formatTime(long millis) {
            // Milliseconds are truncated to whole seconds, e.g. 3999 ms formats as 3 seconds.
            return TimeUtils.formatDuration(millis / 1000);
        }

        void cancel() {
            removeCallbacksAndMessages(null);
        }

        void reset() {
            cancel();
            seekBar.setProgress(0L);
            timeText.setText(formatTime(0) + " / " + formatTime(0));
        }

        void start() {
            cancel();
            // The duration text is fixed for this run of the loop; each tick only reformats the
            // position.
            durationText = formatTime(duration);
            seekBar.setMaxProgress(duration);
            post(this);
        }

        @Override
        public void run() {
            // Rescheduled before the update, which keeps a steady 200 ms cadence until cancel()
            // removes the pending tick.
            postDelayed(this, 200);
            if (progressCallback != null) {
                position = progressCallback.getPosition();
            }
            seekBar.setProgress(position);
            timeText.setText(formatTime(position) + " / " + durationText);
        }
    }

    public interface ProgressCallback {
        long getPosition();

        void onSeek(long progress, boolean fromPlayer);
    }
}
