/*
 * Shows a loading overlay that cycles through the frame arrays in frameResIds. Each character
 * enters by scaling up a background circle and the image, plays its frames on loop, and scales out
 * when the frame player reports a stop, which chains into the next character. showLoading leads to
 * showEmpty and then playCharacterEnter. hideLoading hides the view and calls showError, which
 * freezes the animation. Each phase rebuilds the shared animatorSet, and the detached flag stops
 * late callbacks. Separately, a posted runnable animates the title's trailing dots every 700 ms.
 */
package com.quanevan.widgets.loading

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.quanevan.R
import com.quanevan.utils.AppLog
import com.quanevan.utils.UIUtil2
import com.quanevan.utils.frameanimation.FrameAnimationFactory
import com.quanevan.utils.frameanimation.FrameAnimator
import com.taldavex.magina.autolayout.util.LegacyAutoLayout
import com.tech.bbs.autolayout.extensions.shape.ShapeBuilder
import com.tech.bbs.base.BBHelper
import com.tech.bbs.base.proxy.AnalysisManager
import com.tech.bbs.utils.HandlerUtil
import com.tech.bbs.utils.NotchScreenUtil

class BBLoadingLayout @JvmOverloads constructor(
    mContext: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseLoadingLayout(mContext, attributeSet, defStyleAttr) {

    companion object {
        const val TAG = "BBLoadingLayout_TAG"
        fun log(s: String) {
            AppLog.log("$TAG, $s")
        }
    }

    /**
     * Set on detach and cleared on attach; animator listeners check it so late callbacks neither
     * create frame players nor start the next character.
     */
    private var detached: Boolean = false

    private var frameAnimation: FrameAnimator? = null

    private var animatorSet: AnimatorSet? = null

    private val context = mContext
    private val attributeSet = attributeSet
    private val defStyleAttr = defStyleAttr
    private val title =
        UIUtil2.getString2(R.string.bb_common_loading)

    private val frameResIds = arrayListOf(
        R.array.qiqi_frame_array,
        R.array.miaomiao_frame_array,
        R.array.tutu_frame_array
    )
    /**
     * Starts at -1 so the first getNextCharacterIndex call yields 0.
     */
    private var charIndex = -1

    private var dotText = ""

    // Refreshes the trailing dots of the title and schedules the next refresh
    private val dotRunnable = Runnable {
        updateTitleText()
        scheduleDotUpdate()
    }

    private lateinit var loadingBgView: View
    private lateinit var loadingIv: ImageView
    private lateinit var loadingTitleTv: TextView
    private lateinit var ivClose: ImageView

    init {
        // Each child is looked up with !!, so construction throws if the layout lacks any of the
        // four ids.
        View.inflate(mContext, R.layout.bb_loading_layout, this).apply {
            loadingBgView = findViewById<View>(R.id.loadingBgView)!!
            loadingIv = findViewById<ImageView>(R.id.loadingIv)!!
            loadingTitleTv = findViewById<TextView>(R.id.loadingTitleTv)!!
            ivClose = findViewById<ImageView>(R.id.ivClose)!!.apply {
                visibility = GONE
            }
        }

        ShapeBuilder.create().shape(1).solidColor(R.color.loading_circle_bg)
            .applyTo(loadingBgView)

        loadingBgView.run {
            scaleX = 0f
            scaleY = 0f
        }
        loadingIv.run {
            scaleX = 0f
            scaleY = 0f
        }

        // The image scales around a pivot from LegacyAutoLayout.scaleInt, reduced to 80% on large
        // screens.
        loadingIv.pivotX = LegacyAutoLayout.scaleInt(350) * if (UIUtil2.isLargeScreen()) 0.8f else 1f
        loadingIv.pivotY = LegacyAutoLayout.scaleInt(513) * if (UIUtil2.isLargeScreen()) 0.8f else 1f
        val top = NotchScreenUtil.getNotchSize(BBHelper.getApplicationContext())
        // The close button's offset uses the notch height, or 20 when getNotchSize returns 0.
        LegacyAutoLayout.setRelativeParams(ivClose, 0f, 0f, if (top == 0) 20f else top.toFloat(), 15f, 0f, 0f)

        // Shows the first dot state at once and starts the dot cycle; the layout stays GONE until
        // showLoading.
        updateTitleText()
        scheduleDotUpdate()

        visibility = GONE
    }

    private fun log(s: String) {
        AppLog.log("$TAG, $s")
    }

    /**
     * Cycles "" → ".  " → ".. " → "..." → ".  ", each three characters wide so the title width
     * stays fixed; ".  " is handled by the else branch.
     */
    private fun getDotText(): String {
        val curText = dotText
        val newText = when (curText) {
            "" -> ".  "
            ".. " -> "..."
            "..." -> ".  "
            else -> ".. "
        }
        dotText = newText
        return newText
    }

    /**
     * Round-robin over frameResIds: with three entries it returns 0, 1, 2, 0, ...
     */
    private fun getNextCharacterIndex(): Int {
        charIndex++
        if (charIndex >= frameResIds.size) {
            charIndex = 0
        }
        return charIndex
    }

    /**
     * Timeline: the background grows to 1.1 in 250 ms; then it settles to 1 in 100 ms while the
     * image grows to 1.1 in 150 ms; then the image settles to 1 in 150 ms, about 550 ms in all.
     */
    private fun playCharacterEnter(frameArrayId: Int) {

        val bgAnim1 = ObjectAnimator.ofPropertyValuesHolder(
            loadingBgView,
            PropertyValuesHolder.ofFloat("scaleX", 0f, 1.1f),
            PropertyValuesHolder.ofFloat("scaleY", 0f, 1.1f)
        ).setDuration(250)
        val bgAnim2 = ObjectAnimator.ofPropertyValuesHolder(
            loadingBgView,
            PropertyValuesHolder.ofFloat("scaleX", 1.1f, 1f),
            PropertyValuesHolder.ofFloat("scaleY", 1.1f, 1f)
        ).setDuration(100)
        bgAnim1.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
            }

            // Frames start when the background's first step ends, overlapping the image's
            // scale-up.
            override fun onAnimationEnd(animation: Animator) {
                log("characterEnter bgAnim1 onAnimationEnd111")
                if (!detached) {
                    log("characterEnter bgAnim1 onAnimationEnd222")
                    frameAnimation = FrameAnimationFactory.createAnimator(
                        loadingIv,
                        frameArrayId, 7
                    ).apply {
                        // Inside apply the field still holds the previous player, so that one is
                        // released before the field takes the new one.
                        frameAnimation?.release()
                        frameAnimation = this
                    }
                    frameAnimation?.setAnimationListener(object : FrameAnimationFactory.FrameListener{
                        override fun AnimationStopped() {
                            log("AnimationStopped")
                            playCharacterExit()
                        }

                        override fun onUpdate(index: Int, bitmap: Bitmap?) {
                            log("onUpdate")
                        }

                        override fun onAnimationRepeat() {
                            log("onAnimationRepeat")
                        }
                    })
                    frameAnimation?.setLoop(true)
                    frameAnimation?.start()
                }
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }
        })
        // Cancels any previous set and installs the fresh AnimatorSet the block below builds on;
        // after detach animatorSet is null, so without this call nothing would play.
        cancelAnimators()
        animatorSet?.run {
            val iconAnimSet = AnimatorSet().apply {
                playTogether(
                    bgAnim2,
                    ObjectAnimator.ofPropertyValuesHolder(
                        loadingIv,
                        PropertyValuesHolder.ofFloat("scaleX", 0f, 1.1f),
                        PropertyValuesHolder.ofFloat("scaleY", 0f, 1.1f)
                    ).setDuration(150)
                )
            }
            playSequentially(
                bgAnim1,
                iconAnimSet,
                ObjectAnimator.ofPropertyValuesHolder(
                    loadingIv,
                    PropertyValuesHolder.ofFloat("scaleX", 1.1f, 1f),
                    PropertyValuesHolder.ofFloat("scaleY", 1.1f, 1f)
                ).setDuration(150)
            )
            start()
        }
    }


    /**
     * Timeline: the image shrinks to 0 over 250 ms inside animatorSet, and the background shrink
     * starts separately once that set starts.
     */
    private fun playCharacterExit() {
        var bgAnim1: ObjectAnimator
        bgAnim1 = ObjectAnimator.ofPropertyValuesHolder(
            loadingBgView,
            PropertyValuesHolder.ofFloat("scaleX", 1f, 0f),
            PropertyValuesHolder.ofFloat("scaleY", 1f, 0f)
        ).setDuration(150)
        bgAnim1.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                log("characterExit bgAnim1 onAnimationEnd111")
                // bgAnim1 is started outside animatorSet, so cancelAnimators does not stop it;
                // once hidden or detached, the chain to the next character ends here.
                if (detached || visibility != VISIBLE) {
                    return
                }
                val frameArrayId = frameResIds[getNextCharacterIndex()]
                playCharacterEnter(frameArrayId)
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }
        })
        val iconAnim1 = ObjectAnimator.ofPropertyValuesHolder(
            loadingIv,
            PropertyValuesHolder.ofFloat("scaleX", 1f, 0f),
            PropertyValuesHolder.ofFloat("scaleY", 1f, 0f)
        ).setDuration(250)
        cancelAnimators()
        animatorSet?.run {
            play(iconAnim1)
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    // A 100 ms delay plus the 150 ms shrink makes the background finish together
                    // with the image at 250 ms.
                    postDelayed({ bgAnim1.start() }, 100)
                }

                override fun onAnimationEnd(animation: Animator) {
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }
            })
            start()
        }
    }

    /**
     * dotRunnable reposts this after each update, so the 700 ms loop runs until its callbacks are
     * removed.
     */
    private fun scheduleDotUpdate() {
        loadingTitleTv.postDelayed(dotRunnable, 700)
    }

    /**
     * Cancels the old set and drops its listeners, then installs an empty set so each phase starts
     * clean.
     */
    private fun cancelAnimators() {
        animatorSet?.cancel()
        animatorSet?.removeAllListeners()
        animatorSet = AnimatorSet()
    }

    private fun updateTitleText() {
        loadingTitleTv.text = "$title${getDotText()}"
    }

    /**
     * Freezes rather than hides: it stops the frame player, pauses the set and ends the timed
     * event started in showEmpty, leaving visibility unchanged.
     */
    override fun showError() {
        HandlerUtil.runOnUiThread {
            log("hideLoading 2222")
            frameAnimation?.stop()
            animatorSet?.pause()

            AnalysisManager.aiolos().endEvent("J6D92D43C_C9E9_4C3D_E0BE_72BB5EDFE2BD")
        }
    }

    /**
     * Makes the view visible, records one event, starts the timed event that showError ends, then
     * begins the next character.
     */
    override fun showEmpty() {
        HandlerUtil.runOnUiThread {
            visibility = VISIBLE
            log("showLoading 2222")

            AnalysisManager.aiolos().recordEvent("D539EAEBB_F825_4E0E_430D_15E66338F798")
            AnalysisManager.aiolos().startEvent("J6D92D43C_C9E9_4C3D_E0BE_72BB5EDFE2BD")

            val frameArrayId = frameResIds[getNextCharacterIndex()]
            playCharacterEnter(frameArrayId)

        }
    }

    /**
     * Does nothing when already GONE; otherwise it hides the view first, then stops the animation
     * through showError.
     */
    override fun hideLoading() {
        HandlerUtil.runOnUiThread {
            log("hideLoading 1111")
            if (GONE == visibility) {
                return@runOnUiThread
            }
            visibility = GONE
            showError()
        }
    }

    /**
     * The VISIBLE guard keeps repeated calls from restarting the enter animation and duplicating
     * events.
     */
    override fun showLoading() {
        log("showLoading 1111")
        HandlerUtil.runOnUiThread {
            log("showLoading 1111")
            if(visibility == VISIBLE){
                return@runOnUiThread
            }
            showEmpty()
        }
    }

    /**
     * The flag is set before cancelling so listeners fired by the cancel see it; the fresh set
     * left by cancelAnimators is then cancelled and dropped.
     */
    override fun onDetachedFromWindow() {
        log("onDetachedFromWindow")
        loadingTitleTv.removeCallbacks(dotRunnable)
        // 标记已退出界面
        detached = true
        //clear view's animation
        cancelAnimators()
        animatorSet?.cancel()
        animatorSet = null
        frameAnimation?.release()
        frameAnimation = null
        super.onDetachedFromWindow()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        detached = false
        // Removing first leaves one pending dot runnable, including the one posted from init.
        loadingTitleTv.removeCallbacks(dotRunnable)
        scheduleDotUpdate()
    }

    /**
     * The close button stays GONE from init until a listener is set here.
     */
    override fun setOnCloseListener(listener: OnClickListener) {
        ivClose.setOnClickListener(listener)
        ivClose.visibility = View.VISIBLE
    }

}
