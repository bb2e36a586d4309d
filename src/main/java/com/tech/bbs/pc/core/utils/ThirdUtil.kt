/*
 * Sends the user on to external apps. joinQQGroup and turnWechat first show a launch-warning
 * dialog through AppLaunchWarningDialogProxyManager. Only the dialog's confirm callback runs the
 * matching Action method, and cancel does nothing. Both entry points return true as soon as the
 * dialog is requested, so their result does not show whether the app opened. The Action methods
 * return false and show a toast when the launch fails.
 */
package com.tech.bbs.pc.core.utils

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import com.tech.bbs.base.proxy.LogUtil
import com.tech.bbs.baseservice.bean.AppLaunchWarningDialogInfo
import com.tech.bbs.baseservice.impl.AppLaunchWarningDialogProxyManager
import com.tech.bbs.baseservice.module.IBBDialogCallback
import com.tech.bbs.utils.ToastUtil

object ThirdUtil {

    fun joinQQGroup(activity: Activity, key: String): Boolean {
        val launchWarningDialogInfo = AppLaunchWarningDialogInfo()
        launchWarningDialogInfo.keyword = "QQ"
        val callback: IBBDialogCallback = object : IBBDialogCallback {
            override fun confirm() {
                joinQQGroupAction(activity, key)
            }

            override fun cancel() {

            }
        }
        AppLaunchWarningDialogProxyManager.get().showDialog(launchWarningDialogInfo, callback, false)
        return true
    }

    fun joinQQGroupAction(activity: Activity, key: String): Boolean {
        val intent = Intent()
        // The key is added unescaped to the end of the fixed URI, and the intent carries only that
        // data URI.
        val url = "mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D$key"
        val uri = Uri.parse(url)
        intent.data = uri
        return try {
            activity.startActivity(intent)
            true
        } catch (e: Exception) {
            ToastUtil.showToastShort("您的设备上还没有安装QQ哦~")
            false
        }
    }

    fun turnWechat(context: Context, wechatNum: String?): Boolean {
        val launchWarningDialogInfo = AppLaunchWarningDialogInfo()
        launchWarningDialogInfo.keyword = "微信"
        val callback: IBBDialogCallback = object : IBBDialogCallback {
            override fun confirm() {
                turnWechatAction(context, wechatNum)
            }

            override fun cancel() {

            }
        }
        AppLaunchWarningDialogProxyManager.get().showDialog(launchWarningDialogInfo, callback, false)
        return true
    }

    /**
     * getPackageInfo throws NameNotFoundException when the package is absent. That exception, like
     * any other, is logged and read as not installed.
     */
    fun isWechatInstalled(context: Context): Boolean {
        return try {
            context.packageManager.getPackageInfo("com.tencent.mm", 0)
            true
        } catch (e: Exception) {
            LogUtil.e(e.message)
            false
        }
    }

    fun turnWechatAction(context: Context, wechatNum: String?): Boolean {
        // The text is copied before the launch is tried, so it stays on the clipboard even when
        // the launch fails.
        if (!wechatNum.isNullOrEmpty()) {
            copyManager(context, wechatNum!!)
        }
        return try {
            // An explicit launcher intent for com.tencent.mm's LauncherUI. FLAG_ACTIVITY_NEW_TASK
            // lets it start from a context that is not an Activity. Only ActivityNotFoundException
            // is caught here, so other exceptions reach the caller.
            val intent = Intent(Intent.ACTION_MAIN)
            val cmp = ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI")
            intent.addCategory(Intent.CATEGORY_LAUNCHER)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.component = cmp
            context.startActivity(intent)
            true
        } catch (e: ActivityNotFoundException) {
            LogUtil.e(e.message)
            Toast.makeText(context, "检查到您手机没有安装微信，请安装后使用该功能", Toast.LENGTH_SHORT).show()
            false
        }
    }

    fun copyManager(context: Context, copyText: String?) {
        //获取剪贴板管理器：
        val cm = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val mClipData = ClipData.newPlainText("Label", copyText)
        //将ClipData内容放到系统剪贴板里。
        cm.setPrimaryClip(mClipData)
        // The confirmation toast is shown on every call, including when copyText is null.
        Toast.makeText(context, "已复制到剪切板", Toast.LENGTH_SHORT).show()
    }
}
