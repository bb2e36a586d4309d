/*
 * Shows a loading overlay that plays one character's frame sequence, shrinks that character away,
 * then grows the next character in and plays its frames, looping through six characters while
 * visible. Control passes showLoading → playFrames → (frames stop) shrinkAndAdvance → (set ends)
 * animateIn → (set starts) playFrames. animatorSet and frameAnimation each hold the single live
 * animation that the next step replaces. When the shop callback asks to limit memory, only a
 * static default face is shown instead. A separate 700 ms loop animates the dots text, and
 * detaching cancels both loops and blocks further frame playback.
 */
package com.tech.bbs.eshop.page.shop.view

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.OvershootInterpolator
import android.widget.ImageView
import android.widget.TextView
import android.graphics.RectF
import com.tech.bbs.base.BBHelper
import com.tech.bbs.eshop.R
import com.tech.bbs.eshop.ShopManager
import com.tech.bbs.eshop.databinding.LoadingLayoutBinding
import com.tech.bbs.eshop.interfaces.IEshopLoading
import com.tech.bbs.eshop.interfaces.LoadingBindings
import com.tech.bbs.eshop.utils.UIUtils
import com.tech.bbs.eshop.utils.frameanimation.AnimationsContainer
import com.tech.bbs.eshop.utils.frameanimation.FramesSequenceAnimation
import com.tech.bbs.utils.NotchScreenUtil
import com.taldavex.magina.autolayout.util.LegacyAutoLayout
import com.taldavex.magina.autolayout.widget.AutoFrameLayout
import java.util.Random

class LoadingLayout : AutoFrameLayout, IEshopLoading {
    companion object {
        const val TAG = "BBLoadingLayout_TAG"

        //各个角色的原始表情，让默认表情更随机一点
        private val characterDefaultList = arrayListOf(
            R.drawable.qiqi_default,
            R.drawable.miaomiao_default,
            R.drawable.tutu_default,
            R.drawable.zhuangzhuang_default,
            R.drawable.pipi_default,
            R.drawable.xiaofu_default,
        )

        //默认表情索引，用于将默认表情随机起来
        private var defaultIndex = 0

        //当前选中的默认表情资源
        fun getDefaultCharacterRes(): Int {
            // defaultIndex lives in the companion, so it is shared by every LoadingLayout; it
            // stays 0 (the qiqi face) until randomizeDefaultIndex first runs.
            return characterDefaultList[defaultIndex]
        }

        /**
         * 随机指定下次要展示的默认表情的角色
         */
        fun randomizeDefaultIndex() {
            // nextInt(size) yields 0..5 for the six faces, so the index always stays in range;
            // hideLoading calls this so the next memory-limited show can pick another face.
            defaultIndex = Random().nextInt(characterDefaultList.size)
        }
    }
    /**
     * Set when the view leaves the window; playFrames checks it so a listener firing late cannot
     * start a new frame animation on a detached view.
     */
    private var detached: Boolean = false

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(
        context,
        attrs,
        0
    )

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        mContext = context
        // Inflated with attachToParent true, so the layout's views become children of this view.
        binding = LoadingLayoutBinding.inflate(LayoutInflater.from(context), this, true)
        rootLayout = binding.loadingBg
        loadingImageView = binding.loadingIcon
        dotTextView = binding.loadingDotText
        loadingDotContainerLayout = binding.loadingContainer

        //平板上额外乘以 0.8 的缩放比例
        loadingImageView.pivotX =
            LegacyAutoLayout.scaleInt(350) * (if (UIUtils.isTablet(context)) 0.8f else 1f)
        // The pivot is the point the character scales from in shrinkAndAdvance and animateIn; on a
        // tablet both coordinates use 0.8 of the scaled value, e.g. scaleInt(350) * 0.8 for X.
        loadingImageView.pivotY =
            LegacyAutoLayout.scaleInt(513) * (if (!UIUtils.isTablet(context)) 1f else 0.8f)

        // Starts the self-rescheduling dot loop right away; it keeps running while the overlay is
        // hidden, until onDetachedFromWindow removes it.
        updateDots()

        // Starts hidden; showLoading is what makes it visible.
        visibility = View.GONE

        // The close icon stays hidden until setOnCloseListener is called.
        binding.closeIcon.visibility = GONE

