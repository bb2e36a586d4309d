/*
 * Draws a close button that is either a close image or a countdown text, both inside a container
 * with a rounded background. It inflates a fixed layout and reads its attributes once during
 * construction. After that, setting properties rebuilds the background or switches the mode. In
 * text mode, a CountdownTimer posts its ticks to the text and calls countdownOverAction when it
 * finishes. Pause, resume and restart each stop the current timer before creating another one.
 * Clicks reach clickAction only in image mode.
 */
package com.tech.bbs.autolayout.extensions.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import com.taldavex.magina.autolayout.util.scaleFloatByView
import com.taldavex.magina.autolayout.widget.AutoFrameLayout
import com.taldavex.magina.autolayout.widget.AutoLinearLayout
import com.taldavex.magina.autolayout.widget.AutoTextView
import com.tech.bbs.autolayout.extensions.R
import com.tech.bbs.autolayout.extensions.shape.ShapeBuilder
import com.tech.bbs.autolayout.extensions.utils.CountdownTimer
import com.tech.bbs.autolayout.extensions.utils.applyAutoSize
import com.tech.bbs.autolayout.extensions.utils.parseRadiusArray

/**
 *  通用关闭/关闭倒计时视图
 */
class BBUISuperCloseView @JvmOverloads constructor(private val mContext: Context, private val attributeSet: AttributeSet? = null, private val defStyleAttr: Int = 0) : AutoFrameLayout(mContext, attributeSet, defStyleAttr) {

    companion object {
        private const val DEFAULT_SOLID = -0x1
        private const val DEFAULT_CLOSE_IMAGE_WIDTH = 20.0f
        private const val DEFAULT_CLOSE_IMAGE_HEIGHT = 20.0f
        private const val DEFAULT_COUNTDOWN_TEXT_SIZE = 48.0f
        private const val DEFAULT_COUNTDOWN_TEXT_COLOR = -0x1000000
        private const val DEFAULT_COUNTDOWN_TIME: Long = 5
    }

    /**
     * CloseType only holds constants, and closeType is a plain Int. Any other value falls into the
     * else branch, which leaves visibility as it is but still stops the countdown.
     */
    @Retention(AnnotationRetention.SOURCE)
    annotation class CloseType {
        companion object {
            const val TEXT_TYPE = 1
            const val IMAGE_TYPE = 1 shl 4
        }
    }

    var clickAction : (() -> Unit)? = null
    /**
     * For a FloatArray, != compares references. Assigning a new array with equal contents still
     * rebuilds the shape, while changing the current array in place rebuilds nothing.
     */
    var radiusArray: FloatArray = floatArrayOf(0.0f, 0.0f, 0.0f, 0.0f)
        set(value) {
            if (field != value) {
                field = value
                applyShape()
                invalidate()
            }
        }
    var solid: Int = DEFAULT_SOLID
        set(value) {
            if (field != value) {
                field = value
                applyShape()
                invalidate()
            }
        }
    /**
     * The setter runs even when the value is unchanged. It always stops the timer, so entering
     * text mode shows countdownTime but does not count; resumeCountdown or restartCountdown must
     * be called to start it.
     */
    var closeType = CloseType.IMAGE_TYPE
        set(value) {
            field = value
            when(closeType){
                CloseType.IMAGE_TYPE -> {
                    updateCloseImage()
                    countdownTextView.visibility = View.GONE
                    closeImageView.visibility = View.VISIBLE
                }
                CloseType.TEXT_TYPE -> {
                    updateCountdownText()
                    countdownTextView.visibility = View.VISIBLE
                    closeImageView.visibility = View.GONE
                }
                else -> {}
            }
            stopCountdown()
        }
    private var closeImageWidth: Float = DEFAULT_CLOSE_IMAGE_WIDTH
    private var closeImageHeight: Float = DEFAULT_CLOSE_IMAGE_HEIGHT
    private var closeImageDrawable: Drawable? = null
    private var countdownTextSize: Float = DEFAULT_COUNTDOWN_TEXT_SIZE
    private var countdownTextColor: Int = DEFAULT_COUNTDOWN_TEXT_COLOR
    /**
     * countdownTime is the full length that restartCountdown uses. tempCountdownTime is the value
     * that resumeCountdown uses, and each tick overwrites it.
     */
    var countdownTime: Long = DEFAULT_COUNTDOWN_TIME
    var tempCountdownTime : Long = 0

    private var countdownTimer: CountdownTimer? = null

    /**
     * These are assigned in init before initView runs. readAttributes and the radiusArray and
     * solid setters use them, so the findViewById lookups must come first.
     */
    private var parentLayout: AutoLinearLayout
    private var closeImageView: ImageView
    private var countdownTextView: AutoTextView

    var countdownOverAction : (() -> Unit) ?= null

    init {
        // Inflating with this as the root adds the children to this layout. The !! calls throw if
        // the layout lacks one of the ids.
        val view = View.inflate(mContext, R.layout.bbui_super_close_view, this)
        parentLayout = view.findViewById<AutoLinearLayout>(R.id.parentFl)!!
        closeImageView = view.findViewById<ImageView>(R.id.iv)!!
        countdownTextView = view.findViewById<AutoTextView>(R.id.tv)!!
        initView()
    }

    private fun initView() {
        readAttributes()
        applyStyle()
    }

