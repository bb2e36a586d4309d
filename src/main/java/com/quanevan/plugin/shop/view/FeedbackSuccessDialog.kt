/*
 * Shows a confirmation dialog without background dimming that closes itself 1500 ms after
 * creation, or sooner when its container is tapped.
 */
package com.quanevan.plugin.shop.view

import android.content.Context
import android.os.Bundle

import com.quanevan.plugin.shop.R
import com.quanevan.plugin.shop.databinding.MemberDialogCustomerFeedbackSuccessBinding
import com.tech.bbs.baseservice.template.BaseDialog

class FeedbackSuccessDialog(context: Context) : BaseDialog(context, R.style.Dialog) {
    private lateinit var mBinding: MemberDialogCustomerFeedbackSuccessBinding

    private fun initViews() {
        window?.setDimAmount(0f)
        // The delayed dismiss is posted on the container view, so it stays queued even when a tap
        // has already closed the dialog.
        mBinding.container.postDelayed({ dismiss() }, 1500)
        mBinding.container.setOnClickListener { dismiss() }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = MemberDialogCustomerFeedbackSuccessBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        initViews()
    }
}
