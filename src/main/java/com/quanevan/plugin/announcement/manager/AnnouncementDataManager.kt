/*
 * Holds the in-memory announcement list. It starts with one built-in default item, and refreshData
 * replaces it with items parsed from the config string looked up by configConstants, appending a
 * fresh default item last each time. Readers get a copied list from getItems, while
 * ForceDisplayManager and RedPointManager recognize the default entry by DEFAULT_CONFIG_ID and
 * skip it. init sets the constant before refreshing, since refreshData reads it.
 */
package com.quanevan.plugin.announcement.manager

import android.text.TextUtils
import com.quanevan.plugin.announcement.R
import com.quanevan.plugin.announcement.bean.AnnouncementItem
import com.quanevan.plugin.announcement.utils.AnnouncementLogger
import com.tech.android.util.GsonUtils
import com.tech.bbs.base.BBHelper
import com.tech.bbs.baseservice.impl.ConfigManager
import org.json.JSONArray

/**
 * 公告的数据管理者 是 公告的model
 */
internal object AnnouncementDataManager {

    private const val TAG = "AnnouncementDataManager"

    //默认公告的ID常量
    const val DEFAULT_CONFIG_ID = "-1"

    //公告的数据列表
    private val items: MutableList<AnnouncementItem> = ArrayList()

    //公告的config的常量 根据这个常量去找 config 中对应的属性值
    private var configConstants: String = ""

    /**
     * Runs on first access, so the list holds the default item even before init or any refresh.
     * Later updates clear it only when replacing it with a non-empty list plus a new default.
     */
    init {
        log("init")
        //插入一条默认数据
        val item = createDefaultItem()
        log("add default data ")
        items.add(item)
    }

    /**
     * 创建 默认插入的公告
     */
    private fun createDefaultItem(): AnnouncementItem {
        return AnnouncementItem().apply {
            contentTitle = BBHelper.getApplicationContext()
                .getString(R.string.default_announcement_title)
            listTitle = BBHelper.getApplicationContext()
                .getString(R.string.default_announcement_title)
            contentTxt = BBHelper.getApplicationContext()
                .getString(R.string.default_announcement_content)
            configID = DEFAULT_CONFIG_ID
        }
    }

    /**
     * 输出公告管理类日志
     */
    private fun log(msg: String) {
        AnnouncementLogger.logDebugWithTag(TAG, msg)
    }

    /**
     * 获取公告数据的副本
     */
    internal fun getItems(): List<AnnouncementItem> {
        // The returned list is new, so callers cannot change the stored list, but the item objects
        // themselves are shared.
        return ArrayList<AnnouncementItem>().apply { addAll(items) }
    }

    /**
     * 根据SDK初始化时传递的参数来初始化数据
     */
    fun init(configConstants: String) {
        log("init")
        // 设置配置的常量
        setConfigConstants(configConstants)
        // 刷新数据
        refreshData()
    }

    //设置 公告的 config 常量
    internal fun setConfigConstants(configConstants: String) {
        this.configConstants = configConstants
    }


    //公告是否有数据，看公告的数组长度
    internal fun hasItems(): Boolean {
        return items.isNotEmpty()
    }


    /**
     * 新增数据更替的方法
     */
    internal fun refreshData() {
        log("reFreshData")
        //去获取 config 中 公告的 config 数据
        if (TextUtils.isEmpty(configConstants)) {
            log("reFreshData error AnnouncementConfigConstants is empty")
        }
        val configData = ConfigManager.getInstance().getFullConfigList(configConstants)
        if (TextUtils.isEmpty(configData)) {
            log("reFreshData error configData is empty")
            return
        }
        log("reFreshData 获取到的完整数据：$configData")
        //开始解析
        val result = ArrayList<AnnouncementItem>()
        // The expected input is an array of objects, each with a "configID" string and a "data"
        // string holding the item JSON. Entries that are not objects, such as null, are skipped.
        val jsonArray = JSONArray(configData)
        val length = jsonArray.length()
        for (index in 0 until length) {
            val itemObj = jsonArray.optJSONObject(index) ?: continue
            val configId = itemObj.optString("configID")
            val dataStr = itemObj.optString("data")
            // The outer configID overwrites whatever configID the data JSON carries. For example
            // {"configID":"12","data":"{\"forceShowTimes\":1}"} gives an item with forceShowTimes
            // 1 and configID "12". A missing configID yields an empty string, which
            // RedPointManager never flags.
            val item = GsonUtils.fromJson(dataStr, AnnouncementItem::class.java)
            item?.let {
                it.configID = configId
                result.add(it)
            }
        }
        //加上默认项
        log("reFreshData 解析后的数据：${GsonUtils.toJson(result)}")
        // An empty result leaves the current list untouched, so a config with no parsable entries
        // keeps the previous announcements.
        updateItems(result)
    }

    /**
     * 更新数据
     */
    internal fun updateItems(announcementList: List<AnnouncementItem>) {
        if (announcementList.isEmpty()) {
            return
        }
        //先清空旧的
        items.clear()
        //放新的
        items.addAll(announcementList)
        // The default item goes after all remote items on every non-empty update.
        items.add(createDefaultItem())
    }

}
