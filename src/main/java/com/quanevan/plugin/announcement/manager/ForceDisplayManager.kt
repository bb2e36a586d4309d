/*
 * Decides whether any announcement must pop up by itself by comparing each item's forceShowTimes
 * and dailyShowTimes limits against shown counts stored through SpUtil per configID. The total
 * count only grows through reduceForceDisplayTime, and the daily count only through
 * increaseDailyTimes. Daily counts are cleared whenever the stored date differs from today. A
 * value of -1 in either limit means no limit, and the default item is never force-shown.
 */
package com.quanevan.plugin.announcement.manager

import com.quanevan.plugin.announcement.bean.AnnouncementItem
import com.quanevan.plugin.announcement.utils.AnnouncementLogger
import com.quanevan.utils.SpUtil
import com.tech.bbs.utils.DateUtil

/**
 * 强制弹出公告的管理类
 */
object ForceDisplayManager {

    private const val TAG = "ForceDisplayManager"

    private fun log(msg: String) = AnnouncementLogger.logDebugWithTag(TAG, msg)

    //每个公告已经强弹的次数的记录
    private const val FORCE_DISPLAY_KEY = "force_display_sp_key"


    //每天已展示次数的记录
    private const val DAILY_TIMES_KEY = "force_daily_times_key"

    //表示这个无限次 弹出次数
    private const val UNLIMITED_TIMES = -1

    /**
     * 检测是否有强制弹出的需求
     */
    fun hasForceDisplayItem(itemList: List<AnnouncementItem>): Boolean {
        itemList.forEach {
            if (needForceDisplay(it)) {
                return true
            }
        }
        return false
    }

    /**
     * 获取第一个 需要强弹的 公告项目的索引
     */
    fun getFirstForceDisplayItemIndex(itemList: List<AnnouncementItem>): Int {
        log("getFirstForceDisplayItemIndex: ${itemList.size}")
        if (itemList.isEmpty()) {
            log("getFirstForceDisplayItemIndex: itemList is empty")
            return 0
        }
        // Returns the first matching index. 0 is also returned for an empty list or when none
        // match, so callers can't tell "first item" from "no item" by this value alone.
        for (index in itemList.indices) {
            val item = itemList[index]
            if (needForceDisplay(item)) {
                log("getFirstForceDisplayItemIndex: find force display item: ${item.configID}")
                return index
            }
        }
        log("getFirstForceDisplayItemIndex: no force display item")
        return 0
    }


    /**
     * 记录一次强弹展示，即减少剩余的强弹次数
     */
    fun reduceForceDisplayTime(configId: String) {
        log("reduceForceDisplayTime: $configId")
        val nowTimes = getForceDisplayTimes(configId)
        if (UNLIMITED_TIMES == nowTimes) {
            log("reduceForceDisplayTime: $configId, UNLIMITED_TIMES")
            return
        }
        var displayTimes = nowTimes
        // The stored value is the number of forced shows so far. needForceDisplay subtracts it
        // from forceShowTimes, so raising it by one lowers what remains.
        displayTimes += 1
        log("reduceForceDisplayTime: $configId,nowTimes $nowTimes displayTimes: $displayTimes")
        saveForceDisplayTimes(configId, displayTimes)
    }

    /**
     * 保存强弹的次数
     */
    private fun saveForceDisplayTimes(configId: String, displayTimes: Int) {
        SpUtil.putInt(FORCE_DISPLAY_KEY, configId, displayTimes)
    }

    /**
     * 判断是否需要强弹
     */
    private fun needForceDisplay(item: AnnouncementItem): Boolean {
        log("needForceDisplay: ${item.configID}")
        if (item.configID == AnnouncementDataManager.DEFAULT_CONFIG_ID) {
            log("needForceDisplay: default data don't force display")
            return false
        }
        // With no total limit, only the daily limit can stop the popup. forceShowTimes 0 falls
        // through to the subtraction below and leaves no remaining shows.
        if (item.forceShowTimes == UNLIMITED_TIMES) {
            log("needForceDisplay: forceShowTimes is UNLIMITED_TIMES")
            //判断是否有 每天的上限次数，有上限 就需要判断
            return haveDailyTimesRemain(item)
        }
        // 计算剩余的强制显示次数
        val remainTimes = item.forceShowTimes - getForceDisplayTimes(item.configID)
        log("needForceDisplay: have force display record remainTimes: $remainTimes")
        // 只有在还有剩余强制显示次数的情况下，才需要强制显示
        if (remainTimes > 0) {
            log("needForceDisplay: forceShowTimes is $remainTimes")
            //判断是否有 每天的上限次数，有上限 就需要判断
            return haveDailyTimesRemain(item)
        }
        return false
    }

    /**
     * 增加当天的展示次数，即减少每天允许弹出的次数
     */
    internal fun increaseDailyTimes(configId: String) {
        val nowTimes = getDailyTimes(configId)
        val displayTimes = nowTimes + 1
        saveDailyTimes(configId, displayTimes)
    }

    /**
     * 获取强弹的次数
     */
    private fun getForceDisplayTimes(configId: String): Int {
        return SpUtil.getInt(FORCE_DISPLAY_KEY, configId, 0)
    }

    /**
     * 是否是 每日的限制范围内
     */
    private fun haveDailyTimesRemain(item: AnnouncementItem): Boolean {
        val curDate = DateUtil.getCurDate()
        // One stored date serves all items, so the first check on a new day clears the daily
        // counts of every announcement at once, not just this one.
        val lastDailyDate = SpUtil.getString(DAILY_TIMES_KEY, "")
        //最近一次记录的日期不是 今天的日期，那就把之前的记录全部清空
        if (lastDailyDate != curDate) {
            log("haveDailyTimesRemain: lastDate is $lastDailyDate, curDate is $curDate")
            clearDailyTimes()
            SpUtil.putString(DAILY_TIMES_KEY, curDate)
        }
        //看每天的数据
        if (item.dailyShowTimes == UNLIMITED_TIMES) {
            log("haveDailyTimesRemain: dailyShowTimes is UNLIMITED_TIMES")
            return true
        }
        val dailyTimes = getDailyTimes(item.configID)
        // For example, dailyShowTimes 2 with one show recorded today leaves 1, so the result is
        // true; dailyShowTimes 0 always gives false.
        val remainTimes = item.dailyShowTimes - dailyTimes
        log("haveDailyTimesRemain: $remainTimes")
        return remainTimes > 0
    }

    /**
     * 获取当天已展示的次数
     */
    fun getDailyTimes(configId: String): Int {
        return SpUtil.getInt(DAILY_TIMES_KEY, configId, 0)
    }

    /**
     * 保存当天已展示的次数
     */
    internal fun saveDailyTimes(configId: String, displayTimes: Int) {
        SpUtil.putInt(DAILY_TIMES_KEY, configId, displayTimes)
    }

    /**
     * 清空每天的展示次数
     */
    private fun clearDailyTimes() {
        SpUtil.clear(DAILY_TIMES_KEY)
    }
}
