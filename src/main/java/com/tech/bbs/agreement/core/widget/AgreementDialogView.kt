package com.tech.bbs.agreement.core.widget

import android.app.Activity
import android.view.View
import com.tech.bbs.agreement.core.R
import com.tech.bbs.agreement.core.bean.AgreementBean2

/**
 * The second chance after disagreeing: it explains that the app cannot be used without the
 * agreement. Back calls onBack (the bar shows again); exit calls onExit (the screen answers
 * "refused"). Hidden until the bar's disagree button shows it.
 */
class AgreementDialogView(
    activity: Activity,
    bean: AgreementBean2,
    onBack: () -> Unit,
    onExit: () -> Unit
) {
    private val root: View = activity.findViewById<View>(R.id.agreement_dialog)!!

    var visibility: Int
        get() = root.visibility
        set(value) {
            root.visibility = value
        }

    init {
        root.visibility = View.GONE
        root.findViewById<View>(R.id.agreement_tv_back)!!.setOnClickListener { onBack() }
        root.findViewById<View>(R.id.agreement_tv_exit)!!.setOnClickListener { onExit() }
    }
}
