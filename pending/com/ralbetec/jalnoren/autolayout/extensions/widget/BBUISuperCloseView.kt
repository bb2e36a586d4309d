/*
 * A close control for pop-ups that either shows a close image and forwards clicks, or shows a
 * countdown number and ignores clicks. Construction inflates the inner layout, reads XML
 * attributes into size, corner, fill, image, text and timing fields, and finally assigns
 * closeType, whose setter picks the visible child and stops any countdown. The radiusArray and
 * solid setters rebuild the background shape on the inner container. Callers drive the single
 * CountdownTimer in mCountdownTimer through restartCountdown, pauseCountdown, resumeCountdown and
 * stopCountdown, and learn of its end through countdownOverAction.
 */
package com.ralbetec.jalnoren.autolayout.extensions.widget

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import com.ralbetec.jalnoren.autolayout.extensions.R
import com.ralbetec.jalnoren.autolayout.extensions.shape.ShapeBuilder
import com.ralbetec.jalnoren.autolayout.extensions.utils.CountdownTimer
import com.taldavex.magina.autolayout.util.AutoLayoutUtil
import com.taldavex.magina.autolayout.widget.AutoFrameLayout
import com.taldavex.magina.autolayout.widget.AutoLinearLayout
import com.taldavex.magina.autolayout.widget.AutoTextView

/**
 * @desc ：关闭功能View，用于一些弹窗屏蔽点击或倒计时结束后才能关闭等操作。
 */
