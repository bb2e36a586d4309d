/*
 * Decides at startup whether to show a login dialog or try a silent third-party login, using two
 * timestamps stored through SpUtil. show() picks the path through shouldShowLoginTip().
 * promptLogin stores the prompt time before it opens the dialog on the UI thread, and a cancelled
 * auto-login stores the cancel time. Every callback outcome of either path calls onEnd, and
 * resetLoginTips clears both timestamps.
 */
package com.quanevan.helper

import android.content.Context
import com.quanevan.utils.SpUtil
import com.tech.bbs.baseservice.impl.ConfigManager
import com.tech.bbs.overseas.account.base.AccountManager
import com.tech.bbs.overseas.account.base.callback.RequestCallback
import com.tech.bbs.utils.HandlerUtil
import com.tech.bbs.utils.TimeUtil

object LoginTipHelper {

    /**
     * 开场时的登录提示：满足条件时弹登录框，否则尝试自动登录；两种情况结束后都调用一次 onEnd。
     */
    fun show(context: Context, onEnd: () -> Unit) {
        if (shouldShowLoginTip()) {
            promptLogin(context, onEnd)
        } else {
            tryAutoLogin(context, onEnd)
        }
    }

    /**
     * True only for a logged-out user who has not been prompted today and who cancelled a login on
     * an earlier day; a zero cancel time, meaning no cancel was ever recorded, gives false.
     * Example: a cancel recorded yesterday with no prompt today returns true.
     */
    fun shouldShowLoginTip(): Boolean {
        if (AccountManager.data.isLogin) {
            return false
        }
        val currentTimeMillis = System.currentTimeMillis()
        val isSameDay = TimeUtil.isSameDayOfMillis(
            currentTimeMillis,
            SpUtil.getLong("ACCOUNT_LOGIN_TIP_EXPLORE_TIME", 0L)
        )
        if (isSameDay) {
            return false
        }
        val cancelLoginTime = SpUtil.getLong("ACCOUNT_USER_CANCEL_LOGIN_TIME", 0L)
        return cancelLoginTime > 0 && !TimeUtil.isSameDayOfMillis(
            currentTimeMillis,
            cancelLoginTime
        )
    }

    private fun hasCancelledLogin(): Boolean {
        return SpUtil.getLong("ACCOUNT_USER_CANCEL_LOGIN_TIME", 0L) > 0L
    }

    fun resetLoginTips() {
        SpUtil.remove("ACCOUNT_USER_CANCEL_LOGIN_TIME")
        SpUtil.remove("ACCOUNT_LOGIN_TIP_EXPLORE_TIME")
    }

    fun tryAutoLogin(context: Context, onEnd: () -> Unit) {
        val isAutoLogin = ConfigManager.getInstance().getConfig(
            "matrix_Account_Config",
            "isAutoLogin",
            false,
            Boolean::class.javaPrimitiveType
        )
        // A recorded cancel, even one from an earlier day, blocks auto-login until resetLoginTips
        // clears it.
        if (!isAutoLogin || AccountManager.data.isLogin || hasCancelledLogin()) {
            onEnd()
        } else {
            AccountManager.accountBusiness.thirdLoginAuto(context, object : RequestCallback<Any> {
                override fun onSuccess(data: Any) {
                    onEnd()
                }
                override fun onFail(message: String?) {
                    onEnd()
                }
                override fun onCancel() {
                    recordLoginCancel()
                    onEnd()
                }
            })
        }
    }

    fun promptLogin(context: Context, onEnd: () -> Unit)  {
        // The time is stored before the dialog shows, so shouldShowLoginTip returns false for the
        // rest of the day.
        SpUtil.putLong("ACCOUNT_LOGIN_TIP_EXPLORE_TIME", System.currentTimeMillis())
        HandlerUtil.runOnUiThread {
            showLoginDialog(context, onEnd)
        }
    }

    fun recordLoginCancel() {
        SpUtil.putLong("ACCOUNT_USER_CANCEL_LOGIN_TIME", System.currentTimeMillis())
    }

    private fun showLoginDialog(context: Context, onEnd: () -> Unit) {
        AccountManager.ui.login(context).setListener(object : RequestCallback<Any> {
            override fun onSuccess(data: Any) {
                onEnd()
            }

            override fun onFail(message: String?) {
                onEnd()
            }

            // Unlike a cancel during auto-login, cancelling this dialog does not call
            // recordLoginCancel.
            override fun onCancel() {
                onEnd()
            }
        }).show()
    }
}
