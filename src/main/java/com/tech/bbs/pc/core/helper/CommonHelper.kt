/*
 * Groups small app-wide helpers: a click throttle that keeps the last accepted click time as
 * shared state, timestamp formatting, a tablet check, opening a URL and a no-network toast. The
 * last three use BBHelper's application context and return early when it is null.
 */
package com.tech.bbs.pc.core.helper

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import com.tech.bbs.base.BBHelper
import com.tech.bbs.pc.core.R
import com.tech.bbs.utils.ToastUtil
import java.text.SimpleDateFormat
import java.util.Date

//通用助手（方法都写进来）
object CommonHelper {

    // 上次点击时间
    private var lastClickTime: Long = 0

    /**
     * 是否快速点击
     */
    fun isFastClick(): Boolean {
        val now = System.currentTimeMillis()
        val timeD: Long = now - lastClickTime
        // Within 1–799 ms of the last accepted click the call returns true without updating
        // lastClickTime, so the window counts from that click: accepted at 1000, a call at 1500 is
        // fast and one at 1900 is not.
        if (timeD in 1..799) {//1-799毫秒内
            return true
        }
        lastClickTime = now
        return false
    }

    /**
     * 格式化时间戳
     * @param timestamp 毫秒的时间戳
     */
    fun formatTimestamp(format: String, timestamp: String): String? {
        return try {
            val dateFormat = SimpleDateFormat(format)
            // A non-numeric timestamp makes toLong throw, so the result is an empty string rather
            // than null.
            val time = Date(timestamp.toLong())
            dateFormat.format(time)
        } catch (e: Throwable) {
            e.printStackTrace()
            ""
        }
    }

    /**
     * 是否是平板
     */
    fun isTablet(): Boolean {
        val context: Context = BBHelper.getApplicationContext() ?: return false
        return context.resources?.configuration?.screenLayout?.and(Configuration.SCREENLAYOUT_SIZE_MASK)!!>= Configuration.SCREENLAYOUT_SIZE_LARGE
    }

    /**
     * 打开网页
     */
    fun openUrl(url:String){
        val context = BBHelper.getApplicationContext() ?: return
        try {
            if (url.isNotEmpty()) {
                val intent = Intent()
                intent.action = Intent.ACTION_VIEW
                // The application context is not an Activity, so the activity must be started in a
                // new task.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intent.data = Uri.parse(url)
                context.startActivity(intent)
            }
        }catch (e:Exception){
            e.printStackTrace()
        }

    }

    /**
     * 显示无网络toast
     */
    fun showNoNetToast(){
        val context = BBHelper.getApplicationContext() ?: return
        val tip = context.getString(R.string.pc_common_no_net)
        ToastUtil.showToastLong(tip)
    }

}
