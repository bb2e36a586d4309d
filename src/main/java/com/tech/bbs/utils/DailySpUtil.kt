/*
 * Stores preference values that apply only to the current day. Every key is suffixed with the
 * current date before it is read or written, so a value written on one day is not found on the
 * next and the caller's default is returned. Entries from earlier days stay in the file under
 * their old keys.
 */
package com.tech.bbs.utils

import android.content.Context
import android.content.SharedPreferences
import com.tech.bbs.base.BBHelper

object DailySpUtil {

    private const val SP_NAME = "daily_sp"

    /**
     * The preferences are opened on first use, so the application context must be available before
     * any method here is called.
     */
    private val sp: SharedPreferences by lazy {
        BBHelper.getApplicationContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)
    }

    private fun key(key: String): String {
        // A key such as "shown" is stored as "shown_" followed by the current date string.
        return "${key}_${DateUtil.getCurDate()}"
    }

    fun putString(key: String, value: String) {
        sp.edit().putString(key(key), value).apply()
    }

    fun getString(key: String, default: String): String {
        // If the stored value is null, the caller's default is returned instead.
        return sp.getString(key(key), default) ?: return default
    }

    fun remove(key: String) {
        sp.edit().remove(key(key)).apply()
    }

    fun putInt(key: String, value: Int) {
        sp.edit().putInt(key(key), value).apply()
    }

    fun getInt(key: String, def: Int): Int {
        return sp.getInt(key(key), def)
    }

    fun putLong(key: String, value: Long) {
        sp.edit().putLong(key(key), value).apply()
    }

    fun getLong(key: String, def: Long): Long {
        return sp.getLong(key(key), def)
    }

    fun putFloat(key: String, value: Float) {
        sp.edit().putFloat(key(key), value).apply()
    }

    fun getFloat(key: String, def: Float): Float {
        return sp.getFloat(key(key), def)
    }

    fun putBoolean(key: String, value: Boolean) {
        sp.edit().putBoolean(key(key), value).apply()
    }

    fun getBoolean(key: String, def: Boolean): Boolean {
        return sp.getBoolean(key(key), def)
    }


}
