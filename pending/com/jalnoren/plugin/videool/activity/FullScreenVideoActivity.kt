/*
 * Plays one video full screen, reports how playback ended to StatsReporter as a status code, then
 * closes. Launcher.start puts a VideoData into the intent, initData hands it to the view model,
 * and initViews builds the player, control bar, delayed reveal of the player container, observers
 * and ad. The player callback writes PlayState into the view model, and the playState observer
 * switches the loading, error and control views, while playUrl triggers prepare and start. Close,
 * next, back, completion and repeated error all end in finishWithStatus, which the finished flag
 * limits to one report.
 */
package com.jalnoren.plugin.videool.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.os.SystemClock
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import androidx.activity.viewModels
import com.jalnoren.app.App
import com.jalnoren.base.BaseAppActivity
import com.jalnoren.plugin.videool.EventTracker
import com.jalnoren.plugin.videool.databinding.ActivityFullScreenVideoBinding
import com.jalnoren.plugin.videool.manager.BarAutoHider
import com.jalnoren.plugin.videool.manager.PlayState
import com.jalnoren.plugin.videool.model.VideoOlFullScreenViewModel
import com.jalnoren.plugin.videool.widget.ControlBarLayoutFull
import com.jalnoren.plugins.ad.AdController
import com.jalnoren.plugins.pao.ForegroundTracker
import com.jalnoren.utils.BitmapUtils
import com.jalnoren.utils.ResourceUtils
import com.jalnoren.utils.StatsReporter
import com.ralbetec.jalnoren.base.proxy.LogUtil
import com.ralbetec.jalnoren.videoplayer.core.ExoPlayControl
import com.ralbetec.jalnoren.videoplayer.core.exception.VideoException
import com.ralbetec.jalnoren.videoplayer.core.interfaces.IPlayControl
import com.ralbetec.jalnoren.videoplayer.core.interfaces.IVideoPlayCallback

/**
 * Description: 视频全屏播放页
 */
class FullScreenVideoActivity : BaseAppActivity() {

    /**
     * Created in initPlayer; the lifecycle overrides use it, so initViews must have run before
     * onStart or access throws.
     */
    private lateinit var playControl: IPlayControl
    private val viewModel: VideoOlFullScreenViewModel by viewModels()

    /**
     * Set in initViews from uptimeMillis; the baseline for the MIN_PLAY_TIME check in
     * finishWithStatus.
     */
    private var startTime = 0L
    /**
     * Set once the error page is tapped; a later ErrorState then finishes with STATUS_ERROR_SKIP
     * instead of showing the error page again.
     */
    private var exitRequested = false
    /**
     * Set only when a status is actually reported, so later finish requests return early.
     */
    private var finished = false

    private lateinit var binding: ActivityFullScreenVideoBinding

    /**
     * Created in bindListeners, driven by dispatchTouchEvent, cancelled in onDestroy.
     */
    private var barAutoHider: BarAutoHider? = null

    override fun initData() {
        intent?.let {
            // A missing or differently typed extra makes this cast throw instead of passing null
            // on.
            viewModel.setData(it.getSerializableExtra(EXTRA_DATA_KEY) as VideoOlFullScreenViewModel.VideoData)
        }
    }

