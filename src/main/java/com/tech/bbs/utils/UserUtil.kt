/*
 * Derives a child's age from a birthday string that setUserBirth stores through BBSpUtil, and
 * formats it into label sets for display, analytics and ads. getAge is the hub: handlerAge reads
 * the year and month from the stored text, and when that yields nothing, the APP_AGE meta value is
 * used instead. The age is the current year minus the birth year, reduced by one only when the
 * birth month is later than the current month; the day is never compared. joinQQGroup is separate:
 * it shows a confirmation dialog and launches an intent only on confirm.
 */
package com.tech.bbs.utils

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import com.tech.bbs.base.BBHelper
import com.tech.bbs.baseservice.bean.AppLaunchWarningDialogInfo
import com.tech.bbs.baseservice.impl.AppLaunchWarningDialogProxyManager
import com.tech.bbs.baseservice.module.IBBDialogCallback
import java.util.Calendar
import java.util.Date

/**
 * 用户信息辅助类
 */
object UserUtil {

    private val USER_BIRTH = "PCData_Birthday"// 用户生日

    /**
     * 根据出生时间戳计算年龄
     */
    @JvmStatic
    fun calculateAge(birthTime: Long): Int {
        // Takes a timestamp in milliseconds, and 0 means unset. For a birth in November 2019
        // checked in March 2024: 2024 - 2019 = 5, and 11 - 3 > 0, so the result is 4. A future
        // birth date clamps to 0.
        if (birthTime == 0L) {
            return 0
        }
        val birth = Calendar.getInstance()
        birth.time = Date(birthTime)
        val ca = Calendar.getInstance()
        val cyear = ca.get(Calendar.YEAR)//获取年份
        val cmonth = ca.get(Calendar.MONTH) + 1//获取月份
        var userAge = cyear - birth.get(Calendar.YEAR)
        if (birth.get(Calendar.MONTH) + 1 - cmonth > 0) {
            userAge -= 1
        }
        if (userAge < 0) {
            return 0
        }
        return userAge
    }

    @JvmStatic
    fun calculateAgeE(birthTime: Long): String {
        if (birthTime == 0L) {
            return "未设置"
        }
        val age = calculateAge(birthTime)
        // A timestamp of 0 gives "未设置". Any age above 6 collapses to "6+岁", so 7 gives "6+岁" while
        // 6 gives "6岁".
        if (age > 6) {
            return "6+岁"
        }
        return "${age}岁"
    }

    /**
     * 根据生日计算年龄，为空时取 APP_AGE 配置
     */
    @JvmStatic
    fun getAge(): String {
        // handlerAge returns "" for an empty birthday or one shorter than six characters. The
        // fallback is an Int turned into text, so getAge always returns a non-empty number string.
        val birthday = BBSpUtil.getString(USER_BIRTH, "")
        var result = handlerAge(birthday)
        if (TextUtils.isEmpty(result)) {
            result = BBHelper.getMetaInt("APP_AGE", 0).toString()
        }
        return result
    }

    /**
     * 供自有广告使用
     */
    @JvmStatic
    fun getAge4SelfAd(): String {
        var age = getAge()
        if (TextUtils.isEmpty(age)) {
            age = "" + BBHelper.getMetaInt("APP_AGE", 0)
            if (TextUtils.isEmpty(age) || TextUtils.equals("0", age)) {
                age = "5"
            }
        } else {
            // Shifts the age into ad buckets: 1 or below gives "2", 2 to 4 give age + 1, and 5 or
            // more give "6". For example, age 3 gives "4".
            return when (age.toInt()) {
                in Int.MIN_VALUE..1 -> "2"
                2 -> "3"
                3 -> "4"
                4 -> "5"
                else -> "6"
            }
        }
        return age
    }

    /**
     * 提供给友盟统计用
     */
    @JvmStatic
    fun getAge4Umeng(): String {
        // Reads the full yyyyMMdd birthday and, unlike getAge, has no APP_AGE fallback.
        val birthday = BBSpUtil.getString(USER_BIRTH, "")
        return handlerAge4Umeng(birthday)
    }

    /**
     * 提供给友盟统计用
     */
    @JvmStatic
    fun getUmAge(): String {
        val age = getAge()
        // Uses the same labels as calculateAgeE, but applied to the getAge string, so the APP_AGE
        // fallback can also reach here.
        return if (TextUtils.isEmpty(age)) "未设置"
        else if (age.toInt() > 6) "6+岁"
        else "${age}岁"
    }