    /**
     * 读取属性
     */
    private fun readAttributes() {
        mContext.obtainStyledAttributes(attributeSet,R.styleable.BBUISuperCloseView).run {
            this?.let { ta ->
                parentLayout.applyAutoSize(attributeSet)
                // This assignment goes through the setter. The parsed array is a new reference, so
                // the shape is always rebuilt here.
                radiusArray = parseRadiusArray(attributeSet)
                solid = ta.getColor(R.styleable.BBUISuperCloseView_bbui_solid, DEFAULT_SOLID)
                closeImageWidth = ta.getFloat(R.styleable.BBUISuperCloseView_bbui_colose_image_width, DEFAULT_CLOSE_IMAGE_WIDTH)
                closeImageHeight = ta.getFloat(R.styleable.BBUISuperCloseView_bbui_colose_image_height, DEFAULT_CLOSE_IMAGE_HEIGHT)
                closeImageDrawable = ta.getDrawable(R.styleable.BBUISuperCloseView_bbui_colose_image_drawable)
                countdownTextSize = ta.getFloat(R.styleable.BBUISuperCloseView_bbui_countdown_text_size, DEFAULT_COUNTDOWN_TEXT_SIZE)
                countdownTextColor = ta.getColor(R.styleable.BBUISuperCloseView_bbui_countdown_text_color, DEFAULT_COUNTDOWN_TEXT_COLOR)
                tempCountdownTime = ta.getInt(R.styleable.BBUISuperCloseView_bbui_countdown_time, DEFAULT_COUNTDOWN_TIME.toInt()).toLong()
                countdownTime = tempCountdownTime
                // closeType is assigned last because its setter reads the image and countdown
                // fields assigned just above.
                closeType = ta.getInt(R.styleable.BBUISuperCloseView_bbui_close_type, CloseType.IMAGE_TYPE)
                ta.recycle()
            }
        }
    }

    fun pauseCountdown() {
        stopCountdown()
    }

    /**
     * Both methods create a new timer and then call resume() on it. When the time is zero or less,
     * no timer exists and the call is skipped.
     */
    fun resumeCountdown() {
        startCountdown(tempCountdownTime)
        this.countdownTimer?.resume()
    }

    fun restartCountdown() {
        startCountdown(countdownTime)
        this.countdownTimer?.resume()
    }

    /**
     * 设置倒计时
     */
    private fun startCountdown(time : Long){
        // A time of zero or less shows "0", clears the remaining time and calls
        // countdownOverAction at once. So a resume after tempCountdownTime has reached 0 fires the
        // action again immediately.
        if (time <=0 ){
            countdownTextView.text = "0"
            this.tempCountdownTime = 0
            stopCountdown()
            countdownTimer = null
            countdownOverAction?.invoke()
        } else {
            stopCountdown()
            // create may return null; then no timer exists and no listener is set.
            countdownTimer = CountdownTimer.create(time)?.apply {
                setOnCountListener(object : CountdownTimer.CountdownListener {
                    override fun onCount(
                        countNum: Long,
                        period: Long,
                        totalTime: Long,
                        elapsedTime: Float
                    ) {
                        // Posting puts the text update on the view's message queue instead of
                        // running it on the thread that calls onCount.
                        post {
                            updateCountdown(elapsedTime)
                        }
                    }

                    // Unlike onCount, this is not posted, so countdownOverAction runs on whatever
                    // thread calls onFinish.
                    override fun onFinish() {
                        countdownOverAction?.invoke()
                    }

                    private fun updateCountdown(elapsedTime: Float) {
                        // The text shows the Float as written, for example "3.0". The stored value
                        // is truncated, for example 2.7 becomes 2, and resumeCountdown later uses
                        // it.
                        countdownTextView.text = elapsedTime.toString()
                        tempCountdownTime = elapsedTime.toLong()
                    }
                })
            }
        }
    }

    /**
     * 应用样式
     */
    private fun applyStyle() {
        // The background is built from the values read in readAttributes; the radiusArray and
        // solid setters build it again.
        applyShape()

        // In text mode the listener still consumes clicks but does nothing.
        this.setOnClickListener {
            if (closeType == CloseType.IMAGE_TYPE) {
                clickAction?.invoke()
            }
        }
    }

    /**
     * The array is passed in parseRadiusArray's order of left, top, right, bottom.
     */
    private fun applyShape() {
        ShapeBuilder.create()
                .radius(radiusArray[0], radiusArray[1], radiusArray[2], radiusArray[3])
                .solid(solid)
                .into(parentLayout)
    }

    /**
     * The timer is stopped and released when the view leaves the window. Reattaching does not
     * restart it.
     */
    override fun onDetachedFromWindow() {
        stopCountdown()
        countdownTimer = null
        super.onDetachedFromWindow()
    }

    fun stopCountdown() {
        countdownTimer?.stop()
    }

    /**
     * 更新显示
     */
    private fun updateCloseImage() {
        // The sizes are scaled against this view. The drawable is replaced only if the attribute
        // supplied one, so otherwise the layout's own image stays.
        closeImageView.layoutParams?.run {
            width = scaleFloatByView(this@BBUISuperCloseView, closeImageWidth).toInt()
            height = scaleFloatByView(this@BBUISuperCloseView, closeImageHeight).toInt()
        }
        this.closeImageDrawable?.let {
            closeImageView.setImageDrawable(it)
        }
    }

    private fun updateCountdownText(){
        countdownTextView.setUnitTextSize(countdownTextSize)
        countdownTextView.setTextColor(countdownTextColor)
        // Text mode first shows the full countdownTime, before any tick arrives.
        countdownTextView.text = countdownTime.toString()
    }
}
