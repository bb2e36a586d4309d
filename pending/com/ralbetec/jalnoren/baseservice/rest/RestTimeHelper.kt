/*
 * Keeps the daily use and rest limits, wake and sleep times, reminder times and reminder switches
 * as strings in SpUtil. Every setter except isUpdateRestConfig writes through setKeyChain, which
 * also raises the isUpdateRestConfig flag. Every getter except isUpdateRestConfig reads through
 * getKeyChain, which returns a default when nothing non-empty is stored. The use, rest, wake and
 * sleep defaults are loaded from storage when the object initializes and reloaded by
 * setDefaultRestTime, so getters fall back to the latest stored defaults.
 */
package com.ralbetec.jalnoren.baseservice.rest

import android.text.TextUtils
import com.ralbetec.jalnoren.base.sp.SpUtil

object RestTimeHelper {

    const val DEFAULT_REST_TIME_KEY = "DEFAULT_REST_TIME_KEY"

    /**
     * 关联的配置key : PC_Daily_UseTime
     * 数据类型: String
     */
    const val PC_DAILY_USETIME = "PC_Daily_UseTime"

    /**
     * 关联的配置key : PC_Daily_RestTime
     * 解释: 每日密码时间主动休息时间
     * 数据类型: String
     */
    const val PC_DAILY_REST_TIME = "PC_Daily_RestTime"

    const val PC_DAILY_USE_TIME_MODIFY = "PC_DAILY_USE_TIME_MODIFY"
    const val PC_DAILY_REST_TIME_MODIFY = "PC_DAILY_REST_TIME_MODIFY"
    const val PC_SLEEP_AND_WAKE_TIME_MODIFY = "PC_SLEEP_AND_WAKE_TIME_MODIFY"
    const val DEFAULT_USE_TIME_KEY = "DEFAULT_USE_TIME_KEY"
    const val DEFAULT_WAKETIME_KEY = "DEFAULT_WAKETIME_KEY"
    const val DEFAULT_SLEEPTIME_KEY = "DEFAULT_SLEEPTIME_KEY"

    const val DEFAULT_NIGHTREST_SWITCH = "1"
    const val DEFAULT_SITTINGTIP_SWITCH = "0"
    const val DEFAULT_BABYALARM_SWITCH = "0"
    const val DEFAULT_BRUSHTIP = "08:30"
    const val DEFAULT_EATTIP = "18:00"
    const val DEFAULT_NOONTIP = "13:00"

    const val PC_PR_WEEKDAY_USETIME = "PC_PR_Weekday_UseTime"
    const val PC_PR_WEEKDAY_RESTTIME = "PC_PR_Weekday_RestTime"
    const val PC_PR_WEEKEND_USETIME = "PC_PR_Weekend_UseTime"
    const val PC_PR_WEEKEND_RESTTIME = "PC_PR_Weekend_RestTime"
    const val PC_WAKETIME = "PC_WakeTime"
    const val PC_SLEEPTIME = "PC_SleepTime"
    const val PC_TIMESETTING = "PC_TimeSetting"

    // 休息习惯配置 刷牙时间、用餐时间、午休时间
    var PC_BRUSHTIP = "PC_BrushTip"// 刷牙时间
    var PC_EATTIP = "PC_EatTip"// 吃饭时间
    var PC_NOONTIP = "PC_NoonTip"// 午休时间

    var PC_EYECAREREST = "PC_Eyecarerest"
    var PC_EYECAREMODEL = "PC_EyecareModel"

    var PC_NIGHTREST = "PC_NightRest"// 夜间休息
    var PC_SITTINGTIP = "PC_SittingTip"// 坐姿提醒
    var PC_BABYALARM = "PC_BabyAlarm"//宝宝闹钟


    /**
     * These are the two values that timeSetting and isTSDaily compare against, and "0" is also the
     * default for timeSetting.
     */
    const val TS_EVERY_DAY_THE_SAME = "0"
    const val TS_WEEKEND_ORDINARY_TIMES = "1"


    // 本地配置已更新标记的key
    var UPDATE_REST_CONFIG = "UPDATE_REST_CONFIG"


    /**
     * Parallel to USETIME: the label at each index pairs with the minute value at the same index,
     * e.g. "1小时" at index 4 pairs with "60", so both arrays must keep the same length and order.
     */
    val USETIMES = arrayOf("15分钟", "20分钟", "30分钟", "45分钟", "1小时")
    val USETIME = arrayOf("15", "20", "30", "45", "60")

    /**
     * Pairs with RESTTIME the same way, e.g. index 0 "5分钟" pairs with "5".
     */
    val RESTTIMES = arrayOf("5分钟", "10分钟", "15分钟", "20分钟", "30分钟")
    val RESTTIME = arrayOf("5", "10", "15", "20", "30")

