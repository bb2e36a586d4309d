/*
 * Shows a looping loading overlay: each character grows in with scale animations, plays a one-shot
 * frame sequence, then shrinks out, and the end of that exit starts the next character in the
 * list. A separate runnable ticks every 700 ms to cycle a dot suffix after the loading text. The
 * single animatorSet field holds whichever scale sequence is current, and resetAnimatorSet cancels
 * it before a new one is built. The exit step checks that set's identity and paused state, and the
 * enter step checks the detached flag, so stopLoading or detaching ends the chain. showLoading and
 * hideLoading check visibility before calling startLoading and stopLoading, which do the work.
 */
package com.jalnoren.widgets.loading

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.jalnoren.R
import com.jalnoren.utils.LogUtil
import com.jalnoren.utils.ResourceUtils
import com.jalnoren.utils.frameanimation.FrameAnimation
import com.jalnoren.utils.frameanimation.FrameAnimationHelper
import com.ralbetec.jalnoren.autolayout.extensions.shape.ShapeBuilder
import com.ralbetec.jalnoren.base.AppContextHolder
import com.ralbetec.jalnoren.base.proxy.AnalysisManager
import com.ralbetec.jalnoren.utils.NotchScreenUtil
import com.taldavex.magina.autolayout.util.AutoLayoutUtil
import com.taldavex.magina.autolayout.widget.AutoFrameLayout

/**
 * Description:加载 View
 */
class BBLoadingLayout @JvmOverloads constructor(private val mContext: Context, private val mAttrs: AttributeSet? = null, private val mDefStyleAttr: Int = 0) : AutoFrameLayout(mContext, mAttrs, mDefStyleAttr) {

    /**
     * Background view behind the character; it and loadingIv start at scale 0 and only appear
     * through the enter and exit scale animations.
     */
    private val loadingBgView: View
    private val loadingIv: ImageView
    private val loadingTitleTv: TextView
    private val ivClose: ImageView

    private val loadingText = ResourceUtils.getString(R.string.bb_common_loading)
    /**
     * Frame-array resource IDs, used in order and wrapping back to the first after the last.
     */
    private val characterList = arrayListOf(
        R.array.qiqi_frame_array,
        R.array.miaomiao_frame_array,
        R.array.tutu_frame_array
    )
    /**
     * Starts at -1 so the first getNextCharacterIndex call returns 0.
     */
    private var characterIndex = -1
    /**
     * Replaced on every resetAnimatorSet, so the exit listener can tell by identity whether its
     * own set is still the current one.
     */
    private var animatorSet: AnimatorSet? = null
    /**
     * Set while detached from a window; checked before a new frame animation is created.
     */
    private var detached = false
    private var frameAnimation: FrameAnimation? = null
    /**
     * Holds the last suffix so getDotText can pick the next one.
     */
    private var dotText = ""

    /**
     * 更新点点
     */
    private val textRunnable: Runnable = Runnable {
        runTextUpdate()
    }