    override fun createLayout(): View {
        binding = ActivityFullScreenVideoBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun bindListeners() {
        // The two lambdas only toggle controlBar visibility; the hider decides when to call them
        // from the touch callbacks.
        barAutoHider = BarAutoHider(
            { binding.controlBar.visibility = View.VISIBLE },
            { binding.controlBar.visibility = View.GONE }
        )
        binding.closeButton.setOnClickListener { onCloseClicked(it) }
        binding.nextButton.setOnClickListener { onNextClicked(it) }
        // Tapping the error page does not close the page; it arms exitRequested and asks the view
        // model to exit.
        binding.errorLayout.root.setOnClickListener { onExitClicked(it) }
    }

    /**
     * observeViewModel must follow initPlayer because an already set playUrl is delivered at once
     * and calls playControl.
     */
    override fun initViews() {
        loadImages()
        initPlayer()
        setupControls()

        startTime = SystemClock.uptimeMillis()

        // Reveals controlsContainer after 2000 ms, but only if it is GONE at this moment.
        scheduleHideControls(INITIAL_HIDE_DELAY)

        observeViewModel()

        showAd()
    }

    override fun requestExit() {
        viewModel.exit()
    }

    private fun onCloseClicked(view: View) {
        // The status records whether the close happened on the error page (negative code) or
        // during normal play.
        if (viewModel.playState.value is PlayState.ErrorState) {
            finishWithStatus(STATUS_ERROR_CLOSED)
        } else {
            finishWithStatus(STATUS_CLOSED)
        }
    }

    private fun onNextClicked(view: View) {
        if (viewModel.playState.value is PlayState.ErrorState) {
            finishWithStatus(STATUS_ERROR_SKIP)
        } else {
            finishWithStatus(STATUS_SKIPPED)
        }
    }

    private fun onExitClicked(view: View) {
        exitRequested = true
        requestExit()
    }

    @Suppress("DEPRECATION")
    override fun onBackPressed() {
        // Back never calls super, so a back press in the first 2000 ms is dropped and the page
        // stays open.
        if (viewModel.playState.value is PlayState.ErrorState) {
            finishWithStatus(STATUS_ERROR_BACK)
        } else {
            finishWithStatus(STATUS_EXIT_BACK)
        }
    }

    override fun onResume() {
        super.onResume()
        // 遵循ForegroundTracker 生命周期
        ForegroundTracker.resume()
        playControl.onResume()
    }

    override fun onPause() {
        super.onPause()
        // 遵循ForegroundTracker 生命周期
        ForegroundTracker.pause()
        playControl.onPause()
    }

    override fun onStart() {
        super.onStart()
        playControl.onStart()
    }

    override fun onStop() {
        super.onStop()
        playControl.onStop()
    }

    override fun onDestroy() {
        // Removing the pending reveal runnable keeps it from touching views after destruction.
        binding.controlBar.showPlayingState()
        binding.controlsContainer.removeCallbacks(hideControlsRunnable)
        barAutoHider?.cancel()
        hideAd()
        super.onDestroy()
    }

    // ========== 控制条 ==========

    private fun setupControls() {
        binding.controlBar.setPlayClickListener { v -> togglePlayPause(v) }
        // The control bar pulls the position from the player; seeks are forwarded whether or not
        // the user made them.
        binding.controlBar.setCallback(object : ControlBarLayoutFull.ProgressCallback {
            override fun getPosition(): Long {
                return playControl.currentPosition
            }

            override fun onSeek(progress: Long, fromUser: Boolean) {
                playControl.seekTo(progress)
            }
        })
        binding.controlBar.resetProgress()
    }

    // ========== ViewModel Observe ==========

    /**
     * 观察ViewModel数据变化
     */
    private fun observeViewModel() {
        // Null or empty URLs are ignored; each new URL prepares the player and starts it.
        viewModel.playUrl.observe(this) { url ->
            if (!url.isNullOrEmpty()) {
                playControl.playPrepare(url)
                playControl.playStart()
            }
        }
        viewModel.playState.observe(this) { state ->
            EventTracker.track { "playState changed: $state" }

            // The when has no else, so any other PlayState leaves the views unchanged.
            when (state) {
                is PlayState.PlayingState -> {
                    hideAllOverlays()
                }

                is PlayState.LoadingState -> {
                    binding.errorLayout.root.visibility = View.GONE
                    binding.controlBar.visibility = View.GONE
                    binding.loadingLayout.root.visibility = View.VISIBLE
                }

                is PlayState.ErrorState -> {
                    binding.loadingLayout.root.visibility = View.GONE
                    binding.controlBar.visibility = View.GONE
                    // The player is paused on error, and scheduleHideControls(0) reveals the
                    // container at once if it is still GONE.
                    playControl.playPause()
                    binding.errorLayout.root.visibility = View.VISIBLE
                    EventTracker.track { "playError: $state" }
                    scheduleHideControls(0)
                    // 点击过错误页后再次出错→跳下一个
                    if (exitRequested) {
                        // This goes through finishWithStatus, so within the first 2000 ms it is
                        // dropped and the error page stays.
                        finishWithStatus(STATUS_ERROR_SKIP)
                    }
                }
            }
        }
    }

    // ========== 播放器控制 ==========

    private fun hideAllOverlays() {
        binding.loadingLayout.root.visibility = View.GONE
        binding.errorLayout.root.visibility = View.GONE
    }

    private fun initPlayer() {
        playControl = ExoPlayControl(this, object : IVideoPlayCallback {
            override fun onConnectStateChanged() {
            }

            override fun onLoadingChanged(isLoading: Boolean) {
            }

            // States arriving while playWhenReady is false are ignored, so an end reached while
            // paused does not finish the page.
            override fun onPlayStateChanged(playWhenReady: Boolean, playbackState: Int) {
                // 遵循播放状态变化：缓冲中……→有loading，播放中……→隐藏loading
                if (playWhenReady) {
                    when (playbackState) {
                        // 空闲 / 缓冲中
                        1, 2 -> {
                            // setValue runs the observer synchronously, so this callback must
                            // arrive on the main thread; an ErrorState is kept through later
                            // buffering.
                            if (viewModel.playState.value !is PlayState.ErrorState) {
                                viewModel.playState.value = PlayState.LoadingState()
                            }
                        }

                        // 就绪
                        3 -> {
                            // postValue delivers later on the main thread, and READY replaces an
                            // ErrorState without a check. The 500 ms reveal replaces the pending
                            // 2000 ms one; for example, READY at 300 ms shows the container at
                            // about 800 ms.
                            viewModel.playState.postValue(PlayState.PlayingState())
                            scheduleHideControls(500L)
                        }

                        // 播放结束
                        4 -> {
                            // Completion is the only status exempt from the MIN_PLAY_TIME check,
                            // so a clip shorter than 2 s still reports.
                            finishCompleted()
                        }
                    }
                }
            }

            // playFailedTimes is not used; every failure sets a new ErrorState.
            override fun onPlayFailed(playFailedTimes: Int, exception: VideoException) {
                // 遵循播放状态变化：交给ErrorState 接管
                viewModel.playState.value =
                    PlayState.ErrorState("播放器异常:${exception.message}")
            }

            override fun onIsPlayingChanged(isPlaying: Boolean) {
                if (isPlaying) {
                    // Duration and position are read when playback starts or resumes, and the
                    // control bar advances from them.
                    val duration = playControl.duration
                    val position = playControl.currentPosition
                    binding.controlBar.startProgress(duration, position)
                } else {
                    binding.controlBar.showPlayingState()
                }
            }
        })
        playControl.initPlayer(binding.controlsContainer)
    }

    private fun togglePlayPause(view: View) {
        if (playControl.isPlaying) {
            playControl.playPause()
        } else {
            playControl.playStart()
        }
    }

    // ========== 正向完成 ==========

    private fun finishCompleted() {
        finishWithStatus(STATUS_COMPLETED)
    }

    // ========== Finish with status ==========

    private fun finishWithStatus(status: String) {
        // Returns before the time check, so nothing is reported twice even if completion arrives
        // after a close.
        if (finished) return
        val elapsed = SystemClock.uptimeMillis() - startTime
        // Requests other than completion within 2000 ms of startTime are dropped without setting
        // finished, so a later request can still report. Example: start at 10000, close at 11500,
        // elapsed 1500, ignored.
        if (elapsed < MIN_PLAY_TIME && status != STATUS_COMPLETED) return
        finished = true
        StatsReporter.report(
            EVENT_PLAY_RESULT,
            PARAM_PLAY_RESULT_STATUS,
            status
        )
        LogUtil.i("$EVENT_PLAY_RESULT:$PARAM_PLAY_RESULT_STATUS($status)")
        finish()
    }

    override fun finish() {
        super.finish()
        // Zero animations drop the exit transition, matching the entry in Launcher.start.
        overridePendingTransition(0, 0)
    }

    // ========== 广告 ==========

    private fun showAd() {
        // The ad is skipped when config.noAd is set or the screen ratio is below 4.7; if reading
        // the ratio throws, the ad is still shown.
        if (viewModel.config.noAd) {
            return
        }
        try {
            // 小于4.7时不显示广告
            if (ResourceUtils.getScreenRatio(this) < 4.7) {
                return
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // this.toString() is the key, and hideAd passes the same string so the calls pair up for
        // this instance.
        AdController.instance.show(this.toString())
    }

    private fun hideAd() {
        // Checks only noAd, so hide is also called when showAd returned early because of the
        // screen ratio.
        if (viewModel.config.noAd) {
            return
        }
        AdController.instance.hide(this.toString())
    }

    // ========== UI ==========

    /**
     * 加载关闭/下一个按钮图片
     */
    private fun loadImages() {
        // Each button has its own try, so a failed image leaves that button as the layout defines
        // it without affecting the other.
        try {
            if (!TextUtils.isEmpty(viewModel.config.coverPath)) {
                binding.closeButton.setImageBitmap(loadBitmap(viewModel.config.coverPath))
                binding.closeButton.visibility = View.VISIBLE
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            if (!TextUtils.isEmpty(viewModel.config.nextPath)) {
                binding.nextButton.setImageBitmap(loadBitmap(viewModel.config.nextPath))
                binding.nextButton.visibility = View.VISIBLE
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // ========== 图片加载 ==========

    private fun loadBitmap(path: String?): Bitmap {
        // assets 资源
        return if (path!!.startsWith("assets/")) {
            // The prefix is removed once, so assets/img/close.png is read from the asset path
            // img/close.png; a null path throws in path!! and is caught by loadImages.
            BitmapUtils.getBitmapFromAssets(this, path.replaceFirst("assets/".toRegex(), ""))
        } else {
            // 文件路径资源
            BitmapUtils.getBitmapFromPath(path)
        }
    }

    /**
     * 播放容器隐藏时，延迟显示
     */
    fun scheduleHideControls(startDelay: Long) {
        // Acts only while the container is GONE; after the reveal every call does nothing. The
        // removeCallbacks keeps one pending reveal, and the latest delay wins.
        if (binding.controlsContainer.visibility == View.GONE) {
            binding.controlsContainer.removeCallbacks(hideControlsRunnable)
            binding.controlsContainer.postDelayed(hideControlsRunnable, startDelay)
        }
    }

    private fun revealControls() {
        try {
            binding.controlsContainer.visibility = View.VISIBLE
            // Alpha is set to 1 together with the reveal, so a background left at lower alpha by
            // the layout becomes opaque.
            binding.backgroundView.alpha = 1f
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 显示播放容器
     */
    var hideControlsRunnable = Runnable {
        revealControls()
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            // MOVE counts as a touch down so the bar stays shown during a drag; the event is
            // always passed on to super.
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> barAutoHider?.onTouchDown()
            MotionEvent.ACTION_UP -> barAutoHider?.onTouchUp()
        }
        return super.dispatchTouchEvent(ev)
    }

    companion object Launcher {

        private const val EXTRA_DATA_KEY = "DATA_KEY"

        /**
         * Zero means completion, positive codes are user exits during play, and negative codes are
         * the same exits from the error state.
         */
        private const val STATUS_COMPLETED = "0"
        private const val STATUS_CLOSED = "1"
        private const val STATUS_SKIPPED = "2"
        private const val STATUS_EXIT_BACK = "3"
        private const val STATUS_ERROR_CLOSED = "-1"
        private const val STATUS_ERROR_SKIP = "-2"
        private const val STATUS_ERROR_BACK = "-3"

        private const val INITIAL_HIDE_DELAY = 2000L
        /**
         * Finish requests other than completion are dropped until this many ms after startTime.
         */
        private const val MIN_PLAY_TIME = 2000L

        private const val EVENT_PLAY_RESULT = "PLAY_LOCAL_VIDEO_RESULT"
        private const val PARAM_PLAY_RESULT_STATUS = "PLAY_LOCAL_VIDEO_RESULT_STATUS"

        fun start(activity: Activity, data: VideoOlFullScreenViewModel.VideoData) {
            // The intent is built on the app context but started from the given activity, so it
            // stays in that activity's task.
            val intent = Intent(App.getContext(), FullScreenVideoActivity::class.java)
            intent.putExtras(Bundle().apply { putSerializable(EXTRA_DATA_KEY, data) })
            activity.startActivity(intent)
            activity.overridePendingTransition(0, 0)
        }
    }
}