        val notchSize = NotchScreenUtil.getNotchSize(BBHelper.getApplicationContext())
        // Offsets the close icon from the top-left: the left inset is the notch size, or 20 when
        // getNotchSize returns 0, and the top inset is 15.
        LegacyAutoLayout.applySizeAndInsets(
            binding.closeIcon, 0f, 0f,
            RectF(if (notchSize == 0) 20f else notchSize.toFloat(), 15f, 0f, 0f)
        )
    }

    private var mContext: Context
    private var rootLayout: View
    private var loadingImageView: ImageView
    private var loadingDotContainerLayout: AutoFrameLayout
    private var dotTextView: TextView
    private val binding: LoadingLayoutBinding

    /**
     * Only one AnimatorSet is kept at a time; resetAnimatorSet replaces it before each shrink or
     * grow phase.
     */
    private var animatorSet: AnimatorSet? = null
    private var frameAnimation: FramesSequenceAnimation? = null

    private val characterList = arrayListOf(
        R.array.qiqi_frame_array,
        R.array.miaomiao_frame_array,
        R.array.tutu_frame_array,
        R.array.zhuangzhuang_frame_array,
        R.array.pipi_frame_array,
        R.array.xiaofu_frame_array
    )
    /**
     * Starts at -1 so the first getNextCharacterIndex call returns 0; after index 5 it wraps back
     * to 0, so characters play in list order.
     */
    private var characterIndex = -1
    private fun getNextCharacterIndex(): Int {
        characterIndex++
        if (characterIndex >= characterList.size) {
            characterIndex = 0
        }
        return characterIndex
    }

    /**
     * Becomes true on the first animated show and is not cleared in this class, so later shows
     * resume the loop through animateIn instead of restarting at playFrames.
     */
    private var cycling = false

    override fun showLoading() {
        // A show while already visible and looping does nothing, so repeated calls don't stack
        // animations.
        if (visibility == View.VISIBLE) {
            if (cycling) {
                return
            }
        }
        visibility = View.VISIBLE
        // Low-memory path shows a static image only; cycling stays false, so no frame animation or
        // animator set is created.
        if (ShopManager.INSTANCE.getCallback().needLimitMemoryUsage()) {
            //获取一个默认表情，仅展示静态图片
            loadingImageView.setImageResource(getDefaultCharacterRes())
            return
        } else {
            // Resuming after a hide: both views are set to scale 0 so animateIn grows them from
            // nothing, and the start is posted to run later on the UI thread rather than inside
            // this call.
            if (cycling) {
                rootLayout.scaleX = 0f
                rootLayout.scaleY = 0f
                loadingImageView.scaleX = 0f
                loadingImageView.scaleY = 0f
                this.post {
                    animateIn(characterList[getNextCharacterIndex()])
                }
                return
            }
            // First show: full size, with the qiqi face visible until frames start;
            // getNextCharacterIndex returns 0 here, which is qiqi's frame array.
            rootLayout.scaleX = 1f
            rootLayout.scaleY = 1f
            loadingImageView.scaleX = 1f
            loadingImageView.scaleY = 1f
            loadingImageView.setImageResource(R.drawable.qiqi_default)

            cycling = true
            playFrames(characterList[getNextCharacterIndex()])
        }
    }

    override fun hideLoading() {
        // Already hidden: skip, so randomizeDefaultIndex runs once per hide.
        if (View.GONE == visibility) {
            return
        }
        visibility = View.GONE
        frameAnimation?.stop()
        // Pauses rather than cancels, so hiding does not trigger the set's end listener.
        animatorSet?.pause()

        randomizeDefaultIndex()
    }

    private fun playFrames(resId: Int) {
        if (detached) {
            return
        }
        // The new animation is built before the old one is destroyed, and frameAnimation is then
        // pointed at the new one.
        val newFrameAnim =
            AnimationsContainer.createAnim(loadingImageView, resId, 8);
        frameAnimation?.destroy()
        frameAnimation = newFrameAnim
        // When the sequence stops, the loop continues by shrinking this character away.
        frameAnimation?.setAnimationListener(object : AnimationsContainer.OnAnimationListener {
            override fun AnimationStopped() {
                shrinkAndAdvance()
            }

            override fun onAnimationRepeat() {
            }

            override fun onUpdate(resourceId: Int, bitmap: Bitmap?) {
            }

        })
        frameAnimation?.setOneshot(true)
        frameAnimation?.start()
    }

    //循环更新加载中的省略号
    private fun updateDots() {
        // Cycles "." → ".." → "..." → "."; dots starts empty, so the first call shows ".".
        dots = if ("..." == dots) {
            "."
        } else {
            dots + "."
        }

        dotTextView.text = dots
        // Re-posts itself through dotRunnable every 700 ms; onDetachedFromWindow is the only place
        // that stops it.
        dotTextView.postDelayed(dotRunnable, 700)
    }

    /**
     * Property initializers run before the secondary constructor body, so dotRunnable and dots
     * already exist when the constructor calls updateDots.
     */
    private val dotRunnable = Runnable { updateDots() }
    private var dots = ""

    private fun shrinkAndAdvance() {
        // Shrink phase: the character shrinks over 250 ms, then the background waits 100 ms and
        // shrinks over 150 ms, about 500 ms in total.
        val pvhX = PropertyValuesHolder.ofFloat("scaleX", 1f, 0f)
        val pvhY = PropertyValuesHolder.ofFloat("scaleY", 1f, 0f)
        val background =
            ObjectAnimator.ofPropertyValuesHolder(rootLayout, pvhX, pvhY).setDuration(
                150
            )
        background.startDelay = 100

        val pvhX1 = PropertyValuesHolder.ofFloat("scaleX", 1f, 0f)
        val pvhY1 = PropertyValuesHolder.ofFloat("scaleY", 1f, 0f)
        val character = ObjectAnimator.ofPropertyValuesHolder(loadingImageView, pvhX1, pvhY1)
            .setDuration(250)
        // Clears the previous set first, so its listener cannot react to the cancel.
        resetAnimatorSet()
        animatorSet?.playSequentially(character, background)
        animatorSet?.addListener(object : Animator.AnimatorListener {
            override fun onAnimationCancel(animation: Animator) {
            }

            // Only a natural end reaches here; resetAnimatorSet and onDetachedFromWindow remove
            // listeners before cancelling, so a cancel does not advance the character.
            override fun onAnimationEnd(animation: Animator) {
                animateIn(characterList[getNextCharacterIndex()])
            }

            override fun onAnimationRepeat(animation: Animator) {
            }

            override fun onAnimationStart(animation: Animator) {
            }

        })
        animatorSet?.start()
    }

    private fun animateIn(resId: Int) {
        // Grow phase: the background scales 0→1 over 350 ms, then the character over 300 ms, both
        // overshooting slightly past full size before settling.
        val pvhX = PropertyValuesHolder.ofFloat("scaleX", 0f, 1f)
        val pvhY = PropertyValuesHolder.ofFloat("scaleY", 0f, 1f)
        val background =
            ObjectAnimator.ofPropertyValuesHolder(rootLayout, pvhX, pvhY).setDuration(350)
        background.interpolator = OvershootInterpolator(1.1f)

        val pvhX1 = PropertyValuesHolder.ofFloat("scaleX", 0f, 1f)
        val pvhY1 = PropertyValuesHolder.ofFloat("scaleY", 0f, 1f)
        val character = ObjectAnimator.ofPropertyValuesHolder(loadingImageView, pvhX1, pvhY1)
            .setDuration(300)
        character.interpolator = OvershootInterpolator(1.1f)

        resetAnimatorSet()
        animatorSet?.playSequentially(background, character)
        animatorSet?.addListener(object : Animator.AnimatorListener {

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }

            // Frames start when the set starts, so the character's frames play while the
            // background is still growing and before its own image scales in.
            override fun onAnimationStart(animation: Animator) {
                playFrames(resId)
            }
        })
        animatorSet?.start()
    }

    override fun onDetachedFromWindow() {
        dotTextView.removeCallbacks(dotRunnable)
        detached = true

        // Listeners are removed before cancel, since cancel reports an end and would otherwise
        // start animateIn.
        animatorSet?.removeAllListeners()
        animatorSet?.cancel()
        animatorSet = null

        frameAnimation?.destroy()
        frameAnimation = null
        super.onDetachedFromWindow()
    }

    /**
     * Called at the start of each phase; stopping the old set without its listeners keeps exactly
     * one phase running.
     */
    private fun resetAnimatorSet() {
        animatorSet?.removeAllListeners()
        animatorSet?.cancel()
        animatorSet = AnimatorSet()
    }

    override fun setOnCloseListener(listener: OnClickListener?) {
        LoadingBindings.bindCloseListener(this, listener)
        // The icon becomes visible only once setOnCloseListener is called.
        binding.closeIcon.visibility = VISIBLE
        binding.closeIcon.setOnClickListener(listener)
    }
}
