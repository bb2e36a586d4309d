package com.tech.bbs.autolayout.extensions.utils

import android.os.Handler
import android.os.Looper

/**
 * Counts down whole seconds on the main thread, one tick a second, once resumed.
 */
class CountdownTimer private constructor(private val totalTime: Long) {

    interface CountdownListener {
        /** elapsedTime is the count left to show: totalTime minus the ticks so far. */
        fun onCount(countNum: Long, period: Long, totalTime: Long, elapsedTime: Float)

        fun onFinish()
    }

    private val handler = Handler(Looper.getMainLooper())
    private var listener: CountdownListener? = null
    private var countNum = 0L

    private val tick = object : Runnable {
        override fun run() {
            countNum++
            val left = totalTime - countNum
            listener?.onCount(countNum, PERIOD, totalTime, left.toFloat())
            if (left <= 0) {
                listener?.onFinish()
            } else {
                handler.postDelayed(this, PERIOD)
            }
        }
    }

    fun setOnCountListener(listener: CountdownListener) {
        this.listener = listener
    }

    fun resume() {
        handler.removeCallbacks(tick)
        handler.postDelayed(tick, PERIOD)
    }

    fun stop() {
        handler.removeCallbacks(tick)
    }

    companion object {
        const val PERIOD = 1000L

        /** Null for a time of zero or less. */
        @JvmStatic
        fun create(time: Long): CountdownTimer? {
            return if (time > 0) CountdownTimer(time) else null
        }
    }
}
