/*
 * Gives RewardDialogBase a content view that is inflated once, on first use, from the
 * quit-reward-check layout, so the base dialog's button and back handling apply unchanged.
 */
package com.quanevan.plugin.adbase.rewardvideo.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import com.quanevan.plugin.adbase.R

class AdmobQuitRewardCheckDialog(context: Context, private val onCLose: (isClose: Boolean) -> Unit) : RewardDialogBase(context, onCLose) {

    /**
     * Lazy, so every getContentView call returns the same inflated view.
     */
    private val contentLazy = lazy {
        LayoutInflater.from(context).inflate(R.layout.adbase_admob_native_dialog_quit_reward_check, null)
    }

    override fun getContentView(): View {
        return contentLazy.value
    }
}
