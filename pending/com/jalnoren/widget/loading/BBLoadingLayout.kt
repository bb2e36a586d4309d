/*
 * Shows a loading overlay in which a circle and an image pop in, play a one-shot frame animation
 * of one of three characters, shrink away, and then repeat with the next character. The repeat
 * continues while the view stays visible and attached. showLoading or startShowAnimation make the
 * view visible and start the cycle, and hideLoading hides it and pauses the running animations.
 * The enter and exit phases hand control to each other through animator end callbacks and share
 * one AnimatorSet field, which cancelAnimations replaces before each phase. Separately, a
 * self-reposting runnable redraws the title with cycling dots every 700 ms, and detaching stops
 * the ticking and cancels or releases the animations.
 */
package com.jalnoren.widget.loading

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.jalnoren.baseservice.R
import com.jalnoren.utils.LogUtil
import com.jalnoren.utils.UIUtil
import com.jalnoren.utils.frameanimation.FrameAnimation
import com.jalnoren.utils.frameanimation.FrameAnimationFactory
import com.ralbetec.jalnoren.autolayout.extensions.shape.ShapeBuilder
import com.ralbetec.jalnoren.base.AppVersionInfo
import com.ralbetec.jalnoren.base.proxy.AnalysisManager
import com.ralbetec.jalnoren.utils.NotchScreenUtil
import com.taldavex.magina.autolayout.util.applyLayout
import com.taldavex.magina.autolayout.util.aw
import com.taldavex.magina.autolayout.widget.AutoFrameLayout

