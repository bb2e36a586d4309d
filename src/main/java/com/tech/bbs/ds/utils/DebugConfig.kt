/*
 * Keeps debug-panel settings in the "debugSystemConfig" preferences through BaseSpUtil. These
 * include a visibility flag that defaults to true, per-key window configs stored as Gson JSON,
 * per-page quick-action switches, and the floating position. Every getter reads the preferences
 * directly, so values are never cached here.
 */
package com.tech.bbs.ds.utils

import com.google.gson.Gson
import com.tech.bbs.base.sp.BaseSpUtil
import com.tech.bbs.ds.base.page.WidgetPage
import com.tech.bbs.ds.ui.window.DsWindowConfig

/**
 * Description: 本地sp的类
 */
object DebugConfig : BaseSpUtil() {
    private const val SP_NAME = "debugSystemConfig"

    override fun getSpName(): String {
        return SP_NAME
    }

    const val KEY_START_APP_COUNT = "START_APP_COUNT"

    @JvmStatic
    fun isDebugVisible(): Boolean {
        return readBoolean(KEY_DEBUG_VISIBILITY, true)
    }


    fun setDebugVisible(value: Boolean) {
        setBoolean(KEY_DEBUG_VISIBILITY, value)
    }

    const val KEY_DEBUG_VISIBILITY = "DEBUG_VISIBILITY"
    const val KEY_WINDOW_PREFIX = "window_"

    fun setWindowConfig(key: String, dsWindowConfig: DsWindowConfig) {
        putString(KEY_WINDOW_PREFIX + key, Gson().toJson(dsWindowConfig))
    }

    /**
     * Falls back to a new DsWindowConfig when parsing throws.
     */
    fun getWindowConfig(key: String): DsWindowConfig{
        val json = getString(KEY_WINDOW_PREFIX + key, "")
        return try {
            Gson().fromJson(json, DsWindowConfig::class.java)
        } catch (e: Exception) {
            DsWindowConfig()
        }
    }

    const val KEY_QUICK_ACTION = "QUICK_ACTION"
    /**
     * The key is the prefix plus the page name, and the default is the page's own isOuickAction.
     * To affect it, setQuickActionEnabled must be passed that same name.
     */
    fun isQuickActionEnabled(group: WidgetPage): Boolean {
        return getBoolean(KEY_QUICK_ACTION + group.name, group.isOuickAction)
    }


    fun setQuickActionEnabled(name:String, value: Boolean) {
        putBoolean(KEY_QUICK_ACTION + name, value)
    }

    fun readBoolean(key: String?, defaultValue: Boolean): Boolean {
        return getBoolean(key, defaultValue)
    }

    fun setBoolean(key: String, value: Boolean) {
        putBoolean(key, value)
    }

    const val KEY_FLOATING_X = "FloatingX"
    /**
     * Each read and write goes to preferences, so floatingX += d performs a read followed by a
     * write.
     */
    var floatingX: Float
        get() {
            return getFloat(KEY_FLOATING_X, 0f)
        }
        set(value) {
            putFloat(KEY_FLOATING_X, value)
        }

    const val KEY_FLOATING_Y = "FloatingY"
    var floatingY: Float
        get() {
            return getFloat(KEY_FLOATING_Y, 0f)
        }
        set(value) {
            putFloat(KEY_FLOATING_Y, value)
        }
}