    val SLEEP_TIME = listOf("20:00", "20:30", "21:00", "21:30", "22:00", "22:30", "23:00", "23:30", "00:00")
    val WEAKUP_TIME = listOf("05:00", "05:30", "06:00", "06:30", "07:00", "07:30", "08:00", "08:30", "09:00", "09:30", "10:00")
    val BRUSH_TEETH_TIME = listOf("06:00", "06:30", "07:00", "07:30", "08:00", "08:30", "09:00", "09:30", "10:00")
    val HAVE_MEAL_TIME = listOf("11:00", "11:30", "12:00", "12:30", "13:00", "13:30", "17:30", "18:00", "18:30", "19:00", "19:30")
    val LUNCH_BREAK_TIME = listOf("12:00", "12:30", "13:00", "13:30", "14:00", "14:30", "15:00", "15:30", "16:00")

    /**
     * initDefaultRestTime overwrites these fallbacks with any non-empty value stored under the
     * matching DEFAULT_*_KEY, and the getters read them when called rather than keeping a copy.
     */
    var DEFAULT_USE_TIME = "30"
    var DEFAULT_REST_TIME = "5"
    var DEFAULT_WAKE_TIME = "08:00"
    var DEFAULT_SLEEP_TIME = "22:00"

    /**
     * Runs after the property initializers above it, so the literal defaults already exist when
     * they are passed to getKeyChain as fallbacks.
     */
    init {
        initDefaultRestTime()
    }

    private fun initDefaultRestTime() {
        DEFAULT_USE_TIME = getKeyChain(DEFAULT_USE_TIME_KEY, DEFAULT_USE_TIME)
        DEFAULT_REST_TIME = getKeyChain(DEFAULT_REST_TIME_KEY, DEFAULT_REST_TIME)
        DEFAULT_WAKE_TIME = getKeyChain(DEFAULT_WAKETIME_KEY, DEFAULT_WAKE_TIME)
        DEFAULT_SLEEP_TIME = getKeyChain(DEFAULT_SLEEPTIME_KEY, DEFAULT_SLEEP_TIME)
    }

    private fun setKeyChain(key: String, value: String) {
        // Every write, including default changes from setDefaultRestTime, marks the config as
        // updated, and nothing in this object sets the flag back to false.
        SpUtil.getInstance().putString(key, value, true)
        isUpdateRestConfig = true
    }

    private fun getKeyChain(key: String, defstr: String): String {
        var value = SpUtil.getInstance().getString(key, defstr, true)
        // Null or empty stored values count as missing, e.g. an empty string under
        // PC_DAILY_USETIME makes dailyUseTime return DEFAULT_USE_TIME, which is "30" unless
        // overridden.
        if (!TextUtils.isEmpty(value)) {
            return value
        }
        return defstr
    }

    /**
     * A null or empty argument leaves its stored default unchanged. Use and rest times are stored
     * without checks, while wake and sleep times must pass isRightFormat, e.g. "7:05" is kept and
     * "24:00" is silently dropped.
     */
    fun setDefaultRestTime(useTime: String?, restTime: String?, wakeTime: String?, sleepTime: String?) {
        if (!useTime.isNullOrEmpty()) {
            setKeyChain(DEFAULT_USE_TIME_KEY, useTime)
        }
        if (!restTime.isNullOrEmpty()) {
            setKeyChain(DEFAULT_REST_TIME_KEY, restTime)
        }
        if (!wakeTime.isNullOrEmpty() && isRightFormat(wakeTime)) {
            setKeyChain(DEFAULT_WAKETIME_KEY, wakeTime)
        }
        if (!sleepTime.isNullOrEmpty() && isRightFormat(sleepTime)) {
            setKeyChain(DEFAULT_SLEEPTIME_KEY, sleepTime)
        }
        // Reloading here lets the DEFAULT_* fields, and every getter that falls back on them, see
        // the new values at once.
        initDefaultRestTime()
    }

    private fun isRightFormat(time: String): Boolean {
        // matches requires the whole string to fit: an hour of 0-23 with an optional leading digit
        // and two-digit minutes, so "9:30" and "09:30" pass but "9:5" and "12:60" do not.
        val regex = Regex(pattern = "([01]?[0-9]|2[0-3]):[0-5][0-9]")
        return regex.matches(time)
    }


    /**
     * Passes "" as the fallback so that defaults cannot mask a missing value. Returns true only
     * when all eight use, rest, wake and sleep keys are unset or empty, and it ignores
     * timeSetting, the reminder times and the switches.
     */
    fun isLoadDefaultRestTime(): Boolean {
        return (TextUtils.isEmpty(getKeyChain(PC_DAILY_USETIME, "")) &&
                TextUtils.isEmpty(getKeyChain(PC_DAILY_REST_TIME, "")) &&
                TextUtils.isEmpty(getKeyChain(PC_PR_WEEKDAY_USETIME, "")) &&
                TextUtils.isEmpty(getKeyChain(PC_PR_WEEKDAY_RESTTIME, "")) &&
                TextUtils.isEmpty(getKeyChain(PC_PR_WEEKEND_USETIME, "")) &&
                TextUtils.isEmpty(getKeyChain(PC_PR_WEEKEND_RESTTIME, "")) &&
                TextUtils.isEmpty(getKeyChain(PC_WAKETIME, "")) &&
                TextUtils.isEmpty(getKeyChain(PC_SLEEPTIME, "")))
    }