class BBLoadingLayout @JvmOverloads constructor(
    private val mContext: Context,
    private val attributeSet: AttributeSet? = null, private val defStyleAttr: Int = 0
) : AutoFrameLayout(mContext, attributeSet, defStyleAttr) {

    private lateinit var loadingBgView: View
    private lateinit var loadingIv: ImageView
    private lateinit var loadingTitleTv: TextView
    private lateinit var ivClose: ImageView
    /**
     * Holds the frame animation for the current character; creating a new one releases the
     * previous one, and detaching releases and clears it.
     */
    private var frameAnimator: FrameAnimation? = null
    /**
     * The set for the current enter or exit phase; cancelAnimations swaps in a new instance, and
     * the exit phase compares against it to tell whether its own set is still current.
     */
    private var animatorSet: AnimatorSet? = null

    private val loadingText = UIUtil.getString(R.string.bb_common_loading)

    /**
     * Three frame-array resources played in turn, in this order, wrapping after the last.
     */
    private val characterList = arrayListOf(
        R.array.qiqi_frame_array,
        R.array.miaomiao_frame_array,
        R.array.tutu_frame_array
    )

    /**
     * Starts at -1 so that the first getNextCharacterIndex call returns 0.
     */
    private var characterIndex = -1
    private var dotText = ""
    /**
     * Set on detach and cleared on attach; animation end callbacks check it so they start no new
     * work on a detached view.
     */
    private var detached = false

    // 循环刷新标题后面的省略号
    private val tickRunnable = Runnable {
        updateTitle()
        scheduleTick()
    }

    companion object {
        const val TAG = "BBLoadingLayout_TAG"

        fun logDebug(onAnimationEnd: String) {
            LogUtil.log("$TAG, " + onAnimationEnd)
        }
    }

    init {
        val view = View.inflate(mContext, R.layout.bb_loading_layout, this)
        loadingBgView = view.findViewById(R.id.loadingBgView)
        loadingIv = view.findViewById(R.id.loadingIv)
        loadingTitleTv = view.findViewById(R.id.loadingTitleTv)
        ivClose = view.findViewById(R.id.ivClose)
        ivClose.visibility = GONE

        ShapeBuilder.create().setShape(1).setSolidColor(R.color.loading_circle_bg)
            .into(loadingBgView)
        // Both views start at zero scale, so nothing shows until the enter phase grows them.
        loadingBgView.scaleX = 0F
        loadingBgView.scaleY = 0F

        loadingIv.scaleX = 0F
        loadingIv.scaleY = 0F
        // The image pivots come from 350 and 513 passed through aw(), multiplied by 0.8 on a pad.
        loadingIv.pivotX = 350.aw() * if (UIUtil.isPad()) 0.8F else 1F
        loadingIv.pivotY = 513.aw() * if (UIUtil.isPad()) 0.8F else 1F

        val notchHeightWidth = NotchScreenUtil.getNotchSize(AppVersionInfo.getContext())
        // The third argument is the notch size, or 20 when the reported notch size is 0.
        ivClose.applyLayout(0F, 0F, if (notchHeightWidth == 0F) 20F else notchHeightWidth, 15F, 0F, 0F)
        // The dot ticking starts at construction, so it runs even while the view is hidden.
        updateTitle()
        scheduleTick()
        visibility = GONE
    }

    /**
     * 显示小人加载动画
     */
    fun startShowAnimation() {
        // Unlike showLoading, there is no visibility check here, so a repeated call restarts the
        // enter phase with the next character.
        visibility = VISIBLE
        log("showLoading 2222")
        AnalysisManager.aiolos().recordEvent("D539EAEBB_F825_4E0E_430D_15E66338F798")
        AnalysisManager.aiolos().startEvent("J6D92D43C_C9E9_4C3D_E0BE_72BB5EDFE2BD")

        val characterNextList: Int = characterList[getNextCharacterIndex()]
        animateCharacterEnter(characterNextList)
    }

    fun hideLoading() {
        log("hideLoading 1111")
        // The early return makes the pause and the end of the timed event run only once per show.
        if (GONE == visibility) {
            return
        }
        visibility = GONE
        stopAnimations()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        detached = false
        // Removing first keeps a single tick chain, since init has already posted one.
        loadingTitleTv.removeCallbacks(tickRunnable)
        scheduleTick()
    }

    override fun onDetachedFromWindow() {
        log("onDetachedFromWindow")
        loadingTitleTv.removeCallbacks(tickRunnable)
        detached = true
        // cancelAnimations leaves a fresh set behind, so that set is cancelled and nulled here.
        cancelAnimations()
        animatorSet?.cancel()
        animatorSet = null
        frameAnimator?.release()
        frameAnimator = null
        super.onDetachedFromWindow()
    }

    /**
     * The enter sequence grows the circle from 0 to 1.1 in 250 ms. It then runs the circle from
     * 1.1 to 1 (100 ms) together with the image from 0 to 1.1 (150 ms), and finally the image from
     * 1.1 to 1 in 150 ms, about 550 ms in all.
     */
    private fun animateCharacterEnter(frameArray: Int) {
        // 圆环放大回弹动画实现
        val bgScaleX1 = PropertyValuesHolder.ofFloat("scaleX", 0f, 1.1f)
        val bgScaleY1 = PropertyValuesHolder.ofFloat("scaleY", 0f, 1.1f)
        val bgAnim1 = ObjectAnimator.ofPropertyValuesHolder(loadingBgView, bgScaleX1, bgScaleY1)
            .setDuration(250)

        val bgScaleX2 = PropertyValuesHolder.ofFloat("scaleX", 1.1f, 1.0f)
        val bgScaleY2 = PropertyValuesHolder.ofFloat("scaleY", 1.1f, 1.0f)
        val bgAnim2 = ObjectAnimator.ofPropertyValuesHolder(loadingBgView, bgScaleX2, bgScaleY2)
            .setDuration(100)


        // 图像放大回弹动画实现
        val ivScaleX1 = PropertyValuesHolder.ofFloat("scaleX", 0f, 1.1f)
        val ivScaleY1 = PropertyValuesHolder.ofFloat("scaleY", 0f, 1.1f)
        val ivAnim1 = ObjectAnimator.ofPropertyValuesHolder(loadingIv, ivScaleX1, ivScaleY1)
            .setDuration(150)

        val ivScaleX2 = PropertyValuesHolder.ofFloat("scaleX", 1.1f, 1.0f)
        val ivScaleY2 = PropertyValuesHolder.ofFloat("scaleY", 1.1f, 1.0f)
        val ivAnim2 = ObjectAnimator.ofPropertyValuesHolder(loadingIv, ivScaleX2, ivScaleY2)
            .setDuration(150)


        bgAnim1.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}

            override fun onAnimationEnd(animation: Animator) {
                log("characterEnter bgAnim1 onAnimationEnd111")
                // Cancelling the set on detach can still end this animator, so frames are not
                // created once detached.
                if (detached) {
                    return
                }
                log("characterEnter bgAnim1 onAnimationEnd222")
                // The frames start when the circle reaches its overshoot at 250 ms, while the
                // image is still growing; the end of the one-shot frames starts the exit phase.
                val fa = FrameAnimationFactory.create(loadingIv, frameArray, 7)
                frameAnimator?.release()
                frameAnimator = fa
                frameAnimator?.setAnimationListener(object : FrameAnimation.AnimationListener {
                    override fun onAnimationStart() {}

                    override fun onAnimationEnd() {
                        animateCharacterExit()
                    }
                })
                frameAnimator?.setOneShot(true)
                frameAnimator?.start()
            }

            override fun onAnimationCancel(animation: Animator) {}

            override fun onAnimationRepeat(animation: Animator) {}
        })

        // Cancels the running phase and installs a fresh set, so the apply block below always
        // runs.
        cancelAnimations()
        animatorSet?.apply {
            val groupAnim = AnimatorSet()
            groupAnim.playTogether(bgAnim2, ivAnim1)
            playSequentially(bgAnim1, groupAnim, ivAnim2)
            start()
        }
    }

    /**
     * The image shrinks from 1 to 0 over 250 ms inside the set, while the circle shrinks over 150
     * ms starting 100 ms later, so both reach zero at about 250 ms.
     */
    private fun animateCharacterExit() {
        // 圆环缩小消失动画实现
        val bgScaleX1 = PropertyValuesHolder.ofFloat("scaleX", 1.0f, 0.0f)
        val bgScaleY1 = PropertyValuesHolder.ofFloat("scaleY", 1.0f, 0.0f)
        val bgAnim1 = ObjectAnimator.ofPropertyValuesHolder(loadingBgView, bgScaleX1, bgScaleY1)
            .setDuration(150)

        bgAnim1.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}

            override fun onAnimationEnd(animation: Animator) {
                log("characterExit bgAnim1 onAnimationEnd111")
                // This is the only path back to the enter phase; a hidden or detached view ends
                // the loop here.
                if (detached || visibility != VISIBLE) {
                    return
                }
                animateCharacterEnter(characterList[getNextCharacterIndex()])
            }

            override fun onAnimationCancel(animation: Animator) {}

            override fun onAnimationRepeat(animation: Animator) {}
        })


        // 图像缩小消失动画实现
        val ivScaleX1 = PropertyValuesHolder.ofFloat("scaleX", 1.0f, 0.0f)
        val ivScaleY1 = PropertyValuesHolder.ofFloat("scaleY", 1.0f, 0.0f)
        val ivAnim1 = ObjectAnimator.ofPropertyValuesHolder(loadingIv, ivScaleX1, ivScaleY1)
            .setDuration(250)


        cancelAnimations()
        animatorSet?.apply {
            play(ivAnim1)
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    // The circle animator is outside the set, so the delayed start first checks
                    // that this set is still current and has not been paused by stopAnimations.
                    postDelayed({
                        if (animatorSet === animation && !animation.isPaused) bgAnim1.start()
                    }, 100)
                }

                override fun onAnimationEnd(animation: Animator) {}

                override fun onAnimationCancel(animation: Animator) {}

                override fun onAnimationRepeat(animation: Animator) {}
            })
            start()
        }

    }

    private fun updateTitle() {
        loadingTitleTv.text = loadingText + getDotText()
    }

    private fun getDotText(): String {
        // Cycles ".  ", ".. ", "..." and back to ".  "; the empty value occurs only before the
        // first call, and the padding keeps the suffix three characters long.
        dotText = when (dotText) {
            "" -> ".  "
            ".. " -> "..."
            "..." -> ".  "
            else -> ".. "
        }
        return dotText
    }

    private fun scheduleTick() {
        // Each tick reposts itself 700 ms later, so the chain runs until removeCallbacks is called
        // on attach or detach.
        loadingTitleTv.postDelayed(tickRunnable, 700)
    }

    private fun getNextCharacterIndex(): Int {
        // With three entries, the returned indices run 0, 1, 2, 0 and so on.
        characterIndex++
        if (characterIndex >= characterList.size) {
            characterIndex = 0
        }
        return characterIndex
    }

    fun setOnCloseListener(listener: OnClickListener) {
        ivClose.setOnClickListener(listener)
        // The close button stays hidden until a listener is set.
        ivClose.visibility = VISIBLE
    }

    fun showLoading() {
        log("showLoading 1111")
        // Repeated calls while visible do not restart the cycle.
        if (visibility == VISIBLE) return
        startShowAnimation()
    }

    /**
     * This pauses rather than cancels; the next show replaces the set through cancelAnimations and
     * replaces the frame animation when the circle's first step ends. It also ends the timed event
     * that startShowAnimation began.
     */
    fun stopAnimations() {
        log("hideLoading 2222")
        frameAnimator?.pause()
        animatorSet?.pause()
        AnalysisManager.aiolos().endEvent("J6D92D43C_C9E9_4C3D_E0BE_72BB5EDFE2BD")
    }

    private fun cancelAnimations() {
        (animatorSet)?.cancel()
        // The old set's listeners are dropped after cancelling, and a new set is always assigned.
        animatorSet?.removeAllListeners()
        animatorSet = AnimatorSet()
    }

    private fun log(message: String) {
        LogUtil.log("$TAG, " + message)
    }
}
