/*
 * Shows debug entry points over the app: a tag with version, channel, branch and release time, a
 * draggable floating button, a quick-action panel and a bottom message bar. Construction runs
 * refreshInfo, then bindListeners, then onInit. The floating button's unfoldFun and the panel's
 * foldFun hand control back and forth. Messages flow through setBottomCenterText, revealBottomText
 * and scheduleHide, which share messageAnimator.
 */
package com.tech.bbs.ds.ui.widget

import android.animation.Animator
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.RelativeLayout
import android.widget.Toast
import com.tech.bbs.base.BBHelper
import com.tech.bbs.ds.DebugInfoManager
import com.tech.bbs.ds.core.R
import com.tech.bbs.ds.core.databinding.DsLayoutEntranceBinding
import com.tech.bbs.ds.utils.DSIPC
import com.tech.bbs.ds.utils.DebugConfig

class EntranceLayout(context: Context) :
    RelativeLayout(context) {

    private val binding: DsLayoutEntranceBinding =
        DsLayoutEntranceBinding.inflate(LayoutInflater.from(context), this, true)

    val relContainer: RelativeLayout get() = binding.relContainer


    /**
     * Running slide animation of the bottom bar, or null when idle; each reveal or hide cancels it
     * before starting its own.
     */
    var messageAnimator: ObjectAnimator? = null

    /**
     * Taps still needed on the tag; with lastTapTime it forms a 1200 ms window counted from the
     * first tap.
     */
    private var tapCount = 0
    private var lastTapTime = 0L

    init {
        refreshInfo()
        bindListeners()
        onInit()
    }


    companion object VersionHelper {
        /**
         * Returns an empty string when the package lookup fails; because of the string
         * concatenation, a null version name shows as the text null.
         */
        fun getVersionName(context: Context): String {
            var versionName = ""
            val packageManager = context.packageManager
            //获取包对象信息
            try {
                val packInfo = packageManager.getPackageInfo(context.packageName, 0)
                versionName = "" + packInfo.versionName
            } catch (e: PackageManager.NameNotFoundException) {
                e.printStackTrace()
            }
            //返回版本号
            return versionName
        }

        fun openDsHome() {
            DSIPC.toDsHomeActivity()
        }
    }

    fun log(log: String) {

    }

    /**
     * Tag colour follows BBHelper.isExternalStorage, and the tag is fully shown or fully
     * transparent per DebugConfig.isDebugVisible; call it again to pick up changed values.
     */
    fun refreshInfo() {
        if (BBHelper.isExternalStorage()) {
            binding.linTag.setBackgroundResource(R.color.ds_color_debug)
        } else {
            binding.linTag.setBackgroundResource(R.color.ds_color_release)
        }
        if (DebugConfig.isDebugVisible()) {
            binding.relTag.alpha = 1f
        } else {
            binding.relTag.alpha = 0f
        }
        binding.tvVersion.text = VersionHelper.getVersionName(BBHelper.getApplicationContext())
        binding.tvChannel.text = DebugInfoManager.getChannel()
        binding.tvBranch.text = DebugInfoManager.getFastBranch()
        binding.tvTime.text = DebugInfoManager.getReleaseTime()
    }


    fun onInit() {

    }

    /**
     * When the bar is already visible, this only calls scheduleHide, which cancels the pending
     * hide and restarts its 3000 ms delay.
     */
    fun revealBottomText() {
        if (binding.tvBottomCenter.visibility == View.VISIBLE) {
            scheduleHide()
            return
        }
        binding.tvBottomCenter.post {
            binding.tvBottomCenter.visibility = View.VISIBLE

            messageAnimator?.let {
                // Listeners go first because cancel also fires onAnimationEnd, which would
                // otherwise hide the bar or schedule another hide.
                it.removeAllListeners()
                it.cancel()
                messageAnimator = null
            }

            messageAnimator =
                ObjectAnimator.ofFloat(
                    binding.tvBottomCenter,
                    "translationY",
                    binding.tvBottomCenter.translationY,
                    0f
                ).apply {
                    duration = 150
                    addListener(object : Animator.AnimatorListener {
                        override fun onAnimationStart(animation: Animator) {}
                        override fun onAnimationEnd(animation: Animator) {
                            messageAnimator = null
                            scheduleHide()
                        }

                        override fun onAnimationCancel(animation: Animator) {}
                        override fun onAnimationRepeat(animation: Animator) {}
                    })
                    start()
                }
        }
    }

    /**
     * Slides the bar down by its own height after a 3000 ms pause, over 150 ms, then marks it
     * GONE; it returns at once if already gone.
     */
    fun scheduleHide() {
        if (binding.tvBottomCenter.visibility == View.GONE) {
            return
        }
        binding.tvBottomCenter.post {

            messageAnimator?.let {
                it.removeAllListeners()
                it.cancel()
                messageAnimator = null
            }

            messageAnimator =
                ObjectAnimator.ofFloat(
                    binding.tvBottomCenter,
                    "translationY",
                    binding.tvBottomCenter.translationY,
                    binding.tvBottomCenter.height.toFloat()
                ).apply {
                    duration = 150
                    startDelay = 3000
                    addListener(object : Animator.AnimatorListener {
                        override fun onAnimationStart(animation: Animator) {}
                        override fun onAnimationEnd(animation: Animator) {
                            binding.tvBottomCenter.visibility = View.GONE
                            messageAnimator = null
                        }

                        override fun onAnimationCancel(animation: Animator) {}
                        override fun onAnimationRepeat(animation: Animator) {}
                    })
                    start()
                }
        }
    }

    /**
     * Posting lets any thread call this; each call replaces the text and restarts the hide
     * countdown.
     */
    fun setBottomCenterText(text: String?) {
        try {
            binding.tvBottomCenter.post {
                binding.tvBottomCenter.text = text
                revealBottomText()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun bindListeners() {
        binding.vDialog.setOnClickListener {
            DebugInfoManager.showDialog(context)
        }


        // A tap more than 1200 ms after the recorded start sets the count to 3 and shows a hint;
        // later taps subtract one, so taps at 0, 300, 600 and 900 ms give 3, 2, 1, 0 and open the
        // debug home. Returning false leaves the event unconsumed.
        binding.linTag.setOnTouchListener { v, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                if (System.currentTimeMillis() - lastTapTime > 1200) {
                    tapCount = 3
                    lastTapTime = System.currentTimeMillis()
                    Toast.makeText(context, "连续点击3次打开调试界面", Toast.LENGTH_SHORT).show()
                } else {
                    tapCount--
                    if (tapCount == 0) {
                        VersionHelper.openDsHome()
                    }
                }
            }
            false
        }
        // Runs once the floating button has collapsed. With no widgets it shows the dialog and
        // restores the button; otherwise the panel opens at the button's centre, taken as
        // translation plus half its size.
        binding.vFloatingLayout.unfoldFun = {
            if (DebugInfoManager.getWidgets().isEmpty()) {
                DebugInfoManager.showDialog(context)
                binding.vFloatingLayout.expand()
            } else {
                val centerX: Float =
                    binding.vFloatingLayout.translationX + binding.vFloatingLayout.width / 2f
                val centerY =
                    binding.vFloatingLayout.translationY + binding.vFloatingLayout.height / 2f
                binding.vOuickActionLayout.showAt(centerX, centerY)
            }
        }
        // Closing the panel brings the floating button back.
        binding.vOuickActionLayout.foldFun = {
            binding.vFloatingLayout.expand()
        }

        // Places the button at its saved position once layout has sized it.
        binding.vFloatingLayout.schedulePositionClamp()
    }

}
