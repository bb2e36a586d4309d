/*
 * Public entry point for the announcement feature. It forwards init and refresh to
 * AnnouncementDataManager, and it answers red-point and force-display questions by passing a
 * snapshot of the current items to RedPointManager or ForceDisplayManager. openAnnouncementPage
 * builds an AnnouncementDialog from the same snapshot on a given or top activity. init should run
 * before the queries so the configured items replace the default one.
 */
package com.quanevan.plugin.announcement.manager

import android.app.Activity
import com.quanevan.plugin.announcement.ui.AnnouncementDialog
import com.quanevan.plugin.announcement.utils.AnnouncementLogger
import com.tech.bbs.base.BBHelper

/**
 * 对外暴露的 公告 管理类
 */
object AnnouncementManager {

    private const val TAG = "AnnouncementManager"

    /**
     * 输出公告管理类日志
     */
    private fun log(msg: String) {
        AnnouncementLogger.logDebugWithTag(TAG, msg)
    }

    /**
     * 初始化
     */
    fun init(configConstants: String) {
        log("init")
        AnnouncementDataManager.init(configConstants)
    }


    /**
     * 根据远程配置的数据判断是否需要红点，且用户没有点击过
     * @return 是否应该展示红点
     */
    fun hasRedPoint(): Boolean {
        //如果没有数据就直接返回
        if (!AnnouncementDataManager.hasItems()) {
            return false
        }
        val items = AnnouncementDataManager.getItems()
        // True as soon as any item's id has not been marked read; the default item never counts.
        if (RedPointManager.hasRedPoint(items)) {
            log("isShowRedPoint true")
            return true
        }
        log("isShowRedPoint false")
        return false
    }

    /**
     * 打开公告页面的函数
     * @param context 为空时使用栈顶的 Activity
     * @param isAutoSelect 自动选中第一个
     * @param isForceDisplay 根据强弹参数控制 是否是强弹的弹窗
     * @return 是否展示成功
     */
    fun openAnnouncementPage(
        context: Activity?,
        isAutoSelect: Boolean,
        isForceDisplay: Boolean,
        deeplinkCallback: ((Boolean) -> Unit)? = null
    ): Boolean {
        log("openAnnouncementPage")
        //先判断是否有数据 然后在看传递是否为空
        if (!AnnouncementDataManager.hasItems()) {
            log("openAnnouncementPage error haven't AnnouncementData")
            return false
        }
        // A null argument falls back to the top activity; if both are null, no dialog is created
        // and the call returns false.
        val curActivity: Activity? = context ?: BBHelper.getTopActivity()
        log("openAnnouncementPage curActivity is $curActivity")
        if (curActivity == null) {
            log("openAnnouncementPage error curActivity is null")
            return false
        }
        if (AnnouncementDataManager.hasItems()) {
            val dialog = AnnouncementDialog(
                curActivity,
                AnnouncementDataManager.getItems(),
                isAutoSelect,
                isForceDisplay,
                deeplinkCallback
            )
            dialog.show()
            log("openAnnouncementPage success")
            // True only means the dialog was created and show was called; the flags and deep-link
            // callback are passed to the dialog unchanged.
            return true
        }
        log("openAnnouncementPage error no data")
        return false
    }

    /**
     * 根据本地存储的数据 判断是否需要强弹
     */
    fun isForceDisplayNeeded(): Boolean {
        log("needForceDisplay")
        if (AnnouncementDataManager.hasItems()) {
            val items = AnnouncementDataManager.getItems()
            // True if at least one non-default item still has both total and daily force-display
            // count left.
            if (ForceDisplayManager.hasForceDisplayItem(items)) {
                log("needForceDisplay true")
                return true
            }
            log("needForceDisplay false don't need")
            return false
        }
        log("needForceDisplay false no data")
        return false
    }

    /**
     * 手动刷新数据
     */
    fun refreshData() {
        log("reFreshData")
        AnnouncementDataManager.refreshData()
    }
}