class BBUISuperCloseView @JvmOverloads constructor(
    private val mContext: Context, private val mAttrs: AttributeSet? = null,
    private val mDefStyleAttr: Int = 0
) : AutoFrameLayout(mContext, mAttrs, mDefStyleAttr) {


    /**
     * Values accepted by closeType: the setter handles only these two, and any other value leaves
     * both children's visibility unchanged while still stopping the countdown.
     */
    @Retention(AnnotationRetention.SOURCE)
    annotation class CloseType {
        companion object {
            /**
             * 倒计时类型
             */
            const val TYPE_COUNTDOWN = 1

            /**
             * 关闭类型
             */
            const val TYPE_CLOSE = 16
        }
    }

    /**
     * 父布局
     */
    private lateinit var parentFl: AutoLinearLayout
    /**
     * iv holds the close image and tv the countdown number; for the two CloseType values the
     * closeType setter makes one visible and the other GONE.
     */
    private lateinit var iv: ImageView
    private lateinit var tv: AutoTextView

    /**
     * 圆角
     */
    var radiusArray: FloatArray = floatArrayOf(0F, 0F, 0F, 0F)
        set(value) {
            // For a FloatArray, != compares references, so assigning any new array rebuilds the
            // background even with equal values, while changing elements of the current array in
            // place triggers no rebuild.
            if (field != value){
                field = value
                applyBackgroundShape()
                invalidate()
            }
        }

    /**
     * 背景色填充
     */
    var solid: Int = DEFAULT_SOLID
        set(value) {
            if (field != value){
                field = value
                applyBackgroundShape()
                invalidate()
            }
        }
    /**
     * 默认关闭图片的宽度
     */
    private var mDefaultColoseImageWidth: Float = DEFAULT_IMAGE_WIDTH

    /**
     * 默认关闭图片的高度
     */
    private var mDefaultColoseImageHeight: Float = DEFAULT_IMAGE_HEIGHT

    /**
     * 默认关闭图片资源
     */
    private var mDefaultColoseImageDrawable: Drawable? = null

    /**
     * 默认倒计时文字大小
     */
    private var mDefaultCountdownTextSize: Float = DEFAULT_TEXT_SIZE

    /**
     * 默认倒计时文字颜色
     */
    private var mDefaultCountdownTextColor: Int = DEFAULT_TEXT_COLOR

    /**
     * 倒计时时长
     */
    var countdownTime: Long = DEFAULT_COUNTDOWN_TIME


    /**
     * 存储倒计时时长
     */
    var tempCountdownTime: Long = 0L

    /**
     * 存储关闭的类型
     */
    var closeType: Int = CloseType.TYPE_CLOSE
        set(value) {
            // Switching to TYPE_COUNTDOWN resets the text to countdownTime but leaves
            // tempCountdownTime as it was, so a later resumeCountdown continues from the last
            // reported value, not from the shown one.
            field = value
            when (value) {
                CloseType.TYPE_COUNTDOWN -> {
                    updateCountdownText()
                    tv.visibility = VISIBLE
                    iv.visibility = GONE
                }
                CloseType.TYPE_CLOSE -> {
                    applyCloseImageSize()
                    tv.visibility = GONE
                    iv.visibility = VISIBLE
                }
            }
            //切换viewType，停止倒计时
            stopCountdown()
        }


    /**
     * Passing this as root attaches the inflated children to this view; parentFl, iv and tv must
     * be assigned before init() because readAttributes runs setters that touch them.
     */
    init {
        val mView = View.inflate(mContext, R.layout.bbui_super_close_view, this)
        mView.run {
            parentFl = findViewById(R.id.parentFl)
            iv = findViewById(R.id.iv)
            tv = findViewById(R.id.tv)
        }
        init()
    }

    /**
     * 初始化
     */
    private fun init() {
        readAttributes()
        // Runs after readAttributes so the shape uses the parsed radius and fill. Later changes to
        // radiusArray or solid rebuild the shape through their setters.
        setupBackgroundAndClick()
    }

    /**
     * 设置背景与点击事件
     */
    private fun setupBackgroundAndClick() {
        applyBackgroundShape()
        //点击操作
        setOnClickListener {
            // Clicks are dropped in TYPE_COUNTDOWN mode; nothing here switches to TYPE_CLOSE when
            // the countdown ends, so clicks stay ignored until a caller sets closeType.
            if (closeType == CloseType.TYPE_CLOSE && clickAction != null) {
                clickAction?.invoke()
            }
        }
    }

    /**
     * 按当前圆角与填充色重建背景
     */
    private fun applyBackgroundShape() {
        // The shape goes on the inner parentFl, not on this view, with the four radiusArray
        // entries passed to cornerRadii in index order.
        ShapeBuilder.create()
            .cornerRadii(radiusArray[0], radiusArray[1], radiusArray[2], radiusArray[3])
            .solid(solid)
            .applyTo(parentFl)
    }

    /**
     * 倒计时管理器
     */
    private var mCountdownTimer: CountdownTimer? = null

    /**
     * 读取属性
     */
    private fun readAttributes() {
        // Reads three attribute sets from the same AttributeSet: AutoView for the inner container
        // size, BBUI for corners and BBUISuperCloseView for everything else.
        val mTypeArray =
            mContext.obtainStyledAttributes(mAttrs, R.styleable.BBUISuperCloseView)
                ?: return
        //设置宽高
        parentFl.context?.obtainStyledAttributes(mAttrs, R.styleable.AutoView)?.apply {
            // Both sizes default to 20 units when the attribute is absent and are converted
            // through AutoLayoutUtil.getUnitSize; they are written only if parentFl already has
            // layout params.
            val autoWidth = getInt(R.styleable.AutoView_auto_width, DEFAULT_IMAGE_WIDTH.toInt())
            val autoHeight = getInt(R.styleable.AutoView_auto_height, DEFAULT_IMAGE_HEIGHT.toInt())
            recycle()
            parentFl.layoutParams?.apply {
                width = AutoLayoutUtil.getUnitSize(autoWidth).toInt()
                height = AutoLayoutUtil.getUnitSize(autoHeight).toInt()
            }
        }
        //设置圆弧
        val radiusArray = floatArrayOf(0F, 0F, 0F, 0F)
        // bbui_radius overrides every other corner attribute; otherwise vertical overrides
        // top/bottom for indices 1 and 3, and horizontal overrides left/right for indices 0 and 2.
        // Example: radius_vertical=8 and radius_left=4 with nothing else gives [4, 8, 0, 8].
        context.obtainStyledAttributes(mAttrs, R.styleable.BBUI)?.apply {
            if (hasValue(R.styleable.BBUI_bbui_radius)) {
                val radius = getFloat(R.styleable.BBUI_bbui_radius, 0F)
                radiusArray.fill(radius)
            } else {
                if (hasValue(R.styleable.BBUI_bbui_radius_vertical)) {
                    radiusArray[1] = getFloat(R.styleable.BBUI_bbui_radius_vertical, 0F)
                    radiusArray[3] = radiusArray[1]
                } else {
                    radiusArray[1] = getFloat(R.styleable.BBUI_bbui_radius_top, 0F)
                    radiusArray[3] = getFloat(R.styleable.BBUI_bbui_radius_bottom, 0F)
                }
                if (hasValue(R.styleable.BBUI_bbui_radius_horizontal)) {
                    radiusArray[0] = getFloat(R.styleable.BBUI_bbui_radius_horizontal, 0F)
                    radiusArray[2] = radiusArray[0]
                } else {
                    radiusArray[0] = getFloat(R.styleable.BBUI_bbui_radius_left, 0F)
                    radiusArray[2] = getFloat(R.styleable.BBUI_bbui_radius_right, 0F)
                }
            }
            recycle()
        }
        // A fresh array, so the setter always rebuilds the background here; the solid assignment
        // below rebuilds it again only when the color differs from the current one.
        this.radiusArray = radiusArray
        solid = mTypeArray.getColor(R.styleable.BBUISuperCloseView_bbui_solid, DEFAULT_SOLID)
        mDefaultColoseImageWidth =
            mTypeArray.getFloat(
                R.styleable.BBUISuperCloseView_bbui_colose_image_width,
                DEFAULT_IMAGE_WIDTH
            )
        mDefaultColoseImageHeight =
            mTypeArray.getFloat(
                R.styleable.BBUISuperCloseView_bbui_colose_image_height,
                DEFAULT_IMAGE_HEIGHT
            )
        mDefaultColoseImageDrawable =
            mTypeArray.getDrawable(R.styleable.BBUISuperCloseView_bbui_colose_image_drawable)
        mDefaultCountdownTextSize =
            mTypeArray.getFloat(
                R.styleable.BBUISuperCloseView_bbui_countdown_text_size,
                DEFAULT_TEXT_SIZE
            )
        mDefaultCountdownTextColor =
            mTypeArray.getColor(
                R.styleable.BBUISuperCloseView_bbui_countdown_text_color,
                DEFAULT_TEXT_COLOR
            )
        countdownTime =
            mTypeArray.getInt(
                R.styleable.BBUISuperCloseView_bbui_countdown_time,
                DEFAULT_COUNTDOWN_TIME.toInt()
            ).toLong()
        // Seeding the resume point lets resumeCountdown run the full time if it is called before
        // any tick.
        tempCountdownTime = countdownTime
        // Must come after countdownTime and the image and text fields are read, because the setter
        // immediately applies them to tv or iv.
        closeType = mTypeArray.getInt(
            R.styleable.BBUISuperCloseView_bbui_close_type,
            CloseType.TYPE_CLOSE
        )
        mTypeArray.recycle()
    }

    /**
     * 开启倒计时，并显示关闭图片
     */
    private fun startCountdown(countdownTime: Long) {
        // Zero or negative time ends at once: text shows 0, the timer is dropped and
        // countdownOverAction fires synchronously, so the caller's following start() finds no
        // timer and does nothing.
        if (countdownTime <= 0L) {
            //如果倒计时时间小于等于0，则立即结束
            tv.text = "0"
            tempCountdownTime = 0L
            mCountdownTimer?.cancel()
            mCountdownTimer = null
            countdownOverAction?.invoke()
            return
        }
        //先清空之前的计时器
        mCountdownTimer?.cancel()
        // Only builds and wires the timer; resumeCountdown and restartCountdown call start()
        // afterwards.
        mCountdownTimer = CountdownTimer.create(countdownTime)
        mCountdownTimer?.let {
            it.setOnCountListener(object : CountdownTimer.OnCountListener {

                override fun onCount(
                    millisUntilFinished: Long,
                    hour: Long,
                    minute: Long,
                    second: Float
                ) {
                    post {
                        // post queues the update on the view's message queue, so tv is changed on
                        // the UI thread whatever thread calls onCount.
                        tv.text = second.toString()
                        // toLong truncates, so a tick reporting 3.7 stores 3 as the resume point.
                        tempCountdownTime = second.toLong()
                    }
                }

                override fun onFinish() {
                    // Invoked directly, not posted, and without touching tv or tempCountdownTime,
                    // which keep the last tick's values.
                    countdownOverAction?.invoke()
                }
            })
        }
    }

    /**
     * 更新关闭图片的尺寸与drawable
     */
    private fun applyCloseImageSize() {
        val iv = this.iv
        iv.layoutParams?.apply {
            // Sizes come from bbui_colose_image_width and height, 20 units each by default,
            // converted with getUnitSizeF.
            width = AutoLayoutUtil.getUnitSizeF(mDefaultColoseImageWidth).toInt()
            height = AutoLayoutUtil.getUnitSizeF(mDefaultColoseImageHeight).toInt()
        }
        // Without the drawable attribute the image set in the layout is kept.
        if (null != mDefaultColoseImageDrawable){
            iv.setImageDrawable(mDefaultColoseImageDrawable)
        }
    }

    /**
     * 更新倒计时文案的样式和倒计时
     */
    private fun updateCountdownText() {
        tv.setUnitTextSize(mDefaultCountdownTextSize)
        tv.setTextColor(mDefaultCountdownTextColor)
        tv.text = countdownTime.toString()
    }

    /**
     * 倒计时结束操作
     */
    var countdownOverAction: (() -> Unit)? = null

    /**
     * 点击事件操作
     */
    var clickAction: (() -> Unit)? = null

    /**
     * 暂停倒计时
     */
    fun pauseCountdown() {
        stopCountdown()
    }

    /**
     * 继续倒计时
     */
    fun resumeCountdown() {
        //先清空之前的计时器
        startCountdown(tempCountdownTime)
        mCountdownTimer?.start()
    }

    /**
     * 重新倒计时
     */
    fun restartCountdown() {
        //先清空之前的计时器
        startCountdown(countdownTime)
        // Always begins again from the full countdownTime, regardless of the current resume point.
        mCountdownTimer?.start()
    }

    /**
     * 停止倒计时
     */
    fun stopCountdown() {
        // Only cancels; the timer instance and tempCountdownTime stay, and a later resume builds a
        // new timer from tempCountdownTime.
        mCountdownTimer?.cancel()
    }

    override fun onDetachedFromWindow() {
        //释放资源
        mCountdownTimer?.cancel()
        // Dropping the reference means resume or restart after reattaching creates a new timer.
        mCountdownTimer = null
        super.onDetachedFromWindow()
    }

    /**
     * DEFAULT_IMAGE_WIDTH and DEFAULT_IMAGE_HEIGHT also serve as the default auto_width and
     * auto_height of the inner container in readAttributes.
     */
    companion object {
        /**
         * 默认的填充颜色
         */
        private const val DEFAULT_SOLID = Color.WHITE

        /**
         * 默认的关闭图片宽度
         */
        private const val DEFAULT_IMAGE_WIDTH = 20F

        /**
         * 默认的关闭图片高度
         */
        private const val DEFAULT_IMAGE_HEIGHT = 20F

        /**
         * 默认的倒计时文字大小
         */
        private const val DEFAULT_TEXT_SIZE = 48F

        /**
         * 默认的倒计时文字颜色
         */
        private const val DEFAULT_TEXT_COLOR = Color.BLACK

        /**
         * 默认的倒计时时长
         */
        private const val DEFAULT_COUNTDOWN_TIME = 5L
    }
}
