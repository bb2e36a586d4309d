/*
 * Holds the Logcat tag names used across the app and two logging helpers, both of which return at
 * once unless BBHelper.isLogEnabled() is true. logTagged writes one message with optional
 * secondary tags in front of it. logModuleTags writes one "bb_log" line per module, naming the
 * tags to filter Logcat by, through the private logEntry.
 */
package com.quanevan.base

import com.quanevan.utils.AppLog
import com.tech.bbs.base.BBHelper

/**
 * 日志/模块说明工具。
 *
 * <p>Logcat 是否输出由 {@link BBHelper#isLogEnabled()} 决定；
 * 注释里的 tag 行为汇总仅描述「代码里用了哪些 tag」，不另起一套总开关。
 */
object BBLogger {

    const val restTag: String = "rest_tag"

    const val configTag: String = "config_business_tag"

    const val imageTag: String = "bb_image_tag"

    const val removeAdEntryTag: String = "remove_ad_entry_tag"

    const val umpManagerTag: String = "UmpManager"

    const val startupFlowTag: String = "startup_flow"

    const val adTag: String = "BBAd"

    const val fixBugTag: String = "FIX_BUG"

    const val playPassTag: String = "PLAY_PASS"


    /**
     * Does no enable check of its own, so callers must check BBHelper.isLogEnabled() first, as
     * logModuleTags does once at its start; output reads "module, tags" under tag bb_log.
     */
    private fun logEntry(module: String, config: String) {
        AppLog.log("bb_log", "$module, $config")
    }

    /**
     * 日志开启时，将 secondTags 逐个以「」包裹拼在消息前，作为一条日志输出。
     */
    fun logTagged(tag: String, message: String, vararg secondTags: String) {
        if (!BBHelper.isLogEnabled()) return
        // Example: secondTags ("a", "b") with message "hi" logs "「a」「b」hi"; with no secondTags the
        // prefix is empty and the message is logged unchanged.
        val prefix = secondTags.joinToString("") { "「$it」" }
        AppLog.log(tag, "$prefix$message")
    }

    /**
     * 模块须用的实际 tag（过滤 Logcat）、打日志规则说明。
     */
    fun logModuleTags() {
        if (!BBHelper.isLogEnabled()) return

        // trimIndent drops the surrounding blank lines and common indentation, so each entry logs
        // only its single tag line.
        logEntry("基础工程", """
            tag~:BBHelper | BBIPC | ForegroundStateManager | AppHelper
        """.trimIndent())

        logEntry("首页启动", """
            startup_flow | EngineManager
        """.trimIndent())

        logEntry("路由", """
            tag~:==route===
        """.trimIndent())

        logEntry("埋点", """
            Sharjah | SharjahEventReport | sharjah | AnalysisManagera
        """.trimIndent())
        logEntry("广告", """
            BBAd
        """.trimIndent())
        logEntry("支付", """
            tag~:JalnoRenPay
        """.trimIndent())
        logEntry("休息", """
            rest_tag
        """.trimIndent())
        logEntry("游戏层-报错信息", """
            CrashReport
        """.trimIndent())
        logEntry("全局配置", """
            tag~: | config_business_tag
        """.trimIndent())
        logEntry("图片", """
            tag~: | bb_image_tag
        """.trimIndent())
        logEntry("去广告入口", """
            tag~: | remove_ad_entry_tag
        """.trimIndent())

    }

}
