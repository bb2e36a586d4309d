// Stand-in for SVGAPlayer (com.opensource.svgaplayer, not served): called members only.
package com.opensource.svgaplayer

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView

/**
 * Plays an SVGAVideoEntity frame by frame at its frame rate and reports each step to the
 * callback; the stand-in draws nothing of the frames. loops 0 repeats forever.
 */
open class SVGAImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ImageView(context, attrs, defStyleAttr) {

    var loops = 0
    var clearsAfterStop = true
    var clearsAfterDetached = true
    var callback: SVGACallback? = null
    var isAnimating = false
        private set

    private var videoItem: SVGAVideoEntity? = null
    private var currentFrame = 0
    private var loopCount = 0
    private var jumped = false
    private val ticker = Runnable { step() }

    fun setVideoItem(videoItem: SVGAVideoEntity?) {
        this.videoItem = videoItem
        currentFrame = 0
    }

    open fun startAnimation() {
        if (videoItem == null) return
        loopCount = 0
        play()
    }

    open fun pauseAnimation() {
        halt()
        callback?.onPause()
    }

    open fun stopAnimation() {
        halt()
        currentFrame = 0
        if (clearsAfterStop) {
            videoItem = null
        }
    }

    open fun stepToFrame(frame: Int, andPlay: Boolean) {
        val item = videoItem ?: return
        currentFrame = frame.coerceIn(0, item.frames - 1)
        jumped = true
        if (andPlay) play() else halt()
    }

    private fun play() {
        isAnimating = true
        removeCallbacks(ticker)
        postDelayed(ticker, frameTime())
    }

    private fun halt() {
        isAnimating = false
        removeCallbacks(ticker)
    }

    private fun frameTime(): Long = 1000L / (videoItem?.fps ?: 1)

    private fun step() {
        val item = videoItem ?: return
        jumped = false
        callback?.onStep(currentFrame, (currentFrame + 1).toDouble() / item.frames)
        // The callback may have stopped playback or jumped to another frame.
        if (!isAnimating) return
        if (!jumped) {
            if (currentFrame >= item.frames - 1) {
                loopCount++
                if (loops > 0 && loopCount >= loops) {
                    halt()
                    callback?.onFinished()
                    return
                }
                callback?.onRepeat()
                currentFrame = 0
            } else {
                currentFrame++
            }
        }
        removeCallbacks(ticker)
        postDelayed(ticker, frameTime())
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        halt()
        if (clearsAfterDetached) {
            videoItem = null
        }
    }
}
