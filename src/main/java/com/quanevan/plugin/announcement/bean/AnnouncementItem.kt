package com.quanevan.plugin.announcement.bean

import androidx.annotation.Keep

/**
 * 公告数据模型
 */
@Keep
class AnnouncementItem {

    /**
     * 强弹次数 如果是 -1 代表无限次数，如果是0的话就永远不强弹
     */
    var forceShowTimes = 0

    /**
     * 每天的弹出次数 如果是 -1 代表无限次数
     */
    var dailyShowTimes = 0

    /**
     * 公告列表标题
     */
    var contentTitle = ""

    /**
     * 公告列表简介文字
     */
    var listTitle = ""

    /**
     * 公告内容文字
     */
    var contentTxt = ""

    /**
     * 文件ID 为 -1 的话 就是本地数据
     */
    var configID = ""

    /**
     * 图片文件ID
     */
    var contentImg = ""

    /**
     * 公告跳转链接
     */
    var redirect = ""
}
