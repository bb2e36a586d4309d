package com.tech.bbs.ds.utils

/**
 * Description: Debug frim info工具类
 */
object BuildInfo {
    /**
     * 获取包名.BuildConfig类的RELEASE_TIME字段值
     *
     * @param packageName 包名
     * @return RELEASE_TIME的值 [String]
     */
    fun getReleaseTime(packageName: String?): String? {
        try {
            val fieldValue = ReflectUtil.getStaticFieldValue(
                "$packageName.BuildConfig", "RELEASE_TIME"
            )
            // A missing class or field, or a value that is not a String, ends in null.
            return fieldValue as String
        } catch (ignored: Exception) {
        }
        return null
    }
}
