/*
 * Sends debug messages through LogUtil.d under one fixed tag, or that tag plus "_" and a sub-tag.
 */
package com.quanevan.plugin.announcement.utils

import com.tech.bbs.base.proxy.LogUtil

object AnnouncementLogger {

    private val TAG = "Bbs_Announcement";
    fun logDebug(msg: String) {
        LogUtil.d(TAG, msg)
    }
    fun logDebugWithTag(secondTAg: String,msg: String) {
        LogUtil.d("${TAG}_${secondTAg}", msg)
    }
}