    // <editor-fold defaultstate="collapsed" desc="初始化信息">
    init {
        val contentView = inflate(mContext, R.layout.bb_loading_layout, this)
        loadingBgView = contentView.findViewById(R.id.loadingBgView)
        loadingIv = contentView.findViewById(R.id.loadingIv)
        loadingTitleTv = contentView.findViewById(R.id.loadingTitleTv)
        ivClose = contentView.findViewById(R.id.ivClose)
        // Stays hidden until setOnCloseListener gives it a handler.
        ivClose.visibility = View.GONE
        ShapeBuilder.create()
            .setShape(1)
            .setSolidColor(R.color.loading_circle_bg)
            .into(loadingBgView)

        loadingBgView.scaleX = 0f
        loadingBgView.scaleY = 0f
        loadingIv.scaleX = 0f
        loadingIv.scaleY = 0f

        AutoLayoutUtil.apply {
            // Pivot that loadingIv scales around; on a pad both coordinates are 0.8 times the
            // scaled sizes.
            loadingIv.pivotX = getRealSize(350) * if (ResourceUtils.isPad()) 0.8f else 1f
            loadingIv.pivotY = getRealSize(513) * if (ResourceUtils.isPad()) 0.8f else 1f
            // Falls back to 20 when the notch size is 0.
            val safeTopMargin = NotchScreenUtil.getNotchSize(AppContextHolder.getContext()).takeIf { it != 0f } ?: 20f
            setViewParams(ivClose, 0f, 0f, safeTopMargin, 15f, 0f, 0f)
        }

        updateTitleText()
        scheduleTextUpdate()
        // Hidden until showLoading or startLoading runs.
        visibility = View.GONE
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="角色入场动画">
    private fun animateCharacterEnter(frameArrayId: Int) {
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
        val iconAnim1 = ObjectAnimator.ofPropertyValuesHolder(
            loadingIv,
            PropertyValuesHolder.ofFloat("scaleX", 0f, 1.1f),
            PropertyValuesHolder.ofFloat("scaleY", 0f, 1.1f)
        ).setDuration(150)
        val iconAnim2 = ObjectAnimator.ofPropertyValuesHolder(
            loadingIv,
            PropertyValuesHolder.ofFloat("scaleX", 1.1f, 1f),
            PropertyValuesHolder.ofFloat("scaleY", 1.1f, 1f)
        ).setDuration(150)
        bgAnim1.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                logMessage("characterEnter bgAnim1 onAnimationEnd111")
                // After detach no frame animation is created, so the enter/exit loop stops here.
                if (detached) {
                    return
                }
                logMessage("characterEnter bgAnim1 onAnimationEnd222")
                val newAnimation = FrameAnimationHelper.create(loadingIv, frameArrayId, 7)
                // Releases the previous character's frame animation before the new one replaces
                // it.
                frameAnimation?.release()
                frameAnimation = newAnimation
                // 帧动画结束后播放出场动画
                frameAnimation?.setAnimationListener(object : FrameAnimation.AnimationListener {
                    override fun onAnimationStart() {
                    }

                    override fun onAnimationEnd() {
                        // This one-shot end is what moves the loop on to the exit animation.
                        animateCharacterExit()
                    }
                })
                frameAnimation?.setOneShot(true)
                frameAnimation?.start()
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }
        })

        // Cancels any running sequence, such as a leftover exit set, before the new sequence goes
        // into a fresh set.
        resetAnimatorSet()
        animatorSet?.apply {
            playSequentially(
                bgAnim1,
                AnimatorSet().apply {
                    playTogether(bgAnim2, iconAnim1)
                },
                iconAnim2
            )
            start()
        }
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="角色出场动画">
    private fun animateCharacterExit() {
        val iconAnim = ObjectAnimator.ofPropertyValuesHolder(
            loadingIv,
            PropertyValuesHolder.ofFloat("scaleX", 1f, 0f),
            PropertyValuesHolder.ofFloat("scaleY", 1f, 0f)
        ).setDuration(250)
        val bgAnim1 = ObjectAnimator.ofPropertyValuesHolder(
            loadingBgView,
            PropertyValuesHolder.ofFloat("scaleX", 1f, 0f),
            PropertyValuesHolder.ofFloat("scaleY", 1f, 0f)
        ).setDuration(150)
        // Captured so bgAnim1's listener can compare it with animatorSet when it fires.
        var exitSet: AnimatorSet? = null
        bgAnim1.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                logMessage("characterExit bgAnim1 onAnimationEnd111")
                // Ends the loop when animatorSet has been replaced or nulled (for example by
                // onDetachedFromWindow) or when stopLoading has paused it.
                if (animatorSet !== exitSet || exitSet?.isPaused == true) {
                    return
                }
                animateCharacterEnter(characterList[getNextCharacterIndex()])
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }
        })

        resetAnimatorSet()
        exitSet = animatorSet
        animatorSet?.apply {
            play(iconAnim)
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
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
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="小点点动画">
    private fun getDotText(): String {
        // Each suffix is three characters long. From an empty start the cycle is ".  ", ".. " (the
        // else branch), "...", then back to ".  ".
        return when (dotText) {
            "" -> ".  "
            ".. " -> "..."
            "..." -> ".  "
            else -> ".. "
        }.also {
            dotText = it
        }
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="下一个角色信息">
    private fun getNextCharacterIndex(): Int {
        // With three entries, index 2 goes to 3 and wraps to 0.
        characterIndex++
        return if (characterIndex >= characterList.size) {
            0
        } else {
            characterIndex
        }.also {
            characterIndex = it
        }
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="重置动画集合">
    private fun resetAnimatorSet() {
        // The old set is cancelled and its listeners removed, and a new empty set takes its place,
        // so any reference saved earlier no longer matches.
        animatorSet?.cancel()
        animatorSet?.removeAllListeners()
        animatorSet = AnimatorSet()
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="更新标题文字">
    private fun updateTitleText() {
        loadingTitleTv.text = loadingText + getDotText()
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="二次封装日志">
    private fun logMessage(msg: String) {
        LogUtil.e("$TAG, $msg")
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="切换文字内容">
    private fun scheduleTextUpdate() {
        // Posted on the title view, so removeCallbacks on that same view cancels it.
        loadingTitleTv.postDelayed(textRunnable, 700)
    }

    private fun runTextUpdate() {
        updateTitleText()
        scheduleTextUpdate()
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="显示 Loading">

    fun showLoading() {
        logMessage("showLoading 1111")
        // Already visible means a cycle is running, so it is not started twice.
        if (visibility == View.VISIBLE) {
            return
        }
        startLoading()

    }

    /**
     * Skips the visibility check: it records one analytics event, starts a timed one, and
     * continues from the next character instead of going back to the first.
     */
    fun startLoading() {
        visibility = View.VISIBLE
        logMessage("showLoading 2222")
        AnalysisManager.aiolos().recordEvent("D539EAEBB_F825_4E0E_430D_15E66338F798")
        AnalysisManager.aiolos().startEvent("J6D92D43C_C9E9_4C3D_E0BE_72BB5EDFE2BD")
        animateCharacterEnter(characterList[getNextCharacterIndex()])
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="停止 Loading">
    fun hideLoading() {
        logMessage("hideLoading 1111")
        // Already gone means stopLoading has already run for this cycle.
        if (GONE == visibility) {
            return
        }
        visibility = View.GONE
        stopLoading()
    }

    /**
     * Leaves visibility unchanged and does not stop the dot ticker. The paused set makes the exit
     * listener return, which ends the loop. Also ends the timed analytics event started in
     * startLoading.
     */
    fun stopLoading() {
        logMessage("hideLoading 2222")
        frameAnimation?.stop()
        animatorSet?.pause()
        AnalysisManager.aiolos().endEvent("J6D92D43C_C9E9_4C3D_E0BE_72BB5EDFE2BD")
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="销毁">
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        detached = false
        // Removing first leaves only one pending post, even if init already queued one.
        loadingTitleTv.removeCallbacks(textRunnable)
        scheduleTextUpdate()
    }

    override fun onDetachedFromWindow() {
        logMessage("onDetachedFromWindow")
        loadingTitleTv.removeCallbacks(textRunnable)
        detached = true
        // Cancels the current set, then cancels and drops the new empty one. A null animatorSet
        // fails the exit listener's identity check, so the loop cannot restart.
        resetAnimatorSet()
        animatorSet?.cancel()
        animatorSet = null
        frameAnimation?.release()
        frameAnimation = null
        super.onDetachedFromWindow()
    }
    // </editor-fold>

    /**
     * 设置关闭按钮的点击事件
     */
    fun setOnCloseListener(listener: OnClickListener) {
        ivClose.setOnClickListener(listener)
        // The close button only appears once a click handler has been set.
        ivClose.visibility = View.VISIBLE
    }

    companion object {
        const val TAG = "BBLoadingLayout_TAG"
        /**
         * Writes in the same "TAG, message" format as logMessage, but can be called without an
         * instance.
         */
        fun log(onAnimationEnd: String) {
            LogUtil.e("$TAG, $onAnimationEnd")
        }
    }
}
