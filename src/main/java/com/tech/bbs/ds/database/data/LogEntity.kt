/*
 * A Room row in the log table that stores app, network and launch log entries. The factory methods
 * fill the fields for each kind of entry. Lists and network records are stored as JSON strings,
 * and the getters parse them again on every access.
 */
package com.tech.bbs.ds.database.data

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.reflect.TypeToken
import com.tech.bbs.base.proxy.JsonUtil
import com.tech.bbs.bbnetwork.logging.LogRecord
import com.tech.bbs.ds.manager.ObjectStringifier
import com.tech.bbs.ds.utils.DateFormatter

@Entity(tableName = "log")
class LogEntity {

    @PrimaryKey(autoGenerate = true)
    var id = 0
    /**
     * Column names differ from the Kotlin property names, so SQL queries must use names such as
     * time, isUnfold and type.
     */
    @ColumnInfo(name = "time") var timestamp: Long = 0
    @ColumnInfo(name = "isUnfold") var marked = false
    @ColumnInfo(name = "type") var title = LogType.APP_TAG
    @ColumnInfo(name = "tag") var source = ""
    @ColumnInfo(name = "subTags") var tags = ""
    @ColumnInfo(name = "msgs") var messages = ""
    @ColumnInfo(name = "isDecryptionDisplay") var enabled = true
    @ColumnInfo(name = "isFormatting") var visible = true

    /**
     * These two fields have no ColumnInfo, so their columns are named netData and netId.
     */
    var netData = ""

    var netId = ""
    @ColumnInfo(name = "routeUrl") var accessProtocol = ""
    @ColumnInfo(name = "routeValue") var returnResult = ""

    val messageList: List<Any?>
        get() = try {
            JsonUtil.fromJson(
                messages,
                object : TypeToken<MutableList<Any>>() {}.type
            )
        } catch (ignored: Exception) {
            ArrayList()
        }

    /**
     * Parse errors are not caught here and reach the caller.
     */
    val netLogging: LogRecord
        get() = JsonUtil.fromJson(netData, LogRecord::class.java)

    /**
     * The result holds the formatted time, then the title, then each tag in stored order.
     */
    fun getDisplayLines(): List<String> {
        return ArrayList<String>().apply {
            add(DateFormatter.formatTime(timestamp))
            add(title)
            tagList?.let { this.addAll(it) }
        }
    }

    /**
     * Returns null when tags cannot be parsed, so getDisplayLines then yields only the time and
     * the title.
     */
    val tagList: List<String>?
        get() = try {
            JsonUtil.fromJson(
                tags,
                object : TypeToken<List<String>>() {}.type
            )
        } catch (ignored: Exception) {
            null
        }

    /**
     * The constants are the category labels stored in the type column.
     */
    @Retention(AnnotationRetention.RUNTIME)
    annotation class LogType {
        companion object {
            const val APP_TAG = "应用日志"
            const val NETWORK_TAG = "网络日志"
            const val PAGE_TAG = "页面日志"
            const val STATISTICS_TAG = "统计日志"
            const val GAME_TAG = "游戏日志"
            const val AD_TAG = "广告日志"
            const val ROUTE_TAG = "路由日志"
            const val LAUNCH_TAG = "启动日志"
        }
    }

    companion object {

        @JvmStatic
        fun create(classify: String?, tags: List<String?>?, msg: Array<out Any?>?): LogEntity {
            return LogEntity().apply {
                timestamp = System.currentTimeMillis()
                // This is a first guess that the tag checks below may override.
                title =
                    if (classify == "App") LogType.PAGE_TAG else LogType.APP_TAG
                // The list starts with classify and then adds each non-empty tag; null and empty
                // entries are skipped.
                var allTags = ArrayList<String>()
                if (!classify.isNullOrEmpty()) {
                    allTags.add(classify)
                }
                if (tags != null) {
                    for (tag in tags) {
                        if (!tag.isNullOrEmpty()) {
                            allTags.add(tag)
                        }
                    }
                }
                this.tags = JsonUtil.toJson(allTags)
                if (msg != null) {
                    try {
                        // If stringifying fails, the exception text is stored as the message
                        // instead.
                        messages = ObjectStringifier.object2String(msg)
                    } catch (e: java.lang.Exception) {
                        messages = e.toString()
                    }
                }
                // 根据标签重新确定分类
                if (this.tags.contains("ANALYSIS")) {
                    // The checks test the serialized JSON text in priority order and match
                    // substrings. For example, tags ["AD","route"] give AD_TAG, and a tag "ADMIN"
                    // also matches "AD".
                    title = LogType.STATISTICS_TAG
                } else if (this.tags.contains("AppHelper")) {
                    title = LogType.PAGE_TAG
                } else if (this.tags.contains("AD")) {
                    title = LogType.AD_TAG
                } else if (this.tags.contains("route")) {
                    title = LogType.ROUTE_TAG
                    if (messages.contains("jalnoren://")) {
                        val kvs = messages.replace("\n", "===").split("===")
                        accessProtocol = kvs[0].replace("访问协议:", "")
                        if (kvs.size >= 2) {
                            returnResult = kvs[1].replace("返回结果:", "")
                        }
                    }
                }
            }
        }

        @JvmStatic
        fun createNetwork(netId: String, netLogging: LogRecord): LogEntity {
            return LogEntity().apply {
                this.netId = netId
                // Network entries use the record's start time rather than the current time.
                timestamp = netLogging.getStartTime()
                title = LogType.NETWORK_TAG
                netData = JsonUtil.toJson(netLogging)
            }
        }

        @JvmStatic
        fun createLaunch(count: Int, time: Long): LogEntity {
            return LogEntity().apply {
                timestamp = time
                title = LogType.LAUNCH_TAG
                // The message here is plain text, not a JSON list.
                messages = "第${count}次启动应用"
            }
        }
    }
}
