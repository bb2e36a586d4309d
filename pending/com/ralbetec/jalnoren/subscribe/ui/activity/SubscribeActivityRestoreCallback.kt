/*
 * Handles the result of restoring purchases from SubscribeActivity; an instance serves as the
 * (status, message) callback. It logs every status and shows a restore dialog for success, failure
 * or a missing connection. Any other status is only logged.
 */
package com.ralbetec.jalnoren.subscribe.ui.activity

import com.ralbetec.jalnoren.subscribe.base.bean.enums.SubscribePayStatus
import com.ralbetec.jalnoren.subscribe.helper.SubscribeManager2
import com.ralbetec.jalnoren.subscribe.helper.SubscribeDialogHelper
import com.ralbetec.jalnoren.subscribe.ui.dialog.SubscribeDialogs
import com.ralbetec.jalnoren.subscribe.util.SubscribeLogger

internal class SubscribeActivityRestoreCallback(
    private val activity: SubscribeActivity
) : (SubscribePayStatus, String?) -> Unit {

    override fun invoke(status: SubscribePayStatus, msg: String?) {
        SubscribeLogger.log("SubscribeActivity", status.des)
        when (status) {
            // Only success notifies the external listener, and it does so before its dialog is
            // shown.
            SubscribePayStatus.SUCCESS -> {
                //外部回调
                SubscribeManager2.getListener()?.onRestoreSuccess()

                SubscribeDialogHelper.getInstance().show(activity, "",
                    SubscribeDialogs.DialogType.restoreSuccessType,
                    null
                )
            }

            // If no message is given, the failure dialog is shown with empty text; the
            // missing-connection case below works the same way.
            SubscribePayStatus.FAIL -> {
                SubscribeDialogHelper.getInstance().show(activity, msg ?: "",
                    SubscribeDialogs.DialogType.restoreFailType,
                    null
                )
            }

            SubscribePayStatus.NO_CONNECTED -> {
                SubscribeDialogHelper.getInstance().show(activity, msg ?: "",
                    SubscribeDialogs.DialogType.restoreNoConnectType,
                    null
                )
            }

            else -> {}
        }
    }
}
