/*
 * Shows the quit-reward-check dialog using the same flow as RewardDialogBase. It inflates its
 * layout once, then the close icon, the continue row and the back key dismiss it and report false,
 * while the close-video row reports true. Its own private dismissAndNotify handles these paths, so
 * the base class's private copy is not used by them.
 */
package com.quanevan.plugin.adbase.rewardvideo.dialog

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import com.quanevan.plugin.adbase.R
import com.taldavex.magina.autolayout.widget.AutoRelativeLayout

class QuitRewardCheckDialog(context: Context, private val onCLose: (isClose: Boolean) -> Unit) : RewardDialogBase(context, onCLose) {

    private val contentLazy = lazy {
        LayoutInflater.from(context).inflate(R.layout.adbase_dialog_quit_reward_check, null)
    }

    override fun getContentView(): View {
        return contentLazy.value
    }

    override fun onBackPressed() {
        dismissAndNotify(isClose = false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // getContentView returns the same lazily inflated view, so the lookups below find the
        // buttons in the view that is shown.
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

    private fun dismissAndNotify(isClose: Boolean) {
        // Without an owner activity, any exception from dismiss is printed and the finally block
        // still reports the choice.
        if (null == ownerActivity) {
            try {
                dismiss()
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                onCLose(isClose)
            }
        } else {
            // With an owner activity that is destroyed or finishing, neither the dismiss nor the
            // callback happens, so the caller gets no result.
            if (null != ownerActivity && !ownerActivity!!.isDestroyed && null != ownerActivity && !ownerActivity!!.isFinishing) {
                dismiss()
                onCLose(isClose)
            }
        }
    }

}
