/*
 * Handles the outcome of a purchase started from SubscribeActivity; an instance serves as the
 * (status, message) callback. Each call dismisses the loading dialog and builds analytics fields
 * from the selected product and its Google billing entry. For the statuses it handles, it reports
 * a pay event and shows a matching dialog. Retry dialogs log a retry and call
 * SubscribeManager2.pay again with the same payBean. Success also marks payment finished, hides
 * the unsubscribed layout and refreshes the activity.
 */
package com.ralbetec.jalnoren.subscribe.ui.activity

import android.app.Activity
import android.view.View
import com.ralbetec.android.account.ordercenter.bean.VipPackageInfoBean
import com.ralbetec.jalnoren.subscribe.R
import com.ralbetec.jalnoren.subscribe.analysis.PayAnalytics
import com.ralbetec.jalnoren.subscribe.base.bean.SubscribeEventBean
import com.ralbetec.jalnoren.subscribe.base.bean.enums.SubscribePayStatus
import com.ralbetec.jalnoren.subscribe.bean.SubscribePayBean
import com.ralbetec.jalnoren.subscribe.bean.SubscribeProductBean
import com.ralbetec.jalnoren.subscribe.bean.SubscribeProductGoogleBean
import com.ralbetec.jalnoren.subscribe.bean.enums.SubscribeActionType
import com.ralbetec.jalnoren.subscribe.helper.SubscribeManager2
import com.ralbetec.jalnoren.subscribe.helper.SubscribeDialogHelper
import com.ralbetec.jalnoren.subscribe.ui.dialog.SubscribeDialogs
import com.ralbetec.jalnoren.subscribe.util.PriceFormatter
import com.ralbetec.jalnoren.subscribe.util.SubscribeLogger
import com.taldavex.magina.autolayout.widget.AutoLinearLayout

/**
 * thisApply is used only as a source of resources for the already-subscribed message. bean feeds
 * the retry analytics, and payBean, which may be null, is handed back to pay on each retry.
 */
internal class SubscribeActivityPayCallback(
    private val activity: SubscribeActivity,
    private val selectData: SubscribeProductBean,
    private val selectDataGoogle: SubscribeProductGoogleBean,
    private val thisApply: AutoLinearLayout,
    private val bean: SubscribeEventBean,
    private val payBean: SubscribePayBean?,
) : (SubscribePayStatus, String?) -> Unit {

    override fun invoke(status: SubscribePayStatus, msg: String?) {
        SubscribeLogger.log("SubscribeActivity", status.des)
        // This runs for every status, so the loading dialog closes even when the status falls
        // through to the empty else branch.
        activity.loadingDialog?.dismiss()

        //打点信息
        val pi: VipPackageInfoBean? = selectData.vipPackage
        // Without a VIP package, both the id and the name are reported as null.
        val productId: String? = pi?.packageID?.toString()
        val productName: String? = pi?.name
        val payType: String? = selectDataGoogle.priceTag
        // Missing billing details report a price of 0 micros; the formatted value of this number
        // is what every analytics call below receives.
        val priceMicros: Long = selectDataGoogle.currentBilling?.priceAmountMicros ?: 0L

        when (status) {
            SubscribePayStatus.SUCCESS -> {
                //打点 Pay Success
                PayAnalytics.paySuccess(productId, productName, payType, PriceFormatter.format(priceMicros))

                //外部回调
                SubscribeManager2.getListener()?.onPaySuccess()

                // Payment is marked finished in the manager before the dialog is shown and the
                // refresh starts.
                SubscribeManager2.setPayFinished(true)
                // The unsubscribed section is hidden at once instead of waiting for refreshState.
                if (activity.binding.layoutUnsubscribed.visibility == View.VISIBLE) {
                    activity.binding.layoutUnsubscribed.visibility = View.GONE
                }
                SubscribeDialogHelper.getInstance().show(activity, "",
                    SubscribeDialogs.DialogType.successType,
                    null
                )
                //支付成功后刷新状态
                activity.refreshState(true) {
                    // RESULT_OK is set only inside the lambda handed to refreshState, not directly
                    // on success.
                    activity.setResult(Activity.RESULT_OK)
                }
            }

            // The message from billing is reported, with the action type's description as
            // fallback. The retry dialog records a retry and then starts the same purchase again.
            SubscribePayStatus.FAIL -> {
                //打点 Pay Failed
                PayAnalytics.payFailed(
                    SubscribePayStatus.FAIL,
                    msg ?: SubscribeActionType.PAY_FAIL.des,
                    productId, productName, payType, PriceFormatter.format(priceMicros)
                )
                //重试
                SubscribeDialogHelper.getInstance().show(activity, msg ?: "",
                    SubscribeDialogs.DialogType.retryType,
                    SubscribeDialogHelper.OnClickListener {
                        PayAnalytics.payTried(bean)
                        SubscribeManager2.pay(activity, payBean)
                    })
            }

            // A missing connection is still reported with the FAIL status. It is told apart only
            // by its fallback description and by the connect-retry dialog type.
            SubscribePayStatus.NO_CONNECTED -> {//未连接google
                //打点 Pay Failed
                PayAnalytics.payFailed(
                    SubscribePayStatus.FAIL,
                    msg ?: SubscribeActionType.NOT_CONNECTED.des,
                    productId, productName, payType, PriceFormatter.format(priceMicros)
                )
                //重试
                SubscribeDialogHelper.getInstance().show(activity, msg ?: "",
                    SubscribeDialogs.DialogType.connectRetryType,
                    SubscribeDialogHelper.OnClickListener {
                        PayAnalytics.payTried(bean)
                        SubscribeManager2.pay(activity, payBean)
                    })
            }

            // A failed verification is reported but shows no dialog and offers no retry.
            SubscribePayStatus.VERIFY_FAIL -> {
                //打点 Pay Failed（验证失败，不重试）
                PayAnalytics.payFailed(
                    SubscribePayStatus.FAIL,
                    msg ?: SubscribeActionType.PAY_FAIL.des,
                    productId, productName, payType, PriceFormatter.format(priceMicros)
                )
            }

            // Cancel ignores msg in both the analytics call and the dialog, but still offers a
            // retry.
            SubscribePayStatus.CANCEL -> {
                //打点 Pay Failed
                PayAnalytics.payFailed(
                    SubscribePayStatus.CANCEL,
                    SubscribeActionType.CANCEL.des,
                    productId, productName, payType, PriceFormatter.format(priceMicros)
                )
                //重试
                SubscribeDialogHelper.getInstance().show(activity, "",
                    SubscribeDialogs.DialogType.retryType,
                    SubscribeDialogHelper.OnClickListener {
                        PayAnalytics.payTried(bean)
                        SubscribeManager2.pay(activity, payBean)
                    })
            }

            // Already subscribed is reported with its own status and shows a fixed localized
            // message, with no retry offered.
            SubscribePayStatus.HAVE_SUBSCRIBED -> {
                //打点 Pay Failed
                PayAnalytics.payFailed(
                    SubscribePayStatus.HAVE_SUBSCRIBED,
                    SubscribeActionType.HAVE_SUBSCRIBED.des,
                    productId, productName, payType, PriceFormatter.format(priceMicros)
                )
                //已经支付
                SubscribeDialogHelper.getInstance().show(
                    activity, thisApply.resources.getString(R.string.subs_have_subscribed),
                    SubscribeDialogs.DialogType.haveSubscribedType,
                    null
                )
            }

            else -> {}
        }
    }
}
