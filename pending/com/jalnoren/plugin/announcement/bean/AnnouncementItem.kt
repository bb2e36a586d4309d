package com.jalnoren.plugin.announcement.bean

import androidx.annotation.Keep

/**
 * 公告项
 */
@Keep
class AnnouncementItem {
    /**
     * Fields default to empty or zero; views treat empty contentImg or redirect as absent.
     */
    var contentTitle = "" // 内容标题
    var listTitle = "" // 列表标题
    var contentTxt = ""  // 内容
    var configID = ""  // id
    var contentImg = ""  // 图片
    var redirect = ""  // 跳转
    var dailyShowTimes = 0  // 每日强制展示次数
    var forceShowTimes = 0  // 强制展示次数
}
