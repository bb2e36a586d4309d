/*
 * Wires the agreement bar found in the activity's layout. It fills in the title and button texts
 * from the bean, opens the agreement pages from the two links, and forwards the agree and disagree
 * clicks to the given callbacks. The visibility property reads and writes the bar's root view
 * directly.
 */
package com.tech.bbs.agreement.core.widget

import android.app.Activity
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.tech.bbs.agreement.core.R
import com.tech.bbs.agreement.core.bean.AgreementBean2
import com.tech.bbs.baseservice.impl.AgreementManager

/**
 * The confirmation screen's bar: the agreement notice with links to the privacy policy and the
 * user agreement, and the agree / disagree buttons. Agree calls onConfirm; disagree calls
 * onRefuse, which shows the second-chance dialog.
 */
class AgreementBottomBar(
    activity: Activity,
    bean: AgreementBean2,
    onConfirm: () -> Unit,
    onRefuse: () -> Unit
) {
    /**
     * The !! makes construction throw at once if the activity's layout has no agreement_bottom_bar
     * view.
     */
    private val root: View = activity.findViewById<View>(R.id.agreement_bottom_bar)!!

    var visibility: Int
        get() = root.visibility
        set(value) {
            root.visibility = value
        }

    init {
        // Empty texts in the bean keep whatever text the layout already has.
        if (!TextUtils.isEmpty(bean.title)) {
            root.findViewById<TextView>(R.id.agreement_tv_title)!!.text = bean.title
        }
        val agree = root.findViewById<TextView>(R.id.agreement_tv_agree)!!
        if (!TextUtils.isEmpty(bean.confirmText)) {
            agree.text = bean.confirmText
        }
        val disagree = root.findViewById<TextView>(R.id.agreement_tv_disagree)!!
        if (!TextUtils.isEmpty(bean.cancelText)) {
            disagree.text = bean.cancelText
        }
        root.findViewById<View>(R.id.agreement_tv_privacy)!!.setOnClickListener {
            AgreementManager.get().showAgreement(1).asTitleView(null).show(activity)
        }
        root.findViewById<View>(R.id.agreement_tv_user)!!.setOnClickListener {
            AgreementManager.get().showAgreement(2).asTitleView(null).show(activity)
        }
        agree.setOnClickListener { onConfirm() }
        disagree.setOnClickListener { onRefuse() }
    }
}