    //每日密码使用时间（分钟）
    var dailyUseTime: String
        get() = getKeyChain(PC_DAILY_USETIME, DEFAULT_USE_TIME)
        set(time) = setKeyChain(PC_DAILY_USETIME, time)

    //每日主动休息时间（分钟）
    var dailyRestTime: String
        get() = getKeyChain(PC_DAILY_REST_TIME, DEFAULT_REST_TIME)
        set(time) = setKeyChain(PC_DAILY_REST_TIME, time)

    //每日主动休息时间(工作日 分钟)
    var weekdayRestTime: String
        get() = getKeyChain(PC_PR_WEEKDAY_RESTTIME, DEFAULT_REST_TIME)
        set(time) = setKeyChain(PC_PR_WEEKDAY_RESTTIME, time)

    //每日密码使用时间(工作日 分钟)
    var weekdayUseTime: String
        get() = getKeyChain(PC_PR_WEEKDAY_USETIME, DEFAULT_USE_TIME)
        set(time) = setKeyChain(PC_PR_WEEKDAY_USETIME, time)

    //每日密码使用时间(周末)
    var weekendUseTime: String
        get() = getKeyChain(PC_PR_WEEKEND_USETIME, DEFAULT_USE_TIME)
        set(time) = setKeyChain(PC_PR_WEEKEND_USETIME, time)

    //每日主动休息时间(周末)
    var weekendRestTime: String
        get() = getKeyChain(PC_PR_WEEKEND_RESTTIME, DEFAULT_REST_TIME)
        set(time) = setKeyChain(PC_PR_WEEKEND_RESTTIME, time)

    //休息和使用时间设置类型
    var timeSetting: String
        get() = getKeyChain(PC_TIMESETTING, TS_EVERY_DAY_THE_SAME)
        set(type) = setKeyChain(PC_TIMESETTING, type)

    //唤醒时间
    var wakeUpTime: String
        get() = getKeyChain(PC_WAKETIME, DEFAULT_WAKE_TIME)
        set(time) = setKeyChain(PC_WAKETIME, time)

    //睡眠时间
    var sleepTime: String
        get() = getKeyChain(PC_SLEEPTIME, DEFAULT_SLEEP_TIME)
        set(time) = setKeyChain(PC_SLEEPTIME, time)

    /**
     * The reminder-time defaults are fixed constants, unlike the use, rest, wake and sleep
     * defaults that setDefaultRestTime can change.
     */
    var brushTeethTime: String
        get() = getKeyChain(PC_BRUSHTIP, DEFAULT_BRUSHTIP)
        set(time) = setKeyChain(PC_BRUSHTIP, time)

    var haveMealTime: String
        get() = getKeyChain(PC_EATTIP, DEFAULT_EATTIP)
        set(time) = setKeyChain(PC_EATTIP, time)

    var lunchBreakTime: String
        get() = getKeyChain(PC_NOONTIP, DEFAULT_NOONTIP)
        set(time) = setKeyChain(PC_NOONTIP, time)

    /**
     * The status string is stored exactly as given, and the Boolean switch properties below only
     * ever pass "1" or "0".
     */
    fun setNightRestSwitchValue(status: String) {//夜间休息
        setKeyChain(PC_NIGHTREST, status)
    }

    fun setSittingTipSwitchValue(status: String) {//坐姿提醒
        setKeyChain(PC_SITTINGTIP, status)
    }

    fun setBabyAlarmSwitchValue(status: String) {//宝宝闹钟
        setKeyChain(PC_BABYALARM, status)
    }

    /**
     * Also true when timeSetting was never stored, because the fallback equals the value being
     * compared.
     */
    val isTSDaily: Boolean
        get() = TS_EVERY_DAY_THE_SAME == getKeyChain(PC_TIMESETTING, TS_EVERY_DAY_THE_SAME)


    /**
     * Only a stored "1" reads as on and any other value reads as off. When unset, night rest falls
     * back to on, while the sitting and baby alarm switches fall back to off.
     */
    var nightRestSwitch: Boolean
        get() = "1" == getKeyChain(PC_NIGHTREST, DEFAULT_NIGHTREST_SWITCH)
        set(isOpen) {
            setNightRestSwitchValue(if (isOpen) "1" else "0")
        }

    var sittingTipSwitch: Boolean
        get() = "1" == getKeyChain(PC_SITTINGTIP, DEFAULT_SITTINGTIP_SWITCH)
        set(isOpen) {
            setSittingTipSwitchValue(if (isOpen) "1" else "0")
        }

    var babyAlarmSwitch: Boolean
        get() = "1" == getKeyChain(PC_BABYALARM, DEFAULT_BABYALARM_SWITCH)
        set(isOpen) {
            setBabyAlarmSwitchValue(if (isOpen) "1" else "0")
        }


    //local更新配置
    var isUpdateRestConfig: Boolean
        get() = SpUtil.getInstance().getBoolean(UPDATE_REST_CONFIG, false)
        set(isUpdate) = SpUtil.getInstance().putBoolean(UPDATE_REST_CONFIG, isUpdate)
}
