/*
 * Base class for the reward-video quit-check dialogs. Subclasses supply the content view, and
 * onCreate wires three of its views to dismiss the dialog and pass a boolean to the constructor's
 * callback. The close icon, the continue row and the back key pass false, and only the close-video
 * row passes true.
 */
package com.quanevan.plugin.adbase.rewardvideo.dialog

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import com.quanevan.plugin.adbase.R
import com.taldavex.magina.autolayout.widget.AutoRelativeLayout
import com.tech.bbs.baseservice.template.BaseDialog

abstract class RewardDialogBase(context: Context, private val onCLose: (isClose: Boolean) -> Unit) : BaseDialog(context) {

    /**
     * Called once by setContentView and once for each button lookup, so it must return the same
     * view instance. That view needs the ids close_iv, continue_video_ll and close_video_ll.
     */
    abstract fun getContentView(): View

    override fun onBackPressed() {
        dismissAndNotify(isClose = false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getContentView())
        getContentView().findViewById<ImageView>(R.id.close_iv).setOnClickListener {
            dismissAndNotify(isClose = false)
        }
        getContentView().findViewById<AutoRelativeLayout>(R.id.continue_video_ll).setOnClickListener {
            dismissAndNotify(isClose = false)
        }
        getContentView().findViewById<AutoRelativeLayout>(R.id.close_video_ll).setOnClickListener {
            dismissAndNotify(isClose = true)
        }

    }

    /**
     * When an owner activity is set, the result is delivered only if it is neither destroyed nor
     * finishing. Without one, it is always delivered, even if dismiss throws.
     */
    private fun dismissAndNotify(isClose: Boolean) {
        if (null == ownerActivity) {
            try {
                dismiss()
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                onCLose(isClose)
            }
        } else {
            if (null != ownerActivity && !ownerActivity!!.isDestroyed && null != ownerActivity && !ownerActivity!!.isFinishing) {
                dismiss()
                onCLose(isClose)
            }
        }
    }
}
