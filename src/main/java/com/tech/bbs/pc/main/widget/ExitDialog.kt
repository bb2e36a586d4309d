/*
 * A two-button confirmation dialog that reports the user's choice to a ChoseListener and then
 * closes. Both buttons get the click scale and sound effect. Both are also set to one shared
 * width: the wider button's text plus its horizontal padding. A back press or outside touch goes
 * through cancel(), which also reports a cancel.
 */
package com.tech.bbs.pc.main.widget

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.tech.bbs.pc.core.presenter.BasePresenter
import com.tech.bbs.pc.core.widget.BaseDialog
import com.tech.bbs.pc.main.databinding.PcDialogMainExitBinding
import com.tech.bbs.pc.main.listener.ChoseListener
import com.tech.bbs.utils.BBAnimatorUtil
import kotlin.math.roundToInt

class ExitDialog(context: Context, private val listener: ChoseListener) : BaseDialog<BasePresenter<*>>(context) {

    private val binding: PcDialogMainExitBinding = PcDialogMainExitBinding.inflate(layoutInflater)

    override fun getDialogMainView(): View = binding.layoutRoot

    override fun isEnablePendingTransition(): Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        BBAnimatorUtil.setClickScaleAndSound(binding.tvConfirm)
        binding.tvConfirm.setOnClickListener(this::onConfirmClick)
        BBAnimatorUtil.setClickScaleAndSound(binding.tvCancel)
        binding.tvCancel.setOnClickListener(this::onCancelClick)
        // Example: texts measuring 80 and 120 px, each with 20 px of padding on both sides, give
        // 120 and 160, so both buttons are set to 160.
        val confirmTextWidth = measureTextWidth(binding.tvConfirm).coerceAtLeast(measureTextWidth(binding.tvCancel))
        val buttonWidth = confirmTextWidth.roundToInt()
        binding.tvConfirm.setWidth(buttonWidth)
        binding.tvCancel.setWidth(buttonWidth)
    }

    private fun measureTextWidth(textView: TextView): Float {
        val text = textView.text.toString()
        val textWidth = textView.paint.measureText(text)
        return textWidth + textView.paddingStart + textView.paddingEnd
    }

    private fun onCancelClick(view: View) {
        listener.cancel()
        dismiss()
    }

    private fun onConfirmClick(view: View) {
        listener.confirm()
        dismiss()
    }

    /**
     * The button handlers call dismiss(), which does not route through cancel(), so the cancel
     * button reports only once.
     */
    override fun cancel() {
        super.cancel()
        listener.cancel()
    }
}
