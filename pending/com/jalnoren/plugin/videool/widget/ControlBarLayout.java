/*
 * A playback control bar with a play button, a seek bar and "position / duration" text that polls
 * the playing position while playback runs. startProgress stores the duration and starting
 * position, creates the ProgressTimer on first use and starts a loop. Every 200 ms the loop reads
 * ProgressCallback.getPosition() and refreshes the bar and the text. showPlayingState stops that
 * loop and resetProgress zeroes the display. Seek bar changes go to ProgressCallback.onSeek. The
 * timer holds the layout only through a WeakReference, so a queued tick does not keep the view
 * alive.
 */
package com.jalnoren.plugin.videool.widget;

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

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;

public class ControlBarLayout extends RelativeLayout {

    private BBSeekBar seekBar;
    private TextView timeText;
    private ImageView playButton;
    /**
     * Total length in milliseconds; ProgressTimer.start() uses it for the seek bar maximum and the
     * duration text.
     */
    private long duration;
    /**
     * Current position in milliseconds. Each tick updates it from the callback; with no callback
     * set it keeps the value from startProgress.
     */
    private long position;
    private ProgressCallback progressCallback;
    private ProgressTimer progressTimer;

    public ControlBarLayout(Context context) {
        super(context);
        initView();
    }

    public ControlBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ControlBarLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_video_control_bar, this, true);
        playButton = findViewById(R.id.iv_play);
        seekBar = findViewById(R.id.bbsb);
        timeText = findViewById(R.id.tv_time);

        // Seek events are dropped while no callback is set.
        seekBar.setOnSeekBarChangeListener(new BBSeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(int p, boolean fromPlayer) {
                if (progressCallback != null) {
                    progressCallback.onSeek(p, fromPlayer);
                }
            }

        });
    }

    public void showPlayingState() {
        // Only stops the polling loop and swaps the button icon; the bar and the text keep their
        // last values.
        if (progressTimer != null) {
            progressTimer.cancel();
        }
        playButton.setBackgroundResource(R.mipmap.ic_play);
    }

    public void resetProgress() {
        // Does nothing before the first startProgress, because the timer is created lazily there.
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
        // The timer is reused across calls. start() clears any pending tick first, so repeated
        // calls never run two loops.
        if (progressTimer == null) {
            // Handler's no-argument constructor binds to the Looper of the thread making this
            // first call, and every tick runs there; the ticks update views, so that has to be the
            // main thread.
            progressTimer = new ProgressTimer(this);
        }
        progressTimer.start();
        playButton.setBackgroundResource(R.mipmap.ic_pause);
    }

    public void setCallback(ProgressCallback callback) {
        this.progressCallback = callback;
    }

    public void setPlayClickListener(View.OnClickListener listener) {
        playButton.setOnClickListener(listener);
    }

    /**
     * A static nested class reaches the layout only through a WeakReference, so queued ticks don't
     * hold it. Once the layout is collected, get() returns null; run() returns early, and in
     * reset() and start() the try blocks catch and print the resulting exception.
     */
    private static class ProgressTimer extends Handler implements Runnable {

        private WeakReference<ControlBarLayout> layoutRef;
        SimpleDateFormat timeFormat;
        SimpleDateFormat durationFormat;
        private String durationText;

        public ProgressTimer(ControlBarLayout layout) {
            layoutRef = new WeakReference<>(layout);
            // Zeroes the bar and the text as soon as the timer is created, before start() sets the
            // maximum.
            reset();
        }

        /**
         * Converts milliseconds to whole seconds before formatting, e.g. 65400 ms becomes 65;
         * fractions are truncated.
         */
        private String formatTime(long millis) {
            return TimeUtils.formatDuration(millis / 1000);
        }

        void cancel() {
            removeCallbacksAndMessages(null);
        }

        void reset() {
            cancel();
            try {
                layoutRef.get().seekBar.setProgress(0L);
                String timeText = formatTime(0) + " / " + formatTime(0);
                layoutRef.get().timeText.setText(timeText);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        void start() {
            cancel();
            try {
                long duration = layoutRef.get().duration;
                // durationText is computed once per start() and reused by every tick, so a new
                // duration needs another startProgress call.
                durationText = formatTime(duration);
                layoutRef.get().seekBar.setMaxProgress(duration);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The first tick runs on the Looper's next pass instead of after 200 ms.
            post(this);
        }

        @Override
        public void run() {
            if (layoutRef.get() == null) {
                return;
            }
            // Rescheduled first, so polling continues until cancel() or collection even if an
            // update throws.
            postDelayed(this, 200);
            try {
                if (layoutRef.get().progressCallback != null) {
                    // Without a callback the position from startProgress is shown unchanged on
                    // every tick.
                    layoutRef.get().position = layoutRef.get().progressCallback.getPosition();
                }
                layoutRef.get().seekBar.setProgress(layoutRef.get().position);
                String timeText = formatTime(layoutRef.get().position) + " / " + durationText;
                layoutRef.get().timeText.setText(timeText);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * getPosition() is polled every 200 ms while the loop runs. onSeek receives the seek bar's int
     * progress and its fromPlayer flag.
     */
    public interface ProgressCallback {
        long getPosition();

        void onSeek(int progress, boolean fromPlayer);
    }
}