    /**
     * 获得用户年龄（0，2-3，3-4，4-5）
     *
     */
    @JvmStatic
    fun getUserAge(): String {
        val sAge = getAge()
        if (TextUtils.isEmpty(sAge)) {
            return "未设置"
        }
        val age = sAge.toInt()
        // Ages 0 and 1 share "0-2周岁". Negative ages, which only a negative APP_AGE could supply,
        // fall through to "未设置".
        val result = when (age) {
            0, 1 -> "0-2周岁"
            2 -> "2-3周岁"
            3 -> "3-4周岁"
            4 -> "4-5周岁"
            5 -> "5-6周岁"
            6 -> "6-7周岁"
            7 -> "7-8周岁"
            else -> {
                if (age >= 8) {
                    "8+周岁"
                } else {
                    "未设置"
                }
            }
        }
        return result
    }

    /**
     * 根据生日计算年龄
     * @param age 生日，格式 yyyyMM...
     */
    @JvmStatic
    fun handlerAge(age: String): String {
        if (TextUtils.isEmpty(age)) return ""
        var years: String
        var mByear: String
        try {
            // A string shorter than six characters makes substring throw, which returns "". The
            // two parts must be digits for toInt. For example, "201905" checked in April 2024
            // gives 2024 - 2019 = 5, and 5 - 4 > 0, so the result is "4".
            years = age.substring(0, 4)
            mByear = age.substring(4, 6)
        } catch (e: Exception) {
            return ""
        }

        val birthYear = years.toInt()
        val birthMonth = mByear.toInt()
        val ca = Calendar.getInstance()
        val cyear = ca.get(Calendar.YEAR)//获取年份
        val cmonth = ca.get(Calendar.MONTH) + 1//获取月份
        var userAge = cyear - birthYear
        val monthAge = birthMonth - cmonth
        if (monthAge > 0) {
            userAge -= 1
        }
        if (userAge < 0) {
            userAge = 0
        }
        return "" + userAge
    }

    /**
     * 处理友盟年龄需要 0-8 岁
     * @param age 生日，格式 yyyyMMdd
     */
    @JvmStatic
    fun handlerAge4Umeng(age: String): String {
        if (TextUtils.isEmpty(age)) return "未设置"
        var years: String
        var mByear: String
        var dByear: String
        try {
            years = age.substring(0, 4)
            mByear = age.substring(4, 6)
            dByear = age.substring(6, 8)
        } catch (e: Exception) {
            return "未设置"
        }
        val birthYear = years.toInt()
        val birthMonth = mByear.toInt()
        val birthDay = dByear.toInt()
        // A birthday of January 1st is treated as unset.
        if (1 == birthDay && 1 == birthMonth) {
            return "未设置"
        }
        val ca = Calendar.getInstance()
        val cyear = ca.get(Calendar.YEAR)//获取年份
        val cmonth = ca.get(Calendar.MONTH) + 1//获取月份
        // This path has no clamp at 0, so a future birth year gives a negative age, which
        // getAgeString turns into "未设置".
        var userAge = cyear - birthYear
        val monthAge = birthMonth - cmonth
        if (monthAge > 0) {
            userAge -= 1
        }
        return getAgeString(userAge)
    }

    @JvmStatic
    fun setUserBirth(birthday: String) {
        BBSpUtil.putString(USER_BIRTH, birthday)
    }

    private fun getAgeString(age: Int): String {
        // Ages 0 to 7 map to "N周岁", 8 and above to "8+周岁", and negatives to "未设置".
        return when (age) {
            0 -> "0周岁"
            1 -> "1周岁"
            2 -> "2周岁"
            3 -> "3周岁"
            4 -> "4周岁"
            5 -> "5周岁"
            6 -> "6周岁"
            7 -> "7周岁"
            else -> {
                if (age >= 8) {
                    "8+周岁"
                } else {
                    "未设置"
                }
            }
        }
    }


    /**
     * 弹出跳转确认框，确认后通过QQ打开加群页面
     *
     */
    @JvmStatic
    fun joinQQGroup(activity: Activity?, key: String, showCheckBox: Boolean, showDialog: Boolean): Boolean {
        // showCheckBox is passed as isSkipDialog and showDialog as isUseActivity. The method
        // returns true right after requesting the dialog; the intent starts only inside confirm.
        AppLaunchWarningDialogProxyManager.get().showDialog(AppLaunchWarningDialogInfo().apply {
                    prefix = "是否允许跳转至"
                    keyword = "QQ"
                    suffix = "继续操作？"
                    isSkipDialog = showCheckBox
                    isUseActivity = showDialog
                }, object : IBBDialogCallback {
                    override fun cancel() {
                    }

                    override fun confirm() {
                        try {
                            if (activity != null) {
                                val intent = Intent()
                                // key is appended unencoded to the end of a fixed URI.
                                val data =
                                    Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D" + key)
                                intent.data = data
                                activity.startActivity(intent)
                            }
                        } catch (e: Exception) {
                            // Any failure to start the activity, such as no app handling the URI
                            // scheme, ends in this toast. A null activity does nothing.
                            ToastUtil.showToastShort("您的设备上还没有安装QQ哦~")
                        }
                    }
                }, false)
        return true
    }

}
