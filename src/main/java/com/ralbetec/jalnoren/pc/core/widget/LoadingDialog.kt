/*
 * Shows a loading dialog in the PcBaseDialog theme, with its content inflated through view
 * binding; tapping outside the dialog does not dismiss it.
 */
package com.ralbetec.jalnoren.pc.core.widget

import android.content.Context

import androidx.core.view.isVisible

import com.tech.bbs.baseservice.template.BaseDialog
import com.tech.bbs.pc.core.R
import com.tech.bbs.pc.core.databinding.PcDialogLoadingBinding

class LoadingDialog : BaseDialog {

    private val binding: PcDialogLoadingBinding

    constructor(context: Context) : this(context, null)

    constructor(context: Context, msg: String?) : super(context, R.style.PcBaseDialog) {
        binding = PcDialogLoadingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setCanceledOnTouchOutside(false)

        // The message view is made visible only when a message is given; with null it keeps the
        // visibility the layout declares.
        if (msg != null) {
            with(binding.tv) {
                isVisible = true
                text = msg
            }
        }
    }
}
