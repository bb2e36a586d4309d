/*
 * Tracks, per announcement, whether its red dot was dismissed by storing a read flag under
 * RED_POINT_KEY for each configID. An item shows a dot until markRedPointRead is called with its
 * id; the default item and empty ids never do.
 */
package com.quanevan.plugin.announcement.manager

import android.text.TextUtils
import com.quanevan.plugin.announcement.bean.AnnouncementItem
import com.quanevan.plugin.announcement.utils.AnnouncementLogger
import com.quanevan.utils.SpUtil

//公告红点管理类
object RedPointManager {

    private const val TAG = "RedPointManager"

    private fun log(msg: String) = AnnouncementLogger.logDebugWithTag(TAG, msg)

    //哪个公告的红点已读 进行了记录
    private const val RED_POINT_KEY = "announcement_red_point_sp_key"

    /**
     * 是否有任意一个公告 需要展示红点
     */
    fun hasRedPoint(itemList: List<AnnouncementItem>): Boolean {
        itemList.forEach {
            if (needsRedPoint(it.configID)) {
                log("haveRedPoint true id = ${it.configID}")
                return true
            }
        }
        return false
    }

    /**
     * 根据本地的数据看 [configId] 是有需要红点
     */
    fun needsRedPoint(configId: String): Boolean {
        //如果是默认的数据 即 用户没有数据，就不展示红点
        if (configId == AnnouncementDataManager.DEFAULT_CONFIG_ID || TextUtils.isEmpty(configId)) {
            return false
        }
        //需要看有没有dismiss过
        return !SpUtil.getBoolean(RED_POINT_KEY, configId, false)
    }

    /**
     * 标记该公告的红点已读
     */
    fun markRedPointRead(configId: String) {
        SpUtil.putBoolean(RED_POINT_KEY, configId, true)
    }

    /**
     * 清除保存的数据，再把传入的 id列表 重新标记为已读
     */
    private fun clearRedPoints(list: MutableList<String>) {
        SpUtil.clear(RED_POINT_KEY)
        list.forEach {
            markRedPointRead(it)
        }
    }
}
